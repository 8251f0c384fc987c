/*
 * Declares no methods; it is the second argument of FilterNode.process.
 */
package app.misc;

public interface FilterContext {
}
