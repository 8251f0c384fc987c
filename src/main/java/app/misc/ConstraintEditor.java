/*
 * Marker for editor nodes that edit a constraint.
 */
package app.misc;

public interface ConstraintEditor extends EditorNode {
}
