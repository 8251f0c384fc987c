/*
 * Action that switches a syncable connection to automatic sync; it shows as checked only while the
 * mode is automatic.
 */
package app.misc;

final class AutoOnAction extends AutoUpdateMode {
  AutoOnAction(String name) {
    super(name);
  }

  protected boolean matchesMode(SyncMode mode) {
    return mode == SyncMode.AUTOMATIC;
  }

  protected SyncMode toggledMode(SyncMode mode) {
    return SyncMode.AUTOMATIC;
  }
}
