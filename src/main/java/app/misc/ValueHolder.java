/*
 * Stores a model key, a values map and a value, fixed at creation through create.
 */
package app.misc;

public class ValueHolder {
  private final ModelKey key;
  private final PropertyMap values;
  private final Object value;

  private ValueHolder(ModelKey key, PropertyMap values, Object value) {
    this.key = key;
    this.values = values;
    this.value = value;
  }

  public static ValueHolder create(ModelKey key, PropertyMap values, Object value) {
    return new ValueHolder(key, values, value);
  }
}
