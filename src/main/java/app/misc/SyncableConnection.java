package app.misc;

public class SyncableConnection implements Connection {
  private final ValueModel syncMode;

  public SyncableConnection(SyncMode initial) {
    // The list of choices is passed but not kept; only the initial mode is stored.
    syncMode = SelectionModel.create(FixedModel.of(SyncMode.values()), initial);
  }

  public ValueModel getSyncModeModel() {
    return syncMode;
  }
}
