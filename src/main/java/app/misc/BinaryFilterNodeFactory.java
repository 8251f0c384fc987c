package app.misc;

final class BinaryFilterNodeFactory implements BinaryNodeParser {
  public FilterNode createNode(ParsedToken a, ParsedToken b) {
    // a names the attribute; only the second bound slot is set, parsed from b.
    return ConstraintNodes.create(a.getText(), DateConstraints.DATE_TYPE,
        DateConstraints.createParams(null, DateConstraints.parseBound(b.getText(), false), null));
  }

  public Object createNodeGeneric(ParsedToken a, ParsedToken b) {
    return createNode(a, b);
  }
}
