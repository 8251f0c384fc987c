package app.misc;

import org.almworks.util.Util;
import org.almworks.util.detach.Lifespan;

/** One selected value out of a list of choices. */
public class SelectionModel implements ValueModel {
  private final SimpleModifiable changes = new SimpleModifiable();
  private volatile Object value;

  private SelectionModel(Object initial) {
    this.value = initial;
  }

  // The choices are the caller's; the model keeps only the selected one.
  public static SelectionModel create(ItemModel items, Object initial) {
    return new SelectionModel(initial);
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
