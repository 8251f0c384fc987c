/*
 * Tests the three sync toggle actions ON, OFF and GET_CHANGES, SiteMinderAuth credential storage
 * and URI parsing, realm lookup through RealmRegistry, and the fields of SiteDialog. The static
 * block attaches a handler to the "app.misc" logger that copies each message into the shared LOG,
 * so tests can check what was logged. Because LOG lives across tests, each test that inspects it
 * clears it first.
 */
package app.misc;

import static app.misc.AutoUpdateMode.*;
import static app.misc.SyncMode.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.logging.*;
import javax.swing.*;
import org.almworks.util.detach.Lifespan;
import org.junit.Test;

public class SyncAuthSiteTest {
  static final List<String> LOG = new ArrayList<>();
  static final Logger L = Logger.getLogger("app.misc");
  static {
    L.addHandler(new Handler() {
      public void publish(LogRecord r) { LOG.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
  }

  static JPanel sel(Object... nodes) {
    // The node list is put on the parent while the child is returned, so the actions find the
    // nodes by looking up through ancestors.
    JPanel p = new JPanel(), c = new JPanel();
    p.add(c);
    // With no nodes the property is not set at all.
    if (nodes.length > 0) p.putClientProperty(NavigationNode.NAVIGATION_NODE, Arrays.asList(nodes));
    return c;
  }

  static UpdateContext upd(UIAction a, JPanel c) {
    UpdateContext u = new UpdateContext(c, Lifespan.FOREVER, null);
    a.update(u);
    return u;
  }

  @Test
  public void syncToggleShowsAndSetsMode() {
    for (SyncMode m : new SyncMode[] {AUTOMATIC, MANUAL, null}) {
      JPanel c = sel(new ConnectionNode(new SyncableConnection(m)));
      UIAction[] as = {ON, OFF, GET_CHANGES};
      // For AUTOMATIC, ON and GET_CHANGES show as on; for MANUAL or null, only OFF does.
      boolean[] on = {m == AUTOMATIC, m != AUTOMATIC, m == AUTOMATIC};
      for (int i = 0; i < 3; i++) {
        UpdateContext u = upd(as[i], c);
        assertEquals(EnableState.ENABLED, u.getEnabled());
        assertEquals(on[i], u.getPresentationProperty(PresentationKey.TOGGLED_ON));
      }
    }
    SyncableConnection s = new SyncableConnection(null);
    ActionContext c = new ActionContext(sel(new ConnectionNode(s)));
    // Trace from null: GET_CHANGES gives AUTOMATIC, then MANUAL when repeated; ON keeps AUTOMATIC;
    // OFF keeps MANUAL; and GET_CHANGES from MANUAL gives AUTOMATIC.
    UIAction[] as = {GET_CHANGES, GET_CHANGES, ON, ON, OFF, OFF, GET_CHANGES};
    SyncMode[] ex = {AUTOMATIC, MANUAL, AUTOMATIC, AUTOMATIC, MANUAL, MANUAL, AUTOMATIC};
    for (int i = 0; i < as.length; i++) {
      as[i].perform(c);
      assertEquals(ex[i], s.getSyncModeModel().getValue());
    }
  }

  @Test
  public void syncToggleHiddenWithoutOneSyncableConnection() {
    SyncableConnection s = new SyncableConnection(MANUAL);
    ConnectionNode n = new ConnectionNode(s);
    // No node, the same node twice, a non-connection node and a connection without sync are each
    // hidden, and performing the action changes nothing.
    for (JPanel c : new JPanel[] {sel(), sel(n, n), sel(new NavigationNode() {}),
        sel(new ConnectionNode(new Connection() {}))})
      for (UIAction a : new UIAction[] {ON, OFF, GET_CHANGES}) {
        assertEquals(EnableState.INVISIBLE, upd(a, c).getEnabled());
        a.perform(new ActionContext(c));
      }
    assertEquals(MANUAL, s.getSyncModeModel().getValue());
  }

  static class Mem implements BlobStore {
    byte[] b;
    public byte[] load() { return b; }
    public void store(byte[] d) { b = d; }
  }

  static boolean logged(String s) {
    for (String m : LOG) if (m.contains(s)) return true;
    return false;
  }

  @Test
  public void credentialsRoundTrip() {
    Mem s = new Mem();
    assertEquals(Collections.emptyMap(), SiteMinderAuth.loadAuth(s));
    Map m = new HashMap(), all = new HashMap();
    m.put("a", Pair.create("alice", "pw1"));
    m.put("b", Pair.create("bob", "pw2"));
    all.putAll(m);
    // Entries with no pair, no password or no user are dropped on save.
    all.put("c", null);
    all.put("d", Pair.create("dan", null));
    all.put("e", Pair.create(null, "sekret"));
    LOG.clear();
    SiteMinderAuth.saveAuth(s, all);
    assertEquals(m, SiteMinderAuth.loadAuth(s));
    // The log shows a present password as "***" and a missing one as "<null>"; the password text
    // itself never appears.
    assertTrue(logged("Missing data, d, dan, <null>"));
    assertTrue(logged("Missing data, e, null, ***"));
    assertFalse(logged("sekret"));
    assertFalse(logged("Failed"));
  }

  @Test
  public void unreadableCredentialsGiveEmptyMap() {
    Mem s = new Mem();
    SiteMinderAuth.saveAuth(s, Collections.singletonMap("a", Pair.create("al", "pw")));
    byte[] ok = s.b;
    // A store cut short by three bytes, a hand-made byte array and four zero bytes all load as an
    // empty map.
    for (byte[] b : new byte[][] {Arrays.copyOf(ok, ok.length - 3), {0, 0, 0, 1, 0, 1, 'x'}, new byte[4]}) {
      LOG.clear();
      s.b = b;
      assertEquals(Collections.emptyMap(), SiteMinderAuth.loadAuth(s));
      // The four-zero-byte case logs "Missing auth list", and the others log "Failed to load auth
      // data".
      assertTrue(LOG.toString(), logged(b.length == 4 ? "Missing auth list" : "Failed to load auth data"));
    }
  }

  @Test
  public void toUri() {
    // Surrounding spaces are trimmed and the scheme is lower-cased, while the host's case is kept.
    assertEquals("http://Example.COM:8080/a?x=1", SiteMinderAuth.toUri("  HTTP://Example.COM:8080/a?x=1 ").toString());
    for (String u : new String[] {null, "not a url", "http://a b/c"})
      assertNull(SiteMinderAuth.toUri(u));
  }

  static Realm realm(String pre) {
    // matches tests the URL prefix and equals compares identity; any other method returns the
    // prefix string.
    return (Realm) Proxy.newProxyInstance(Realm.class.getClassLoader(), new Class[] {Realm.class},
        (p, m, a) -> m.getName().equals("matches") ? ((String) a[0]).startsWith(pre)
            : m.getName().equals("equals") ? p == a[0] : pre);
  }

  @Test
  public void realms() {
    Realm x = realm("http://x"), ax = realm("http://a/x"), a1 = realm("http://a"), a2 = realm("http://a");
    RealmRegistry r = new RealmRegistry(new RealmProvider[] {() -> Arrays.asList(x, ax, a1),
        RealmProvider.DEFAULT, () -> Arrays.asList(a2, a1)});
    // Both ax and a1 match this URL, and ax is returned.
    assertSame(ax, r.findRealm("http://a/x/1"));
    assertSame(a1, r.findRealm("http://a/y"));
    assertNull(r.findRealm("http://z"));
    // Realms are listed in provider order without removing duplicates; DEFAULT adds none.
    assertEquals(Arrays.asList(x, ax, a1, a2, a1), r.getAllRealms());
    assertTrue(RealmProvider.DEFAULT.getRealms().isEmpty());
  }

  @Test
  public void siteDialog() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DialogHandle h = new DialogHandle();
      int[] ran = {0};
      h.target = () -> ran[0]++;
      SiteDialog d = new SiteDialog(h);
      JPanel p = d.urlPanel.panel;
      // Fields are taken by their index in the panel.
      JTextField url = (JTextField) p.getComponent(1), hu = (JTextField) p.getComponent(6),
          hs = (JTextField) p.getComponent(7);
      JSpinner hp = (JSpinner) p.getComponent(3);
      JCheckBox hb = (JCheckBox) p.getComponent(8), sb = (JCheckBox) p.getComponent(9);
      assertFalse(d.okAction.isEnabled());
      url.setText("https://Example.com/app");
      assertEquals("", hu.getText());
      url.setText("http://Example.com:8080/app/");
      // An http URL fills the http field without the trailing slash, ticks its box and copies its
      // port 8080 into the spinner.
      assertEquals("http://Example.com:8080/app", hu.getText());
      assertEquals("", hs.getText());
      assertTrue(hb.isSelected());
      assertEquals(8080, hp.getValue());
      assertTrue(d.okAction.isEnabled());
      sb.doClick();
      // Ticking the https box fills it from the same host and path, without the port.
      assertEquals("https://Example.com/app", hs.getText());
      List urls = new ArrayList(), names = new ArrayList();
      d.urlPanel.collectUrls(urls, names);
      // Collected URLs drop the scheme and port and lower-case the host; the names keep the full
      // addresses.
      assertEquals(Arrays.asList("example.com/app"), urls);
      assertEquals(Arrays.asList("http://Example.com:8080/app", "https://Example.com/app"), names);
      ((JButton) ((JPanel) d.getComponent()).getComponent(1)).doClick();
      assertEquals(1, ran[0]);
      for (String bad : new String[] {"garbage", "ftp://h.org/"}) {
        url.setText(bad);
        // An unparsable URL and an ftp URL both mark the fields invalid and disable OK.
        assertEquals("- invalid URL -", hu.getText());
        assertEquals("- invalid URL -", hs.getText());
        assertFalse(d.okAction.isEnabled());
      }
      hp.setValue(9090);
      hb.doClick();
      url.setText("http://h.org:81/");
      assertFalse(hb.isSelected());
      // With the http box unticked, a new URL leaves the box off and the spinner at 9090.
      assertEquals(9090, hp.getValue());
      assertEquals("https://h.org", hs.getText());
      assertEquals("", hu.getText());
      sb.doClick();
      assertEquals("", hs.getText());
      // With both boxes off there is no address to use, so OK is disabled.
      assertFalse(d.okAction.isEnabled());
    });
  }
}
