/*
 * Ties one name to composite constraints. write emits the elements as a composite under that name,
 * and accept registers this object in the registry under it. Parsing an iterator runs
 * ParsedTerm.parseAll and passes the terms to the subclass's create.
 */
package app.misc;

import java.util.Iterator;
import java.util.List;

public abstract class NamedFilterNode implements FilterNodeWriter, NodeListParser {
  private final String name;

  public NamedFilterNode(String name) {
    this.name = name;
  }

  @Override
  public void write(FormulaWriter formatter, List elements) {
    formatter.getComposer().writeComposite(elements, name);
  }

  public FilterNode createFromIterator(Iterator ii) {
    return create(ParsedTerm.parseAll(ii));
  }

  @Override
  public abstract CompositeConstraint create(List items);

  @Override
  public void accept(ParserRegistry registry) {
    registry.register(name, this);
  }

  public Object parseIterator(Iterator iterator) {
    return createFromIterator(iterator);
  }
}
