/*
 * Copies each bound value from a PropertyMap into its Swing control once, then adds a listener
 * that writes every later edit of the control back into the same map. Data flows only from control
 * to map after that first load, so a map change made elsewhere does not reach the control.
 */
package app.misc;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.almworks.util.detach.Lifespan;

/**
 * Keeps Swing controls and the entries of an editor's values map in step.
 */
class PropertyBinder {
    private final PropertyMap values;

    PropertyBinder(PropertyMap values) {
        this.values = values;
    }

    void bindText(final TextProperty p, JToggleButton flagButton, final JTextField field) {
        // TextProperty has a null default, so a missing text is stored as "" first; the String
        // cast and setText below then get a real string and the field starts empty.
        if (p.get(values) == null)
            p.set(values, "");
        field.setText((String) p.get(values));
        field.getDocument().addDocumentListener(new ValueChangeListener() {
            protected void onChange() {
                p.set(values, field.getText());
            }
        });
        // The flag goes into the same map, where TextProperty.hasValue reads it together with the
        // text.
        bindToggle(p.flag, flagButton);
    }

    void bindToggle(final BooleanProperty p, JToggleButton b) {
        // Only Boolean.TRUE selects the button; a missing or null flag leaves it unselected.
        b.setSelected(Boolean.TRUE.equals(p.get(values)));
        b.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                p.set(values, Boolean.valueOf(e.getStateChange() == ItemEvent.SELECTED));
            }
        });
    }

    void bindValue(final Object key, final ValueModel m) {
        // The model starts from the map's current value, which is null when the key is absent.
        m.setValue(values.get(key));
        m.addListener(Lifespan.FOREVER, new ValueChangeListener() {
            protected void onChange() {
                values.put(key, m.getValue());
            }
        });
    }
}
