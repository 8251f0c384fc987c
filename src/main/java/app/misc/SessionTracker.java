package app.misc;

import javax.swing.text.JTextComponent;

import org.almworks.util.detach.Detach;

/** Keeps the running session of a component in its client properties. */
class SessionTracker {
  static void track(CheckSession cs) {
    final JTextComponent c = cs.getComponent();
    c.putClientProperty(SessionTracker.class, cs);
    cs.getLifespan().add(new Detach() {
      protected void doDetach() {
        c.putClientProperty(SessionTracker.class, null);
      }
    });
  }

  static CheckSession get(JTextComponent c) {
    return (CheckSession) c.getClientProperty(SessionTracker.class);
  }
}
