/*
 * Supplies the values valid in a scope, either as a live model or by filtering a given list.
 */
package app.misc;

import java.util.List;

import org.almworks.util.detach.Lifespan;

public interface EnumValueSource {
  ItemModel getValueModel(Lifespan life, ItemModel contextItems, ItemScope scope);

  List filterValues(List items, ItemScope scope);
}
