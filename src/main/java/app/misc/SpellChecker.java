package app.misc;

import com.softcorporation.suggester.Suggester;
import com.softcorporation.suggester.util.SpellCheckConfiguration;

import java.util.List;

import javax.swing.text.JTextComponent;

import org.almworks.util.Collections15;
import org.almworks.util.detach.Lifespan;
import org.picocontainer.Startable;

/**
 * Keeps the list of text components under spell checking and the current Suggester. attach
 * registers each component and starts its session when a configuration and a suggester are both
 * available. setSuggester restarts every session. The activeChecks lock guards both the list and
 * the suggester field. Sessions are started and stopped on a snapshot taken outside that lock.
 */
public class SpellChecker implements Startable {
  public static final Role ROLE = Role.named("spellchecker", SpellChecker.class);
  static final String DICTIONARY_FILE = "dictionary.txt";
  static final MessageBundle MESSAGES =
    MessageBundles.load(SpellChecker.class.getClassLoader(), "com/almworks/spellcheck/message");

  private final List activeChecks = Collections15.arrayList();
  private final SpellCheckConfig settings;
  private Suggester suggester;

  public SpellChecker(ApplicationEnvironment environment, LoggerProvider loggerProvider) {
    settings = new SpellCheckConfig(this, loggerProvider, environment);
  }

  public void attach(Lifespan life, JTextComponent text) {
    // A component whose lifespan has already ended is never registered.
    if(life.isEnded()) return;

    SpellCheckConfiguration c = settings.getConfiguration();
    ComponentCheck cc = new ComponentCheck(life, text, this);
    cc.install();

    Suggester suggesterCache;
    // Adding the check and reading the suggester under one lock means a concurrent setSuggester
    // either finds this check in its snapshot or its suggester is seen here.
    synchronized(activeChecks) {
      activeChecks.add(cc);
      suggesterCache = suggester;
    }

    // When the lifespan ends the check detaches, which calls removeCheck.
    life.add(cc);

    // Without both a configuration and a suggester no session starts yet; a later setSuggester
    // starts it.
    if(c != null && suggesterCache != null)
      cc.startSession(c, suggesterCache);
  }

  public void start() {
    settings.start();
  }

  SpellCheckConfig getConfig() { return settings; }

  void setSuggester(Suggester suggester) {
    ComponentCheck[] checks;
    synchronized(activeChecks) {
      this.suggester = suggester;
      checks = (ComponentCheck[]) activeChecks.toArray(new ComponentCheck[activeChecks.size()]);
    }

    // Every old session is stopped before new ones start, so no component runs two sessions.
    for(int i = 0; i < checks.length; i++)
      checks[i].stopSession();

    SpellCheckConfiguration c = settings.getConfiguration();
    // Passing null leaves all components with no session.
    if(c != null && suggester != null)
      for(int i = 0; i < checks.length; i++)
        checks[i].startSession(c, suggester);
  }

  public void stop() {
  }

  void removeCheck(ComponentCheck c) {
    synchronized(activeChecks) {
      activeChecks.remove(c);
    }
  }

  public static void attachTo(Lifespan life, JTextComponent text) {
    // Does nothing when no SpellChecker is registered in the context.
    SpellChecker checker = (SpellChecker) ContextLookup.get(ROLE);
    if(checker != null) checker.attach(life, text);
  }

  public UserDictionary getUserDictionary() { return settings.getUserDictionary(); }

  public Modifiable getLanguages() { return settings.getModifiable(); }

  public void refresh() {
    ComponentCheck[] checks;
    synchronized(activeChecks) {
      // Takes a snapshot so each recheck runs without holding the lock.
      checks = (ComponentCheck[]) activeChecks.toArray(new ComponentCheck[activeChecks.size()]);
    }

    for(int i = 0; i < checks.length; i++)
      checks[i].recheck();
  }
}
