/*
 * Shows the content in a modal OK/Cancel dialog with no parent frame and returns true only for OK;
 * closing the window counts as cancel.
 */
package app.misc;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class DialogManager {
  public static final Role ROLE = Role.forClass(DialogManager.class);

  public boolean showOkCancel(String title, JComponent content) {
    return JOptionPane.showConfirmDialog(null, content, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
      == JOptionPane.OK_OPTION;
  }
}
