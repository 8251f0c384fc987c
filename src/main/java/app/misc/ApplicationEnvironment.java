package app.misc;

import java.io.File;

/** The host's working folder; it holds dictionary.txt. */
public class ApplicationEnvironment {
  private final File directory;

  public ApplicationEnvironment(File directory) {
    this.directory = directory;
  }

  public File getDirectory() {
    return directory;
  }
}
