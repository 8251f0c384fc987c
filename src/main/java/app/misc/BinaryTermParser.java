package app.misc;

interface BinaryTermParser {
  /** Builds a node from the terms left and right of the parser's name. */
  Object createObject(ParsedTerm left, ParsedTerm right);
}
