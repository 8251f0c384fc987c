/*
 * Parses text as a URL, giving null instead of throwing when it is malformed.
 */
package app.misc;

import java.net.MalformedURLException;
import java.net.URL;

class UrlParser {
  URL parse(String text) {
    try {
      return new URL(text);
    } catch (MalformedURLException e) {
      return null;
    }
  }
}
