/*
 * Wraps a resource bundle and hands out texts by key that are looked up only when read.
 */
package app.misc;

import java.util.ResourceBundle;

class MessageBundle {
  private final ResourceBundle bundle;

  MessageBundle(ResourceBundle bundle) {
    this.bundle = bundle;
  }

  LocalizedText text(String key) {
    return new LocalizedText(bundle, key);
  }
}
