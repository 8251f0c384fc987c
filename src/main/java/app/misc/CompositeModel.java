/*
 * Joins several item models into one: the size is their sum, an index is mapped into the part it
 * falls in, and listeners are attached to every part.
 */
package app.misc;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

import org.almworks.util.detach.Lifespan;

/** A live view of its parts, in order. */
public class CompositeModel implements ItemModel {
  private final ItemModel[] parts;

  private CompositeModel(ItemModel[] parts) {
    this.parts = parts;
  }

  // The view keeps no subscriptions of its own, so life needs no detach.
  public static ItemModel concat(Lifespan life, ItemModel[] parts) {
    return new CompositeModel(parts);
  }

  public int getSize() {
    int size = 0;
    for (ItemModel part : parts)
      size += part.getSize();
    return size;
  }

  public Object getAt(int i) {
    // With part sizes 2 and 3, index 3 skips the first part, becomes 1, and returns item 1 of the
    // second part.
    for (ItemModel part : parts) {
      if (i < part.getSize())
        return part.getAt(i);
      i -= part.getSize();
    }
    // The message shows the index left over after all the parts are subtracted.
    throw new IndexOutOfBoundsException(String.valueOf(i));
  }

  public List toList() {
    List result = new ArrayList();
    for (ItemModel part : parts)
      result.addAll(part.toList());
    return result;
  }

  public void addChangeListener(Lifespan life, ChangeListener listener) {
    // Registered on each part under the given life, so a change in any part fires the listener.
    for (ItemModel part : parts)
      part.addChangeListener(life, listener);
  }
}
