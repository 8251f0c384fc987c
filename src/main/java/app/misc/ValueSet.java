/*
 * Declares no methods; constraints return it from createValueSet.
 */
package app.misc;

public interface ValueSet {
}
