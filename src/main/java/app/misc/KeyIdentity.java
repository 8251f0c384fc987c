/*
 * Holds a key name and its subset name, both fixed at construction.
 */
package app.misc;

public class KeyIdentity {
  private final String name;
  private final String subsetName;

  public KeyIdentity(String name, String subsetName) {
    this.name = name;
    this.subsetName = subsetName;
  }
}
