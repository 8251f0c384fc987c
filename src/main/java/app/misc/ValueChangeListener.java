/*
 * Routes every change and document event to onChange. The guard is a one-element array the caller
 * keeps, so setting guard[0] to true while writing a value from code keeps the listener quiet.
 */
package app.misc;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Calls onChange() on every event, unless the guard flag is set. */
public abstract class ValueChangeListener implements ChangeListener, DocumentListener {
  private final boolean[] guard;

  public ValueChangeListener() {
    this(null);
  }

  public ValueChangeListener(boolean[] guard) {
    this.guard = guard;
  }

  private void fire() {
    // A null guard never suppresses an event.
    if (guard == null || !guard[0])
      onChange();
  }

  public void stateChanged(ChangeEvent e) {
    fire();
  }

  public void insertUpdate(DocumentEvent e) {
    fire();
  }

  public void removeUpdate(DocumentEvent e) {
    fire();
  }

  public void changedUpdate(DocumentEvent e) {
    fire();
  }

  protected abstract void onChange();
}
