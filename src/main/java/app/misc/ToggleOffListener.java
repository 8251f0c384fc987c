/*
 * Watches a toggle button through the base listener and has the owning DateBoundEditor run
 * updateEnabled whenever it reports a toggle.
 */
package app.misc;

import javax.swing.JToggleButton;

class ToggleOffListener extends ToggleListener {
  final DateBoundEditor owner;

  ToggleOffListener(DateBoundEditor editor, JToggleButton jToggleButton) {
    super(jToggleButton);
    owner = editor;
  }

  protected void onToggled() {
    owner.updateEnabled();
  }
}
