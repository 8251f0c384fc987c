/*
 * On each value change, has the owning DateBoundEditor run updateEnabled.
 */
package app.misc;

class OwnerActionListener extends ValueChangeListener {
  final DateBoundEditor owner;

  OwnerActionListener(DateBoundEditor editor) {
    this.owner = editor;
  }

  protected void onChange() {
    owner.updateEnabled();
  }
}
