package app.misc;

import javax.swing.event.DocumentEvent;

/**
 * Forwards every edit of the URL text to UrlPanel.update.
 */
class UrlTextListener extends DocumentAdapter {
  final UrlPanel owner;

  UrlTextListener(UrlPanel owner) {
    this.owner = owner;
  }

  protected void documentChanged(DocumentEvent e) {
    // Passing null keeps the typed URL from marking any field as user-edited, so the derived
    // fields keep updating.
    owner.update(null);
  }
}
