/*
 * Conjunction of child constraints: filters merge with and, value sets carry the AND kind, the
 * editor node comes from FormulaNodes, and copy() wraps collectChildValues() in a new
 * AndConstraint.
 */
package app.misc;

import java.util.List;

public class AndConstraint extends CompositeConstraint {
  public AndConstraint(List items) {
    super(items, CompositeValueSet.AND, AND_FACTORY);
  }

  @Override
  protected CompositeEditorNode createNode(EditorContext context) {
    return FormulaNodes.createAndNode(context, null);
  }

  @Override
  protected FilterExpr combine(FilterExpr a, FilterExpr b) {
    return a.and(b);
  }

  @Override
  public Constraint copy() {
    return new AndConstraint(collectChildValues());
  }

  @Override
  public ValueSet createValueSet(ItemScope scope) {
    return super.collectValues(scope);
  }
}
