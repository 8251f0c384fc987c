/*
 * An editor node whose component is just a label with its text; the held children are not shown.
 */
package app.misc;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.almworks.util.Collections15;

/** An operator label over a copy of the children. */
public class CompositeEditorNode implements EditorNode {
  private final String label;
  private List children;

  CompositeEditorNode(String label) {
    this.label = label;
  }

  public void setChildren(List children) {
    this.children = Collections15.arrayList(children);
  }

  @Override
  public JComponent getComponent() {
    return new JLabel(label);
  }
}
