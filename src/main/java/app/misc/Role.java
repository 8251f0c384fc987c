/*
 * Pairs a name with a class as an immutable lookup key; two roles are equal only when both the
 * name and the class match.
 */
package app.misc;

/** A lookup key: a name and a class. */
public final class Role {
  private final String name;
  private final Class cls;

  private Role(String name, Class cls) {
    this.name = name;
    this.cls = cls;
  }

  public static Role named(String name, Class c) {
    return new Role(name, c);
  }

  public static Role forClass(Class c) {
    // Uses the full class name, so forClass(c) equals named(c.getName(), c).
    return new Role(c.getName(), c);
  }

  public boolean equals(Object o) {
    return o instanceof Role && name.equals(((Role) o).name) && cls.equals(((Role) o).cls);
  }

  public int hashCode() {
    return name.hashCode() * 31 + cls.hashCode();
  }

  public String toString() {
    return name;
  }
}
