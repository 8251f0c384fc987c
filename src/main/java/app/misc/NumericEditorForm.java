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

/**
 * Swing form for a numeric condition: exactly one of Equals, In range or Is empty, with optional
 * From/To bounds under In range.
 */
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
        // Must run first, because the fields stay null until initComponents assigns them.
        initComponents();
        // Only the three radios share the group, so one mode at a time can be chosen.
        ButtonGroup group = new ButtonGroup();
        group.add(equalsRadio);
        group.add(rangeRadio);
        group.add(emptyRadio);
        SelectionEnabler.bind(equalsRadio, equalsField);
        // Both bound checkboxes are tied to the In range radio.
        SelectionEnabler.bind(rangeRadio, new JComponent[]{fromCheck, toCheck});
        // The checkboxes are outside the button group, so From and To can both be checked for a
        // two-sided range.
        SelectionEnabler.bind(fromCheck, fromField);
        SelectionEnabler.bind(toCheck, toField);
    }

    private void initComponents() {
        JPanel panel1 = new JPanel();
        panel = panel1;
        // The grid is 6 rows by 3 columns. Rows 0, 1 and 4 hold the radios, rows 2 and 3 hold the
        // bounds, and row 5 is filler.
        panel1.setLayout(new GridLayoutManager(6, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));

        // ---- equalsRadio ----
        JRadioButton equalsRadio1 = new JRadioButton();
        equalsRadio = equalsRadio1;
        equalsRadio1.setSelected(false);
        equalsRadio1.setText("Equals:");
        equalsRadio1.setMnemonic('E');
        equalsRadio1.setDisplayedMnemonicIndex(0);
        // Radios span columns 0 and 1, so their labels line up above the indented From/To
        // checkboxes in column 1.
        panel1.add(equalsRadio1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- rangeRadio ----
        JRadioButton rangeRadio1 = new JRadioButton();
        rangeRadio = rangeRadio1;
        rangeRadio1.setSelected(false);
        rangeRadio1.setText("In range:");
        rangeRadio1.setMnemonic('R');
        // Index 3 of "In range:" is the 'r' of "range", which matches the 'R' mnemonic.
        rangeRadio1.setDisplayedMnemonicIndex(3);
        panel1.add(rangeRadio1, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- equalsField ----
        JTextField equalsField1 = new JTextField();
        equalsField = equalsField1;
        // The Equals field is one column wider than the bound fields, 6 against 5.
        equalsField1.setColumns(6);
        panel1.add(equalsField1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // This empty panel is fixed at 15 pixels wide in column 0 across rows 2 and 3, so it
        // indents the From/To checkboxes under In range.
        panel1.add(new JPanel(), new GridConstraints(2, 0, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(15, -1), new Dimension(15, -1), new Dimension(15, -1)));
        // The spacer in the last row takes extra height, so the controls stay packed at the top.
        panel1.add(new Spacer(), new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        // ---- toCheck ----
        JCheckBox toCheck1 = new JCheckBox();
        toCheck = toCheck1;
        toCheck1.setText("To:");
        toCheck1.setMnemonic('T');
        toCheck1.setDisplayedMnemonicIndex(0);
        panel1.add(toCheck1, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- toField ----
        JTextField toField1 = new JTextField();
        toField = toField1;
        toField1.setColumns(5);
        panel1.add(toField1, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- fromCheck ----
        JCheckBox fromCheck1 = new JCheckBox();
        fromCheck = fromCheck1;
        fromCheck1.setText("From:");
        fromCheck1.setMnemonic('F');
        fromCheck1.setDisplayedMnemonicIndex(0);
        panel1.add(fromCheck1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- fromField ----
        JTextField fromField1 = new JTextField();
        fromField = fromField1;
        fromField1.setColumns(5);
        panel1.add(fromField1, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // ---- emptyRadio ----
        JRadioButton emptyRadio1 = new JRadioButton();
        emptyRadio = emptyRadio1;
        emptyRadio1.setText("Is empty");
        emptyRadio1.setMnemonic('I');
        emptyRadio1.setDisplayedMnemonicIndex(0);
        panel1.add(emptyRadio1, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the root panel that holds every control of the form.
     */
    public JComponent getPanel() {
        return panel;
    }
}
