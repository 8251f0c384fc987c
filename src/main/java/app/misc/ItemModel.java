/*
 * An ordered list of items with size, indexed access, a List form, and change listeners tied to a
 * lifespan.
 */
package app.misc;

import java.util.List;

import javax.swing.event.ChangeListener;

import org.almworks.util.detach.Lifespan;

public interface ItemModel {
  int getSize();

  Object getAt(int i);

  List toList();

  void addChangeListener(Lifespan life, ChangeListener listener);
}
