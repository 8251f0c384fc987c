package app.misc;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * Editor for a single date, given either as a relative value or as an absolute date.
 */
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
        // Components must exist before the bind call below, because it receives the radios, fields
        // and pickers as arguments.
        initComponents();
        ComponentNames.assign("QueryEditor.DateNode", panel);
        specificDateKind.bind(getBinder(), new DateBoundFields(null, relativeRadio,
                absoluteRadio, dateField, dateChooser, picker));
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    private void initPicker() {
        // Must run before the layout code, which adds this picker to the panel rather than
        // creating its own.
        picker = new DatePicker(DateFormats.DEFAULT);
    }

    private void initComponents() {
        initPicker();
        JPanel panel1 = new JPanel();
        panel = panel1;
        // The grid is 2 rows by 3 columns with gaps of 4 and 2 pixels. Row 0 holds relative input
        // and row 1 holds absolute input.
        panel1.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), 4, 2, false, false));

        // ---- dateChooser ----
        DateChooser dateChooser1 = new DateChooser();
        dateChooser = dateChooser1;
        dateChooser1.setColumns(11);
        // The date chooser sits to the right of the relative text field in the top row.
        panel1.add(dateChooser1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- relativeRadio ----
        JRadioButton relativeRadio1 = new JRadioButton();
        relativeRadio = relativeRadio1;
        relativeRadio1.setText(":relative");
        panel1.add(relativeRadio1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- absoluteRadio ----
        JRadioButton absoluteRadio1 = new JRadioButton();
        absoluteRadio = absoluteRadio1;
        absoluteRadio1.setText(":absolute");
        panel1.add(absoluteRadio1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- dateField ----
        JTextField dateField1 = new JTextField();
        dateField = dateField1;
        dateField1.setColumns(5);
        panel1.add(dateField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- picker ----
        DatePicker picker1 = picker;
        picker1.setColumns(10);
        // The absolute picker spans columns 1 and 2, under both the relative field and the
        // chooser.
        panel1.add(picker1, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    }

    /**
     * Returns the same panel as getComponent.
     */
    public JComponent getPanel() {
        return panel;
    }
}
