package app.misc;

import java.awt.Point;

import javax.swing.text.JTextComponent;

class WordFinder {
  static CheckedWord findWordAt(JTextComponent t, Point p) {
    CheckSession session = SessionTracker.get(t);
    // Null when the component has no running session; otherwise the word at the model offset under
    // the point.
    return session == null ? null : session.wordAt(t.viewToModel(p));
  }
}
