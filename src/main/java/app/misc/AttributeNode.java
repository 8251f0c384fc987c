/*
 * A leaf filter node holding one condition on a named attribute in a values map keyed by
 * AttributeConstraints names. The formula, the filter leaf and the display string all come from
 * writeItems, so the three always agree.
 */
package app.misc;

import java.util.Map;

/**
 * A condition on one attribute: an equal value, one or two bounds, or "is empty".
 */
class AttributeNode implements FilterNode {
  private final FilterAttribute attribute;
  private final PropertyMap values;

  AttributeNode(FilterAttribute attribute, PropertyMap values) {
    this.attribute = attribute;
    this.values = values;
  }

  @Override
  public void writeItems(FormulaWriter w) {
    String name = attribute.getName();
    String lower = (String) values.get(AttributeConstraints.LOWER_BOUND);
    String upper = (String) values.get(AttributeConstraints.UPPER_BOUND);
    String equal = (String) values.get(AttributeConstraints.EQUALS);
    if (lower != null && upper != null) {
      w.writeToken(lower);
      w.writeRaw(" <= ");
      w.writeToken(name);
      w.writeRaw(" <= ");
      w.writeToken(upper);
    } else if (lower != null || upper != null) {
      w.writeToken(name);
      w.writeRaw(lower != null ? " >= " : " <= ");
      w.writeToken(lower != null ? lower : upper);
    } else if (equal != null) {
      w.writeToken(name);
      w.writeRaw(" = ");
      w.writeToken(equal);
    } else if (EmptyConstraint.isEmpty(values)) {
      w.writeToken(name);
      w.writeRaw(" is empty");
    }
  }

  /**
   * Renders the formula into a fresh writer, so each call reflects the current map.
   */
  private String text() {
    FormulaWriter w = new FormulaWriter();
    writeItems(w);
    return w.toString();
  }

  @Override
  public FilterExpr createFilter(ItemScope scope) {
    // The filter leaf holds the same text the formula writer produced.
    return FilterExpr.leaf(text());
  }

  @Override
  public ValueSet createValueSet(ItemScope scope) {
    // A free-text condition has no value set.
    return null;
  }

  @Override
  public String getDisplayString(Map context) {
    return text();
  }

  @Override
  public Constraint copy() {
    // The copy gets a new map holding the entries, while the attribute object is shared.
    PropertyMap copy = new PropertyMap();
    copy.putAll(values);
    return new AttributeNode(attribute, copy);
  }

  @Override
  public boolean sameAs(FilterNode other) {
    // Needs the exact same class, an equal attribute and equal value maps.
    return other != null && other.getClass() == getClass() && attribute.equals(((AttributeNode) other).attribute)
      && values.equals(((AttributeNode) other).values);
  }

  @Override
  public EditorNode createEditorNode(EditorContext context) {
    // Whichever form the values hold, the editor is a numeric one.
    return new NumericConstraintEditor(NumericConstraintEditor.fromValues(values));
  }

  @Override
  public ParentNode getParentNode() {
    return null;
  }

  @Override
  public void process(FilterAux aux, FilterContext context) {
  }
}
