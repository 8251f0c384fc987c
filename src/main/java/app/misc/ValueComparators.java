/*
 * Orders dates from earliest to latest by their natural order.
 */
package app.misc;

import java.util.Comparator;
import java.util.Date;

class ValueComparators {
  static final Comparator<Date> DATE_COMPARATOR = Comparator.naturalOrder();
}
