/*
 * Sends all three DocumentListener callbacks (insert, remove and attribute change) to one
 * documentChanged method, so a subclass handles every kind of edit in one place.
 */
package app.misc;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

abstract class DocumentAdapter implements DocumentListener {
  public void insertUpdate(DocumentEvent e) {
    documentChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    documentChanged(e);
  }

  public void changedUpdate(DocumentEvent e) {
    documentChanged(e);
  }

  protected abstract void documentChanged(DocumentEvent e);
}
