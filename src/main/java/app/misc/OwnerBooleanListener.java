/*
 * Hands the flags array to the base listener and has the owning editor run updateValue on each
 * change.
 */
package app.misc;

class OwnerBooleanListener extends ValueChangeListener {
  final DateBoundEditor owner;

  OwnerBooleanListener(DateBoundEditor editor, boolean[] flags) {
    super(flags);
    this.owner = editor;
  }

  protected void onChange() {
    owner.updateValue();
  }
}
