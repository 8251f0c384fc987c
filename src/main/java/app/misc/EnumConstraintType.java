package app.misc;

import java.util.List;

import org.almworks.util.detach.Lifespan;

public interface EnumConstraintType extends ConstraintType {
  // Must equal the name of the SubsetKey, which stores the list under its name.
  String SUBSET = "subset";

  ItemKey getFixedValue();

  boolean isFixedValue(ItemKey value);

  List resolveKey(String key, ItemScope scope);

  ItemModel getValueModel(Lifespan life, ItemScope scope);

  ItemModel getResolvedValueModel(Lifespan life, ItemScope scope);

  List getValues(ItemScope scope);

  ItemModel getScopeValueModel();

  List getValueList();

  boolean hasValues();

  ConstraintDescriptor getDescriptor();

  DescriptorHelper getHelper();
}
