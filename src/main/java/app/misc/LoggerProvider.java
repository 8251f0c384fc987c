/*
 * Hands out java.util.logging loggers named after the given class's full name.
 */
package app.misc;

import java.util.logging.Logger;

public class LoggerProvider {
  public Logger getLogger(Class c) {
    return Logger.getLogger(c.getName());
  }
}
