/*
 * Logs the message parts as one warning line formatted by Arrays.toString, either directly or only
 * when a check fails.
 */
package app.misc;

import java.util.Arrays;
import java.util.logging.Logger;

final class LogHelper {
  private static final Logger LOG = Logger.getLogger(LogHelper.class.getName());

  private LogHelper() {}

  static void warning(Object[] parts) {
    LOG.warning(Arrays.toString(parts));
  }

  static void check(boolean ok, Object[] parts) {
    if (!ok)
      warning(parts);
  }
}
