// A small stand-in for an outside library that cannot be had.
package org.almworks.util.detach;

/** At most one running cycle at a time; each cycle is a DetachComposite. */
public class Lifecycle {
  private DetachComposite cycle;
  private boolean disposed;

  public Lifecycle(boolean startCycle) {
    if (startCycle) cycleStart();
  }

  /** False if a cycle is running or the lifecycle is disposed. */
  public synchronized boolean cycleStart() {
    if (cycle != null || disposed) return false;
    cycle = new DetachComposite();
    return true;
  }

  public void cycleEnd() {
    DetachComposite ended;
    synchronized (this) {
      ended = cycle;
      cycle = null;
    }
    if (ended != null) ended.detach();
  }

  public synchronized Lifespan lifespan() {
    return cycle;
  }

  public Detach getDisposeDetach() {
    return new Detach() {
      protected void doDetach() {
        synchronized (Lifecycle.this) {
          disposed = true;
        }
        cycleEnd();
      }
    };
  }
}
