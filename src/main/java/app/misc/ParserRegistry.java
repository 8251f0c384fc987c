/*
 * parse(String) splits a formula into words, quoted strings and single parentheses, then checks
 * that the parentheses balance. parse(List) then tries parser kinds in a fixed order. First come
 * NodeListParsers, by splitting at their name. Next is a TermParser named by the first token. Last
 * is the first top-level BinaryTermParser or KeywordParser token, scanned left to right. When
 * nothing matches, it throws IllegalArgumentException.
 */
package app.misc;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.almworks.util.Collections15;

/**
 * Parsers by name, in registration order. A NodeListParser registered earlier binds looser.
 */
public class ParserRegistry {
  private final Map<String, Object> parsers = new LinkedHashMap<String, Object>();

  public static ParserRegistry createDefault() {
    ParserRegistry r = new ParserRegistry();
    // Composite writers register first, so any NodeListParsers among them bind loosest.
    for (FilterNodeWriter w : CompositeConstraint.WRITERS)
      w.accept(r);
    r.register("=", new ComparisonFactory());
    r.register(">=", new BoundFactory());
    r.register("<=", new StringOperatorFactory("<="));
    r.register("after", new ParamFilterFactory("after"));
    r.register("before", new BinaryFilterNodeFactory());
    EnumConstraintDescriptor.register(r, "in");
    return r;
  }

  public void register(String name, Object parser) {
    // Registering a name again replaces its parser but keeps the name's original place in the
    // order.
    parsers.put(name, parser);
  }

  public Object parse(String formula) {
    List<String> tokens = Collections15.arrayList();
    int i = 0;
    while (i < formula.length()) {
      char c = formula.charAt(i);
      int start = i++;
      if (Character.isWhitespace(c))
        continue;
      if (c == '"') {
        // A quoted token runs up to and including the next unescaped quote, and a backslash skips
        // the character after it. An unclosed quote runs to the end.
        while (i < formula.length() && formula.charAt(i++) != '"')
          if (formula.charAt(i - 1) == '\\')
            i++;
      } else if (c != '(' && c != ')') {
        // A word runs until whitespace, a parenthesis or a quote, and each parenthesis becomes a
        // token of its own. For example, a=(b "c d") gives the tokens a=, (, b, "c d", ).
        while (i < formula.length() && !Character.isWhitespace(formula.charAt(i)) && "()\"".indexOf(formula.charAt(i)) < 0)
          i++;
      }
      // Math.min covers the case where a backslash at the end of a quote pushed i past the end.
      tokens.add(formula.substring(start, Math.min(i, formula.length())));
    }
    int depth = 0;
    // Counting stops at the first unmatched close, so ") (", which sums to zero, is still
    // rejected.
    for (String t : tokens)
      if ((depth += nesting(t)) < 0)
        break;
    if (depth != 0)
      throw new IllegalArgumentException("unbalanced parentheses: " + formula);
    return parse(tokens);
  }

  public Object parse(List tokens) {
    List<String> level = tokens;
    // Strips every layer of parentheses that encloses the whole list, so ((a)) parses as a.
    while (isEnclosed(level))
      level = level.subList(1, level.size() - 1);
    // NodeListParsers are tried in registration order, and the first whose name splits the level
    // at top depth wins, so an earlier one becomes the outer node. For example, if or were
    // registered before and, then a and b or c would split at or into a and b, and c.
    for (Map.Entry<String, Object> e : parsers.entrySet()) {
      if (!(e.getValue() instanceof NodeListParser))
        continue;
      List<ParsedTerm> parts = split(level, e.getKey());
      if (parts.size() > 1)
        return ((NodeListParser) e.getValue()).parseIterator(parts.iterator());
    }
    // Otherwise a TermParser named by the first token gets all the remaining tokens as one term.
    if (!level.isEmpty() && parsers.get(level.get(0)) instanceof TermParser)
      return ((TermParser) parsers.get(level.get(0))).parseObject(new ParsedTerm(level.subList(1, level.size()), this));
    int depth = 0;
    for (int i = 0; i < level.size(); i++) {
      String t = level.get(i);
      depth += nesting(t);
      // Only tokens at depth zero can act as operators; a ( raises the depth before the lookup, so
      // it is never looked up.
      Object p = depth == 0 ? parsers.get(t) : null;
      // For x op y, where op names a BinaryTermParser, the left term is x and the right term is y.
      if (p instanceof BinaryTermParser)
        return ((BinaryTermParser) p).createObject(new ParsedTerm(level.subList(0, i), this),
          new ParsedTerm(level.subList(i + 1, level.size()), this));
      // A KeywordParser is used only when its keyword splits the level into two or three parts;
      // otherwise the scan moves on to later tokens.
      if (p instanceof KeywordParser) {
        List<ParsedTerm> parts = split(level, t);
        if (parts.size() == 2)
          return ((KeywordParser) p).createObject(parts.get(0).getText(), parts.get(1).getText());
        if (parts.size() == 3)
          return ((KeywordParser) p).createObject(parts.get(0).getText(), parts.get(1).getText(), parts.get(2).getText());
      }
    }
    // Also reached for an empty level, such as the formula ().
    throw new IllegalArgumentException("cannot parse: " + String.join(" ", level));
  }

  /** Splits at every occurrence of name outside parentheses. */
  private List<ParsedTerm> split(List<String> tokens, String name) {
    List<ParsedTerm> parts = Collections15.arrayList();
    int depth = 0;
    int start = 0;
    for (int i = 0; i < tokens.size(); i++) {
      String t = tokens.get(i);
      depth += nesting(t);
      // For example, splitting a or (b or c) at or gives a and (b or c), because the inner or sits
      // at depth one.
      if (depth == 0 && t.equals(name)) {
        parts.add(new ParsedTerm(tokens.subList(start, i), this));
        start = i + 1;
      }
    }
    // The last part is always added, so with no match the whole list comes back as one part, and a
    // trailing name yields an empty last part.
    parts.add(new ParsedTerm(tokens.subList(start, tokens.size()), this));
    return parts;
  }

  private static int nesting(String token) {
    return token.equals("(") ? 1 : token.equals(")") ? -1 : 0;
  }

  /** Whether the first token is a "(" that the last token closes. */
  static boolean isEnclosed(List<String> tokens) {
    if (tokens.size() < 2 || !tokens.get(0).equals("("))
      return false;
    int depth = 0;
    for (int i = 0; i < tokens.size() - 1; i++) {
      String t = tokens.get(i);
      depth += nesting(t);
      // Depth returning to zero before the last token means the first ( closes early, as in (a) or
      // (b).
      if (depth == 0)
        return false;
    }
    return tokens.get(tokens.size() - 1).equals(")");
  }
}
