/*
 * A named key that moves a typed value between a property map and a model container and binds a
 * change callback there. Subclasses supply all four of these operations.
 */
package app.misc;

public abstract class ModelKey<T> {
  private final String name;

  public ModelKey(String name) {
    this.name = name;
  }

  // The identity is not read; subclasses define their own equality.
  public ModelKey(String name, KeyIdentity id) {
    this(name);
  }

  public Object getValueKey() {
    // The name serves as both the value key and the printed form.
    return name;
  }

  public abstract void setValue(PropertyMap map, T value);

  public abstract void writeValue(ModelContainer container, T value);

  public abstract T readValue(ModelContainer container);

  public abstract void bind(ChangeCallback callback, ModelContainer container);

  public String toString() {
    return name;
  }
}
