/*
 * Declares no methods; it is passed to FilterNode.process together with a FilterContext.
 */
package app.misc;

public interface FilterAux {
}
