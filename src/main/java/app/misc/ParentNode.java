/*
 * Declares no methods; FilterNode.getParentNode returns one, and the node factories accept one.
 */
package app.misc;

public interface ParentNode {
}
