/*
 * Drives the spell checker through a PicoContainer built in start(). It holds a dictionary file in
 * a temporary folder, an environment whose getDirectory records the calling thread and waits on
 * gate, and a dialog stub that records the title and checkbox state and then flips the box. Cap
 * replaces the popup-menu UI so the most recently built popup can be read back. Helpers run work
 * on the event thread and often queue an extra empty task so follow-up events posted during the
 * work are handled before the test asserts.
 */
package app.misc;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import javax.swing.*;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;
import javax.swing.text.*;
import org.almworks.util.detach.DetachComposite;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.picocontainer.defaults.DefaultPicoContainer;

public class SpellCheckTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final String DICT = "the\nquick\nbrown\nfox";
  /**
   * A count of 0 lets await return at once; one test raises it to 1 to hold dictionary loading
   * back.
   */
  CountDownLatch gate = new CountDownLatch(0);
  /**
   * volatile because it is written on the loading thread and read by the test thread.
   */
  volatile Thread reader;
  JTextArea area;
  DetachComposite life = new DetachComposite();
  File dict;
  String seen = "";

  public static class Cap extends BasicPopupMenuUI {
    static JPopupMenu m;
    /**
     * UIManager calls this for each popup menu it builds, so m always holds the latest one.
     */
    public static ComponentUI createUI(JComponent c) { m = (JPopupMenu) c; return new Cap(); }
  }

  @BeforeClass public static void ui() {
    UIManager.put("PopupMenuUI", Cap.class.getName());
    // Maps the UI key to Cap's class name and that name to the class, so popup lookups create Cap.
    UIManager.put(Cap.class.getName(), Cap.class);
  }

  @AfterClass public static void unui() {
    // Undoes the UI mapping and clears the global container so other test classes start clean.
    UIManager.put("PopupMenuUI", null);
    ContextLookup.setContainer(null);
  }

  interface Job { void run() throws Exception; }

  static void edt(Job j) throws Exception {
    // Checked exceptions are wrapped in RuntimeException, which invokeAndWait then reports as
    // InvocationTargetException.
    SwingUtilities.invokeAndWait(() -> { try { j.run(); } catch (Exception e) { throw new RuntimeException(e); } });
  }

  void start(String words) throws Exception {
    File dir = tmp.getRoot();
    dict = new File(dir, "dictionary.txt");
    Files.write(dict.toPath(), words.getBytes("UTF-8"));
    DefaultPicoContainer pico = new DefaultPicoContainer();
    pico.registerComponentInstance(ApplicationEnvironment.class, new ApplicationEnvironment(dir) {
      public File getDirectory() {
        reader = Thread.currentThread();
        // Waits at most five seconds; an interrupt is ignored and loading goes on.
        try { gate.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) {}
        return super.getDirectory();
      }
    });
    pico.registerComponentImplementation(LoggerProvider.class);
    pico.registerComponentInstance(DialogManager.ROLE, new DialogManager() {
      public boolean showOkCancel(String t, JComponent c) {
        JCheckBox b = (JCheckBox) c;
        // Records the title and the box state before the flip; returning true means the user chose
        // OK.
        seen += t + b.isSelected() + ";";
        b.setSelected(!b.isSelected());
        return true;
      }
    });
    // The plugin registers its own actors into the same container that the test stubs live in.
    new SpellCheckPlugin().registerActors(new Registrator() {
      public void registerActorClass(Role r, Class c) { pico.registerComponentImplementation(r, c); }
      public void registerActor(Role r, Object o) { pico.registerComponentInstance(r, o); }
    });
    ContextLookup.setContainer(pico);
    pico.start();
  }

  JTextArea attach(String text) throws Exception {
    JTextArea a = new JTextArea(text);
    // Gives the area a size so modelToView in menu() can turn offsets into points.
    a.setSize(600, 100);
    edt(() -> SpellChecker.attachTo(life, a));
    return area = a;
  }

  void loaded() throws Exception {
    // Waits up to five seconds for loading to start, joins the loader thread, then drains the
    // event queue so checks posted after loading have run.
    for (int i = 0; reader == null && i < 500; i++) Thread.sleep(10);
    reader.join(5000);
    edt(() -> {});
  }

  String marks(JTextArea a) throws Exception {
    StringBuilder b = new StringBuilder();
    edt(() -> {
      // Joins the text under each highlight with spaces, giving for example "quikc foxx".
      for (Highlighter.Highlight h : a.getHighlighter().getHighlights())
        b.append(a.getText(h.getStartOffset(), h.getEndOffset() - h.getStartOffset())).append(' ');
    });
    return b.toString().trim();
  }

  void type(String s) throws Exception {
    edt(() -> area.getDocument().insertString(area.getDocument().getLength(), s, null));
    edt(() -> {});
  }

  String menu(int offset) throws Exception {
    Cap.m = null;
    edt(() -> {
      Rectangle r = area.modelToView(offset);
      try {
        // A right-button press at the offset's position, marked as a popup trigger, is what opens
        // the menu.
        area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0, r.x, r.y + 2, 1, true, MouseEvent.BUTTON3));
      } catch (IllegalComponentStateException e) {}
    });
    // null means no popup was built for that spot.
    if (Cap.m == null) return null;
    StringBuilder b = new StringBuilder();
    for (Component c : Cap.m.getComponents())
      b.append(c instanceof JMenuItem ? (c.isEnabled() ? "" : "!") + ((JMenuItem) c).getText() : "-").append('|');
    return b.toString();
  }

  void click(String name) throws Exception {
    edt(() -> {
      for (Component c : Cap.m.getComponents())
        if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick(0);
    });
    edt(() -> {});
  }

  static UIAction settings() {
    return (UIAction) ContextLookup.get(ActionRegistrar.role("Tools.SpellCheckerSettings"));
  }

  static String listeners(JTextArea a) {
    // Gives "document listeners/mouse listeners" so a test can compare counts before attaching and
    // after detaching.
    return ((AbstractDocument) a.getDocument()).getDocumentListeners().length + "/" + a.getMouseListeners().length;
  }

  @Test
  public void loadReadsListOffEventThreadAndChecksWaitingComponents() throws Exception {
    // Holds the loader so the first check sees no marks, because the dictionary is not loaded yet.
    gate = new CountDownLatch(1);
    start(DICT);
    attach("The quikc brown fox");
    assertEquals("", marks(area));
    gate.countDown();
    loaded();
    // Loading ran on a thread other than the test thread and not on the AWT event thread.
    assertNotSame(Thread.currentThread(), reader);
    assertFalse(reader.getName().startsWith("AWT"));
    assertEquals("quikc", marks(area));
    UpdateContext u = new UpdateContext(area, life, null);
    settings().update(u);
    assertEquals("Spell Checker Settings...", u.getPresentationProperty(PresentationKey.NAME));
  }

  @Test
  public void checkMarksUnknownWordsWhileTypingUntilLifespanEnds() throws Exception {
    start(DICT);
    loaded();
    // Baseline taken from an area that was never attached.
    String before = listeners(new JTextArea());
    attach("The quikc brown fox");
    assertEquals("quikc", marks(area));
    type(" foxx");
    assertEquals("quikc foxx", marks(area));
    edt(life::detach);
    edt(() -> {});
    assertEquals("", marks(area));
    // Detaching removes every listener the checker added, and later typing is no longer checked.
    assertEquals(before, listeners(area));
    type(" zzz");
    assertEquals("", marks(area));
  }

  static final String ADD = "Add to Dictionary|Spell Checker Settings...|";

  @Test
  public void popupOffersSuggestionsAndReplacesWord() throws Exception {
    start(DICT);
    loaded();
    attach("The quikc brown fox zzzzzz");
    // Offset 6 falls inside "quikc", which gets one suggestion. Offset 22 is inside "zzzzzz",
    // which has none, and offset 12 is in the known word "brown", which gets no menu.
    assertEquals("quick|-|" + ADD, menu(6));
    assertEquals("!(No Suggestions)|-|" + ADD, menu(22));
    assertNull(menu(12));
    menu(6);
    click("quick");
    assertEquals("The quick brown fox zzzzzz", area.getText());
    assertEquals("zzzzzz", marks(area));
  }

  @Test
  public void addToDictionaryKeepsWordAndRechecksAll() throws Exception {
    start(DICT);
    loaded();
    JTextArea other = attach("foxx");
    // Two areas are attached so the test can check that adding a word rechecks both.
    attach("The quikc brown foxx");
    assertEquals("foxx", marks(other));
    assertEquals("fox|-|" + ADD, menu(17));
    click("Add to Dictionary");
    assertEquals("quikc", marks(area));
    assertEquals("", marks(other));
    // The added word is appended to the dictionary file.
    assertEquals(Arrays.asList("the", "quick", "brown", "fox", "foxx"), Files.readAllLines(dict.toPath()));
  }

  @Test
  public void settingsTurnCheckingOffAndOn() throws Exception {
    start(DICT);
    loaded();
    attach("The quikc brown fox");
    menu(6);
    // The dialog stub unchecks the box, which turns checking off, clears the marks and disables
    // the menu.
    click("Spell Checker Settings...");
    assertEquals("", marks(area));
    assertNull(menu(6));
    type(" foxx");
    assertEquals("", marks(area));
    // Reset so that loaded() waits for the reload that turning checking back on starts.
    reader = null;
    edt(() -> settings().perform(new ActionContext(area)));
    loaded();
    // The first dialog saw the box checked and the second saw it unchecked.
    assertEquals("Spell Checker Settings...true;Spell Checker Settings...false;", seen);
    assertEquals("quikc foxx", marks(area));
  }

  @Test
  public void menuListsNearestFirstUpToFiveForWordAtClick() throws Exception {
    start("at\nmat\nrat\nart\nbart\ncart");
    loaded();
    attach("xat qqq at");
    // "cart" is the sixth match and is left out: at most five suggestions, nearest first.
    String m = "at|mat|rat|art|bart|-|" + ADD;
    assertEquals(m, menu(0));
    // Offset 3 is the end of "xat" and still counts as that word.
    assertEquals(m, menu(3));
    assertEquals("!(No Suggestions)|-|" + ADD, menu(4));
    assertNull(menu(9));
  }

  @Test
  public void staleSessionAfterLifespanEndsMarksNothing() throws Exception {
    start(DICT);
    loaded();
    attach("quikc");
    CheckSession s = SessionTracker.get(area);
    // Recheck runs in the same event task as the detach, so a session whose lifespan has ended
    // marks nothing.
    edt(() -> { life.detach(); s.recheck(); });
    edt(() -> {});
    assertEquals("", marks(area));
    assertNull(menu(1));
  }
}
