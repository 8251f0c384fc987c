// A small stand-in for an outside library that cannot be had.
package org.almworks.util.detach;

public interface Lifespan {
  Lifespan FOREVER = new Lifespan() {
    public boolean isEnded() {
      return false;
    }

    public void add(Detach d) {
    }
  };

  boolean isEnded();

  /** Runs d when the lifespan ends, or at once if it already has. */
  void add(Detach d);
}
