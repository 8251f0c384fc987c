/*
 * A node of the editor tree that supplies its Swing component.
 */
package app.misc;

import javax.swing.JComponent;

public interface EditorNode {
  JComponent getComponent();
}
