/*
 * An immutable pair whose equality and hash come from both members, with nulls allowed, so
 * create(null, 1) equals create(null, 1).
 */
package app.misc;

import java.util.Objects;

public final class Pair {
  private final Object first;
  private final Object second;

  private Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public static Pair create(Object a, Object b) {
    return new Pair(a, b);
  }

  public Object getFirst() {
    return first;
  }

  public Object getSecond() {
    return second;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Pair && Objects.equals(first, ((Pair) obj).first) && Objects.equals(second, ((Pair) obj).second);
  }

  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }
}
