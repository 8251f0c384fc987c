/*
 * Builds the Swing panel for the numeric editor on a six-row, three-column grid. The rows hold an
 * Equals radio with its field, an In range radio, From and To checkbox/field pairs, an Is empty
 * radio, and a spacer row. The three radios share a ButtonGroup, so at most one is selected.
 * SelectionEnabler ties each selector to its components: the equals field to its radio, both
 * checkboxes to the range radio, and each bound field to its checkbox. The fields are
 * package-visible, and NumericConstraintEditor binds them directly.
 */
package app.misc;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class NumericEditorForm {
    JRadioButton equalsRadio;
    JTextField equalsField;
    JRadioButton rangeRadio;
    JCheckBox fromCheck;
    JTextField fromField;
    JCheckBox toCheck;
    JTextField toField;
    JRadioButton emptyRadio;
    JPanel panel;

    public NumericEditorForm() {
        // Components must exist before they can be grouped and tied together, so they are created
        // first.
        initComponents();
        ButtonGroup group = new ButtonGroup();
        group.add(equalsRadio);
        group.add(rangeRadio);
        group.add(emptyRadio);
        SelectionEnabler.bind(equalsRadio, equalsField);
        SelectionEnabler.bind(rangeRadio, new JComponent[]{fromCheck, toCheck});
        SelectionEnabler.bind(fromCheck, fromField);
        SelectionEnabler.bind(toCheck, toField);
    }

    private void initComponents() {
        panel = new JPanel();
        // Six rows: 0 equals, 1 range, 2 from, 3 to, 4 empty, 5 spacer; columns are radio/indent,
        // checkbox, text field.
        panel.setLayout(new GridLayoutManager(6, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));

        // ---- equalsRadio ----
        equalsRadio = new JRadioButton();
        equalsRadio.setSelected(false);
        equalsRadio.setText("Equals:");
        equalsRadio.setMnemonic('E');
        // Index 0 underlines the first letter of the label.
        equalsRadio.setDisplayedMnemonicIndex(0);
        panel.add(equalsRadio, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- rangeRadio ----
        rangeRadio = new JRadioButton();
        rangeRadio.setSelected(false);
        rangeRadio.setText("In range:");
        rangeRadio.setMnemonic('R');
        // Index 3 in "In range:" is the lowercase r after "In ", so the mnemonic R is underlined
        // there.
        rangeRadio.setDisplayedMnemonicIndex(3);
        panel.add(rangeRadio, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- equalsField ----
        equalsField = new JTextField();
        equalsField.setColumns(6);
        // The field sits in column 2 beside the radio, which spans columns 0 and 1, and it takes
        // the extra width.
        panel.add(equalsField, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // An empty panel held at 15 pixels wide in column 0 across rows 2 and 3 indents the From
        // and To rows under the range radio.
        panel.add(new JPanel(), new GridConstraints(2, 0, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(15, -1), new Dimension(15, -1), new Dimension(15, -1)));
        // A vertical spacer in the last row takes the extra height, so the controls stay at the
        // top.
        panel.add(new Spacer(), new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        // ---- toCheck ----
        toCheck = new JCheckBox();
        toCheck.setText("To:");
        toCheck.setMnemonic('T');
        toCheck.setDisplayedMnemonicIndex(0);
        // Grid position comes from the constraints and not from the order of add calls, so To in
        // row 3 can be added before From in row 2.
        panel.add(toCheck, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- toField ----
        toField = new JTextField();
        toField.setColumns(5);
        panel.add(toField, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- fromCheck ----
        fromCheck = new JCheckBox();
        fromCheck.setText("From:");
        fromCheck.setMnemonic('F');
        fromCheck.setDisplayedMnemonicIndex(0);
        panel.add(fromCheck, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- fromField ----
        fromField = new JTextField();
        fromField.setColumns(5);
        panel.add(fromField, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- emptyRadio ----
        emptyRadio = new JRadioButton();
        emptyRadio.setText("Is empty");
        emptyRadio.setMnemonic('I');
        emptyRadio.setDisplayedMnemonicIndex(0);
        // Like the other radios, it spans columns 0 and 1 so its label is not cut by the indent
        // column.
        panel.add(emptyRadio, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the same panel that NumericConstraintEditor reads through the field.
     */
    public JComponent getPanel() {
        return panel;
    }
}
