package app.misc;

interface TermParser {
  /** Builds a node from the term after the parser's name. */
  Object parseObject(ParsedTerm operand);
}
