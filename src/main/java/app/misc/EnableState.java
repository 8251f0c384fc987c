/*
 * The three states an action can report: enabled, disabled, or invisible.
 */
package app.misc;

public enum EnableState {
  ENABLED, DISABLED, INVISIBLE
}
