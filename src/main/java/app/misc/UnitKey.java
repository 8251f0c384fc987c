/*
 * Model key for a unit choice kept in a SelectionModel, built by bind() from the subclass's
 * unitItems() and unitValue(); reads and writes assert that bind() has installed the model.
 */
package app.misc;

import org.almworks.util.Util;
import org.almworks.util.detach.Lifespan;

abstract class UnitKey extends ModelKey {
  public UnitKey(String name) {
    super(name + ".unit");
  }

  public ValueHolder createHolder(ModelContainer owner, PropertyMap forValues) {
    ValueModel value = (ValueModel) owner.getModel(this);
    assert value != null : this;
    return ValueHolder.create(this, forValues, value.getValue());
  }

  @Override
  public void setValue(PropertyMap map, Object value) {
    assert !(map instanceof ModelContainer) : map.toString();
    map.put(getValueKey(), value);
  }

  public Object readValue(ModelContainer owner) {
    ValueModel value = (ValueModel) owner.getModel(this);
    assert value != null : this;
    return value.getValue();
  }

  public void writeValue(ModelContainer owner, Object value) {
    // Null and unchanged values are ignored, so writing never clears the selection or fires a
    // redundant change.
    if (value == null || Util.equals(readValue(owner), value))
      return;
    ValueModel uv = (ValueModel) owner.getModel(this);
    assert uv != null : this;
    uv.setValue(value);
  }


  public void bind(ChangeCallback bindings, ModelContainer holder) {
    SelectionModel value = SelectionModel.create(unitItems(), unitValue());
    // The listener is registered with Lifespan.FOREVER, so no lifespan ever removes it.
    value.addListener(Lifespan.FOREVER, new UnitDetachAction(this, bindings, value));
    holder.setModel(this, value);
  }

  protected abstract ItemModel unitItems();

  protected abstract Object unitValue();
}
