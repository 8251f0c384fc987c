package app.misc;

/**
 * Popup entry that adds the clicked word to the user dictionary.
 */
class LanguageAction extends SimpleAction {
  private final String word;

  LanguageAction(String word) {
    super(SpellCheckMenu.ADD_WORD_NAME, null);
    this.word = word;
    watchRole(SpellChecker.ROLE);
  }

  protected void customUpdate(UpdateContext context) {
    SpellChecker checker = (SpellChecker) context.getSourceObject(SpellChecker.ROLE);
    // Re-evaluates the action whenever the configured languages change.
    context.updateOnChange(checker.getLanguages());
    ContextChecks.notNull(checker.getUserDictionary());
  }

  protected void doPerform(ActionContext context) {
    SpellChecker checker = (SpellChecker) context.getSourceObject(SpellChecker.ROLE);
    UserDictionary dictionary = ContextChecks.notNull(checker.getUserDictionary());
    // Adds the word captured when the menu was built, not the current text.
    dictionary.addWord(word);
  }
}
