package app.misc;

import javax.swing.JComponent;

/**
 * Base of an editor that keeps its state in a values map.
 */
public abstract class AbstractNodeEditor implements EditorNode {
    protected final PropertyMap values;
    private final PropertyBinder binder;

    protected AbstractNodeEditor(PropertyMap values) {
        this.values = values;
        binder = new PropertyBinder(values);
    }

    protected PropertyBinder getBinder() {
        return binder;
    }

    public abstract JComponent getComponent();
}
