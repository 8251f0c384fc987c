package app.misc;

/**
 * The "is empty" condition: a single flag in the values map.
 */
final class EmptyConstraint {
    static final BooleanProperty IS_EMPTY = BooleanProperty.create("isEmpty", false);

    static PropertyMap createValues() {
        PropertyMap values = new PropertyMap();
        IS_EMPTY.set(values, Boolean.TRUE);
        return values;
    }

    static boolean isEmpty(PropertyMap m) {
        return IS_EMPTY.hasValue(m);
    }
}
