/*
 * Asserts the caller is on the event dispatch thread; with assertions disabled the check does
 * nothing.
 */
package app.misc;

import java.awt.EventQueue;

public class ThreadChecks {
  public static void checkThread() {
    assert EventQueue.isDispatchThread();
  }
}
