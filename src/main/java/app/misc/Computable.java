/*
 * Produces a value on demand.
 */
package app.misc;

public interface Computable {
  Object compute();
}
