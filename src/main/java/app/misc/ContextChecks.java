/*
 * Turns a null into NoSuchElementException and returns any other value unchanged.
 */
package app.misc;

import java.util.NoSuchElementException;

class ContextChecks {
  static <T> T notNull(T v) {
    if (v == null)
      throw new NoSuchElementException();
    return v;
  }
}
