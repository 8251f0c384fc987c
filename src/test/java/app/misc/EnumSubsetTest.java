/*
 * The test object itself serves as the enum source, value source, item model, editor context and
 * value set for the descriptor that d() builds, so every lookup the descriptor makes reads the
 * fields items, mod, sub, ids and vals. The tests resolve keys into items, build filters and value
 * sets from item ids, render display strings under length and single-value limits, write and parse
 * "in" formulas, and drive the list editor bound to vals. The tests that change items or sub rely
 * on JUnit creating a new instance for each test method.
 */
package app.misc;

import static app.misc.EnumConstraintDescriptor.*;
import static app.misc.EnumConstraintType.SUBSET;
import static org.junit.Assert.*;

import com.almworks.items.api.DBAttribute;
import com.almworks.items.api.DBItemType;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import javax.swing.*;
import org.almworks.util.detach.DetachComposite;
import org.almworks.util.detach.Lifespan;
import org.junit.Test;

public class EnumSubsetTest implements EnumSource, EnumValueSource, ItemModel, EditorContext, ValueSet {
  /**
   * In the assertions below this key resolves to id 0, and it adds the "NOT status is not null"
   * alternative to the filter.
   */
  static final ItemKey NONE = k("none");
  /**
   * O and B share the id string "open" but have item ids 5 and 9. O alone has a "sub" attribute
   * holding ids 11 and 12, which resolveSubtree adds once the subtree key is "sub".
   */
  static final ResolvedItem O = new AttributedItem(5, "open", "Open",
    Collections.singletonMap("sub", new HashSet<Object>(Arrays.asList(11L, 12L))));
  static final ResolvedItem C = new ResolvedItem(7, "closed", "Closed");
  static final ResolvedItem B = new AttributedItem(9, "open", "Open (B)", new HashMap());
  static final ItemScope S = new DefaultItemScope();
  static final DBItemType BUG = new DBItemType("bug");
  /**
   * Mutable and ordered O, C, B; it backs getSize, getAt and toList, so tests that add to it or
   * clear it change what the descriptor sees.
   */
  List items = l(O, C, B);
  /**
   * Change source behind addChangeListener; j6Queries fires it to check that the descriptor's
   * modifiable forwards changes until detach.
   */
  SimpleModifiable mod = new SimpleModifiable();
  Object sub;
  /**
   * Captures the id list passed to createValueSet so a test can check which ids reached it.
   */
  List ids;
  /**
   * Value map of the editor context; j7Editor seeds SUBSET here and reads the editor's selection
   * back from it.
   */
  PropertyMap vals = new PropertyMap();

  public javax.swing.Icon getIcon() { return null; }
  public DBAttribute getAttribute() { return new DBAttribute("status"); }
  /**
   * Renders as "attr in ids", so the filter strings in the assertions show the resolved id list
   * directly.
   */
  public FilterExpr createFilter(List ids, DBAttribute a) { return FilterExpr.leaf(a + " in " + ids); }
  public ValueSet createValueSet(List ids, DBAttribute a) { this.ids = ids; return this; }
  public String getSubsetWord() { return "in"; }
  public Object getSubtreeKey() { return sub; }
  public ItemModel getValueModel(Lifespan l, ItemModel m, ItemScope s) { return m; }
  public List filterValues(List items, ItemScope s) { return items; }
  public int getSize() { return items.size(); }
  public Object getAt(int i) { return items.get(i); }
  public List toList() { return items; }
  public void addChangeListener(Lifespan l, javax.swing.event.ChangeListener c) { mod.addChangeListener(l, c); }
  public PropertyMap getValues() { return vals; }

  static ItemKey k(String id) { return new ItemKey(id); }
  static List l(Object... o) { return new ArrayList(Arrays.asList(o)); }
  static String s(Object o) { return String.valueOf(o); }

  /**
   * Each call builds a new descriptor over this object, with NONE as the empty key, a renderer
   * that prefixes "*", and a context whose plain and resolved models are both this object.
   */
  EnumConstraintDescriptor d() {
    EnumContext ctx = new EnumContext() {
      public ItemModel getModel() { return EnumSubsetTest.this; }
      public ItemModel getResolvedModel() { return EnumSubsetTest.this; }
      public void refresh() {}
    };
    // Orders items by String.valueOf; in the editor list NONE still comes first ahead of the
    // sorted items.
    Comparator byName = (a, b) -> s(a).compareTo(s(b));
    CanvasRenderer r = (c, st, i) -> c.appendText("*" + i);
    return create(getAttribute(), this, "Status", NONE, this, null, null, byName, r, false, ctx, "status");
  }

