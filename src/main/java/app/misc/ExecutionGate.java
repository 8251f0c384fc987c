/*
 * Decides how a computation runs; IMMEDIATE runs it on the caller's thread and returns its result.
 */
package app.misc;

public interface ExecutionGate {
  ExecutionGate IMMEDIATE = c -> c.compute();

  Object compute(Computable c);
}
