/*
 * Looks the text up in the bundle on every getText call; a missing key throws
 * MissingResourceException.
 */
package app.misc;

import java.util.ResourceBundle;

class LocalizedText implements TextSource {
  private final ResourceBundle bundle;
  private final String key;

  LocalizedText(ResourceBundle b, String key) {
    this.bundle = b;
    this.key = key;
  }

  public String getText() {
    return bundle.getString(key);
  }
}
