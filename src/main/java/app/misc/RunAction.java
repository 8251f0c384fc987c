package app.misc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that runs the dialog handle's target when fired. It also keeps the dialog it
 * belongs to.
 */
class RunAction extends AbstractAction {
  final SiteDialog host;
  final DialogHandle context;

  RunAction(DialogHandle context, SiteDialog host) {
    this.context = context;
    this.host = host;
  }

  public void actionPerformed(ActionEvent e) {
    context.target.run();
  }
}
