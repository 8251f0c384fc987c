package app.misc;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The content of the site dialog; the host puts it into a window.
 */
public class SiteDialog {
  final UrlParser urlParser = new UrlParser();
  final UrlPanel urlPanel;
  final RunAction okAction;

  public SiteDialog(DialogHandle handle) {
    urlPanel = new UrlPanel(this);
    okAction = new RunAction(handle, this);
    okAction.putValue(Action.NAME, "OK");
    // reset() ends in updateState(), which needs okAction
    urlPanel.reset();
  }

  void updateState() {
    okAction.setEnabled(urlPanel.hasUrls);
  }

  public JComponent getComponent() {
    JPanel result = new JPanel(new BorderLayout());
    result.add(urlPanel.getComponent(), BorderLayout.CENTER);
    result.add(new JButton(okAction), BorderLayout.SOUTH);
    return result;
  }
}
