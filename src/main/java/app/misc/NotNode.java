/*
 * Negates a list of child filter nodes, with NotFactory as its writer. createFilter and
 * createValueSet compile each child in turn and wrap the results in a negation, and they give up
 * with null as soon as any child yields null. getDisplayString renders only one non-composite
 * child; several children or a composite child throw CannotDisplayException.
 */
package app.misc;

import java.util.List;
import java.util.Map;

import org.almworks.util.Collections15;

public class NotNode extends CompositeFilterNode {
    private static final String keyword = "not";
    static final FilterNodeWriter FACTORY = new NotFactory();

    public NotNode(List<? extends FilterNode> items) {
        super(items, FACTORY);
    }

    @Override
    public FilterExpr createFilter(ItemScope scope) {
        List<FilterNode> items = getItems();
        // With no children there is nothing to negate, so no filter is produced at all.
        if (items.size() == 0)
            return null;
        List<FilterExpr> conditions = Collections15.arrayList(items.size());
        for (FilterNode child : items) {
            FilterExpr condition = child.createFilter(scope);
            // One child that cannot be compiled makes the whole negation unavailable, so the
            // partial list is dropped.
            if (condition == null)
                return null;
            conditions.add(condition);
        }
        return FilterExpr.not(conditions);
    }

    public ValueSet compileNode(ItemScope scope) {
        // Unlike createFilter, an empty child list still gives a NOT value set with an empty
        // constraint list.
        final List<ValueSet> constraints = Collections15.arrayList();
        for (FilterNode child : getItems()) {
            ValueSet c = child.createValueSet(scope);
            if (c == null)
                return null;
            constraints.add(c);
        }
        return new CompositeValueSet(CompositeValueSet.NOT, constraints);
    }

    @Override
    protected CompositeEditorNode createNode(EditorContext context) {
        return FormulaNodes.createNotNode(context, null);
    }

    @Override
    public FilterNode copy() {
        return new NotNode(collectChildValues());
    }

    @Override
    public String getDisplayString(Map k2vf) throws CannotDisplayException {
        final List<FilterNode> ch = getItems();
        if (null == ch || ch.size() == 0) return null;
        // only a single plain child can be written as "not <child>"
        if (ch.size() > 1) throw new CannotDisplayException();
        final FilterNode child = ch.get(0);
        if (child instanceof CompositeFilterNode) throw new CannotDisplayException();
        final String childFormat = child.getDisplayString(k2vf);
        // A child that has no text makes the whole negation have no text, rather than a bare
        // "not".
        if (null == childFormat) return null;
        return keyword + " " + childFormat;
    }

    @Override
    public ValueSet createValueSet(ItemScope scope) {
        return compileNode(scope);
    }
}