  /**
   * Builds a constraint over the given values and returns its display string; opts may be null.
   */
  String text(Map opts, Object... v) throws Exception {
    return createConstraint(d(), l(v)).getDisplayString(opts);
  }

  /**
   * Rethrows the cause so an assertion failure inside the EDT task surfaces as itself rather than
   * as InvocationTargetException.
   */
  static void ui(Runnable r) throws Throwable {
    try { SwingUtilities.invokeAndWait(r); } catch (InvocationTargetException e) { throw e.getCause(); }
  }

  static String write(Object node) {
    FormulaWriter w = new FormulaWriter();
    ((FilterNode) node).writeItems(w);
    return w.toString();
  }

  @Test
  public void j5ResolveThenFilterValueSetAndText() throws Exception {
    EnumConstraintDescriptor d = d();
    // Trace: key "open" expands to O and B, the second C is dropped, NONE stays, and the unknown
    // key "zzz" stays as a key. Only zzz adds no id, which gives [5, 9, 7, 0].
    PropertyMap v = wrapValues(l(k("open"), C, C, NONE, k("zzz")));
    assertSame(d, d.resolve(null, S, v));
    List res = (List) v.get(SUBSET);
    assertEquals("[Open, Open (B), Closed, none, zzz]", s(res));
    Constraint c = createConstraint(d, res);
    String f = "(status in [5, 9, 7, 0] OR NOT status is not null)";
    assertEquals(f, s(c.createFilter(S)));
    assertEquals("(type = bug AND " + f + ")", s(withType(c.createFilter(S), BUG)));
    assertSame(this, c.createValueSet(S));
    assertEquals("[5, 9, 7, 0]", s(ids));
    assertEquals("Open, Open (B), Closed, none, zzz", c.getDisplayString(new HashMap()));
  }

  @Test
  public void duplicatesGo() {
    // The repeated C is removed while the first occurrence keeps its place.
    PropertyMap v = wrapValues(l(C, O, C));
    d().resolve(null, S, v);
    assertEquals("[Closed, Open]", s(v.get(SUBSET)));
    List noDup = l(C, O);
    v = wrapValues(noDup);
    d().resolve(null, S, v);
    // A list that already has no duplicates is stored as the same instance.
    assertSame(noDup, v.get(SUBSET));
    assertEquals("[zzz, Closed]", s(removeDuplicates(l(k("zzz"), C, k("zzz")))));
    // A bare key and a resolved item with the same id count as duplicates; the result shows the
    // item's name at the key's position.
    assertEquals("[Closed, zzz]", s(removeDuplicates(l(k("closed"), k("zzz"), k("zzz"), C))));
  }

  @Test
  public void filterBranches() {
    EnumConstraintDescriptor d = d();
    FilterExpr f = d.buildFilter(wrapValues(l(C)), S);
    assertEquals("status in [7]", s(f));
    // With no SUBSET entry there is neither a filter nor a value set.
    assertNull(d.buildFilter(new PropertyMap(), S));
    assertNull(d.buildValueSet(new PropertyMap(), S));
    assertEquals("type = bug", s(withType(null, BUG)));
    assertSame(f, withType(f, null));
    // withType returns the type clause alone for a null filter and the same filter for a null
    // type; with both null it throws.
    try { withType(null, null); fail(); } catch (IllegalArgumentException e) {}
  }

  @Test
  public void displayBranches() throws Exception {
    Map one = new HashMap(), max = new HashMap();
    DisplayOptions.SINGLE_ONLY.putTo(one, true);
    assertEquals("Closed", text(one, C));
    // An empty value list displays as the NONE key's text.
    assertEquals("none", text(null));
    assertNull(d().toDisplayString("status", new PropertyMap(), null));
    Object[] five = {O, B, C, NONE, k("zzz")};
    DisplayOptions.MAX_LENGTH.putTo(max, 34);
    // "Open, Open (B), Closed, none, zzz" is 33 characters, so a limit of 34 passes. A limit of 33
    // below throws, so the text must be strictly shorter than the limit.
    assertEquals(33, text(max, five).length());
    DisplayOptions.MAX_LENGTH.putTo(max, 33);
    for (Map m : Arrays.asList(one, max))
      try { text(m, five); fail(); } catch (CannotDisplayException e) {}
  }

