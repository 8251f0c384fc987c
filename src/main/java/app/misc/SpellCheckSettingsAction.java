package app.misc;

import javax.swing.Icon;

/**
 * Opens the spell-check settings dialog for the checker's configuration. Both the dialog manager
 * and the checker come from the action context when it is performed.
 */
class SpellCheckSettingsAction extends SimpleAction {
  final SpellCheckPlugin plugin;

  SpellCheckSettingsAction(SpellCheckPlugin plugin, TextSource name, Icon icon) {
    super(name, icon);
    this.plugin = plugin;
  }

  /**
   * Adds no update logic of its own.
   */
  protected void customUpdate(UpdateContext context) {
  }

  protected void doPerform(ActionContext context) {
    DialogManager dialogs = (DialogManager) context.getSourceObject(DialogManager.ROLE);
    SpellChecker spellChecker = (SpellChecker) context.getSourceObject(SpellChecker.ROLE);
    SpellCheckSettingsDialog.show(dialogs, spellChecker.getConfig());
  }
}
