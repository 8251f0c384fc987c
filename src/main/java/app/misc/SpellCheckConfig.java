/*
 * Loads the word list from the application directory on a background thread, builds a Suggester
 * from its lines and publishes the configuration, the user dictionary and the suggester;
 * setEnabled(false) clears all three. Every load and every disable ends by firing the modifiable,
 * so listeners can re-read getConfiguration, whose null means spell checking is off.
 */
package app.misc;

import com.softcorporation.suggester.Suggester;
import com.softcorporation.suggester.util.SpellCheckConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Loads the word list off the event thread and hands the suggester to the checker. */
class SpellCheckConfig {
  private final SpellChecker checker;
  private final Logger log;
  private final ApplicationEnvironment env;
  private final SimpleModifiable modifiable = new SimpleModifiable();
  /**
   * Volatile because the loader thread writes these fields and other threads read them.
   */
  private volatile SpellCheckConfiguration configuration;
  private volatile UserDictionary userDictionary;

  SpellCheckConfig(SpellChecker checker, LoggerProvider loggers, ApplicationEnvironment env) {
    this.checker = checker;
    this.log = loggers.getLogger(SpellCheckConfig.class);
    this.env = env;
  }

  void start() {
    new Thread(this::load, "spellcheck-load").start();
  }

  private void load() {
    File file = new File(env.getDirectory(), SpellChecker.DICTIONARY_FILE);
    try {
      Suggester suggester = new Suggester(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
      configuration = new SpellCheckConfiguration(5);
      userDictionary = new UserDictionary(checker, suggester, file);
      // The suggester reaches the checker only after both fields are set.
      checker.setSuggester(suggester);
    } catch (IOException e) {
      log.log(Level.WARNING, "cannot read " + file + ", spell checking is off", e);
    } finally {
      // Fired in finally so listeners hear of a failed load too; the fields then keep whatever
      // they held before.
      modifiable.fireChanged();
    }
  }

  void setEnabled(boolean on) {
    if (on) {
      // Enabling starts a new load thread, which fires the modifiable once it finishes.
      start();
      return;
    }
    configuration = null;
    userDictionary = null;
    checker.setSuggester(null);
    modifiable.fireChanged();
  }

  SpellCheckConfiguration getConfiguration() {
    return configuration;
  }

  UserDictionary getUserDictionary() {
    return userDictionary;
  }

  Modifiable getModifiable() {
    return modifiable;
  }
}
