/*
 * Edits a numeric attribute constraint offered as three choices: equal to a value, in a range with
 * optional lower and upper bounds, or empty. Each choice and its text live in the PropertyMap
 * through the binder, so the widgets reflect the map. fromValues turns a stored constraint into
 * this map shape. The constructor restores the radio from it, and createFilterNode and
 * appendDescription read the same flags to build the filter and its text.
 */
package app.misc;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

import org.jetbrains.annotations.NotNull;

class NumericConstraintEditor extends AbstractConstraintEditor {
    /**
     * Each text property is created with the flag that goes with it: equalsValue with equalsFlag,
     * lowerBound with greaterFlag, upperBound with lessFlag.
     */
    private static final BooleanProperty equalsFlag = BooleanProperty.create("equals", true);
    private static final TextProperty equalsValue =
            Property.createText("equalsTo", ValueType.TEXT, equalsFlag);
    private static final BooleanProperty inRangeFlag = BooleanProperty.create("inRange", false);
    /**
     * The two bound flags are independent: both set means a closed range, one set means a
     * single-sided bound.
     */
    public static final BooleanProperty greaterFlag = BooleanProperty.create("greater", false);
    public static final TextProperty lowerBound =
            Property.createText("lowerBound", ValueType.TEXT, greaterFlag);
    public static final BooleanProperty lessFlag = BooleanProperty.create("less", false);
    public static final TextProperty upperBound =
            Property.createText("upperBound", ValueType.TEXT, lessFlag);

    private final NumericEditorForm editor = new NumericEditorForm();

    public NumericConstraintEditor(PropertyMap values) {
        super(values);
        // Binding comes first; selectInitialButton then only chooses which radio starts selected
        // from flags already in the map.
        bindProperties();
        selectInitialButton();
    }

    private void bindProperties() {
        PropertyBinder eb = getBinder();
        eb.bindText(equalsValue, editor.equalsRadio, editor.equalsField);
        eb.bindText(lowerBound, editor.fromCheck, editor.fromField);
        eb.bindText(upperBound, editor.toCheck, editor.toField);
        eb.bindToggle(inRangeFlag, editor.rangeRadio);
        eb.bindToggle(EmptyConstraint.IS_EMPTY, editor.emptyRadio);
    }

    private void selectInitialButton() {
        JToggleButton button;
        // Precedence is equals, then empty, then in range; with no flag set the editor falls back
        // to the equals radio.
        if (isEqualsSelected())
            button = editor.equalsRadio;
        else if (isEmptySelected())
            button = editor.emptyRadio;
        else if (isInRangeSelected())
            button = editor.rangeRadio;
        else
            button = editor.equalsRadio;
        // The form's ButtonGroup makes this selection clear the other two radios.
        button.setSelected(true);
    }

    @Override
    public boolean hasConstraint() {
        // True if the map has a value for the equals text, for either bound text, or for the empty
        // flag.
        return hasValue(new Property[]{equalsValue}) ||
                hasAnyValue(lowerBound, upperBound) ||
                hasValue(new Property[]{EmptyConstraint.IS_EMPTY});
    }

    @Override
    @NotNull
    public FilterNode createFilterNode(FilterAttribute attribute) {
        return new AttributeNode(attribute, buildFilterValue());
    }

    private PropertyMap buildFilterValue() {
        // Same precedence as the radios, except that the range case is decided by the bound flags,
        // not by inRangeFlag. Example: greaterFlag set with lowerBound "5" and lessFlag unset
        // gives range("5", null). With no flag at all the result is equalTo(null).
        if (isEqualsSelected())
            return AttributeConstraints.equalTo((String) getValue(equalsValue));
        else if (isEmptySelected())
            return EmptyConstraint.createValues();
        else if (isBothBounds())
            return AttributeConstraints.range((String) getValue(lowerBound), (String) getValue(upperBound));
        else if (isGreaterSelected())
            return AttributeConstraints.range((String) getValue(lowerBound), null);
        else if (isLessSelected())
            return AttributeConstraints.range(null, (String) getValue(upperBound));
        else
            return AttributeConstraints.equalTo((String) null);
    }

    private boolean isEqualsSelected() {
        return isSelected(equalsFlag);
    }

