/*
 * Evaluates a date attribute constraint and, when acceptNull is set, widens the result so items
 * with no value also match. The flag is put in the property map before the superclass evaluates,
 * and the from and to bounds are read back from that map afterwards. Nulls are added only when
 * from is absent or later than now plus the tolerance, and to is absent or no later than it.
 */
package app.misc;

import com.almworks.items.api.DBAttribute;
import com.almworks.items.dp.DPNotNull;

import org.almworks.util.TypedKey;

public class DateBoundNode extends AttributeNodeDescriptor {
  private static final int TOLERANCE_MS = 5000;

  private final boolean acceptNull;

  public static final TypedKey<Boolean> ACCEPT_NULL_KEY = TypedKey.create("acceptNullIfConstraintIsOnlyLaterThanConstraint");

  public DateBoundNode(String paramName, String attrName, DBAttribute dbAttribute, boolean acceptNull) {
    super(DateConstraints.CONSTRAINT_KIND, paramName, attrName, dbAttribute, ValueComparators.DATE_COMPARATOR);
    this.acceptNull = acceptNull;
  }

  @Override
  public FilterExpr evaluate(PropertyMap holder, FilterContext arg) {
    holder.put(ACCEPT_NULL_KEY, acceptNull);

    FilterExpr filter = super.evaluate(holder, arg);
    if (filter != null && acceptNull) {
      // empty values are let through unless a bound relative to now excludes them
      boolean acceptNullExplicitly = true;
      long now = System.currentTimeMillis();
      DateBound from = (DateBound) holder.get(DateConstraints.FROM_KEY);
      // Example: with now at 1,000,000 ms, a from bound at 1,004,000 falls within the 5000 ms
      // tolerance (at most 1,005,000), so nulls are not added.
      if (from != null && from.getDate().getTime() <= now + TOLERANCE_MS)
        acceptNullExplicitly = false;
      if (acceptNullExplicitly) {
        DateBound to = (DateBound) holder.get(DateConstraints.TO_KEY);
        if (to != null && to.getDate().getTime() > now + TOLERANCE_MS)
          acceptNullExplicitly = false;
      }
      if (acceptNullExplicitly) {
        FilterExpr nullFilter = DPNotNull.create(getAttribute()).negate();
        // Items with no value are ORed in only together with BaseFilters.DEFAULT.
        return filter.or(FilterExpr.and(new FilterExpr[] {nullFilter, BaseFilters.DEFAULT}));
      } else {
        return filter;
      }
    }
    return filter;
  }
}