  @Test
  public void j6Queries() throws Throwable {
    EnumConstraintDescriptor d = d();
    // Ids come in the order of the items list, O, C, B.
    assertEquals("[5, 7, 9]", s(d.getAllValues(null)));
    // NONE gives 0, "open" gives 5 and 9, "zzz" gives nothing, and C gives 7.
    assertEquals("[0, 5, 9, 7]", s(d.resolveValues(l(NONE, k("open"), k("zzz"), C), S)));
    assertEquals("[none, Open, Closed, Open (B)]", s(d.getScopeValueModel().toList()));
    assertEquals(new HashSet(l(5L, 9L)), d.resolveSubtree(k("open"), S));
    ui(() -> assertSame(C, d.findItemById(7)));
    assertTrue(d.hasValues());
    int[] n = {0};
    d.getModifiable().addChangeListener(new DetachComposite(), e -> n[0]++);
    // Only this fire is counted; after detach the second fire no longer reaches the listener.
    mod.fireChanged();
    d.detach();
    mod.fireChanged();
    assertEquals(1, n[0]);
  }

  @Test
  public void queryBranches() throws Throwable {
    EnumConstraintDescriptor d = d();
    // The subtree of NONE is just its id 0.
    assertEquals(Collections.singleton(0L), d.resolveSubtree(NONE, S));
    sub = "sub";
    // With the key "sub", O adds its 11 and 12, and B's empty attribute map adds nothing.
    assertEquals(new HashSet(l(5L, 9L, 11L, 12L)), d.resolveSubtree(k("open"), S));
    ResolvedItem c2 = new ResolvedItem(7, "c2", "C2");
    items.addAll(l(c2, new ResolvedItem(-1, "n", "N")));
    ui(() -> {
      // Two items now share id 7, and the later one, c2, is returned.
      assertSame(c2, d.findItemById(7));
      assertNull(d.findItemById(-1));
      assertNull(d.findItemById(99));
    });
    // Called off the event thread, findItemById fails with an AssertionError.
    try { d.findItemById(7); fail(); } catch (AssertionError e) {}
    items.clear();
    assertFalse(d.hasValues());
    // With no items there are no values, yet the scope model still offers NONE.
    assertEquals("[none]", s(d.getScopeValueModel().toList()));
  }

  @Test
  public void j3SubsetClause() throws Exception {
    // The parser keeps one copy of the repeated Open and quotes the value that contains a space.
    Object p = ParserRegistry.createDefault().parse("status in (Open \"In Progress\" Open)");
    String w = "status in (Open \"In Progress\" )";
    assertEquals(w, write(p));
    assertEquals(w, write(((Constraint) p).copy()));
    assertEquals(w, write(ParserRegistry.createDefault().parse(w)));
    // A parsed constraint holds only keys with no descriptor behind them, and it refuses to
    // display.
    try { ((Constraint) p).getDisplayString(new HashMap()); fail(); } catch (CannotDisplayException e) {}
    assertEquals("prio of (High )", write(createConstraint(createSubsetKey("prio", "of"), k("High"))));
    FormulaWriter fw = new FormulaWriter();
    d().writeFormula(fw, wrapValues(l(O, B, C, NONE)));
    // The writer uses id strings, so O and B both become "open" and appear once.
    assertEquals("status in (open closed none )", s(fw));
    assertEquals(s(fw), write(ParserRegistry.createDefault().parse(s(fw))));
  }

  @Test
  public void j7Editor() throws Throwable {
    // Seeds the editor with the key "closed", which the list then shows as selected at index 1.
    vals.put(SUBSET, l(k("closed")));
    ui(() -> {
      JList list = (JList) ((FilterNode) createConstraint(d(), l())).createEditorNode(this).getComponent();
      ListModel m = list.getModel();
      assertEquals("[none, Closed, Open, Open (B)]", s(Arrays.asList(m.getElementAt(0), m.getElementAt(1),
        m.getElementAt(2), m.getElementAt(3))));
      JLabel cell = (JLabel) list.getCellRenderer().getListCellRendererComponent(list, C, 1, false, false);
      assertEquals("*Closed", cell.getText());
      assertArrayEquals(new int[] {1}, list.getSelectedIndices());
      // Selecting index 2 writes the items themselves back into vals, here the O instance.
      list.addSelectionInterval(2, 2);
      assertEquals("[Closed, Open]", s(vals.get(SUBSET)));
      assertSame(O, ((List) vals.get(SUBSET)).get(1));
    });
  }
}
