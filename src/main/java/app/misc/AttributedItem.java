/*
 * A resolved item that also carries a map of attribute values, read by key.
 */
package app.misc;

import java.util.Map;

public class AttributedItem extends ResolvedItem {
  private final Map attributes;

  public AttributedItem(long item, String id, String displayName, Map attributes) {
    super(item, id, displayName);
    this.attributes = attributes;
  }

  public Object getAttributeValue(Object key) {
    return attributes.get(key);
  }
}
