package app.misc;

import java.net.MalformedURLException;
import java.net.URL;

final class UrlUtil {
  // Trims the URL and lowercases its scheme; malformed input throws.
  static String normalizeUrl(String url) throws MalformedURLException {
    return new URL(url.trim()).toExternalForm();
  }
}
