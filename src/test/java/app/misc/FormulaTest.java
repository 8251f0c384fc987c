/*
 * Checks the text form of filter trees and its other behaviour. TEXTS[i] must match trees()[i] for
 * each index, both when written and when parsed back with sameAs. Further tests cover filter
 * building, value sets, flat-tree display, copying, operator binding, quoting and rejected input.
 * sub() makes enum constraints whose value sets print their id list, for checking how And, Or and
 * Not combine child value sets.
 */
package app.misc;

import static org.junit.Assert.*;

import com.almworks.items.api.DBAttribute;
import java.util.*;
import javax.swing.Icon;
import org.junit.Test;

public class FormulaTest {
  static final ParserRegistry R = ParserRegistry.createDefault();
  /**
   * The order must match trees() entry for entry.
   */
  static final String[] TEXTS = {"Size = 5 & not (A = 1 | B = 2)", "Size >= 3", "Size <= 9", "2 <= Size <= 9",
    "created after 2020-01-01", "created before 2020-06-30", "2021-01-01 after created after 2020-01-01",
    "status in (Open \"In Progress\" )"};

  static FilterNode p(String s) {
    return (FilterNode) R.parse(s);
  }

  static String w(FilterNode n) {
    FormulaWriter f = new FormulaWriter();
    n.writeItems(f);
    return f.toString();
  }

  static String f(String s) {
    // String.valueOf turns a null filter into the text "null".
    return String.valueOf(p(s).createFilter(new DefaultItemScope()));
  }

  static String d(String s) throws CannotDisplayException {
    return p(s).getDisplayString(new HashMap());
  }

  static FilterNode eq(String a, String v) {
    return new AttributeNode(AttributeConstraints.attribute(a), AttributeConstraints.equalTo(v));
  }

  static FilterNode rng(String lo, String hi) {
    return new AttributeNode(AttributeConstraints.attribute("Size"), AttributeConstraints.range(lo, hi));
  }

  static FilterNode and(FilterNode... c) {
    return new AndConstraint(Arrays.asList(c));
  }

  static FilterNode or(FilterNode... c) {
    return new OrConstraint(Arrays.asList(c));
  }

  static FilterNode not(FilterNode... c) {
    return new NotNode(Arrays.asList(c));
  }

  static FilterNode date(String from, String to) {
    // The lower bound is parsed with true and the upper with false; a null string leaves that side
    // open.
    return SimpleConstraint.of("created", DateConstraints.DATE_TYPE, DateConstraints.createParams(
      from == null ? null : DateConstraints.parseBound(from, true), to == null ? null : DateConstraints.parseBound(to, false), null));
  }

  static FilterNode[] trees() {
    return new FilterNode[] {and(eq("Size", "5"), not(eq("A", "1"), eq("B", "2"))), rng("3", null), rng(null, "9"),
      rng("2", "9"), date("2020-01-01", null), date(null, "2020-06-30"), date("2020-01-01", "2021-01-01"),
      (FilterNode) EnumConstraintDescriptor.createConstraint(EnumConstraintDescriptor.createSubsetKey("status", "in"),
        Arrays.asList(new ItemKey("Open"), new ItemKey("In Progress")))};
  }

  /**
   * The descriptor has an empty model; the value set prints the id list, so sub(5) gives "[5]".
   */
  static FilterNode sub(long id) {
    EnumContext c = new EnumContext() {
      public ItemModel getModel() { return FixedModel.of(new Object[0]); }
      public ItemModel getResolvedModel() { return getModel(); }
      public void refresh() {}
    };
    EnumSource s = new EnumSource() {
      public Icon getIcon() { return null; }
      public DBAttribute getAttribute() { return null; }
      public FilterExpr createFilter(List ids, DBAttribute a) { return null; }
      public ValueSet createValueSet(final List ids, DBAttribute a) {
        return new ValueSet() { public String toString() { return "" + ids; } };
      }
      public String getSubsetWord() { return "in"; }
      public Object getSubtreeKey() { return null; }
    };
    return (FilterNode) EnumConstraintDescriptor.createConstraint(EnumConstraintDescriptor.create(null, null, "s", null, s,
      null, null, null, null, false, c, "s"), new ResolvedItem(id, "i", "I"));
  }

  @Test
  public void writesTrees() {
    FilterNode[] t = trees();
    for (int i = 0; i < t.length; i++)
      assertEquals(TEXTS[i], w(t[i]));
    // An Or under Not is written with parentheses exactly like the parsed TEXTS[0], while a
    // single-child Not is written without them.
    assertEquals(TEXTS[0], w(and(eq("Size", "5"), not(or(eq("A", "1"), eq("B", "2"))))));
    assertEquals("not A = 1", w(not(eq("A", "1"))));
  }

