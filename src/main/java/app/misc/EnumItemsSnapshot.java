/*
 * Copies the descriptor's context model into a new list in model order, for getAllValuesRaw to run
 * through ExecutionGate.IMMEDIATE; the copy does not follow later model changes.
 */
package app.misc;

import java.util.List;

import org.almworks.util.Collections15;

class EnumItemsSnapshot implements Computable {
    final EnumConstraintDescriptor owner;

    EnumItemsSnapshot(EnumConstraintDescriptor enumConstraintDescriptor) {
      owner = enumConstraintDescriptor;
    }

    public List snapshot() {
      ItemModel contextItems = owner.getContextItems();
      List resolved = Collections15.arrayList(contextItems.getSize());
      for (int i = 0; i < contextItems.getSize(); i++)
        resolved.add(contextItems.getAt(i));
      return resolved;
    }

    @Override
    public Object compute() {
      return snapshot();
    }
  }
