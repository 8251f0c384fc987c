/*
 * Node writer that turns parsed subnodes into an AndConstraint; CompositeConstraint creates it
 * with key "&".
 */
package app.misc;

import java.util.List;

final class AndFactory extends NamedFilterNode {
    AndFactory(String key) {
      super(key);
    }

    @Override
    public CompositeConstraint create(List subnodes) {
      return new AndConstraint(subnodes);
    }
  }
