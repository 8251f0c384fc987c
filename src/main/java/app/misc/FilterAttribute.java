/*
 * A named filter attribute whose equality, hash and text all come from the name alone. render sets
 * the builder's style and then appends the name, and the display name is the attribute itself.
 */
package app.misc;

class FilterAttribute {
  private final String name;

  FilterAttribute(String name) {
    this.name = name;
  }

  String getName() {
    return name;
  }

  FilterAttribute getDisplayName() {
    return this;
  }

  void render(DescriptionBuilder b, TextAttributes a) {
    b.setStyle(a);
    b.append(name);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FilterAttribute && name.equals(((FilterAttribute) o).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
