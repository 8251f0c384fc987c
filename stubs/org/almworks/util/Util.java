// A small stand-in for an outside library that cannot be had.
package org.almworks.util;

public final class Util {
  private Util() {}

  public static boolean equals(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static <T> T castNullable(Class<T> c, Object o) {
    return c.isInstance(o) ? c.cast(o) : null;
  }
}
