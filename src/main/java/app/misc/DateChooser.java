package app.misc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;

import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

/**
 * Read-only field that shows the current DateBound.
 */
class DateChooser extends JTextField implements ValueModel {
  private final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<ValueChangeListener>();
  private Object value;

  DateChooser() {
    setEditable(false);
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object v) {
    value = v;
    setText(v == null ? "" : DateFormats.DEFAULT.format(((DateBound) v).getDate()));
    for (ValueChangeListener l : listeners)
      l.stateChanged(null);
  }

  public void addListener(Lifespan life, final ValueChangeListener l) {
    listeners.add(l);
    life.add(new Detach() {
      protected void doDetach() {
        listeners.remove(l);
      }
    });
  }
}
