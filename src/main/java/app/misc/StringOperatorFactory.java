/*
 * Turns keyword terms into attribute range nodes. With two values the first names the attribute
 * and the second is the upper bound, with no lower bound. With three, the middle names the
 * attribute and the outer two are lower and upper bounds: ("1", "size", "9") gives range("1", "9")
 * on size.
 */
package app.misc;

final class StringOperatorFactory extends KeywordParser {
    StringOperatorFactory(String keyword) {
        super(keyword);
    }

    protected FilterNode createWithValue(String value1, String value2) {
        return new AttributeNode(AttributeConstraints.attribute(value1),
                AttributeConstraints.range(null, value2));
    }

    protected FilterNode createRange(String value1, String value2, String value3) {
        return new AttributeNode(AttributeConstraints.attribute(value2),
                AttributeConstraints.range(value1, value3));
    }

    protected Object createObject(String value1, String value2) {
        return createWithValue(value1, value2);
    }

    protected Object createObject(String value1, String value2, String value3) {
        return createRange(value1, value2, value3);
    }
}
