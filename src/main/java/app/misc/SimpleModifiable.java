/*
 * A list of change listeners, each removed when its lifespan ends, that fireChanged notifies in
 * order; as a ChangeListener itself it forwards any change it hears.
 */
package app.misc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

/** Fires its listeners on fireChanged(), or when a model it listens to changes. */
public class SimpleModifiable implements Modifiable, ChangeListener {
  /**
   * Copy-on-write, so a listener can be added or detached while fireChanged iterates.
   */
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

  public void addChangeListener(Lifespan life, final ChangeListener listener) {
    listeners.add(listener);
    life.add(new Detach() {
      protected void doDetach() {
        listeners.remove(listener);
      }
    });
  }

  public void fireChanged() {
    // One event, with this object as source, goes to every listener.
    ChangeEvent e = new ChangeEvent(this);
    for (ChangeListener l : listeners)
      l.stateChanged(e);
  }

  public void stateChanged(ChangeEvent e) {
    fireChanged();
  }
}
