/*
 * An abstract source of an item model plus its resolved counterpart. resolveModel builds such a
 * counterpart as a filtered view that stays live.
 */
package app.misc;

import java.util.List;

import javax.swing.event.ChangeListener;

import org.almworks.util.Collections15;
import org.almworks.util.detach.Lifespan;

public abstract class EnumContext {
  public abstract ItemModel getModel();

  public abstract ItemModel getResolvedModel();

  public abstract void refresh();

  /** A view over items that keeps only resolved ones (id > 0), computed on each read. */
  public static ItemModel resolveModel(Lifespan life, final ItemModel items) {
    return new ItemModel() {
      public int getSize() {
        // Size and indexed access each rebuild the filtered list, so looping over getAt filters
        // the whole list once per call.
        return toList().size();
      }

      public Object getAt(int i) {
        return toList().get(i);
      }

      public List toList() {
        List result = Collections15.arrayList();
        for (Object item : items.toList())
          if (((ItemKey) item).getResolvedItem() > 0) result.add(item);
        return result;
      }

      public void addChangeListener(Lifespan life, ChangeListener listener) {
        // The view changes only when the underlying model does, so listeners are registered there.
        items.addChangeListener(life, listener);
      }
    };
  }
}
