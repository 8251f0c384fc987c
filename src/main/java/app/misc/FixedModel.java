/*
 * An ItemModel over the caller's array. The class keeps the array reference itself, so writes to
 * that array show through getAt and getSize.
 */
package app.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

import org.almworks.util.detach.Lifespan;

/** An array that never changes, so listeners are not kept. */
public class FixedModel implements ItemModel {
  private final Object[] items;

  private FixedModel(Object[] items) {
    this.items = items;
  }

  public static FixedModel of(Object[] items) {
    return new FixedModel(items);
  }

  public int getSize() {
    return items.length;
  }

  public Object getAt(int i) {
    // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
    return items[i];
  }

  public List toList() {
    // Returns a fresh ArrayList on each call, so a caller may change it without touching the
    // array.
    return new ArrayList<Object>(Arrays.asList(items));
  }

  public void addChangeListener(Lifespan life, ChangeListener listener) {
  }
}
