/*
 * Target a renderer draws a cell onto: an icon plus appended text.
 */
package app.misc;

import javax.swing.Icon;

public interface Canvas {
  void setIcon(Icon icon);

  void appendText(String text);
}
