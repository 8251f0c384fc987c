/*
 * Declares no methods; it serves only as a type.
 */
package app.misc;

public interface ResolutionContext {
}
