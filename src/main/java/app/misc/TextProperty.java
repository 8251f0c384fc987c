package app.misc;

/**
 * A text value that counts only while its flag is on.
 */
class TextProperty extends Property {
    final BooleanProperty flag;

    TextProperty(String name, BooleanProperty flag) {
        super(name, null);
        this.flag = flag;
    }

    boolean hasValue(PropertyMap m) {
        String text = (String) get(m);
        return flag.hasValue(m) && text != null && text.length() > 0;
    }
}
