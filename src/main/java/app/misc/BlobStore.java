/*
 * Loads and stores a single byte array as one unit.
 */
package app.misc;

public interface BlobStore {
  byte[] load();

  void store(byte[] data);
}
