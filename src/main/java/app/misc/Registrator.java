package app.misc;

/** Implemented by the host over its container. */
public interface Registrator {
  void registerActorClass(Role r, Class c);

  void registerActor(Role r, Object o);
}
