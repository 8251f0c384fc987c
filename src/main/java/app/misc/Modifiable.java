/*
 * Something that can report changes to listeners for a lifespan.
 */
package app.misc;

import javax.swing.event.ChangeListener;

import org.almworks.util.detach.Lifespan;

public interface Modifiable {
  void addChangeListener(Lifespan life, ChangeListener listener);
}
