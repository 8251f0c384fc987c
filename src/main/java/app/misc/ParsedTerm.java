/*
 * Wraps a token sublist together with the registry that made it. getValue parses the tokens again
 * through that registry, getValueNode strips one pair of enclosing parentheses, and getChildren
 * splits the term into one-token terms. getText unquotes only a single token; several tokens are
 * joined with spaces and keep their quotes.
 */
package app.misc;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.almworks.util.Collections15;

/**
 * A run of formula tokens; quoted tokens keep their quotes until read as text.
 */
class ParsedTerm {
  private final List<String> tokens;
  private final ParserRegistry registry;

  ParsedTerm(List<String> tokens, ParserRegistry registry) {
    this.tokens = tokens;
    this.registry = registry;
  }

  public String getText() {
    return tokens.size() == 1 ? unquote(tokens.get(0)) : String.join(" ", tokens);
  }

  public String getName() {
    return getText();
  }

  public boolean isEmpty() {
    return tokens.isEmpty();
  }

  public Object getValue() {
    return registry.parse(tokens);
  }

  public static List parseAll(Iterator terms) {
    List result = Collections15.arrayList();
    // Each term is parsed in turn; a term that cannot be parsed throws IllegalArgumentException
    // and stops the loop.
    while (terms.hasNext())
      result.add(((ParsedTerm) terms.next()).getValue());
    return result;
  }

  /** The inside of "( ... )", or this term. */
  public ParsedTerm getValueNode() {
    // For example, the tokens ( a = b ) give a term over a = b; only one layer is removed.
    return ParserRegistry.isEnclosed(tokens) ? new ParsedTerm(tokens.subList(1, tokens.size() - 1), registry) : this;
  }

  public List getChildren() {
    List result = Collections15.arrayList();
    for (String token : tokens)
      result.add(new ParsedTerm(Collections.singletonList(token), registry));
    return result;
  }

  private static String unquote(String token) {
    // Unquoting drops every unescaped quote and keeps the character after a backslash, so the
    // token "a\"b" becomes a"b.
    if (!token.startsWith("\""))
      return token;
    StringBuilder b = new StringBuilder();
    for (int i = 1; i < token.length(); i++) {
      char c = token.charAt(i);
      // A backslash at the very end has nothing to escape, so it is kept as it is.
      if (c == '\\' && i + 1 < token.length())
        b.append(token.charAt(++i));
      else if (c != '"')
        b.append(c);
    }
    return b.toString();
  }
}
