/*
 * Builds a date editor with radios labeled ":relative" and ":absolute". The first row holds a text
 * field and a DateChooser, and the second holds a DatePicker spanning two columns. The radios,
 * field, chooser and picker go into a DateBoundFields, and specificDateKind binds that to the
 * values map through the editor's binder. The class itself only lays out components and exposes
 * the panel.
 */
package app.misc;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

public class SpecificDateEditor extends AbstractNodeEditor {
    public static final DateConstraintKey specificDateKind =
            new DateConstraintKey("SpecificDate", false);

    private JRadioButton relativeRadio;
    private JRadioButton absoluteRadio;
    private JTextField dateField;
    private DateChooser dateChooser;
    private DatePicker picker;
    private JPanel panel;

    public SpecificDateEditor(@NotNull PropertyMap values) {
        super(values);
        // The panel and all controls must exist before the panel is named and before the binding
        // receives them.
        initComponents();
        ComponentNames.assign("QueryEditor.DateNode", panel);
        // The first DateBoundFields argument is passed as null; every other slot gets a control
        // built in initComponents.
        specificDateKind.bind(getBinder(), new DateBoundFields(null, relativeRadio,
                absoluteRadio, dateField, dateChooser, picker));
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    private void initPicker() {
        picker = new DatePicker(DateFormats.DEFAULT);
    }

    private void initComponents() {
        // The picker is built before the panel because initComponents only sets its columns and
        // adds it, not constructs it.
        initPicker();
        panel = new JPanel();
        // Two rows and three columns with 4-pixel horizontal and 2-pixel vertical gaps.
        panel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), 4, 2, false, false));

        // ---- dateChooser ----
        dateChooser = new DateChooser();
        dateChooser.setColumns(11);
        // The chooser sits in row 0, column 2, after the relative text field in column 1.
        panel.add(dateChooser, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- relativeRadio ----
        relativeRadio = new JRadioButton();
        relativeRadio.setText(":relative");
        panel.add(relativeRadio, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- absoluteRadio ----
        absoluteRadio = new JRadioButton();
        absoluteRadio.setText(":absolute");
        panel.add(absoluteRadio, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- dateField ----
        dateField = new JTextField();
        dateField.setColumns(5);
        panel.add(dateField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- picker ----
        picker.setColumns(10);
        // The picker spans columns 1 and 2 in row 1, so it lines up under both the text field and
        // the chooser.
        panel.add(picker, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    }

    public JComponent getPanel() {
        return panel;
    }
}
