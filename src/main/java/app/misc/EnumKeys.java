/*
 * Maps formula keys to enum items. resolveInto matches ids among the context model's values
 * filtered by scope, and the convertor turns parsed terms into unresolved ItemKeys.
 */
package app.misc;

import java.util.Collection;
import java.util.List;

import org.almworks.util.Collections15;

public class EnumKeys {
  /** Adds every scope value whose id is key; one key can match several items. */
  public static boolean resolveInto(String key, ItemScope scope, Collection into, EnumValueSource valueSource,
    EnumContext context)
  {
    boolean found = false;
    // Items outside the scope are dropped by the value source before ids are compared.
    for (Object item : valueSource.filterValues(context.getModel().toList(), scope)) {
      if (((ItemKey) item).getId().equals(key)) {
        into.add(item);
        found = true;
      }
    }
    // False means no item matched and into was left unchanged.
    return found;
  }

  public static ItemKeyConvertor itemKeyConvertor() {
    return new ItemKeyConvertor();
  }

  public static class ItemKeyConvertor {
    public List collectList(List terms) {
      List result = Collections15.arrayList();
      for (Object term : terms)
        result.add(new ItemKey(((ParsedTerm) term).getName()));
      return result;
    }
  }
}
