/*
 * Combining builds new nodes and never changes existing ones. join collapses a one-part list to
 * that part, and toString prints a fully bracketed infix form, so a.and(b).and(c) prints ((a AND
 * b) AND c).
 */
package app.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An immutable filter expression: a leaf text, or an AND, OR or NOT over parts.
 */
public class FilterExpr {
  private final String text;
  private final List<FilterExpr> parts;

  private FilterExpr(String text, List<FilterExpr> parts) {
    this.text = text;
    this.parts = parts;
  }

  public static FilterExpr leaf(String text) {
    return new FilterExpr(text, null);
  }

  public FilterExpr and(FilterExpr other) {
    return join("AND", Arrays.asList(this, other));
  }

  public FilterExpr or(FilterExpr other) {
    return join("OR", Arrays.asList(this, other));
  }

  public FilterExpr negate() {
    return new FilterExpr("NOT", Collections.singletonList(this));
  }

  public static FilterExpr and(FilterExpr[] parts) {
    return join("AND", Arrays.asList(parts));
  }

  /** The OR of the parts, negated. */
  public static FilterExpr not(List<FilterExpr> parts) {
    // For example, not([a, b]) prints NOT (a OR b), and not([a]) prints NOT a.
    return join("OR", parts).negate();
  }

  private static FilterExpr join(String op, List<FilterExpr> parts) {
    // A single part is returned as it is, so and(new FilterExpr[]{x}) yields x. The parts are
    // copied into a new list, so later changes to the caller's array or list do not reach the
    // node. An empty list gives a node that prints ().
    return parts.size() == 1 ? parts.get(0) : new FilterExpr(op, new ArrayList<FilterExpr>(parts));
  }

  @Override
  public String toString() {
    if (parts == null)
      return text;
    // A NOT node has exactly one part and adds no brackets of its own; a composite part brings its
    // own.
    if (text.equals("NOT"))
      return "NOT " + parts.get(0);
    StringBuilder b = new StringBuilder("(");
    for (int i = 0; i < parts.size(); i++)
      b.append(i > 0 ? " " + text + " " : "").append(parts.get(i));
    return b.append(')').toString();
  }
}
