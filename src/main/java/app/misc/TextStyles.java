/*
 * Holds one shared default TextAttributes instance.
 */
package app.misc;

class TextStyles {
    static final TextAttributes DEFAULT = new TextAttributes();
}
