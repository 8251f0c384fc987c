/*
 * Collects what an action's update produces: an enable state that starts as ENABLED and
 * presentation values keyed by PresentationKey, plus a lifespan and a reupdate callback for values
 * that may change later.
 */
package app.misc;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import org.almworks.util.detach.Lifespan;

public class UpdateContext extends ActionContext {
  private final Lifespan life;
  private final Runnable reupdate;
  private final Map<PresentationKey, Object> presentation = new HashMap<PresentationKey, Object>();
  private EnableState enabled = EnableState.ENABLED;

  public UpdateContext(Component source, Lifespan life, Runnable reupdate) {
    super(source);
    this.life = life;
    this.reupdate = reupdate;
  }

  public void setEnabled(EnableState s) {
    enabled = s;
  }

  public EnableState getEnabled() {
    return enabled;
  }

  public void putPresentationProperty(PresentationKey k, Object v) {
    // A null value is stored under its key as well, as SimpleAction does for a missing icon.
    presentation.put(k, v);
  }

  public Object getPresentationProperty(PresentationKey k) {
    return presentation.get(k);
  }

  /** Runs the reupdate on each change of m while the life lasts; a null reupdate has nothing to run. */
  public void updateOnChange(Modifiable m) {
    // The listener is attached for the given life, so it detaches when that life ends.
    if (reupdate != null)
      m.addChangeListener(life, e -> reupdate.run());
  }
}
