/*
 * A non-editable text field that is also a ValueModel: setting a value shows it and notifies
 * listeners.
 */
package app.misc;

import javax.swing.JTextField;

import org.almworks.util.detach.Lifespan;

/**
 * Read-only field that shows the current DateBound.
 */
class DateChooser extends JTextField implements ValueModel {
  private final SimpleModifiable changes = new SimpleModifiable();
  private Object value;

  DateChooser() {
    setEditable(false);
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object v) {
    value = v;
    // Any value must be a DateBound. A relative bound shows the date it resolves to at the moment
    // of setting.
    setText(v == null ? "" : DateFormats.DEFAULT.format(((DateBound) v).getDate()));
    // Fires even when the new value equals the old one.
    changes.fireChanged();
  }

  public void addListener(Lifespan life, ValueChangeListener l) {
    changes.addChangeListener(life, l);
  }
}
