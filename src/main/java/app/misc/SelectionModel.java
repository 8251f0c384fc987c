package app.misc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.almworks.util.Util;
import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

/** One selected value out of a list of choices. */
public class SelectionModel implements ValueModel {
  private final ItemModel items;
  private final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<ValueChangeListener>();
  private volatile Object value;

  private SelectionModel(ItemModel items, Object initial) {
    this.items = items;
    this.value = initial;
  }

  public static SelectionModel create(ItemModel items, Object initial) {
    return new SelectionModel(items, initial);
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object v) {
    if (Util.equals(value, v))
      return;
    value = v;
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
