package app.misc;

import java.util.List;

/**
 * Builds a subset constraint from a parsed node. The attr term's name is the attribute key, and the
 * value node's children become ItemKeys under SUBSET.
 */
final class SubsetResolverFactory implements BinaryTermParser {
    final String subsetName;

    SubsetResolverFactory(String subsetName) {
      this.subsetName = subsetName;
    }

    public Constraint buildConstraint(ParsedTerm attr, ParsedTerm value) {
      List children = value.getValueNode().getChildren();
      String attributeKey = attr.getName();

      ConstraintType descriptor = EnumConstraintDescriptor.createDescriptor(attributeKey, subsetName);
      return SimpleConstraint.of(attributeKey, descriptor,
        EnumConstraintDescriptor.wrapValues(EnumKeys.itemKeyConvertor().collectList(children)));
    }

    public Object createObject(ParsedTerm attr, ParsedTerm value) {
      return buildConstraint(attr, value);
    }
  }
