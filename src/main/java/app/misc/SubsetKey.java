/*
 * Model key for a list-valued constraint part held in an OrderListModel inside a ModelContainer.
 * bind() must run first, installing the list and a listener that reports changes; readList,
 * readValue, createHolder and writeValue then use that list and assert it is present.
 */
package app.misc;

import java.util.List;

import org.almworks.util.Collections15;

public class SubsetKey extends ModelKey<List> {
  private final String subsetName;

  public SubsetKey(String name, String subsetName) {
    super(name, new KeyIdentity(name, subsetName));
    this.subsetName = subsetName;
  }

  @Override
  public boolean equals(Object obj) {
    // Only the subset name counts for equality and hash, so keys with different names over the
    // same subset are equal.
    return obj instanceof SubsetKey && subsetName.equals(((SubsetKey) obj).subsetName);
  }

  public List readList(ModelContainer container) {
    OrderListModel list = (OrderListModel) container.getModel(this);
    assert list != null : this;
    return list.toList();
  }

  @Override
  public int hashCode() {
    return subsetName.hashCode();
  }

  public void bind(ChangeCallback bindings, ModelContainer holder) {
    OrderListModel list = OrderListModel.create();
    holder.setModel(this, list);
    list.addListener(new CallbackRunnable(this, bindings));
  }

  public ValueHolder createHolder(ModelContainer owner, PropertyMap forValues) {
    return ValueHolder.create(this, forValues, readList(owner));
  }

  @Override
  public void setValue(PropertyMap map, List value) {
    map.put(getValueKey(), value);
  }

  @Override
  public void writeValue(ModelContainer holder, List values) {
    OrderListModel list = (OrderListModel) holder.getModel(this);
    assert list != null : this;
    list.clear();
    list.addAll(Collections15.arrayList(values));
  }

  public List readValue(ModelContainer container) {
    return readList(container);
  }
}
