/*
 * Turns the three ListDataListener events (add, remove and change) into one onListChanged call and
 * drops the interval details.
 */
package app.misc;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public abstract class ListChangeAdapter implements ListDataListener {
  public abstract void onListChanged();

  public void intervalAdded(ListDataEvent e) {
    onListChanged();
  }

  public void intervalRemoved(ListDataEvent e) {
    onListChanged();
  }

  public void contentsChanged(ListDataEvent e) {
    onListChanged();
  }
}
