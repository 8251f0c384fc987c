/*
 * Keys and the formula-only type of date-range constraints, whose values map holds a DateBound
 * under each present key.
 */
package app.misc;

import java.text.ParseException;
import java.util.Map;

/**
 * Date-range constraints: the from/to keys of their values and the formula-only DATE_TYPE.
 */
final class DateConstraints {
  static final DateBoundParams FROM_KEY = new DateBoundParams("from");
  static final DateBoundParams TO_KEY = new DateBoundParams("to");
  static final Object CONSTRAINT_KIND = "date";

  /**
   * Writes "key after from", "key before to" or "to after key after from", the forms the parsers read.
   */
  static final ConstraintType DATE_TYPE = new ConstraintType() {
    public ConstraintEditor createEditor(EditorContext context) {
      // This type has no editor.
      return null;
    }

    public void writeFormulaWithKey(FormulaWriter out, String key, PropertyMap values) {
      DateBound from = (DateBound) values.get(FROM_KEY);
      DateBound to = (DateBound) values.get(TO_KEY);
      // Without a from bound only the upper form is written. If to is missing as well,
      // String.valueOf puts "null" in the text.
      if (from == null) {
        out.writeToken(key);
        out.writeRaw(" before ");
        out.writeToken(String.valueOf(to));
        return;
      }
      if (to != null) {
        // With both bounds, e.g. from A and to B, the output is B after key after A.
        out.writeToken(to.toString());
        out.writeRaw(" after ");
      }
      out.writeToken(key);
      out.writeRaw(" after ");
      out.writeToken(from.toString());
    }

    public PropertyMap copyValues(PropertyMap m) {
      PropertyMap copy = new PropertyMap();
      // A new map with the same entries.
      copy.putAll(m);
      return copy;
    }

    public String toDisplayString(String key, PropertyMap values, Map context) {
      FormulaWriter out = new FormulaWriter();
      // Display text equals the formula text; the context is not read.
      writeFormulaWithKey(out, key, values);
      return out.toString();
    }
  };

  static PropertyMap createParams(DateBound from, DateBound to, DateBound third) {
    PropertyMap params = new PropertyMap();
    // Only non-null bounds are stored, so a missing bound leaves its key absent.
    if (from != null)
      params.put(FROM_KEY, from);
    if (to != null)
      params.put(TO_KEY, to);
    return params;
  }

  static DateBound parseBound(String text, boolean isFrom) {
    try {
      // Always gives an absolute bound. Text that yyyy-MM-dd cannot parse throws
      // IllegalArgumentException naming the text.
      return DateBound.absolute(DateFormats.DEFAULT.parse(text));
    } catch (ParseException e) {
      throw new IllegalArgumentException("Bad date: " + text);
    }
  }
}
