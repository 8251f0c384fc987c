package app.misc;

import org.almworks.util.Util;
import org.almworks.util.detach.Lifespan;

/** One selected value out of a list of choices. */
public class SelectionModel implements ValueModel {
  private final ItemModel items;
  private final SimpleModifiable changes = new SimpleModifiable();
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
    changes.fireChanged();
  }

  public void addListener(Lifespan life, ValueChangeListener l) {
    changes.addChangeListener(life, l);
  }
}
