/*
 * Key names and small factories for the values map of an attribute condition, which AttributeNode
 * reads.
 */
package app.misc;

final class AttributeConstraints {
  static final String EQUALS = "equals";
  static final String LOWER_BOUND = "lowerBound";
  static final String UPPER_BOUND = "upperBound";

  static FilterAttribute attribute(String name) {
    return new FilterAttribute(name);
  }

  static PropertyMap equalTo(String value) {
    PropertyMap values = new PropertyMap();
    values.put(EQUALS, value);
    return values;
  }

  /** Puts only the bounds that are not null. */
  static PropertyMap range(String lower, String upper) {
    // For example, range("1", null) holds only the lower bound, which AttributeNode writes as name
    // >= 1.
    PropertyMap values = new PropertyMap();
    if (lower != null)
      values.put(LOWER_BOUND, lower);
    if (upper != null)
      values.put(UPPER_BOUND, upper);
    return values;
  }
}
