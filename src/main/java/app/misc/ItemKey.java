package app.misc;

/** A value named by its string id. Equality is by id, so an unresolved key equals a resolved item. */
public class ItemKey {
  public static final CanvasRenderer DISPLAY_RENDERER =
    (canvas, state, item) -> canvas.appendText(((ItemKey) item).getDisplayName());

  private final String id;

  public ItemKey(String id) {
    this.id = id;
  }

  public long getResolvedItem() {
    return 0;
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ItemKey && id.equals(((ItemKey) obj).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
