package app.misc;

import javax.swing.Icon;

/**
 * Greyed-out placeholder shown when a word has no suggestions; performing it does nothing.
 */
final class NoSuggestionsAction extends SimpleAction {
  NoSuggestionsAction(TextSource name, Icon icon) {
    super(name, icon);
  }

  protected void customUpdate(UpdateContext context) {
    context.setEnabled(EnableState.DISABLED);
  }

  protected void doPerform(ActionContext context) {}
}
