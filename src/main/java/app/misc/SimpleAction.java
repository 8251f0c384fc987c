package app.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.Icon;

/** An action whose context lookups throw NoSuchElementException when something is missing. */
public abstract class SimpleAction implements UIAction {
  private final TextSource name;
  private final Icon icon;
  private final List<Role> watchedRoles = new ArrayList<Role>();

  protected SimpleAction(final String name) {
    this(() -> name, null);
  }

  protected SimpleAction(TextSource name, Icon icon) {
    this.name = name;
    this.icon = icon;
  }

  // Only recorded: menus are rebuilt each time they open.
  protected void watchRole(Role r) {
    watchedRoles.add(r);
  }

  protected abstract void customUpdate(UpdateContext c);

  protected abstract void doPerform(ActionContext c);

  public void update(UpdateContext c) {
    c.putPresentationProperty(PresentationKey.NAME, name.getText());
    c.putPresentationProperty(PresentationKey.SMALL_ICON, icon);
    try {
      customUpdate(c);
    } catch (NoSuchElementException e) {
      c.setEnabled(EnableState.DISABLED);
    }
  }

  public void perform(ActionContext c) {
    try {
      doPerform(c);
    } catch (NoSuchElementException e) {
      // something the action needs is missing from the context: nothing to do
    }
  }
}
