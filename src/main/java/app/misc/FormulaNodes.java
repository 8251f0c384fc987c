/*
 * Factories for the and, or and not composite editor nodes. Each one builds a CompositeEditorNode
 * labelled with its lower-case operator word.
 */
package app.misc;

final class FormulaNodes {
  static CompositeEditorNode createAndNode(EditorContext context, ParentNode parent) {
    return new CompositeEditorNode("and");
  }

  static CompositeEditorNode createOrNode(EditorContext context, ParentNode parent) {
    return new CompositeEditorNode("or");
  }

  static CompositeEditorNode createNotNode(EditorContext context, ParentNode parent) {
    return new CompositeEditorNode("not");
  }
}
