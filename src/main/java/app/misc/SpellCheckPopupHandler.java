package app.misc;

import java.awt.event.InputEvent;

import javax.swing.JComponent;

/**
 * Popup handler that hands each popup request to SpellCheckMenu.showContextMenu.
 */
final class SpellCheckPopupHandler extends PopupHandler {
  protected void showPopup(JComponent component, int x, int y, InputEvent e) {
    SpellCheckMenu.showContextMenu(component, x, y, e);
  }
}
