// A small stand-in for an outside library that cannot be had.
package org.almworks.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class Collections15 {
  private Collections15() {}

  public static <T> ArrayList<T> arrayList() {
    return new ArrayList<T>();
  }

  public static <T> ArrayList<T> arrayList(int n) {
    return new ArrayList<T>(n);
  }

  public static <T> ArrayList<T> arrayList(Collection<? extends T> c) {
    return new ArrayList<T>(c);
  }

  public static <T> List<T> emptyList() {
    return Collections.emptyList();
  }

  public static <T> HashSet<T> hashSet() {
    return new HashSet<T>();
  }

  public static <T> HashSet<T> hashSet(Collection<? extends T> c) {
    return new HashSet<T>(c);
  }

  public static <K, V> HashMap<K, V> hashMap() {
    return new HashMap<K, V>();
  }

  public static <T> List<T> unmodifiableListCopy(T[] a) {
    return Collections.unmodifiableList(new ArrayList<T>(Arrays.asList(a)));
  }
}
