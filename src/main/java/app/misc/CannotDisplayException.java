/*
 * Checked exception thrown when a constraint cannot produce its display string.
 */
package app.misc;

public class CannotDisplayException extends Exception {
  public CannotDisplayException() {
  }
}
