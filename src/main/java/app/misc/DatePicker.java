/*
 * A formatted date field that is also a ValueProvider; listeners hear when its value property
 * changes.
 */
package app.misc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;

import javax.swing.JFormattedTextField;

import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

/**
 * Date field whose value changes when an edit is committed.
 */
class DatePicker extends JFormattedTextField implements ValueProvider {
  DatePicker(DateFormat format) {
    super(format);
  }

  public void addListener(Lifespan life, final ValueChangeListener l) {
    final PropertyChangeListener pl = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        // The listener receives no event object, only the signal that a change happened.
        l.stateChanged(null);
      }
    };
    addPropertyChangeListener("value", pl);
    // Ending the lifespan removes the property listener again.
    life.add(new Detach() {
      protected void doDetach() {
        removePropertyChangeListener("value", pl);
      }
    });
  }
}
