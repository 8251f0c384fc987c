// A small stand-in for an outside library that cannot be had.
package org.almworks.util.detach;

import java.util.ArrayList;
import java.util.List;

/** Keeps Detaches and runs them in reverse order when it is detached. */
public class DetachComposite extends Detach implements Lifespan {
  private final List<Detach> detaches = new ArrayList<Detach>();
  private boolean ended;

  public void add(Detach d) {
    synchronized (this) {
      if (!ended) {
        detaches.add(d);
        return;
      }
    }
    d.detach();
  }

  public synchronized boolean isEnded() {
    return ended;
  }

  protected void doDetach() {
    Detach[] all;
    synchronized (this) {
      ended = true;
      all = detaches.toArray(new Detach[detaches.size()]);
      detaches.clear();
    }
    for (int i = all.length - 1; i >= 0; i--)
      all[i].detach();
  }
}
