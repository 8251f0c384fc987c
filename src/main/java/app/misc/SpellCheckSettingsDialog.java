/*
 * Shows a checkbox, ticked while a configuration is loaded, and applies its state only when the
 * user confirms.
 */
package app.misc;

import javax.swing.JCheckBox;

class SpellCheckSettingsDialog {
  static void show(DialogManager dm, SpellCheckConfig cfg) {
    JCheckBox box = new JCheckBox("Check spelling", cfg.getConfiguration() != null);
    if (dm.showOkCancel(SpellChecker.MESSAGES.text("spellcheck.actions.settings.name").getText(), box))
      cfg.setEnabled(box.isSelected());
  }
}
