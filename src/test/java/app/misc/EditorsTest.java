/*
 * Tests the numeric and date constraint editors on the event dispatch thread, reading the numeric
 * editor's private form by reflection and encoding which radios and checkboxes are selected and
 * which inputs are enabled as strings of 0s and 1s. It also covers reopening parsed formulas in
 * the editor, the filter text a date bound node builds when it lets empty values through, how
 * close to now a bound may be before that changes, and how a date unit key reports and stores
 * changes.
 */
package app.misc;

import static app.misc.AttributeConstraints.equalTo;
import static app.misc.AttributeConstraints.range;
import static org.junit.Assert.*;

import com.almworks.items.api.DBAttribute;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.*;
import org.junit.Test;

public class EditorsTest {
  static final FilterAttribute A = AttributeConstraints.attribute("Size");
  static final long DAY = 86400000L;
  /**
   * Tail the date node appends when it lets empty values through; it closes the bracket the
   * expected strings open before the bound.
   */
  static final String NUL = " OR (NOT due is not null AND DEFAULT))";

  interface Job { void run() throws Exception; }

  /**
   * Runs a job on the event thread and waits. Checked exceptions are wrapped to leave the lambda;
   * an AssertionError passes the inner catch, invokeAndWait wraps whatever escapes in
   * InvocationTargetException, and its cause is rethrown so a failing assert reports as itself.
   */
  static void ui(Job j) throws Throwable {
    try {
      SwingUtilities.invokeAndWait(() -> {
        try { j.run(); } catch (Exception e) { throw new RuntimeException(e); }
      });
    } catch (InvocationTargetException e) { throw e.getCause(); }
  }

  static NumericEditorForm form(NumericConstraintEditor e) throws Exception {
    // The form is kept in a private field named editor, so it is read by reflection.
    Field f = NumericConstraintEditor.class.getDeclaredField("editor");
    f.setAccessible(true);
    return (NumericEditorForm) f.get(e);
  }

  /**
   * One digit per button, 1 when selected; for example the first and third of three selected give
   * "101".
   */
  static String bits(AbstractButton... bs) {
    String s = "";
    for (AbstractButton b : bs) s += b.isSelected() ? 1 : 0;
    return s;
  }

  /**
   * One digit per component, 1 when enabled.
   */
  static String on(JComponent... cs) {
    String s = "";
    for (JComponent c : cs) s += c.isEnabled() ? 1 : 0;
    return s;
  }

  // selected equals,range,empty,from,to / enabled equalsField,fromCheck,fromField,toCheck,toField
  static String st(NumericEditorForm f) {
    return bits(f.equalsRadio, f.rangeRadio, f.emptyRadio, f.fromCheck, f.toCheck) + "/"
      + on(f.equalsField, f.fromCheck, f.fromField, f.toCheck, f.toField);
  }

  /**
   * Checks both the description text and that the built filter node matches an AttributeNode with
   * the expected values.
   */
  static void check(NumericConstraintEditor e, String text, PropertyMap v) {
    DescriptionBuilder b = new DescriptionBuilder();
    e.appendDescription(b, TextStyles.DEFAULT, A);
    assertEquals(text, b.toString());
    assertTrue(text, e.createFilterNode(A).sameAs(new AttributeNode(A, v)));
  }

  /**
   * Parses the formula with the default registry and opens an editor on the result with a null
   * editor context.
   */
  static NumericConstraintEditor open(String formula) {
    return (NumericConstraintEditor) ((FilterNode) ParserRegistry.createDefault().parse(formula)).createEditorNode(null);
  }

