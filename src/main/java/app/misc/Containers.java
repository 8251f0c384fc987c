/*
 * Compares two collections by their members, ignoring order.
 */
package app.misc;

import java.util.Collection;

public class Containers {
  public static boolean sameElements(Collection a, Collection b) {
    if (a == null || b == null) return a == b;
    // Sizes plus mutual containment, so [a, a, b] and [a, b, b] compare equal.
    return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
  }
}
