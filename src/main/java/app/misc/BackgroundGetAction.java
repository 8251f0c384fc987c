/*
 * Toggle that flips sync between automatic and manual and is checked while automatic. Unlike ON
 * and OFF, it watches the navigation-node role.
 */
package app.misc;

final class BackgroundGetAction extends AutoUpdateMode {
  BackgroundGetAction(String name) {
    super(name);
    watchRole(NavigationNode.NAVIGATION_NODE);
  }

  protected boolean matchesMode(SyncMode mode) {
    return mode == SyncMode.AUTOMATIC;
  }

  protected SyncMode toggledMode(SyncMode mode) {
    return mode == SyncMode.AUTOMATIC ? SyncMode.MANUAL : SyncMode.AUTOMATIC;
  }
}
