/*
 * Carries no state; instances differ only by identity.
 */
package app.misc;

class TextAttributes {
}
