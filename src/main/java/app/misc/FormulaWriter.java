/*
 * Children made by createChild share the parent's buffer and are always nested, so only a
 * top-level writer leaves a composite unbracketed. writeComposite has each FilterNode write itself
 * through a fresh child and puts the operator between them. getComposer returns the writer itself.
 */
package app.misc;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Writes formula text into one shared buffer. A nested writer puts parentheses around a composite
 * of two or more elements.
 */
public class FormulaWriter {
  /**
   * Whitespace, a parenthesis, a double quote or a backslash anywhere in a token forces quoting.
   */
  private static final Pattern NEEDS_QUOTES = Pattern.compile("[\\s()\"\\\\]");

  private final StringBuilder out;
  private final boolean nested;

  public FormulaWriter() {
    this(new StringBuilder(), false);
  }

  private FormulaWriter(StringBuilder out, boolean nested) {
    this.out = out;
    this.nested = nested;
  }

  public FormulaWriter getComposer() {
    return this;
  }

  public void writeComposite(List elements, String operator) {
    // For example, two elements a and b with operator op are written as a op b at top level and as
    // (a op b) inside a child. A composite of one element is never wrapped.
    boolean wrap = nested && elements.size() > 1;
    if (wrap)
      out.append('(');
    for (int i = 0; i < elements.size(); i++) {
      if (i > 0)
        out.append(' ').append(operator).append(' ');
      ((FilterNode) elements.get(i)).writeItems(createChild());
    }
    if (wrap)
      out.append(')');
  }

  public FormulaWriter createChild() {
    return new FormulaWriter(out, true);
  }

  public void writeRaw(String text) {
    out.append(text);
  }

  public void writeToken(String token) {
    if (!token.isEmpty() && !NEEDS_QUOTES.matcher(token).find())
      out.append(token);
    else
      out.append('"').append(token.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
  }

  @Override
  public String toString() {
    return out.toString();
  }
}
