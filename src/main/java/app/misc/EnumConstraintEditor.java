/*
 * Builds the list once from the scope value model, sorts every item after a leading fixed value,
 * and draws each row through the given CanvasRenderer. On construction it selects the items
 * already stored under SUBSET and writes that stored list into the model. After that, each
 * selection change is written to the model, and the change callback copies the model's value into
 * the context values. The key is bound to the container before the first write.
 */
package app.misc;

import java.awt.Component;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import org.almworks.util.Collections15;

/**
 * Multi-selection list over the scope values. The selection goes through the key's list model in
 * a ModelContainer, and each change of that model is stored in the context values.
 */
public class EnumConstraintEditor implements ConstraintEditor, ChangeCallback {
  private final ModelKey key;
  private final EditorContext context;
  private final ModelContainer models = new ModelContainer();
  private final JList<Object> list;
  // Stored only; no caller shows its meaning.
  private final boolean inverted;

  public EnumConstraintEditor(ModelKey key, EnumConstraintType type, EditorContext context, Comparator comparator,
    final CanvasRenderer renderer, boolean inverted)
  {
    this.key = key;
    this.context = context;
    this.inverted = inverted;
    List items = Collections15.arrayList(type.getScopeValueModel().toList());
    // The fixed value stays in front; only the items after it are sorted.
    int start = !items.isEmpty() && type.isFixedValue((ItemKey) items.get(0)) ? 1 : 0;
    // Sorting the subList view reorders items in place. For example, [fixed, c, a] with natural
    // order becomes [fixed, a, c]. With a null comparator the scope order is kept.
    if (comparator != null) Collections.sort(items.subList(start, items.size()), comparator);
    // The JList gets a snapshot array, so later changes to items do not reach it.
    list = new JList<Object>(items.toArray());
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setCellRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected,
        boolean focus)
      {
        // The default renderer is called with an empty string, so the label starts blank and the
        // CanvasRenderer supplies all of the text, while the selection colours and focus border
        // still come from the default renderer.
        final JLabel label = (JLabel) super.getListCellRendererComponent(l, "", index, selected, focus);
        renderer.renderOn(new Canvas() {
          public void setIcon(Icon icon) {
            label.setIcon(icon);
          }

          // Appends rather than replaces, so several appendText calls build one label text.
          public void appendText(String text) {
            label.setText(label.getText() + text);
          }
        }, null, value);
        return label;
      }
    });
    key.bind(this, models);
    // A missing entry under SUBSET is treated as an empty selection.
    List selected = (List) context.getValues().get(EnumConstraintType.SUBSET);
    if (selected == null) selected = Collections15.arrayList();
    // Selects each row whose item equals a stored value. A stored value that is not in the list
    // selects nothing but stays in the list written next.
    for (int i = 0; i < items.size(); i++)
      if (selected.contains(items.get(i))) list.addSelectionInterval(i, i);
    // Writes the stored list itself, not the JList selection, so stored values missing from the
    // list survive until the user changes the selection.
    key.writeValue(models, selected);
    // The listener is added after the initial selection, so restoring that selection writes
    // nothing. Each later change replaces the model value with the selected items in list order.
    list.addListSelectionListener(e -> key.writeValue(models, list.getSelectedValuesList()));
  }

  @Override
  public JComponent getComponent() {
    return list;
  }

  @Override
  public void valueChanged(Object valueKey, Object oldValue, Object newValue) {
    // Ignores the callback arguments and copies the model's whole current value into the context
    // values.
    key.setValue(context.getValues(), key.readValue(models));
  }
}
