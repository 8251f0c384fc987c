package app.misc;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JTextField;

final class UIUtil {
  // A focusable field can still be selected and copied from.
  static void setupReadOnlyField(JTextField f, boolean focusable) {
    f.setEditable(false);
    f.setFocusable(focusable);
  }

  /**
   * Width is columns times the width of 'm', height is rows times the line height; for example 10
   * columns with a 7-pixel 'm' give 70 pixels.
   */
  static Dimension getTextDimension(JComponent c, int columns, int rows) {
    FontMetrics fm = c.getFontMetrics(c.getFont());
    return new Dimension(columns * fm.charWidth('m'), rows * fm.getHeight());
  }

  static void setFieldText(JTextField f, String text) {
    f.setText(text);
    // Caret back to 0 so a long text shows from its start.
    f.setCaretPosition(0);
  }
}
