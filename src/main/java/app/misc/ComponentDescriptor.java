/*
 * Lets a plug-in register its actors with the host through a Registrator.
 */
package app.misc;

public interface ComponentDescriptor {
  void registerActors(Registrator reg);
}
