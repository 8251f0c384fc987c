/*
 * Watches a toggle button through the base listener; each reported toggle has the owning
 * DateBoundEditor run updateValue.
 */
package app.misc;

import javax.swing.JToggleButton;

class ToggleOnListener extends ToggleListener {
  final DateBoundEditor owner;

  ToggleOnListener(DateBoundEditor editor, JToggleButton jToggleButton) {
    super(jToggleButton);
    owner = editor;
  }

  protected void onToggled() {
    owner.updateValue();
  }
}
