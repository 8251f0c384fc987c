/*
 * Adds writing node lists to formulas and building nodes from children to registry acceptance.
 */
package app.misc;

import java.util.List;

public interface FilterNodeWriter extends FilterNodeVisitor {
  void write(FormulaWriter formatter, List<? extends FilterNode> elements);

  void accept(ParserRegistry registry);

  FilterNode create(List<? extends FilterNode> children);
}
