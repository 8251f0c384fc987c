package app.misc;

import java.net.URL;
import java.util.Locale;

final class SiteUrls {
  // The lowercased host and the path without a trailing '/', or null without a host.
  static String toSiteKey(URL url) {
    String host = url.getHost();
    if (host == null || host.length() == 0)
      return null;
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return host.toLowerCase(Locale.US) + path;
  }
}