  @Test
  public void numericEditorModesFiltersAndDescriptions() throws Throwable {
    ui(() -> {
      NumericConstraintEditor e = new NumericConstraintEditor(new PropertyMap());
      NumericEditorForm f = form(e);
      // A fresh editor starts in equals mode, with only the equals field enabled and no constraint
      // yet.
      assertEquals("10000/10000", st(f));
      assertFalse(e.hasConstraint());
      f.equalsField.setText("3");
      assertTrue(e.hasConstraint());
      check(e, "Size = 3", equalTo("3"));
      f.rangeRadio.doClick();
      // Range mode enables both checkboxes but neither field until its box is ticked, giving
      // enabled bits 01010, and there is still no constraint.
      assertEquals("01000/01010", st(f));
      assertFalse(e.hasConstraint());
      // With no bound ticked the description reports an undefined range and the filter matches
      // equalTo(null).
      check(e, "Size range not defined", equalTo(null));
      f.fromCheck.doClick();
      f.fromField.setText("1");
      assertEquals("01010/01110", st(f));
      assertTrue(e.hasConstraint());
      check(e, "Size \u2265 1", range("1", null));
      f.toCheck.doClick();
      f.toField.setText("5");
      check(e, "1 \u2264 Size \u2264 5", range("1", "5"));
      f.fromCheck.doClick();
      // Unticking from disables its field and leaves only the upper bound in the filter.
      assertEquals("01001/01011", st(f));
      check(e, "Size \u2264 5", range(null, "5"));
      f.emptyRadio.doClick();
      // Empty mode disables every input, yet the to checkbox stays ticked from before: selected
      // bits 00101.
      assertEquals("00101/00000", st(f));
      check(e, "Size is empty", EmptyConstraint.createValues());
    });
  }

  @Test
  public void reopenStoredNumericConditions() throws Throwable {
    ui(() -> {
      NumericConstraintEditor e = open("Size >= 2");
      NumericEditorForm f = form(e);
      assertEquals("01010/01110", st(f));
      assertEquals("2", f.toField.getText());
      check(e, "Size \u2265 2", range("2", null));
      f = form(e = open("Size <= 9"));
      assertEquals("01001/01011", st(f));
      assertEquals("9", f.fromField.getText());
      check(e, "Size \u2264 9", range(null, "9"));
      // Both bounds reopen with both checkboxes ticked and every range input enabled.
      assertEquals("01011/01111", st(form(e = open("2 <= Size <= 9"))));
      check(e, "2 \u2264 Size \u2264 9", range("2", "9"));
      f = form(e = open("Size = 7"));
      assertEquals("10000/10000", st(f));
      assertEquals("7", f.equalsField.getText());
      check(e, "Size = 7", equalTo("7"));
      // An empty-values node reopens in empty mode; unlike the edited case above, no checkbox is
      // ticked.
      e = (NumericConstraintEditor) new AttributeNode(A, EmptyConstraint.createValues()).createEditorNode(null);
      assertEquals("00100/00000", st(form(e)));
      check(e, "Size is empty", EmptyConstraint.createValues());
    });
  }

  @Test
  public void specificDateRelativeThenAbsolute() throws Throwable {
    ui(() -> {
      PropertyMap v = new PropertyMap();
      JComponent p = new SpecificDateEditor(v).getComponent();
      // Children are read by position: chooser, relative radio, absolute radio, days field, date
      // picker.
      DateChooser ch = (DateChooser) p.getComponent(0);
      JRadioButton rel = (JRadioButton) p.getComponent(1), abs = (JRadioButton) p.getComponent(2);
      JTextField days = (JTextField) p.getComponent(3);
      DatePicker pk = (DatePicker) p.getComponent(4);
      Object key = SpecificDateEditor.specificDateKind;
      // Starts in relative mode: the days field is enabled and the picker disabled.
      assertEquals("10/10", bits(rel, abs) + "/" + on(days, pk));
      days.setText("7");
      // Typing days stores a relative bound at once, and the chooser shows that bound's date.
      assertEquals(DateBound.relative(7), v.get(key));
      assertEquals(DateFormats.DEFAULT.format(DateBound.relative(7).getDate()), ch.getText());
      days.setText("x");
      // Text that is not a number leaves the last good bound in the map.
      assertEquals("7d ago", String.valueOf(v.get(key)));
      abs.doClick();
      assertEquals("01/01", bits(rel, abs) + "/" + on(days, pk));
      pk.setText("2020-01-31");
      // The picker's date reaches the map only after commitEdit.
      pk.commitEdit();
      assertEquals("2020-01-31", String.valueOf(v.get(key)));
      assertEquals("2020-01-31", ch.getText());
      days.setText("3");
      rel.doClick();
      assertEquals("10/10", bits(rel, abs) + "/" + on(days, pk));
      // Back in relative mode, the map holds the days typed while absolute was selected.
      assertEquals("3d ago", String.valueOf(v.get(key)));
      // Reopening with a stored absolute or relative bound selects the matching radio, enables and
      // fills only that input, and leaves the stored bound as it was.
      for (DateBound b : new DateBound[] {DateConstraints.parseBound("2021-05-05", true), DateBound.relative(10)}) {
        PropertyMap s = new PropertyMap();
        s.put(key, b);
        p = new SpecificDateEditor(s).getComponent();
        JTextField d = (JTextField) p.getComponent(3), k = (JTextField) p.getComponent(4);
        String want = b.toString().endsWith("ago") ? "10/10 10/" : "01/01 /2021-05-05";
        assertEquals(want, bits((JRadioButton) p.getComponent(1), (JRadioButton) p.getComponent(2)) + "/"
          + on(d, k) + " " + d.getText() + "/" + k.getText());
        assertEquals(b, s.get(key));
      }
    });
  }

