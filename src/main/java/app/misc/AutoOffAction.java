/*
 * Action that switches a syncable connection to manual sync; it shows as checked whenever the
 * current mode is anything but automatic.
 */
package app.misc;

final class AutoOffAction extends AutoUpdateMode {
  AutoOffAction(String name) {
    super(name);
  }

  protected boolean matchesMode(SyncMode mode) {
    return mode != SyncMode.AUTOMATIC;
  }

  protected SyncMode toggledMode(SyncMode mode) {
    return SyncMode.MANUAL;
  }
}
