package app.misc;

/**
 * A typed entry of an editor's values map; the property object itself is the map key.
 */
abstract class Property {
    final String name;
    private final Object dflt;

    Property(String name, Object dflt) {
        this.name = name;
        this.dflt = dflt;
    }

    static TextProperty createText(String name, ValueType type, BooleanProperty flag) {
        return new TextProperty(name, flag);
    }

    Object get(PropertyMap m) {
        return m.containsKey(this) ? m.get(this) : dflt;
    }

    void set(PropertyMap m, Object v) {
        m.put(this, v);
    }

    abstract boolean hasValue(PropertyMap m);
}
