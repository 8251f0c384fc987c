package app.misc;

public interface FilterNode extends Constraint {
  void process(FilterAux aux, FilterContext context);

  EditorNode createEditorNode(EditorContext context);

  ParentNode getParentNode();

  boolean sameAs(FilterNode other);

  /** Writes this node as formula text. */
  void writeItems(FormulaWriter writer);
}
