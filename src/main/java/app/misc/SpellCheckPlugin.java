package app.misc;

/**
 * Registers the SpellChecker under its role and the spelling settings action under the id that
 * SpellCheckMenu looks up.
 */
public class SpellCheckPlugin implements ComponentDescriptor {
  public void registerActors(Registrator reg) {
    reg.registerActorClass(SpellChecker.ROLE, SpellChecker.class);

    ActionRegistrar.register(reg, "Tools.SpellCheckerSettings", new SpellCheckSettingsAction(this, SpellChecker.MESSAGES.text("spellcheck.actions.settings.name"), null));
  }
}