  /**
   * Evaluates a from/to date node on the attribute due and returns its filter as text, "null" when
   * there is none.
   */
  static String ev(boolean acceptNull, DateBound from, DateBound to) {
    return String.valueOf(new DateBoundNode("from", "due", new DBAttribute("due"), acceptNull)
      .evaluate(DateConstraints.createParams(from, to, null), null));
  }

  /**
   * An absolute bound at now plus the given milliseconds.
   */
  static DateBound in(long ms) {
    return DateBound.absolute(new Date(System.currentTimeMillis() + ms));
  }

  @Test
  public void dateBoundFilterLetsEmptyValuesThrough() {
    DateBound old = DateConstraints.parseBound("2020-01-01", true), tmr = in(DAY);
    String t = DateFormats.DEFAULT.format(tmr.getDate());
    // A from bound in the future lets empty values through and a past one does not; for a to bound
    // it is the other way round.
    assertEquals("(due >= " + t + NUL, ev(true, tmr, null));
    assertEquals("due >= 2020-01-01", ev(true, old, null));
    assertEquals("(due <= 2020-01-01" + NUL, ev(true, null, old));
    assertEquals("due <= " + t, ev(true, null, tmr));
    assertEquals("((due >= " + t + " AND due <= 2020-01-01)" + NUL, ev(true, tmr, old));
    // With both bounds in the future no empty-value part is added.
    assertFalse(ev(true, tmr, in(2 * DAY)).contains("DEFAULT"));
    // With acceptNull false the empty-value part is left out even for a future from bound.
    assertEquals("due >= " + t, ev(false, tmr, null));
    assertEquals("null", ev(true, null, null));
  }

  @Test
  public void acceptNullToleranceIsFiveSeconds() {
    // A from bound 4 s ahead counts as now, so no empty values, while 8 s ahead lets them in; the
    // to bound shows the opposite pattern.
    assertFalse(ev(true, in(4000), null).contains("DEFAULT"));
    assertTrue(ev(true, in(8000), null).contains("DEFAULT"));
    assertTrue(ev(true, null, in(4000)).contains("DEFAULT"));
    assertFalse(ev(true, null, in(8000)).contains("DEFAULT"));
  }

  @Test
  public void unitKeyReportsEachChangeOnce() {
    List<String> calls = new ArrayList<>();
    ModelContainer c = new ModelContainer();
    DateBoundVariants u = DateConstraints.FROM_KEY.unit;
    u.bind((k, o, n) -> calls.add(k + " " + o + " " + n), c);
    // An unset unit reads as DAYS.
    assertEquals(DateBoundKind.DAYS, u.readValue(c));
    u.writeValue(c, DateBoundKind.DAYS);
    u.writeValue(c, DateBoundKind.WEEKS);
    u.writeValue(c, DateBoundKind.WEEKS);
    u.writeValue(c, null);
    assertEquals(DateBoundKind.WEEKS, u.readValue(c));
    u.writeValue(c, DateBoundKind.MONTHS);
    // Writing the default DAYS, writing WEEKS a second time and writing null report nothing, and
    // null leaves WEEKS in place; only the two real changes reach the listener, each with null as
    // its second argument.
    assertEquals("[from.unit null WEEKS, from.unit null MONTHS]", calls.toString());
    PropertyMap m = new PropertyMap();
    u.setValue(m, DateBoundKind.WEEKS);
    // On a PropertyMap the unit is stored under a key that prints as from.unit.
    assertEquals("{from.unit=WEEKS}", m.toString());
    boolean refused = false;
    try {
      u.setValue(c, DateBoundKind.DAYS);
    } catch (AssertionError expected) {
      refused = true;
    }
    // setValue on a ModelContainer must be refused with an AssertionError.
    assertTrue(refused);
  }
}
