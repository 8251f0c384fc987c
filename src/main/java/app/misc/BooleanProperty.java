/*
 * A Property holding a Boolean, with its default boxed when created.
 */
package app.misc;

class BooleanProperty extends Property {
    private BooleanProperty(String name, boolean dflt) {
        super(name, Boolean.valueOf(dflt));
    }

    static BooleanProperty create(String name, boolean dflt) {
        return new BooleanProperty(name, dflt);
    }

    /**
     * Only an explicit TRUE counts as a value, so false and missing look the same.
     */
    boolean hasValue(PropertyMap m) {
        return Boolean.TRUE.equals(get(m));
    }
}
