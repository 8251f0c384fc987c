package app.misc;

final class ParamFilterFactory extends KeywordParser {
  ParamFilterFactory(String name) {
    super(name);
  }

  protected FilterNode createFromParams(String to, String attr, String from) {
    // The text reads "to after attr after from": from fills the first bound slot and to the second.
    return SimpleConstraint.of(attr, DateConstraints.DATE_TYPE,
        DateConstraints.createParams(DateConstraints.parseBound(from, true), DateConstraints.parseBound(to, false), null));
  }

  protected FilterNode createFromParam(String attr, String value) {
    // With one value only the first bound slot is set; the other two stay null.
    return SimpleConstraint.of(attr, DateConstraints.DATE_TYPE,
        DateConstraints.createParams(DateConstraints.parseBound(value, true), null, null));
  }

  protected Object createObject(String attr, String value) {
    return createFromParam(attr, value);
  }

  protected Object createObject(String to, String attr, String from) {
    return createFromParams(to, attr, from);
  }
}
