/*
 * Loads a bundle for the default locale and turns a slash path into dots, so app/msg becomes
 * app.msg.
 */
package app.misc;

import java.util.Locale;
import java.util.ResourceBundle;

class MessageBundles {
  static MessageBundle load(ClassLoader l, String path) {
    return new MessageBundle(ResourceBundle.getBundle(path.replace('/', '.'), Locale.getDefault(), l));
  }
}
