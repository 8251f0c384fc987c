/*
 * Holds a shared default filter: a leaf whose text is DEFAULT.
 */
package app.misc;

class BaseFilters {
  static final FilterExpr DEFAULT = FilterExpr.leaf("DEFAULT");
}
