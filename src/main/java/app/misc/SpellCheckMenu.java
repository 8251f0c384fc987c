package app.misc;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.almworks.util.Util;
import org.almworks.util.detach.Lifespan;

/**
 * Builds the right-click spelling menu for a text component. install attaches a popup handler for
 * the given lifespan. That handler calls showContextMenu, which looks up the checked word under
 * the click and lists its suggestions. It then adds the add-word and settings actions.
 */
class SpellCheckMenu {
  static final LocalizedText ADD_WORD_NAME = SpellChecker.MESSAGES.text("spellcheck.userDic.action.add.name");
  public static final SimpleAction NO_SUGGESTIONS = new NoSuggestionsAction(SpellChecker.MESSAGES.text("spellcheck.actions.noSuggestions.name"), null);

  public static void install(Lifespan life, JTextComponent component) {
    SpellCheckPopupHandler popup = new SpellCheckPopupHandler();
    popup.attach(life, component);
  }

  static void showContextMenu(JComponent component, int x, int y, InputEvent e) {
    JTextComponent text = Util.castNullable(JTextComponent.class, component);
    // Only text components get a spelling menu; anything else is ignored.
    if(text == null) return;

    CheckedWord cword = WordFinder.findWordAt(text, new Point(x, y));
    // A click off any checked word shows no menu at all.
    if(cword == null) return;

    PopupMenuBuilder popup = new PopupMenuBuilder();

    List suggestions = cword.getSuggestions();
    // A disabled placeholder appears when the list is empty, so the suggestion section is never
    // blank.
    if(suggestions.isEmpty()) popup.addAction(NO_SUGGESTIONS);
    else for(Iterator iterator = suggestions.iterator(); iterator.hasNext();)
      popup.addAction(new SuggestionAction(cword, text, (String) iterator.next()));

    popup.addSeparator();

    popup.addAction(new LanguageAction(cword.getWord()));

    // This id is the one SpellCheckPlugin registers for the settings action.
    popup.addActionById("Tools.SpellCheckerSettings");

    popup.show(component, x, y, e);
  }
}
