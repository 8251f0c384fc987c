package app.misc;

/**
 * Key of one bound in date-range values; it owns the unit key name + ".unit".
 */
class DateBoundParams {
  private final String name;
  final DateBoundVariants unit;

  DateBoundParams(String name) {
    this.name = name;
    unit = new DateBoundVariants(this, name);
  }

  public String toString() {
    return name;
  }
}
