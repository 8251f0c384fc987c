/*
 * Turns the from/to date bounds of a values map into a filter on one attribute.
 */
package app.misc;

import java.util.Comparator;

import com.almworks.items.api.DBAttribute;

/**
 * Builds the filter of a date attribute from the from/to bounds in its parameters.
 */
public class AttributeNodeDescriptor {
  private final Object kind;
  private final String paramName;
  private final String attrName;
  private final DBAttribute attribute;
  private final Comparator cmp;

  public AttributeNodeDescriptor(Object kind, String paramName, String attrName, DBAttribute attribute,
    Comparator cmp)
  {
    this.kind = kind;
    this.paramName = paramName;
    this.attrName = attrName;
    this.attribute = attribute;
    this.cmp = cmp;
  }

  public DBAttribute getAttribute() {
    return attribute;
  }

  public FilterExpr evaluate(PropertyMap holder, FilterContext ctx) {
    DateBound from = (DateBound) holder.get(DateConstraints.FROM_KEY);
    DateBound to = (DateBound) holder.get(DateConstraints.TO_KEY);
    FilterExpr filter = null;
    // A present bound becomes a leaf of the form "name >= date", with the date formatted
    // yyyy-MM-dd. A relative bound is resolved against the clock at this moment.
    if (from != null)
      filter = FilterExpr.leaf(attrName + " >= " + DateFormats.DEFAULT.format(from.getDate()));
    if (to != null) {
      FilterExpr toFilter = FilterExpr.leaf(attrName + " <= " + DateFormats.DEFAULT.format(to.getDate()));
      // With both bounds the two leaves are joined with and. With neither bound the result is
      // null.
      filter = filter == null ? toFilter : filter.and(toFilter);
    }
    return filter;
  }
}
