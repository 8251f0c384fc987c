/*
 * Declares one callback that receives a parser registry.
 */
package app.misc;

public interface FilterNodeVisitor {
  void accept(ParserRegistry registry);
}
