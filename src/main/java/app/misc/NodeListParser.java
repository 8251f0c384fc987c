package app.misc;

import java.util.Iterator;

public interface NodeListParser {
  /** Builds a node from the terms between the parser's name. */
  Object parseIterator(Iterator terms);
}
