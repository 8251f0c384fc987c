/*
 * Builds an attribute node that requires the named attribute to equal the value term's text;
 * createObject just delegates to create.
 */
package app.misc;

final class ComparisonFactory implements BinaryTermParser {

    public FilterNode create(ParsedTerm attr, ParsedTerm value) {
        return new AttributeNode(AttributeConstraints.attribute(attr.getName()),
                AttributeConstraints.equalTo(value.getText()));
    }

    public Object createObject(ParsedTerm attr, ParsedTerm value) {
        return create(attr, value);
    }
}
