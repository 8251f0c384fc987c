/*
 * A Swing list model with helpers: a factory, a listener adder, a copy of the elements as a List,
 * and bulk append.
 */
package app.misc;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

public class OrderListModel extends DefaultListModel<Object> {
  public static OrderListModel create() {
    return new OrderListModel();
  }

  public void addListener(ListChangeAdapter listener) {
    addListDataListener(listener);
  }

  public List toList() {
    return Collections.list(elements());
  }

  // Java 8's DefaultListModel has no addAll.
  public void addAll(Collection c) {
    // Each addElement fires its own interval-added event, so a ListChangeAdapter gets one
    // onListChanged call per element.
    for (Object o : c)
      addElement(o);
  }
}
