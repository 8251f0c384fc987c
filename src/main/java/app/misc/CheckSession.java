/*
 * Finds the words a text component holds that the suggester does not know, and can highlight them.
 * Each check runs on the Swing event thread: it scans the text with a word pattern, keeps the
 * misses as CheckedWord entries that wordAt searches, and paints them when the HIGHLIGHT hook is
 * on. The TRACK hook rechecks after every document change. Ending the lifespan removes that
 * document listener and queues a clearing of the highlights.
 */
package app.misc;

import com.softcorporation.suggester.Suggester;
import com.softcorporation.suggester.util.SpellCheckConfiguration;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import org.almworks.util.Log;
import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifespan;

/** One checking run on one component; it ends with its lifespan. */
class CheckSession {
  // Runs of letters, with an apostrophe allowed between letters.
  private static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*");
  /**
   * One light-red painter shared by all sessions.
   */
  private static final Highlighter.HighlightPainter PAINTER =
    new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 190, 190));

  private final Lifespan life;
  private final JTextComponent component;
  private final SpellCheckConfiguration config;
  private final Suggester suggester;
  private final Set<SessionHooks> hooks = EnumSet.noneOf(SessionHooks.class);
  /**
   * Tags returned by addHighlight, kept so only this session's highlights get removed.
   */
  private final List<Object> highlights = new ArrayList<Object>();
  /**
   * A single Runnable reused by every recheck. Each queued run clears and rebuilds from scratch,
   * so extra runs only repeat the same result.
   */
  private final Runnable check = this::check;
  /**
   * Replaced as a whole by each check and read by wordAt. It starts empty, so wordAt returns null
   * before the first check.
   */
  private volatile List<CheckedWord> words = Collections.emptyList();

  private CheckSession(Lifespan life, JTextComponent c, SpellCheckConfiguration cfg, Suggester s) {
    this.life = life;
    this.component = c;
    this.config = cfg;
    this.suggester = s;
  }

  static CheckSession create(Lifespan life, JTextComponent c, SpellCheckConfiguration cfg, Suggester s) {
    final CheckSession session = new CheckSession(life, c, cfg, s);
    life.add(new Detach() {
      protected void doDetach() {
        // Clearing is queued on the event thread, where check also runs, so it never interleaves
        // with a check.
        SwingUtilities.invokeLater(session::clearHighlights);
      }
    });
    return session;
  }

  void addHook(SessionHooks h) {
    hooks.add(h);
    // Each TRACK call registers its own document listener and detach, so adding TRACK twice queues
    // two rechecks per change.
    if (h == SessionHooks.TRACK) {
      final Document doc = component.getDocument();
      final DocumentAdapter listener = new DocumentAdapter() {
        protected void documentChanged(DocumentEvent e) {
          recheck();
        }
      };
      doc.addDocumentListener(listener);
      life.add(new Detach() {
        protected void doDetach() {
          doc.removeDocumentListener(listener);
        }
      });
    }
    // Rechecks right away so a newly added hook takes effect on the current text.
    recheck();
  }

  void recheck() {
    SwingUtilities.invokeLater(check);
  }

  private void check() {
    // Once the lifespan has ended, queued runs do nothing, so no highlights appear after the
    // clearing.
    if (life.isEnded())
      return;
    // Old highlights go first, because their offsets may no longer match the text.
    clearHighlights();
    List<CheckedWord> found = new ArrayList<CheckedWord>();
    Matcher m = WORD.matcher(component.getText());
    // In "The quikc brown fox", if the dictionary lacks "quikc", one entry is kept at offset 4.
    // "don't" is one word, while digits split words.
    while (m.find())
      if (!suggester.hasWord(m.group()))
        found.add(new CheckedWord(m.start(), m.group(), suggester, config));
    words = found;
    if (hooks.contains(SessionHooks.HIGHLIGHT))
      for (CheckedWord w : found)
        try {
          highlights.add(component.getHighlighter().addHighlight(w.getStart(), w.getStart() + w.getWord().length(), PAINTER));
        } catch (BadLocationException e) {
          // A bad offset is logged, and the remaining words are still highlighted.
          Log.error(e);
        }
  }

  private void clearHighlights() {
    for (Object h : highlights)
      component.getHighlighter().removeHighlight(h);
    highlights.clear();
  }

  CheckedWord wordAt(int offset) {
    // Both ends are inclusive, so a word at offset 4 of length 5 matches offsets 4 through 9,
    // including a caret just after its last letter.
    for (CheckedWord w : words)
      if (w.getStart() <= offset && offset <= w.getStart() + w.getWord().length())
        return w;
    return null;
  }

  JTextComponent getComponent() {
    return component;
  }

  Lifespan getLifespan() {
    return life;
  }
}
