/*
 * Gives a text component a DefaultHighlighter when it has none, keeping any existing one.
 */
package app.misc;

import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

class TextComponentSupport {
  static void setup(JTextComponent c) {
    if (c.getHighlighter() == null)
      c.setHighlighter(new DefaultHighlighter());
  }
}
