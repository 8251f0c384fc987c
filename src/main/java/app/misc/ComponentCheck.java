/*
 * Binds spell checking to one text component. It owns a restartable Lifecycle whose inner lifespan
 * scopes the current CheckSession. SpellChecker installs it, then calls startSession and
 * stopSession as the suggester changes. recheck may run on another thread, which is why session is
 * volatile.
 */
package app.misc;

import com.softcorporation.suggester.Suggester;
import com.softcorporation.suggester.util.SpellCheckConfiguration;
import com.softcorporation.suggester.util.SuggesterException;

import javax.swing.text.JTextComponent;

import org.almworks.util.detach.Detach;
import org.almworks.util.detach.Lifecycle;
import org.almworks.util.detach.Lifespan;

class ComponentCheck extends Detach {
  private final Lifespan lifespan;
  private final JTextComponent component;
  private final SpellChecker checker;

  private final Lifecycle lifecycle = new Lifecycle(false);
  private volatile CheckSession session = null;

  ComponentCheck(Lifespan life, JTextComponent text, SpellChecker checker) {
    this.lifespan = life;
    this.component = text;
    this.checker = checker;
    // Ending the outer lifespan disposes the lifecycle, which also ends any running session.
    this.lifespan.add(lifecycle.getDisposeDetach());
  }

  protected void doDetach() {
    // Runs when the outer lifespan ends, so the checker stops handing this component new sessions.
    checker.removeCheck(this);
  }

  public void startSession(SpellCheckConfiguration config, Suggester suggester) {
    if(lifespan.isEnded()) return;
    // No session is created if cycleStart reports that it could not start a cycle.
    if(!lifecycle.cycleStart()) return;

    try {
      // The session lives on the cycle's lifespan, so the cycleEnd in stopSession tears it down.
      session = CheckSession.create(lifecycle.lifespan(), component, config, suggester);
      session.addHook(SessionHooks.HIGHLIGHT);
      session.addHook(SessionHooks.TRACK);
      SessionTracker.track(session);

    } catch(SuggesterException e) {
      // On failure the field keeps its previous value, which is null after a stopSession.
      LogHelper.warning(new Object[] {e});
    }
  }

  public void stopSession() {
    session = null;
    lifecycle.cycleEnd();
  }

  public void install() {
    TextComponentSupport.setup(component);
    SpellCheckMenu.install(lifespan, component);
  }

  public void recheck() {
    // Reading the volatile field once avoids a null slipping in between the check and the call.
    CheckSession myCheck = session;
    if(myCheck != null && !lifespan.isEnded())
      myCheck.recheck();
  }
}
