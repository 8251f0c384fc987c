/*
 * Holds an ordered list of child filter nodes and forwards work to them. Processing runs each
 * child in list order, writing hands the children to the writer given at construction, and an
 * editor node comes from the subclass hook createNode and then receives the children. The list is
 * exposed only through an unmodifiable view. sameAs requires the same concrete class and then
 * matches children regardless of order.
 */
package app.misc;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.almworks.util.Collections15;

public abstract class CompositeFilterNode implements FilterNode {
  private final List items;
  private final FilterNodeWriter sink;

  public CompositeFilterNode(List items, FilterNodeWriter writer) {
    // These null checks run only when assertions are enabled; otherwise null lists or items are
    // not caught here.
    assert items != null;
    sink = writer;
    for (Iterator i = items.iterator(); i.hasNext();) {
      FilterNode item = (FilterNode) i.next();
      assert item != null;
    }
    this.items = Collections15.arrayList(items);
  }

  public List<FilterNode> getItems() {
    return Collections.unmodifiableList(items);
  }

  @Override
  public void process(FilterAux aux, FilterContext contexts) {
    for (ListIterator ii = items.listIterator(); ii.hasNext();) {
      FilterNode fcn = (FilterNode) ii.next();
      fcn.process(aux, contexts);
    }
  }

  public final void writeItems(FormulaWriter writer) {
    sink.write(writer, getItems());
  }

  @Override
  public final EditorNode createEditorNode(EditorContext editor) {
    CompositeEditorNode node = createNode(editor);
    node.setChildren(getItems());
    return node;
  }

  @Override
  public final ParentNode getParentNode() {
    return null;
  }

  /**
   * Returns a fresh list holding each child's copy() in the same order, leaving this node's own
   * list as it is.
   */
  protected List collectChildValues() {
    List values = Collections15.arrayList(items.size());
    for (Iterator ii = items.iterator(); ii.hasNext();) {
      FilterNode cs = (FilterNode) ii.next();
      values.add(cs.copy());
    }
    return values;
  }

  protected abstract CompositeEditorNode createNode(EditorContext context);

  @Override
  public boolean sameAs(FilterNode cs) {
    if (cs == null || !getClass().equals(cs.getClass()))
      return false;
    return sameElements(getItems(), ((CompositeFilterNode)cs).getItems());
  }

  /**
   * Every child here must find some child there whose sameAs accepts it, and the sizes must be
   * equal. A matched child is not removed from the other list. For example, [A, A] against [A, B]
   * finds the first A twice, so found reaches 2 and the result is true.
   */
  private boolean sameElements(List thisItems, List thatItems) {
    assert thisItems != null;
    assert thatItems != null;
    if (thisItems.size() != thatItems.size())
      return false;
    int found = 0;
    for (Iterator ii = thisItems.iterator(); ii.hasNext();) {
      FilterNode thisItem = (FilterNode) ii.next();
      boolean got = false;
      for (Iterator jj = thatItems.iterator(); jj.hasNext();) {
        FilterNode otherItem = (FilterNode) jj.next();
        if (otherItem.sameAs(thisItem)) {
          got = true;
          ++found;
          break;
        }
      }
      if (!got) {
        return false;
      }
    }
    return found == thatItems.size();
  }
}
