/*
 * Groups the widgets, model and provider for one date bound and builds a DateBoundEditor over them
 * on request. When a toggle is given, the constructor binds it to the two radio buttons through
 * SelectionEnabler. createEditor must run before applyEditor, which delegates to the editor.
 */
package app.misc;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

class DateBoundFields {
  final JToggleButton toggle;
  final JRadioButton relativeRadio;
  final JRadioButton absoluteRadio;
  final JTextField textField;
  final ValueModel model;
  final ValueProvider provider;
  private DateBoundEditor editor;

  public DateBoundFields(JToggleButton toggle, JRadioButton relativeRadio, JRadioButton absoluteRadio, JTextField textField,
                         ValueModel model, ValueProvider provider)
  {
    this.toggle = toggle;
    this.relativeRadio = relativeRadio;
    this.absoluteRadio = absoluteRadio;
    this.textField = textField;
    this.model = model;
    this.provider = provider;

    if (this.toggle != null)
      SelectionEnabler.bind(this.toggle, new JComponent[] {relativeRadio, absoluteRadio});
  }

  /**
   * Each call replaces any earlier editor; canRemove is passed straight to the editor.
   */
  public void createEditor(boolean canRemove) {
    editor = new DateBoundEditor(relativeRadio, absoluteRadio, textField, model, provider, canRemove);
  }

  public void applyEditor() {
    assert editor != null;
    editor.apply();
  }

}
