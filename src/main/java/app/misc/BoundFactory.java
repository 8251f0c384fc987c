/*
 * Builds an attribute node whose constraint is a range with the value term's text as lower bound
 * and no upper bound.
 */
package app.misc;

final class BoundFactory implements BinaryTermParser {

    public FilterNode create(ParsedTerm attr, ParsedTerm value) {
        return new AttributeNode(AttributeConstraints.attribute(attr.getName()),
                AttributeConstraints.range(value.getText(), null));
    }

    public Object createObject(ParsedTerm attr, ParsedTerm value) {
        return create(attr, value);
    }
}
