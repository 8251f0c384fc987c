/*
 * Holds one constraint as a key, a type and a PropertyMap of values, and hands each job to either
 * the type (formula, display text, copy, editor) or the descriptor (filter, value set).
 */
package app.misc;

import java.util.Map;

/**
 * A keyed constraint whose type writes, copies and displays its values. With no descriptor there
 * is no filter and no value set.
 */
class SimpleConstraint implements FilterNode {
  private final String key;
  private final ConstraintType type;
  private final ConstraintDescriptor descriptor;
  private final PropertyMap values;

  /**
   * Key and type are read from the descriptor, so it cannot be null on this path; of is the route
   * without one.
   */
  SimpleConstraint(ConstraintDescriptor descriptor, PropertyMap values) {
    this(descriptor.getKey(), descriptor.getType(), descriptor, values);
  }

  private SimpleConstraint(String key, ConstraintType type, ConstraintDescriptor descriptor, PropertyMap values) {
    this.key = key;
    this.type = type;
    this.descriptor = descriptor;
    this.values = values;
  }

  static SimpleConstraint of(String key, ConstraintType type, PropertyMap values) {
    return new SimpleConstraint(key, type, null, values);
  }

  @Override
  public FilterExpr createFilter(ItemScope scope) {
    return descriptor == null ? null : descriptor.buildFilter(values, scope);
  }

  @Override
  public ValueSet createValueSet(ItemScope scope) {
    return descriptor == null ? null : descriptor.buildValueSet(values, scope);
  }

  @Override
  public void writeItems(FormulaWriter w) {
    // The type writes the formula from the key and the current values.
    type.writeFormulaWithKey(w, key, values);
  }

  @Override
  public String getDisplayString(Map context) throws CannotDisplayException {
    return type.toDisplayString(key, values, context);
  }

  @Override
  public Constraint copy() {
    // Key, type and descriptor carry over; the values come from type.copyValues.
    return new SimpleConstraint(key, type, descriptor, type.copyValues(values));
  }

  @Override
  public boolean sameAs(FilterNode other) {
    // Equal only for the exact same runtime class, the same key and equal value maps; type and
    // descriptor are not compared.
    return other != null && other.getClass() == getClass() && key.equals(((SimpleConstraint) other).key)
      && values.equals(((SimpleConstraint) other).values);
  }

  @Override
  public EditorNode createEditorNode(EditorContext context) {
    // The editor is built by the type alone; the stored values are not passed in.
    return type.createEditor(context);
  }

  @Override
  public ParentNode getParentNode() {
    // A simple constraint sits at the top with no parent node.
    return null;
  }

  @Override
  public void process(FilterAux aux, FilterContext context) {
  }
}
