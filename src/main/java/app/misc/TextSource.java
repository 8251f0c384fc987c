/*
 * Supplies text on demand; SimpleAction reads it on each update.
 */
package app.misc;

public interface TextSource {
  String getText();
}
