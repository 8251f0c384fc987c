package app.misc;

class LanguageAction extends SimpleAction {
  private final String language;

  LanguageAction(String language) {
    super(SpellCheckMenu.ADD_WORD_NAME, null);
    this.language = language;
    watchRole(SpellChecker.LOG);
  }

  protected void customUpdate(UpdateContext context) {
    SpellChecker checker = (SpellChecker) context.getSourceObject(SpellChecker.LOG);
    // Refreshes this action whenever the checker's languages change.
    context.updateOnChange(checker.getLanguages());
    ContextChecks.notNull(checker.getSettings());
  }

  protected void doPerform(ActionContext context) {
    SpellChecker checker = (SpellChecker) context.getSourceObject(SpellChecker.LOG);
    UserDictionary prefs = (UserDictionary) ContextChecks.notNull(checker.getSettings());
    // Adds the word given at construction, which is held in the field named language.
    prefs.addWord(language);
  }
}
