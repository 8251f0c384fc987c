/*
 * Parses the first command-line argument into a filter tree with the default parser registry, then
 * prints its formula text, the filter built for a default item scope and its display string. It
 * then opens the editor of the leftmost leaf in a window on the Swing event thread.
 */
package app.misc;

import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Parses the formula given as the argument, prints it back, and shows the editor of its first leaf. */
public class FormulaExample {
  public static void main(String[] args) {
    FilterNode root = (FilterNode) ParserRegistry.createDefault().parse(args[0]);
    FormulaWriter writer = new FormulaWriter();
    root.writeItems(writer);
    System.out.println(writer);
    System.out.println(root.createFilter(new DefaultItemScope()));
    try {
      System.out.println(root.getDisplayString(new HashMap()));
    } catch (CannotDisplayException e) {
      System.out.println("cannot display");
    }
    FilterNode leaf = root;
    // Descends through first children until it reaches a non-composite node or a composite with no
    // items.
    while (leaf instanceof CompositeFilterNode && !((CompositeFilterNode) leaf).getItems().isEmpty())
      leaf = ((CompositeFilterNode) leaf).getItems().get(0);
    final EditorNode editor = leaf.createEditorNode(null);
    if (editor == null) {
      System.out.println("no editor");
      return;
    }
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame("Formula");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(editor.getComponent());
      frame.pack();
      frame.setVisible(true);
    });
  }
}
