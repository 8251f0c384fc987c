package app.misc;

/** Puts actions into the host container under a role made from their id. */
class ActionRegistrar {
  static void register(Registrator reg, String id, UIAction a) {
    reg.registerActor(role(id), a);
  }

  static Role role(String id) {
    return Role.named(id, UIAction.class);
  }
}
