/*
 * Base for menu toggles that read and write the sync mode of the one selected connection. Both
 * update and perform first resolve the target through findTarget. Update then shows the check
 * state from matchesMode, or hides the action when there is no target. Perform writes toggledMode
 * of the current mode back into the connection's mode model.
 */
package app.misc;

import java.util.List;

public abstract class AutoUpdateMode extends SimpleAction {
  /**
   * Shared instances used as menu entries; ON and OFF differ from GET_CHANGES in that their
   * constructors do not call watchRole.
   */
  public static final UIAction ON = new AutoOnAction("On");
  public static final UIAction OFF = new AutoOffAction("Off");
  public static final UIAction GET_CHANGES = new BackgroundGetAction("Get Changes in Background");

  protected AutoUpdateMode(String name) {
    super(name);
  }

  protected void customUpdate(UpdateContext c) {
    SyncableConnection ch = findTarget(c);
    if (ch != null) {
      c.putPresentationProperty(PresentationKey.TOGGLED_ON, Boolean.valueOf(matchesMode(currentMode(ch))));
    } else {
      // No single syncable connection is selected, so the action is hidden rather than just
      // disabled.
      c.setEnabled(EnableState.INVISIBLE);
    }
  }

  private SyncableConnection findTarget(ActionContext c) {
    // Zero or several selected nodes both yield no target; each later check also falls back to
    // null.
    List items = c.getSourceCollection(NavigationNode.NAVIGATION_NODE);
    if (items.size() !=1)
      return null;
    NavigationNode selected = (NavigationNode)items.get(0);
    if (!(selected instanceof ConnectionNode))
      return null;
    Connection connection = ((ConnectionNode)selected).getConnection();
    if (!(connection instanceof SyncableConnection))
      return null;
    return (SyncableConnection)connection;
  }

  protected abstract boolean matchesMode(SyncMode mode);

  private SyncMode currentMode(SyncableConnection connection) {
    return (SyncMode) connection.getSyncModeModel().getValue();
  }

  protected void doPerform(ActionContext c) {
    SyncableConnection ch = findTarget(c);
    if (ch != null) {
      SyncMode mode = currentMode(ch);
      mode = toggledMode(mode);
      ch.getSyncModeModel().setValue(mode);
    }
  }

  protected abstract SyncMode toggledMode(SyncMode mode);
}
