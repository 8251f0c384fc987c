/*
 * Converts URL strings to HttpClient URIs and persists SiteMinder credentials in a BlobStore. The
 * credentials are a map from id to a Pair of login and password. loadAuth and saveAuth share one
 * StorageSchema: a list of maps, each holding id, login and password strings. The static block
 * registers these before any read or write.
 */
package app.misc;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.almworks.util.Collections15;
import org.almworks.util.TypedKey;
import org.apache.commons.httpclient.URIException;

public class SiteMinderAuth {
  public static org.apache.commons.httpclient.URI toUri(String url) {
    if (url == null)
      return null;
    try {
      url = UrlUtil.normalizeUrl(url);
    } catch (MalformedURLException e) {
      return null;
    }
    try {
      // The true flag tells HttpClient the string is already escaped; null, malformed and
      // unparsable input all return null.
      return new org.apache.commons.httpclient.URI(url, true);
    } catch (URIException e) {
      return null;
    }
  }

  // stuff below is not meant to be visible to outside users

  private static final TypedKey listKey = TypedKey.create("l", List.class);
  private static final TypedKey idKey = TypedKey.create("id", String.class);
  private static final TypedKey loginKey = TypedKey.create("r.l", String.class);
  private static final TypedKey passwordKey = TypedKey.create("r.p", String.class);

  private static final StorageSchema schema = new StorageSchema();
  static {
    // The top-level map holds only the entry list; the three string keys describe each entry map.
    schema.addList(listKey, Map.class);
    schema.addString(idKey);
    schema.addString(loginKey);
    schema.addString(passwordKey);
  }

  public static Map loadAuth(BlobStore dataSource) {
    byte[] data = dataSource.load();
    if (data == null)
      return Collections.emptyMap();
    ByteReader reader = ByteReader.create(data);
    Map m = SchemaReader.read(reader, schema);
    List entries = null;
    if (m == null) {
      LogHelper.warning(new Object[] {"Failed to load auth data", reader});
      return Collections.emptyMap();
    } else {
      entries = (List) listKey.getFrom(m);
    }
    if (entries == null) {
      LogHelper.warning(new Object[] {"Missing auth list", m.keySet()});
      return Collections.emptyMap();
    }
    Map authMap = Collections15.hashMap();
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      Map entry = (Map) iterator.next();
      String id = (String) idKey.getFrom(entry);
      String login = (String) loginKey.getFrom(entry);
      String password = (String) passwordKey.getFrom(entry);
      // An incomplete entry is skipped with a warning that masks the password, so one bad record
      // does not drop the rest.
      if (id == null || login == null || password == null) {
        LogHelper.warning(new Object[] {"Missing data", id, login, password != null ? "***" : "<null>"});
        continue;
      }
      // A duplicate id overwrites the earlier entry, so the last one in the list wins.
      authMap.put(id, Pair.create(login, password));
    }
    // A reader failure here is only logged; the entries parsed so far are still returned.
    LogHelper.check(reader.isSuccessful(), new Object[] {"Failed to load SiteMinder auth data", reader});
    return authMap;
  }

  public static void saveAuth(BlobStore dataSource, Map authmap) {
    List entries = Collections15.arrayList();
    List uids = Collections15.arrayList(authmap.keySet());
    // Sorting makes the output order fixed, so {b, a} is written as a then b. Every key must be a
    // String, as the cast below requires.
    Collections.sort(uids);
    for (Iterator iterator = uids.iterator(); iterator.hasNext();) {
      String uid = (String) iterator.next();
      Pair cred = (Pair) authmap.get(uid);
      // Ids mapped to null are dropped rather than written as empty entries.
      if (cred == null)
        continue;
      String login = (String) cred.getFirst();
      String password = (String) cred.getSecond();
      Map entry = Collections15.hashMap();
      idKey.putTo(entry, uid);
      loginKey.putTo(entry, login);
      passwordKey.putTo(entry, password);
      entries.add(entry);
    }
    Map authMap = Collections15.hashMap();
    listKey.putTo(authMap, entries);
    // The whole list is written in one store call, replacing whatever was saved before.
    dataSource.store(SchemaWriter.write(authMap, schema));
  }
}
