/*
 * Resolves the objects an action needs, starting from the component the action was invoked on.
 */
package app.misc;

import java.awt.Component;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.JComponent;

/** Finds objects by role in the client properties of the source and its parents, then in the container. */
public class ActionContext {
  private final Component source;

  public ActionContext(Component source) {
    this.source = source;
  }

  public List getSourceCollection(Role r) {
    // Walks from the source up through its parents, and the nearest non-null client property wins.
    // A List is returned as it is; any other value is wrapped in a one-element list.
    for (Component c = source; c != null; c = c.getParent()) {
      Object v = c instanceof JComponent ? ((JComponent) c).getClientProperty(r) : null;
      if (v != null)
        return v instanceof List ? (List) v : Collections.singletonList(v);
    }
    // No container set, or no component for the role, gives an empty list.
    Object v = ContextLookup.get(r);
    return v == null ? Collections.emptyList() : Collections.singletonList(v);
  }

  public Object getSourceObject(Role r) {
    List list = getSourceCollection(r);
    // An empty result becomes a NoSuchElementException carrying the role's text.
    if (list.isEmpty())
      throw new NoSuchElementException(String.valueOf(r));
    return list.get(0);
  }
}
