/*
 * Registers itself on the button at construction and calls onToggled for every item event, both
 * selection and deselection.
 */
package app.misc;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

abstract class ToggleListener implements ItemListener {
  ToggleListener(JToggleButton button) {
    button.addItemListener(this);
  }

  public void itemStateChanged(ItemEvent e) {
    onToggled();
  }

  protected abstract void onToggled();
}
