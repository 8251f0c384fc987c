/*
 * Base for constraint editors, adding helpers that read Property values from the inherited values
 * map.
 */
package app.misc;

abstract class AbstractConstraintEditor extends AbstractNodeEditor {
    AbstractConstraintEditor(PropertyMap values) {
        super(values);
    }

    abstract boolean hasConstraint();

    abstract FilterNode createFilterNode(FilterAttribute attribute);

    abstract void appendDescription(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute);

    /**
     * Only Boolean.TRUE counts, so a missing value and false both read as unselected.
     */
    protected boolean isSelected(BooleanProperty p) {
        return Boolean.TRUE.equals(p.get(values));
    }

    protected Object getValue(Property p) {
        return p.get(values);
    }

    /**
     * Needs every property to have a value; no arguments gives true.
     */
    protected boolean hasValue(Property... ps) {
        for (Property p : ps)
            if (!p.hasValue(values))
                return false;
        return true;
    }

    /**
     * Needs at least one property with a value; no arguments gives false.
     */
    protected boolean hasAnyValue(Property... ps) {
        for (Property p : ps)
            if (p.hasValue(values))
                return true;
        return false;
    }
}
