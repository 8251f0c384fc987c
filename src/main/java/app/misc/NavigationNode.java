/*
 * Declares only NAVIGATION_NODE, the lookup role built from this interface.
 */
package app.misc;

public interface NavigationNode {
  Role NAVIGATION_NODE = Role.forClass(NavigationNode.class);
}
