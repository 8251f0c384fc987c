/*
 * Parses a "not" term into a NotNode through the NotFactory it is given. An empty term gives a
 * negation with no children. Otherwise the term value becomes the child, and negating an OR of a
 * and b gives a NotNode whose children are a and b.
 */
package app.misc;

import java.util.Collections;
import java.util.List;

import org.almworks.util.Collections15;

class NotNodeBuilder implements TermParser {
    final NotFactory factory;

    NotNodeBuilder(NotFactory factory) {
        this.factory = factory;
    }

    public FilterNode parse(ParsedTerm node) {
        if (node.isEmpty())
            return factory.create(Collections15.<FilterNode>emptyList());
        // The term value is cast to FilterNode, so any other value type fails here with
        // ClassCastException.
        FilterNode child = (FilterNode) node.getValue();
        List<? extends FilterNode> children;
        // an OR node is unwrapped into its operands
        if (child instanceof OrConstraint)
            children = ((OrConstraint) child).getItems();
        else
            children = Collections.singletonList(child);
        return factory.create(children);
    }

    public Object parseObject(ParsedTerm node) {
        return parse(node);
    }
}
