/*
 * Builds a date constraint on the attribute named by the first term, parsing the second term's
 * text into the second bound slot only.
 */
package app.misc;

final class BinaryFilterNodeFactory implements BinaryTermParser {
  public FilterNode createNode(ParsedTerm a, ParsedTerm b) {
    return SimpleConstraint.of(a.getText(), DateConstraints.DATE_TYPE,
        DateConstraints.createParams(null, DateConstraints.parseBound(b.getText(), false), null));
  }

  public Object createObject(ParsedTerm a, ParsedTerm b) {
    return createNode(a, b);
  }
}
