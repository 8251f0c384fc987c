package app.misc;

/**
 * Checked exception that carries only a message.
 */
public class ConfigException extends Exception {
  public ConfigException(String msg) {
    super(msg);
  }
}
