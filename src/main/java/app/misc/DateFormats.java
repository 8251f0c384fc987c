/*
 * Shared yyyy-MM-dd format for date text in formulas and fields.
 */
package app.misc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class DateFormats {
  static final DateFormat DEFAULT = new SimpleDateFormat("yyyy-MM-dd");
}
