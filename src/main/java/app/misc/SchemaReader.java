/*
 * Reads back what SchemaWriter produces: an entry count, then for each entry a key name and either
 * a UTF string or, for list keys, a count of nested maps, each read recursively with the same
 * schema.
 */
package app.misc;

import java.util.List;
import java.util.Map;

import org.almworks.util.Collections15;
import org.almworks.util.TypedKey;

final class SchemaReader {
  static Map read(ByteReader r, StorageSchema schema) {
    Map map = Collections15.hashMap();
    int count = r.readInt();
    for (int i = 0; i < count; i++) {
      TypedKey key = schema.getKey(r.readUTF());
      // An unknown key name marks the reader failed and yields null for the whole map.
      if (key == null) {
        r.fail();
        return null;
      }
      Object value;
      if (schema.isList(key.getName())) {
        int n = r.readInt();
        List list = Collections15.arrayList();
        for (int j = 0; j < n; j++) {
          Map m = read(r, schema);
          if (m == null)
            return null;
          list.add(m);
        }
        value = list;
      } else {
        value = r.readUTF();
      }
      map.put(key, value);
    }
    return r.isSuccessful() ? map : null;
  }
}
