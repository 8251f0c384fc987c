package app.misc;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.almworks.util.Log;

/**
 * Popup entry that replaces the checked word with one suggestion.
 */
class SuggestionAction extends SimpleAction {
  private final CheckedWord checkedWord;
  private final JTextComponent component;
  private final String word;

  public SuggestionAction(CheckedWord checkedWord, JTextComponent component, String word) {
    super(word);
    this.checkedWord = checkedWord;
    this.component = component;
    this.word = word;
  }

  protected void customUpdate(UpdateContext context) {}

  protected void doPerform(ActionContext context) {
    try {
      // Writes into the component's current document; a BadLocationException is logged and the
      // text stays unchanged.
      checkedWord.replace(component.getDocument(), word);
    } catch(BadLocationException e) {
      Log.error(e);
    }
  }
}
