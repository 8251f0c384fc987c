package app.misc;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

class DateBoundFields {
  final JToggleButton toggle;
  final JRadioButton yesRadio;
  final JRadioButton noRadio;
  final JTextField textField;
  final ValueModel model;
  final ValueProvider provider;
  private DateBoundEditor editor;

  public DateBoundFields(JToggleButton toggle, JRadioButton yesRadio, JRadioButton noRadio, JTextField textField,
                         ValueModel model, ValueProvider provider)
  {
    this.toggle = toggle;
    this.yesRadio = yesRadio;
    this.noRadio = noRadio;
    this.textField = textField;
    this.model = model;
    this.provider = provider;

    // The toggle is optional; when present it controls whether both radio buttons are enabled.
    if (this.toggle != null)
      SelectionEnabler.bind(this.toggle, new JComponent[] {yesRadio, noRadio});
  }

  public void createEditor(boolean canRemove) {
    // Each call replaces any earlier editor.
    editor = new DateBoundEditor(yesRadio, noRadio, textField, model, provider, canRemove);
  }

  public void applyEditor() {
    // createEditor must run first, since the editor stays null until then.
    assert editor != null;
    editor.apply();
  }

}
