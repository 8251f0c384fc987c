/*
 * Base for and/or nodes over a list of child constraints: subclasses supply only how two filters
 * merge and which value-set kind and writer to use. Filters, value sets and display strings are
 * all built by walking the children in list order.
 */
package app.misc;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.almworks.util.Collections15;
import org.almworks.util.TypedKey;

public abstract class CompositeConstraint extends CompositeFilterNode {
  public static final NamedFilterNode AND_FACTORY = new AndFactory("&");
  public static final NamedFilterNode OR_FACTORY = new OrFactory("|");
  /**
   * Writers for the or, and and not nodes; the first two are the same objects as OR_FACTORY and
   * AND_FACTORY, reached through the subclasses.
   */
  static final FilterNodeWriter[] WRITERS = {OrConstraint.OR_FACTORY, AndConstraint.AND_FACTORY, NotNode.FACTORY};

  private final TypedKey typeKey;

  protected CompositeConstraint(List items, TypedKey typeKey, FilterNodeWriter nodeWriter) {
    super(items, nodeWriter);
    this.typeKey = typeKey;
  }

  @Override
  public FilterExpr createFilter(ItemScope scope) {
    Iterator ii = getItems().iterator();
    if (!ii.hasNext())
      return null;
    // If the first child yields null the loop never runs and the result is null; later null
    // filters are skipped, so children giving A, null, C produce combine(A, C).
    FilterExpr filter = ((Constraint) ii.next()).createFilter(scope);
    while (ii.hasNext() && filter != null) {
      FilterExpr next = ((Constraint) ii.next()).createFilter(scope);
      if (next != null)
        filter = combine(filter, next);
    }
    return filter;
  }

  protected abstract FilterExpr combine(FilterExpr a, FilterExpr b);

  public CompositeValueSet collectValues(ItemScope scope) {
    List result = Collections15.arrayList();
    for (Iterator ii = getItems().iterator(); ii.hasNext();) {
      Constraint constraint = (Constraint) ii.next();
      ValueSet values = constraint.createValueSet(scope);
      // A single child without a value set makes the whole composite null.
      if (values == null)
        return null;
      result.add(values);
    }
    return new CompositeValueSet(typeKey, result);
  }

  @Override
  public String getDisplayString(Map context) throws CannotDisplayException {
    List constraints = getItems();
    if (constraints == null || constraints.size() == 0)
      return null;
    if (constraints.size() == 1)
      return ((Constraint) constraints.get(0)).getDisplayString(context);
    // Any nested and/or child makes the display fail with CannotDisplayException; only flat lists
    // are rendered.
    for (Iterator ii = constraints.iterator(); ii.hasNext();)
      if (ii.next() instanceof CompositeFilterNode)
        // sorry, too complicated
        throw new CannotDisplayException();
    StringBuffer buffer = new StringBuffer();
    for (Iterator ii = constraints.iterator(); ii.hasNext();) {
      Constraint constraint = (Constraint) ii.next();
      String string = constraint.getDisplayString(context);
      if (string == null)
        continue;
      // Children with no string are dropped and the rest are joined with the type key's name
      // between spaces, so "a", null, "b" give "a", the name, then "b".
      if (buffer.length() > 0)
        buffer.append(' ').append(typeKey.getName()).append(' ');
      buffer.append(string);
    }
    return buffer.length() == 0 ? null : buffer.toString();
  }

  @Override
  public ValueSet createValueSet(ItemScope scope) {
    return collectValues(scope);
  }

}
