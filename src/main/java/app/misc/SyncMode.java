/*
 * The two sync modes a SyncableConnection can hold.
 */
package app.misc;

public enum SyncMode {
  AUTOMATIC, MANUAL
}
