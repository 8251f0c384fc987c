/*
 * Receives the key of a changed value together with its old and new values.
 */
package app.misc;

public interface ChangeCallback {
  void valueChanged(Object valueKey, Object oldValue, Object newValue);
}
