// A small stand-in for an outside library that cannot be had.
package org.almworks.util;

import java.util.Map;

/** A named key; equality is identity, since keys are constants. */
public final class TypedKey<T> {
  private final String name;

  private TypedKey(String name) {
    this.name = name;
  }

  public static <T> TypedKey<T> create(String name) {
    return new TypedKey<T>(name);
  }

  public static <T> TypedKey<T> create(String name, Class<T> c) {
    return new TypedKey<T>(name);
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public T getFrom(Map m) {
    return m == null ? null : (T) m.get(this);
  }

  @SuppressWarnings("unchecked")
  public void putTo(Map m, T v) {
    m.put(this, v);
  }

  public String toString() {
    return name;
  }
}