  @Test
  public void parsesBackSameTreeAndText() {
    FilterNode[] t = trees();
    for (int i = 0; i < t.length; i++) {
      assertTrue(TEXTS[i], p(TEXTS[i]).sameAs(t[i]));
      assertEquals(TEXTS[i], w(p(TEXTS[i])));
    }
  }

  @Test
  public void buildsFiltersSkippingLaterNulls() {
    // Not over Or maps to "NOT (... OR ...)" with explicit parentheses.
    assertEquals("(Size = 5 AND NOT (A = 1 OR B = 2))", f(TEXTS[0]));
    assertEquals("NOT A = 1", f("not A = 1"));
    // Judging by these results, the date constraint yields no filter here: Or drops that child,
    // while And and Not return null as a whole.
    assertEquals("(A = 1 OR B = 2)", f("A = 1 | created after 2020-01-01 | B = 2"));
    assertEquals("null", f("created after 2020-01-01 & A = 1"));
    assertEquals("null", f("not (A = 1 | created after 2020-01-01)"));
  }

  @Test
  public void buildsValueSetsOnlyWhenAllChildrenHaveOne() {
    // Each combinator prefixes its name to the children's value sets.
    assertEquals("and[[5], [7]]", and(sub(5), sub(7)).createValueSet(null).toString());
    assertEquals("or[[5], [7]]", or(sub(5), sub(7)).createValueSet(null).toString());
    assertEquals("not[[5]]", not(sub(5)).createValueSet(null).toString());
    // A child without a value set, such as an equality node, makes the parent's value set null.
    assertNull(and(sub(5), eq("A", "1")).createValueSet(null));
    assertNull(not(sub(5), eq("A", "1")).createValueSet(null));
  }

  @Test
  public void displaysFlatTreesOnly() throws Exception {
    assertEquals("A = 1 and B = 2", d("A = 1 & B = 2"));
    assertEquals("A = 1 or B = 2", d("A = 1 | B = 2"));
    assertEquals("not A = 1", d("not A = 1"));
    // A Not with no operand and an empty And both display as null rather than throwing.
    assertNull(d("not"));
    assertNull(and().getDisplayString(null));
    // A nested group, a Not over a group, or an enum constraint cannot be displayed.
    for (String s : new String[] {"Size = 5 & (A = 1 | B = 2)", "not (A = 1 | B = 2)", "not (A = 1 & B = 2)", TEXTS[7]})
      try {
        d(s);
        fail(s);
      } catch (CannotDisplayException e) {
      }
  }

  @Test
  public void copiesAndComparesIgnoringOrder() {
    FilterNode a = p(TEXTS[0]);
    assertTrue(((FilterNode) a.copy()).sameAs(a));
    // Child order is ignored, so the swapped Or and the swapped And still match.
    assertTrue(p("not (B = 2 | A = 1) & Size = 5").sameAs(a));
    assertFalse(p("Size = 5 & not (A = 1 | B = 3)").sameAs(a));
    // The operator type still counts: Or and And with the same children differ.
    assertFalse(p("A = 1 | B = 2").sameAs(p("A = 1 & B = 2")));
    assertFalse(p("A = 1 & B = 2").sameAs(p("A = 1 | B = 2")));
    assertFalse(p("not (A = 1 | B = 2)").sameAs(p("A = 1 | B = 2")));
  }

  @Test
  public void refusesTextThatFitsNoParser() {
    // A missing operator, a dangling operator, unbalanced parentheses and an unparsable date are
    // each rejected.
    for (String s : new String[] {"Size 5", "A = 1 &", "(A = 1", "A = 1 )", "created after yesterday"})
      try {
        p(s);
        fail(s);
      } catch (IllegalArgumentException e) {
      }
  }

  @Test
  public void bindsOrLooserThanAndThanNot() {
    FilterNode n = p("A = 1 | B = 2 & not C = 3");
    assertTrue(n.sameAs(or(eq("A", "1"), and(eq("B", "2"), not(eq("C", "3"))))));
    // And binds tighter than Or and Not binds tightest; the writer adds parentheses around the And
    // under Or.
    assertEquals("A = 1 | (B = 2 & not C = 3)", w(n));
    assertTrue(p("not A = 1 | B = 2").sameAs(or(not(eq("A", "1")), eq("B", "2"))));
    assertTrue(p("(A = 1 | B = 2) & C = 3").sameAs(and(or(eq("A", "1"), eq("B", "2")), eq("C", "3"))));
  }

  @Test
  public void quotesTokensWithSpaces() {
    FilterNode n = eq("Name", "John \"J\" Smith");
    // Embedded quotes are escaped with backslashes and the whole value is wrapped in quotes, and
    // the result parses back to the same tree.
    assertEquals("Name = \"John \\\"J\\\" Smith\"", w(n));
    assertTrue(p(w(n)).sameAs(n));
    FilterNode s = p("status in (Open \"In Progress\" Open)");
    assertEquals(TEXTS[7], w((FilterNode) s.copy()));
  }
}
