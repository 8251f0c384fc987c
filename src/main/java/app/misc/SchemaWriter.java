/*
 * Serializes a map keyed by TypedKey into bytes: an int count, then for each entry the key name
 * and either a UTF string or, for a list key of the schema, an int size followed by each element
 * map written the same way.
 */
package app.misc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.almworks.util.TypedKey;

final class SchemaWriter {
  static byte[] write(Map map, StorageSchema schema) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      writeMap(new DataOutputStream(bytes), map, schema);
    } catch (IOException e) {
      // ByteArrayOutputStream itself does not fail, but writeUTF throws on a string longer than
      // its 65535-byte encoded limit; that is rethrown unchecked.
      throw new RuntimeException(e);
    }
    return bytes.toByteArray();
  }

  // Entries with a null value are left out.
  private static void writeMap(DataOutputStream out, Map map, StorageSchema schema) throws IOException {
    // The count leaves out null values so it matches what the loop writes; for example three
    // entries with one null value write 2.
    out.writeInt(map.size() - Collections.frequency(map.values(), null));
    for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      if (e.getValue() == null)
        continue;
      String name = ((TypedKey) e.getKey()).getName();
      out.writeUTF(name);
      if (schema.isList(name)) {
        List list = (List) e.getValue();
        out.writeInt(list.size());
        for (Iterator li = list.iterator(); li.hasNext();)
          writeMap(out, (Map) li.next(), schema);
      } else {
        out.writeUTF((String) e.getValue());
      }
    }
  }
}
