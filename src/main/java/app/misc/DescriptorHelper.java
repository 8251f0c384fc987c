/*
 * Declares no methods; EnumConstraintType.getHelper returns one.
 */
package app.misc;

public interface DescriptorHelper {
}
