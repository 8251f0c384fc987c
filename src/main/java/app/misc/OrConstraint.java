/*
 * Disjunction of child constraints: filters merge with or, value sets carry the OR kind, the
 * editor node comes from FormulaNodes, and copy() wraps collectChildValues() in a new
 * OrConstraint.
 */
package app.misc;

import java.util.List;

public class OrConstraint extends CompositeConstraint {
  public OrConstraint(List items) {
    super(items, CompositeValueSet.OR, OR_FACTORY);
  }

  @Override
  protected CompositeEditorNode createNode(EditorContext context) {
    return FormulaNodes.createOrNode(context, null);
  }

  @Override
  protected FilterExpr combine(FilterExpr a, FilterExpr b) {
    return a.or(b);
  }

  @Override
  public Constraint copy() {
    return new OrConstraint(collectChildValues());
  }

  @Override
  public ValueSet createValueSet(ItemScope scope) {
    return super.collectValues(scope);
  }
}
