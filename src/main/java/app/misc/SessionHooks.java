package app.misc;

enum SessionHooks {
  /** Mark the unknown words. */
  HIGHLIGHT,
  /** Check again on every edit. */
  TRACK
}
