/*
 * Reads ints and modified-UTF strings in sequence from a byte array, recording the first
 * IOException instead of throwing it. Callers can read everything and then check isSuccessful
 * once.
 */
package app.misc;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * After the first failed read every read returns 0 or null at once.
 */
class ByteReader {
  private final DataInputStream in;
  private final int length;
  private boolean failed;

  private ByteReader(byte[] data) {
    in = new DataInputStream(new ByteArrayInputStream(data));
    length = data.length;
  }

  static ByteReader create(byte[] data) {
    return new ByteReader(data);
  }

  boolean isSuccessful() {
    return !failed;
  }

  /**
   * Lets a caller mark content that read correctly but is invalid.
   */
  void fail() {
    failed = true;
  }

  int readInt() {
    if (!failed) {
      try {
        // Needs four bytes. With only three left it fails, and this and every later read return 0
        // or null.
        return in.readInt();
      } catch (IOException e) {
        failed = true;
      }
    }
    return 0;
  }

  String readUTF() {
    if (!failed) {
      try {
        return in.readUTF();
      } catch (IOException e) {
        failed = true;
      }
    }
    return null;
  }

  public String toString() {
    return "ByteReader[" + length + " bytes" + (failed ? ", failed" : "") + "]";
  }
}
