/*
 * Node writer that turns parsed subnodes into an OrConstraint; CompositeConstraint creates it with
 * key "|".
 */
package app.misc;

import java.util.List;

final class OrFactory extends NamedFilterNode {
    OrFactory(String key) {
      super(key);
    }

    @Override
    public CompositeConstraint create(List subnodes) {
      return new OrConstraint(subnodes);
    }
  }
