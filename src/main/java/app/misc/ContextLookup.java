package app.misc;

import org.picocontainer.PicoContainer;

/** The host container, as seen by actions and static entry points. */
public class ContextLookup {
  private static volatile PicoContainer container;

  public static Object get(Role r) {
    PicoContainer c = container;
    return c == null ? null : c.getComponentInstance(r);
  }

  public static void setContainer(PicoContainer c) {
    container = c;
  }
}
