/*
 * Holds an unknown word with its start offset, and produces replacement suggestions for it when
 * asked.
 */
package app.misc;

import com.softcorporation.suggester.Suggester;
import com.softcorporation.suggester.util.SpellCheckConfiguration;

import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** An unknown word found at a document offset. */
class CheckedWord {
  private final int start;
  private final String word;
  private final Suggester suggester;
  private final SpellCheckConfiguration config;

  CheckedWord(int start, String word, Suggester s, SpellCheckConfiguration cfg) {
    this.start = start;
    this.word = word;
    this.suggester = s;
    this.config = cfg;
  }

  /**
   * Suggestions are computed again on every call.
   */
  List getSuggestions() {
    return suggester.suggest(word, config);
  }

  String getWord() {
    return word;
  }

  int getStart() {
    return start;
  }

  /**
   * Assumes the document has not changed since the check. For example, start 4 and "quikc" removes
   * five characters at 4, then inserts the replacement there.
   */
  void replace(Document d, String text) throws BadLocationException {
    d.remove(start, word.length());
    d.insertString(start, text, null);
  }
}
