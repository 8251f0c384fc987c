package app.misc;

final class ParamFilterFactory extends KeywordParser {
  ParamFilterFactory(String name) {
    super(name);
  }

  protected FilterNode createFromParams(String attr, String value1, String value2) {
    // value1 names the attribute; value2 fills the first bound slot and attr the second.
    return SimpleConstraint.of(value1, DateConstraints.DATE_TYPE,
        DateConstraints.createParams(DateConstraints.parseBound(value2, true), DateConstraints.parseBound(attr, false), null));
  }

  protected FilterNode createFromParam(String attr, String value) {
    // With one value only the first bound slot is set; the other two stay null.
    return SimpleConstraint.of(attr, DateConstraints.DATE_TYPE,
        DateConstraints.createParams(DateConstraints.parseBound(value, true), null, null));
  }

  protected Object createObject(String attr, String value) {
    return createFromParam(attr, value);
  }

  protected Object createObject(String attr, String value1, String value2) {
    return createFromParams(attr, value1, value2);
  }
}
