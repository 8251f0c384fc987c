/*
 * Keeps a group of components enabled only while a toggle is both enabled and selected, through
 * one change listener on the toggle.
 */
package app.misc;

import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Enables components while a toggle is enabled and selected.
 */
final class SelectionEnabler {
    static void bind(final JToggleButton toggle, final JComponent... components) {
        ChangeListener l = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                for (JComponent c : components)
                    c.setEnabled(toggle.isEnabled() && toggle.isSelected());
            }
        };
        // Runs the listener once so the components match the toggle's current state before any
        // change fires; the null event is never read.
        l.stateChanged(null);
        toggle.addChangeListener(l);
    }
}
