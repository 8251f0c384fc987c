/*
 * A filtering condition that yields a filter, a value set, a display string and a copy of itself.
 */
package app.misc;

import java.util.Map;

public interface Constraint {
  FilterExpr createFilter(ItemScope scope);

  ValueSet createValueSet(ItemScope scope);

  String getDisplayString(Map context) throws CannotDisplayException;

  Constraint copy();
}
