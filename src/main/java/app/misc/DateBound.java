/*
 * Immutable date bound. A relative one holds no date and resolves against the current clock on
 * each getDate call.
 */
package app.misc;

import java.util.Date;

import org.almworks.util.Util;

/**
 * A date bound: an absolute date, or a number of days before now.
 */
final class DateBound {
  private static final long DAY_MS = 24L * 60 * 60 * 1000;

  private final Date date;
  private final int daysAgo;

  private DateBound(Date date, int daysAgo) {
    this.date = date;
    this.daysAgo = daysAgo;
  }

  static DateBound absolute(Date d) {
    // The day count is 0, so equality between absolute bounds rests on their dates.
    return new DateBound(d, 0);
  }

  static DateBound relative(int daysAgo) {
    return new DateBound(null, daysAgo);
  }

  boolean isRelative() {
    return date == null;
  }

  int getDaysAgo() {
    return daysAgo;
  }

  Date getDate() {
    // For example, daysAgo 7 gives now minus 7 × 86,400,000 ms. The int is widened to long before
    // the multiplication.
    return date != null ? date : new Date(System.currentTimeMillis() - daysAgo * DAY_MS);
  }

  public boolean equals(Object o) {
    if (!(o instanceof DateBound))
      return false;
    DateBound other = (DateBound) o;
    return daysAgo == other.daysAgo && Util.equals(date, other.date);
  }

  public int hashCode() {
    // Equal bounds have equal fields, so they get equal hashes.
    return date != null ? date.hashCode() : daysAgo;
  }

  public String toString() {
    // A relative bound of 3 prints "3d ago"; an absolute bound prints as yyyy-MM-dd.
    return date != null ? DateFormats.DEFAULT.format(date) : daysAgo + "d ago";
  }
}
