/*
 * A ValueProvider whose value can also be set.
 */
package app.misc;

public interface ValueModel extends ValueProvider {
  void setValue(Object value);
}
