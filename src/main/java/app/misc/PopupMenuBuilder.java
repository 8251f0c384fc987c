/*
 * show builds a fresh JPopupMenu from the collected actions on each call and wraps each action in
 * a Bridge. The Bridge copies name, icon, toggle state and enablement from its UIAction. All
 * bridges share one lifespan that ends when the menu hides, which also ends every bridge's update
 * subscriptions. addActionById skips an id that has no registered action.
 */
package app.misc;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.almworks.util.detach.DetachComposite;
import org.almworks.util.detach.Lifespan;

/** Collects UIActions (null for a separator) and shows them as a popup menu. */
class PopupMenuBuilder {
  /**
   * The presentation values copied into each Swing action on every update.
   */
  private static final PresentationKey[] KEYS = {PresentationKey.NAME, PresentationKey.SMALL_ICON, PresentationKey.TOGGLED_ON};

  private final List<UIAction> actions = new ArrayList<UIAction>();

  void addAction(UIAction a) {
    actions.add(a);
  }

  void addSeparator() {
    actions.add(null);
  }

  void addActionById(String id) {
    UIAction a = (UIAction) ContextLookup.get(ActionRegistrar.role(id));
    if (a != null)
      actions.add(a);
  }

  void show(JComponent invoker, int x, int y, InputEvent e) {
    // One lifespan for this showing of the menu; it is detached when the menu becomes invisible,
    // whether an item was chosen or the menu was cancelled.
    final DetachComposite life = new DetachComposite();
    JPopupMenu menu = new JPopupMenu();
    for (UIAction a : actions) {
      if (a == null)
        menu.addSeparator();
      else
        menu.add(new Bridge(a, invoker, life));
    }
    menu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {}

      public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
        life.detach();
      }

      public void popupMenuCanceled(PopupMenuEvent ev) {}
    });
    menu.show(invoker, x, y);
  }

  /** A Swing action over a UIAction, updated again on request while the menu is open. */
  private static class Bridge extends AbstractAction {
    private final UIAction action;
    private final JComponent invoker;
    private final Lifespan menuLife;
    private DetachComposite updateLife;

    Bridge(UIAction action, JComponent invoker, Lifespan menuLife) {
      this.action = action;
      this.invoker = invoker;
      this.menuLife = menuLife;
      update();
    }

    private void update() {
      // Ends the previous update's subscriptions before querying again, so only the latest ones
      // stay live; once the menu lifespan has ended, no new ones are made.
      if (updateLife != null)
        updateLife.detach();
      if (menuLife.isEnded())
        return;
      updateLife = new DetachComposite();
      menuLife.add(updateLife);
      // A change reported through the context runs update again later on the event thread, not
      // inside the notifying call.
      UpdateContext ctx = new UpdateContext(invoker, updateLife, () -> SwingUtilities.invokeLater(this::update));
      action.update(ctx);
      for (PresentationKey k : KEYS)
        putValue(k.getSwingKey(), ctx.getPresentationProperty(k));
      // DISABLED and INVISIBLE both leave the item disabled, and an INVISIBLE item still appears
      // in the menu.
      setEnabled(ctx.getEnabled() == EnableState.ENABLED);
    }

    public void actionPerformed(ActionEvent e) {
      // Runs the action with the component the menu was shown on.
      action.perform(new ActionContext(invoker));
    }
  }
}
