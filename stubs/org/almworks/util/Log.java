// A small stand-in for an outside library that cannot be had.
package org.almworks.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
  private Log() {}

  public static void error(Throwable t) {
    Logger.getLogger(Log.class.getName()).log(Level.SEVERE, String.valueOf(t), t);
  }
}
