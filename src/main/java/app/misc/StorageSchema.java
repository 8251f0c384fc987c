package app.misc;

import java.util.Map;
import java.util.Set;

import org.almworks.util.Collections15;
import org.almworks.util.TypedKey;

/**
 * One flat schema for the top map and the maps inside its lists.
 */
class StorageSchema {
  private final Map keys = Collections15.hashMap();
  private final Set lists = Collections15.hashSet();

  void addList(TypedKey key, Class elementClass) {
    addString(key);
    lists.add(key.getName());
  }

  void addString(TypedKey key) {
    keys.put(key.getName(), key);
  }

  TypedKey getKey(String name) {
    return (TypedKey) keys.get(name);
  }

  boolean isList(String name) {
    return lists.contains(name);
  }
}
