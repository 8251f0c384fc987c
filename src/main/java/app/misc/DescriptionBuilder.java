/*
 * Appended strings build up in order in one buffer, and toString returns them joined with no
 * separator; setStyle records the style given last.
 */
package app.misc;

/**
 * Collects the text of a condition description.
 */
class DescriptionBuilder {
    private final StringBuilder text = new StringBuilder();
    private TextAttributes style;

    void setStyle(TextAttributes attributes) {
        style = attributes;
    }

    void append(String s) {
        text.append(s);
    }

    public String toString() {
        return text.toString();
    }
}
