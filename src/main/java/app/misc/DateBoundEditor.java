package app.misc;

import java.awt.Component;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.almworks.util.detach.Lifespan;

/**
 * Builds a DateBound from a relative day count (yes) or an absolute date (no) and writes it to the model.
 */
class DateBoundEditor {
  private final JRadioButton yes;
  private final JRadioButton no;
  private final JTextField text;
  private final ValueModel model;
  private final ValueProvider provider;
  private final boolean canRemove;
  private final boolean[] updating = {false};

  DateBoundEditor(JRadioButton yes, JRadioButton no, JTextField text, ValueModel model, ValueProvider provider,
    boolean canRemove)
  {
    this.yes = yes;
    this.no = no;
    this.text = text;
    this.model = model;
    this.provider = provider;
    this.canRemove = canRemove;
    ButtonGroup group = new ButtonGroup();
    group.add(yes);
    group.add(no);
    new ToggleOnListener(this, yes);
    new ToggleOffListener(this, no);
    yes.addChangeListener(new OwnerActionListener(this));
    OwnerBooleanListener l = new OwnerBooleanListener(this, updating);
    text.getDocument().addDocumentListener(l);
    provider.addListener(Lifespan.FOREVER, l);
  }

  void updateEnabled() {
    text.setEnabled(yes.isEnabled() && yes.isSelected());
    ((Component) provider).setEnabled(no.isEnabled() && no.isSelected());
  }

  void updateValue() {
    DateBound bound = null;
    if (yes.isSelected()) {
      try {
        bound = DateBound.relative(Integer.parseInt(text.getText().trim()));
      } catch (NumberFormatException e) {
        // not a complete number yet
      }
    } else if (no.isSelected() && provider.getValue() instanceof Date) {
      bound = DateBound.absolute((Date) provider.getValue());
    }
    if (bound != null || canRemove)
      model.setValue(bound);
  }

  void apply() {
    updating[0] = true;
    try {
      Object v = model.getValue();
      DateBound bound = v instanceof DateBound ? (DateBound) v : null;
      if (bound != null && !bound.isRelative()) {
        ((JFormattedTextField) provider).setValue(bound.getDate());
        no.setSelected(true);
      } else {
        if (bound != null)
          text.setText(String.valueOf(bound.getDaysAgo()));
        yes.setSelected(true);
      }
      updateEnabled();
    } finally {
      updating[0] = false;
    }
  }
}
