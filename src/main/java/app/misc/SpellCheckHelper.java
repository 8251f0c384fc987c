package app.misc;

/**
 * Declares a package-private class with no members.
 */
class SpellCheckHelper {
}
