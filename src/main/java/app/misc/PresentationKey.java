package app.misc;

import javax.swing.Action;

/** A presentation value of a UIAction, stored under a Swing Action key. */
public final class PresentationKey {
  public static final PresentationKey NAME = new PresentationKey(Action.NAME);
  public static final PresentationKey SMALL_ICON = new PresentationKey(Action.SMALL_ICON);
  public static final PresentationKey TOGGLED_ON = new PresentationKey(Action.SELECTED_KEY);

  private final String swingKey;

  private PresentationKey(String swingKey) {
    this.swingKey = swingKey;
  }

  public String getSwingKey() {
    return swingKey;
  }
}