    private boolean isInRangeSelected() {
        return isSelected(inRangeFlag);
    }

    private boolean isEmptySelected() {
        return isSelected(EmptyConstraint.IS_EMPTY);
    }

    private boolean isGreaterSelected() {
        return isSelected(greaterFlag);
    }

    private boolean isLessSelected() {
        return isSelected(lessFlag);
    }

    private boolean isBothBounds() {
        return isGreaterSelected() && isLessSelected();
    }

    /**
     * Exclusive-or of the flags: true when exactly one bound is checked, false for none or both.
     */
    private boolean isOneBound() {
        return isGreaterSelected() != isLessSelected();
    }

    @Override
    public void appendDescription(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        // The branches follow buildFilterValue, so the text always matches the filter that would
        // be built.
        buffer.setStyle(TextStyles.DEFAULT);
        if (isEqualsSelected())
            appendEquals(buffer, defaultAttributes, attribute);
        else if (isEmptySelected())
            appendEmpty(buffer, defaultAttributes, attribute);
        else if (isBothBounds())
            appendRange(buffer, defaultAttributes, attribute);
        else if (isOneBound())
            appendOneBound(buffer, defaultAttributes, attribute);
        else
            appendUndefined(buffer, defaultAttributes, attribute);
    }

    private void appendEquals(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        attribute.getDisplayName().render(buffer, defaultAttributes);
        buffer.append(" = ");
        buffer.append((String) getValue(equalsValue));
    }

    private void appendEmpty(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        attribute.getDisplayName().render(buffer, defaultAttributes);
        buffer.append(" is empty");
    }

    private void appendRange(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        buffer.append((String) getValue(lowerBound));
        // A closed range reads lower ≤ name ≤ upper, for example 1 ≤ Size ≤ 10.
        buffer.append(" \u2264 ");
        attribute.getDisplayName().render(buffer, defaultAttributes);
        buffer.append(" \u2264 ");
        buffer.append((String) getValue(upperBound));
    }

    private void appendOneBound(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        attribute.getDisplayName().render(buffer, defaultAttributes);
        // With only the upper bound checked this reads name ≤ upper; with only the lower bound,
        // name ≥ lower.
        if (isLessSelected())
            buffer.append(" \u2264 ");
        else
            buffer.append(" \u2265 ");
        // The same less flag picks which bound's text follows the sign.
        buffer.append((String) getValue(isLessSelected() ? upperBound : lowerBound));
    }

    private void appendUndefined(DescriptionBuilder buffer, TextAttributes defaultAttributes, FilterAttribute attribute) {
        attribute.getDisplayName().render(buffer, defaultAttributes);
        buffer.append(" range not defined");
    }

    @Override
    public JComponent getComponent() {
        return editor.panel;
    }

    /**
     * Maps a stored constraint to the editor's flags and texts: an EQUALS value wins, then the
     * empty marker, and anything else is treated as a range.
     */
    public static PropertyMap fromValues(PropertyMap from) {
        PropertyMap values = new PropertyMap();
        String value = (String) from.get(AttributeConstraints.EQUALS);
        if (value != null) {
            equalsFlag.set(values, Boolean.TRUE);
            equalsValue.set(values, value);
        } else if (EmptyConstraint.isEmpty(from)) {
            equalsFlag.set(values, Boolean.FALSE);
            EmptyConstraint.IS_EMPTY.set(values, Boolean.TRUE);
        } else {
            String upper = (String) from.get(AttributeConstraints.UPPER_BOUND);
            String lower = (String) from.get(AttributeConstraints.LOWER_BOUND);
            equalsFlag.set(values, Boolean.FALSE);
            // The range branch is also taken when both bounds are missing; then both texts are
            // null and both bound flags false.
            inRangeFlag.set(values, Boolean.TRUE);
            // a missing bound is prefilled with the other one but stays unchecked
            upperBound.set(values, upper != null ? upper : lower);
            // Example: with only LOWER_BOUND "3", lowerBound is "3" and checked, and upperBound is
            // "3" but unchecked.
            lessFlag.set(values, Boolean.valueOf(upper != null));
            lowerBound.set(values, lower != null ? lower : upper);
            greaterFlag.set(values, Boolean.valueOf(lower != null));
        }
        return values;
    }
}
