/*
 * Connects two radio buttons, a day-count text field and a date provider to one ValueModel holding
 * a DateBound. The buttons share a ButtonGroup, so only one mode is selected. The listeners
 * attached in the constructor are built on this editor and on the shared updating flag. apply
 * raises that flag while it writes the model's value into the controls, and lowers it again
 * afterwards.
 */
package app.misc;

import java.awt.Component;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.almworks.util.detach.Lifespan;

/**
 * Builds a DateBound from a relative day count or an absolute date and writes it to the model.
 */
class DateBoundEditor {
  private final JRadioButton relative;
  private final JRadioButton absolute;
  private final JTextField text;
  private final ValueModel model;
  private final ValueProvider provider;
  private final boolean canRemove;
  /**
   * A one-element array, so the listener can share the flag by reference.
   */
  private final boolean[] updating = {false};

  DateBoundEditor(JRadioButton relative, JRadioButton absolute, JTextField text, ValueModel model, ValueProvider provider,
    boolean canRemove)
  {
    this.relative = relative;
    this.absolute = absolute;
    this.text = text;
    this.model = model;
    this.provider = provider;
    this.canRemove = canRemove;
    ButtonGroup group = new ButtonGroup();
    group.add(relative);
    group.add(absolute);
    new ToggleOnListener(this, relative);
    new ToggleOffListener(this, absolute);
    relative.addChangeListener(new OwnerActionListener(this));
    OwnerBooleanListener l = new OwnerBooleanListener(this, updating);
    text.getDocument().addDocumentListener(l);
    // Attached for FOREVER, so this listener stays on the provider for good.
    provider.addListener(Lifespan.FOREVER, l);
  }

  void updateEnabled() {
    // The text field is enabled only in relative mode. The provider must also be a Component.
    text.setEnabled(relative.isEnabled() && relative.isSelected());
    ((Component) provider).setEnabled(absolute.isEnabled() && absolute.isSelected());
  }

  void updateValue() {
    DateBound bound = null;
    if (relative.isSelected()) {
      try {
        // Trimmed text is parsed, so " 14 " gives 14 days ago, while "1a" leaves the bound null.
        bound = DateBound.relative(Integer.parseInt(text.getText().trim()));
      } catch (NumberFormatException e) {
        // not a complete number yet
      }
    } else if (absolute.isSelected() && provider.getValue() instanceof Date) {
      bound = DateBound.absolute((Date) provider.getValue());
    }
    // A null bound is written only when removal is allowed. Otherwise an incomplete entry keeps
    // the previous model value.
    if (bound != null || canRemove)
      model.setValue(bound);
  }

  void apply() {
    updating[0] = true;
    try {
      Object v = model.getValue();
      DateBound bound = v instanceof DateBound ? (DateBound) v : null;
      // Absolute bounds go into the provider, which must then be a JFormattedTextField. Null or
      // relative bounds select relative mode, and a null bound leaves the text as it was.
      if (bound != null && !bound.isRelative()) {
        ((JFormattedTextField) provider).setValue(bound.getDate());
        absolute.setSelected(true);
      } else {
        if (bound != null)
          text.setText(String.valueOf(bound.getDaysAgo()));
        relative.setSelected(true);
      }
      updateEnabled();
    } finally {
      // Cleared in finally, so the flag drops even if a cast fails.
      updating[0] = false;
    }
  }
}
