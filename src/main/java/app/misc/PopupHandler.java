/*
 * A mouse listener that shows a popup on the platform's popup trigger. The trigger is checked on
 * both press and release, because platforms differ in which of the two raises it. attach adds the
 * listener to a component and removes it when the lifespan ends.
 */
package app.misc;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

abstract class PopupHandler extends MouseAdapter {
  void attach(Lifespan life, final JComponent c) {
    c.addMouseListener(this);
    life.add(new Detach() {
      protected void doDetach() {
        c.removeMouseListener(PopupHandler.this);
      }
    });
  }

  public void mousePressed(MouseEvent e) {
    maybeShow(e);
  }

  public void mouseReleased(MouseEvent e) {
    maybeShow(e);
  }

  private void maybeShow(MouseEvent e) {
    if (e.isPopupTrigger())
      showPopup((JComponent) e.getComponent(), e.getX(), e.getY(), e);
  }

  protected abstract void showPopup(JComponent c, int x, int y, InputEvent e);
}
