package app.misc;

/**
 * An ItemKey whose overrides return the item number and display name fixed at construction, with
 * no lookup.
 */
public class ResolvedItem extends ItemKey {
  private final long item;
  private final String displayName;

  public ResolvedItem(long item, String id, String displayName) {
    super(id);
    this.item = item;
    this.displayName = displayName;
  }

  @Override
  public long getResolvedItem() {
    return item;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }
}
