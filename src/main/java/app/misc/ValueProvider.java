/*
 * A value that can be read and watched for changes over a lifespan.
 */
package app.misc;

import org.almworks.util.detach.Lifespan;

public interface ValueProvider {
  Object getValue();

  void addListener(Lifespan life, ValueChangeListener listener);
}
