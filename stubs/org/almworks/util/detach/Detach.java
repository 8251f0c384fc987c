// A small stand-in for an outside library that cannot be had.
package org.almworks.util.detach;

public abstract class Detach {
  private boolean detached;

  public final void detach() {
    synchronized (this) {
      if (detached) return;
      detached = true;
    }
    doDetach();
  }

  protected abstract void doDetach();
}
