/*
 * Describes a constraint that selects items whose attribute takes one of a chosen list of
 * enumeration values, stored in a PropertyMap under SUBSET as ItemKeys. Keys may be unresolved
 * (item id 0) and are turned into database item ids through EnumKeys using the value source and
 * context; the optional fixed value stands for "no value" and adds an is-null branch to filters.
 * The same list feeds filters, value sets, formula text, display strings and an editor, while
 * value models come from the context model and are released by detach().
 */
package app.misc;

import com.almworks.items.api.DBAttribute;
import com.almworks.items.api.DBItemType;
import com.almworks.items.dp.DPEqualsIdentified;
import com.almworks.items.dp.DPNotNull;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.almworks.util.Collections15;
import org.almworks.util.Util;
import org.almworks.util.detach.DetachComposite;
import org.almworks.util.detach.Lifespan;
import org.jetbrains.annotations.NotNull;

public class EnumConstraintDescriptor extends AbstractConstraintDescriptor implements ConstraintPresentation, EnumConstraintType {
  private final DBAttribute attribute;
  /**
   * Lifespan for the context model listener and the fixed-value model made in the constructor;
   * detach() ends both.
   */
  private final DetachComposite detachComposite = new DetachComposite();
  private final EnumValueSource valueSource;
  private final ModelKey subsetKey;
  private final ItemKey fixedValue;
  private final String label;
  private final String key;
  /**
   * Fires whenever the context model changes; handed out by getModifiable().
   */
  private final SimpleModifiable resolvedSet = new SimpleModifiable();
  private final EnumSource source;
  private final EnumContext context;
  private final List values;
  private final DescriptorHelper helper;
  private final Comparator comparator;

  private final CanvasRenderer fallbackType;
  /**
   * Context's resolved model with the fixed value prepended when that value has no positive id;
   * built once and returned by getScopeValueModel().
   */
  private final ItemModel liveItems;
  private final boolean inverted;
  private Icon icon;


  protected EnumConstraintDescriptor(DBAttribute attribute, EnumValueSource valueSource, String label, ItemKey fixedValue,
    EnumSource source, List values, DescriptorHelper helper, Comparator comparator, CanvasRenderer fallbackType,
    boolean inverted, String key, EnumContext context)
  {
    this.comparator = comparator;
    this.values = values;
    this.helper = helper;
    this.key = key;
    this.attribute = attribute;
    this.source = source;
    this.label = label;
    // Needs key already assigned; descriptors with the same key get equal subset keys, since
    // SubsetKey compares only the subset name.
    this.subsetKey = new SubsetKey("subset", this.key);
    this.valueSource = valueSource;
    this.context = context;
    this.fixedValue = fixedValue;
    this.fallbackType = fallbackType != null ? fallbackType : ItemKey.DISPLAY_RENDERER;
    this.inverted = inverted;
    context.getModel().addChangeListener(detachComposite, resolvedSet);
    // Must run after fixedValue is assigned, because withFixed reads it through getFixedValue().
    liveItems = withFixed(detachComposite, context.getResolvedModel());
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  /**
   * Packs a value list under SUBSET, the form every method here reads values from.
   */
  public static PropertyMap wrapValues(List values) {
    PropertyMap map = new PropertyMap();
    map.put(SUBSET, values);
    return map;
  }

  @Override
  public void renderOn(Canvas canvas, CellState state) {
    // An icon set through setIcon overrides the source's icon.
    if (icon != null) canvas.setIcon(icon);
    else canvas.setIcon(source.getIcon());
    canvas.appendText(label);
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  @NotNull
  public String getKey() {
    return key;
  }

  public EnumConstraintType asKey() {
    return this;
  }

  @Override
  @NotNull
  public ConstraintDescriptor resolve(ResolutionContext connectionContext, ItemScope scope, PropertyMap values) {
    // Rewrites the SUBSET list so that unresolved keys become resolved items. The copy is created
    // only at the first unresolved key, seeded with the earlier items, so a fully resolved list is
    // touched only by duplicate removal. Example: [A(id 5), "x"] where "x" resolves to B(7) and
    // C(8) becomes [A, B, C].
    if (values != null) {
      List vv = (List) values.get(SUBSET);
      List copy = null;
      if (vv != null) {
        ItemKey fixed = fixedValue;
        for (int i = 0; i < vv.size(); i++) {
          ItemKey v = (ItemKey) vv.get(i);
          // Resolved item: kept, and only needs adding once a copy exists.
          if (v.getResolvedItem() != 0L) {
            if (copy != null) copy.add(v);
            continue;
          }
          if (copy == null) {
            copy = Collections15.arrayList();
            if (i > 0) copy.addAll(vv.subList(0, i));
          }
          // An unresolved key naming the fixed value is swapped for fixedValue itself; a key that
          // resolves to nothing is kept as it was.
          if (fixed != null && matchesFixed(v)) {
            copy.add(fixed);
          } else {
            if (!resolveKeyInto(v.getId(), scope, copy))
              copy.add(v);
          }
        }
      }
      if (copy == null) {
        // removeDuplicates returns the same list when nothing repeats, so the map is rewritten
        // only when duplicates were dropped; a null SUBSET list leaves the map as is.
        if (removeDuplicates(vv) != vv) copy = removeDuplicates(vv);
      } else copy = removeDuplicates(copy);
      if (copy != null)
        values.replace(SUBSET, copy);
    }
    return this;
  }

  /**
   * @noinspection SimplifiableIfStatement
   */
  public boolean matchesFixed(ItemKey v) {
    // Compares item ids when both keys have positive ids, otherwise the string ids, so an
    // unresolved "x" matches a resolved fixed value whose id is "x".
    if (v == null) return false;
    ItemKey fixed = fixedValue;
    if (fixed == null) return false;
    long fid = fixed.getResolvedItem();
    long vid = v.getResolvedItem();
    if (fid > 0 && vid > 0) return vid == fid;
    else return v.getId().equals(fixed.getId());
  }

  public static List removeDuplicates(List vv) {
    // Resolved keys (nonzero id) are duplicates when an earlier key has the same id, unresolved
    // keys when an earlier key has the same string id. This first pass only detects that, so the
    // original list can be returned unchanged.
    if (vv == null || vv.size() < 2) return vv;
    boolean hasDups = false;
    int size = vv.size();
    for (int i = 1; i < size; i++) {
      ItemKey vi = (ItemKey) vv.get(i);
      long idi = vi.getResolvedItem();
      String keyi = vi.getId();
      for (int j = 0; j < i; j++) {
        ItemKey vj = (ItemKey) vv.get(j);
        if (idi != 0) {
          if (idi == vj.getResolvedItem()) {
            hasDups = true;
            break;
          }
        } else {
          if (Util.equals(keyi, vj.getId())) {
            hasDups = true;
            break;
          }
        }
      }
    }
    if (!hasDups) return vv;
    // Second pass keeps the first key per id; an unresolved key not yet in the copy is replaced by
    // a later resolved key equal to it whose id is new. Example: ["x" unresolved, "x" with id 9]
    // gives [x(9)], the second entry skipped because 9 is already present.
    List copy = Collections15.arrayList(vv.size());
    for (int i = 0; i < size; i++) {
      ItemKey vi = (ItemKey) vv.get(i);
      long idi = vi.getResolvedItem();
      if (idi != 0) {
        if (!containsId(copy, idi))
          copy.add(vi);
      } else if (!copy.contains(vi)) {
        int addStringInstead = -1;
        for (int j = i + 1; j < size; j++) {
          ItemKey vj = (ItemKey) vv.get(j);
          long idj = vj.getResolvedItem();
          if (idj == 0) continue;
          if (vi.equals(vj) && !containsId(copy, idj)) {
            addStringInstead = j;
            break;
          }
        }
        if (addStringInstead < 0)
          copy.add(vi);
        else copy.add(vv.get(addStringInstead));
      }
    }
    return copy;
  }

  /**
   * Linear scan by item id only; ItemKey equality plays no part.
   */
  private static boolean containsId(List list, long id) {
    for (Iterator ii = list.iterator(); ii.hasNext();) {
      ItemKey v = (ItemKey) ii.next();
      if (id == v.getResolvedItem()) return true;
    }
    return false;
  }

  @Override
  public ItemKey getFixedValue() {
    return fixedValue;
  }

  @Override
  public Modifiable getModifiable() {
    return resolvedSet;
  }

  @Override
  public FilterExpr buildFilter(PropertyMap values, ItemScope scope) {
    // Null SUBSET gives no filter. The fixed value counts as chosen when it is in the list or when
    // its positive id is among the resolved ids; the filter then also matches items whose
    // attribute is not set.
    List items = (List) values.get(SUBSET);
    if (items == null) return null;
    ItemKey fixedValue = getFixedValue();
    List resolved = resolveValues(items, scope);
    boolean nullify = false;
    if (fixedValue != null) {
      if (items.contains(fixedValue))
        nullify = true;
      else {
        long fd = fixedValue.getResolvedItem();
        if (fd > 0 && resolved.contains(fd))
          nullify = true;
      }
    }
    FilterExpr filter = source.createFilter(resolved, attribute);
    if (nullify)
      filter = filter.or(DPNotNull.create(attribute).negate());
    return filter;
  }

  public DBAttribute getAttribute() {
    return attribute;
  }

  public DBAttribute getSourceAttribute() {
    return source.getAttribute();
  }

  @Override
  public ValueSet buildValueSet(final PropertyMap values, ItemScope scope) {
    List items = (List) values.get(SUBSET);
    if (items == null) return null;
    // Values are resolved to item ids the same way as in buildFilter, so value set and filter
    // agree.
    List list = resolveValues(items, scope);
    return source.createValueSet(list, attribute);
  }

  @Override
  public boolean isSameData(PropertyMap values1, PropertyMap values2) {
    Collection values1List = (Collection) values1.get(SUBSET);
    Collection values2List = (Collection) values2.get(SUBSET);
    return Containers.sameElements(values1List, values2List);
  }

  @Override
  public ConstraintPresentation getPresentation() {
    return this;
  }

  @Override
  public void refresh() {
    context.refresh();
  }

  @Override
  public PropertyMap copyValues(PropertyMap m) {
    PropertyMap r = new PropertyMap();
    // Carries over only the SUBSET value, stored under the subset key's value key.
    subsetKey.setValue(r, m.get(SUBSET));
    return r;
  }

  @Override
  public ConstraintEditor createEditor(EditorContext context) {
    return new EnumConstraintEditor(getSubsetKey(), this, context, this.comparator, this.fallbackType, this.inverted);
  }

  @Override
  public void writeFormula(FormulaWriter out, PropertyMap values) {
    // Uses the descriptor's own key; writeFormulaWithKey below lets the caller choose it.
    writeValueList(out, getKey(), values, source.getSubsetWord());
  }

  @Override
  public void writeFormulaWithKey(FormulaWriter out, String attributeKey, PropertyMap values) {
    writeValueList(out, attributeKey, values, source.getSubsetWord());
  }

  @Override
  public boolean hasValues() {
    // True once the context model holds any item, whatever the scope.
    return getContextItems().getSize() > 0;
  }

  /**
   * Getters for existing values
   */
//<editor-fold defaultstate="collapsed" desc="Existing values getters">
  @Override
  public ItemModel getResolvedValueModel(Lifespan life, ItemScope scope) {
    // Chain: the value source's model for the scope, resolved by EnumContext, then the fixed value
    // prepended if it has no positive id.
    ItemModel values = getValueModel(life, scope);
    ItemModel resolved = EnumContext.resolveModel(life, values);
    resolved = withFixed(life, resolved);
    return resolved;
  }

  @Override
  public ItemModel getValueModel(Lifespan life, ItemScope scope) {
    return valueSource.getValueModel(life, context.getModel(), scope);
  }

  @Override
  public List getValues(ItemScope scope) {
    return valueSource.filterValues(context.getModel().toList(), scope);
  }

  private ItemModel withFixed(Lifespan life, ItemModel values) {
    ItemKey fixed = getFixedValue();
    // Only a fixed value without a positive id is prepended, as a one-item model ahead of the
    // others.
    if (fixed != null && fixed.getResolvedItem() <= 0)
      values = CompositeModel.concat(life, new ItemModel[]{FixedModel.of(new ItemKey[]{fixed}), values});
    return values;
  }

  /**
   * @return values that exist in the current scope
   */
  @Override
  public ItemModel getScopeValueModel() {
    return liveItems;
  }

  final ItemModel getContextItems() {
    return context.getModel();
  }
//</editor-fold>

  @Override
  public ConstraintDescriptor getDescriptor() {
    return this;
  }

  @Override
  @NotNull
  public List resolveKey(String key, ItemScope scope) {
    // Keys that resolve to nothing give an empty list, never null.
    List out = Collections15.arrayList();
    resolveKeyInto(key, scope, out);
    return out;
  }

  @Override
  public boolean isFixedValue(ItemKey value) {
    // With no fixed value only null counts as fixed.
    return fixedValue == null ? value == null : fixedValue.equals(value);
  }

  @Override
  public String toDisplayString(String key, PropertyMap values, Map context) throws CannotDisplayException {
    List items = (List) values.get(SUBSET);
    if (items == null) return null;
    ItemKey fixedValue = getFixedValue();
    // An empty list with a fixed value displays as that value.
    if (items.isEmpty() && fixedValue != null)
      items = Collections.singletonList(fixedValue);
    if (items.isEmpty()) return null;
    if (items.size() == 1)
      return ((ItemKey) items.get(0)).getDisplayName();

    // several values
    if (DisplayOptions.SINGLE_ONLY.getFrom(context) == Boolean.TRUE)
      throw new CannotDisplayException();

    // Without a MAX_LENGTH option the limit is 32767 characters.
    Integer maxLength = (Integer) DisplayOptions.MAX_LENGTH.getFrom(context);
    if (maxLength == null) maxLength = 32767;
    StringBuilder buffer = new StringBuilder();
    for (Iterator ii = items.iterator(); ii.hasNext();) {
      ItemKey value = (ItemKey) ii.next();
      String valueDisplay = value.getDisplayName();
      // The first name is always taken; each further one adds ", " plus its name and must keep the
      // total under maxLength, else the whole display fails. Example: maxLength 10, "alpha" then
      // "beta" needs 5 + 2 + 4 = 11, which throws.
      if (buffer.length() == 0)
        buffer.append(valueDisplay);
      else {
        int added = 2 + valueDisplay.length();
        if (buffer.length() + added < maxLength)
          buffer.append(", ").append(valueDisplay);
        else throw new CannotDisplayException();
      }
    }
    return buffer.toString();
  }

  public int compareTo(ConstraintDescriptor o) {
    return key.compareTo(o.getKey());
  }

  public List getAllValuesRaw(ItemScope scope) {
    // Copies the context model through the immediate execution gate, then turns the copy into item
    // ids.
    List items = (List) ExecutionGate.IMMEDIATE.compute(new EnumItemsSnapshot(this));
    return resolveValues(items, scope);
  }

  public List getAllValues(@NotNull Connection connection) {
    return getAllValuesRaw(ItemScopes.forConnection(new DefaultItemScope(), connection));
  }

  public void detach() {
    detachComposite.detach();
  }

  /**
   * Writes the key token, then the subset word and an opening parenthesis, each distinct string id
   * once followed by a space, then ")". Example with word "in" and ids a, b, a: key, " in (", a, "
   * ", b, " ", ")".
   */
  static void writeValueList(FormulaWriter out, String key, PropertyMap values, String subsetTitle) {
    out.writeToken(key);
    out.writeRaw(" " + subsetTitle + " (");
    List items = (List) values.get(SUBSET);
    if (items != null) {
      Set inserted = Collections15.hashSet();
      for (Iterator ii = items.iterator(); ii.hasNext();) {
        ItemKey val = (ItemKey) ii.next();
        String name = val.getId();
        if (inserted.add(name)) {
          out.writeToken(name);
          out.writeRaw(" ");
        }
      }
    }
    out.writeRaw(")");
  }

  private ModelKey getSubsetKey() {
    return subsetKey;
  }

  public static void register(ParserRegistry registry, String operation) {
    registry.register(operation, new SubsetResolverFactory(operation));
  }

  protected static ConstraintType createDescriptor(String attribute, String operation) {
    return new SubsetDescriptor(attribute, operation);
  }

  protected static void collectIds(Collection source, Collection dest) {
    for (Iterator ii = source.iterator(); ii.hasNext();) {
      ResolvedItem v = (ResolvedItem) ii.next();
      long id = v.getResolvedItem();
      // Only positive ids are collected; any other trips the assertion when assertions are enabled
      // and is otherwise skipped.
      if (id > 0)
        dest.add(id);
      else
        assert false : v;
    }
  }

  private boolean resolveKeyInto(String key, ItemScope scope, Collection into) {
    return EnumKeys.resolveInto(key, scope, into, valueSource, context);
  }

  @NotNull
  public List resolveValues(Collection values, ItemScope scope) {
    List direct = Collections15.arrayList();
    List resolved = Collections15.arrayList();
    for (Iterator ii = values.iterator(); ii.hasNext();) {
      ItemKey value = (ItemKey) ii.next();
      long directId = value.getResolvedItem();
      if (directId != 0)
        direct.add(directId);
      else if (matchesFixed(value)) {
        // no point resolving our own fixed value:
        direct.add(0l);
      } else {
        // The scratch list is shared across keys, so it is cleared before each one.
        resolved.clear();
        resolveKeyInto(value.getId(), scope, resolved);
        collectIds(resolved, direct);
      }
    }
    return direct;
  }

  /**
   * Returns set of item IDs that are "children" of the given value.
   * If the source has no subtree key, the set contains the IDs the value itself resolves to.
   *
   * @return set of item IDs that are "children" of the given value
   */
  @NotNull
  public Set resolveSubtree(ItemKey value, ItemScope scope) {
    // The fixed value maps to the same 0 placeholder used by resolveValues.
    if (matchesFixed(value)) {
      return Collections.singleton(0l);
    }
    if (source.getSubtreeKey() == null) {
      return Collections15.hashSet(resolveValues(Collections.singleton(value), scope));
    } else {
      Set res = Collections15.hashSet();
      List resolvedToEnumItems = Collections15.arrayList();
      resolveKeyInto(value.getId(), scope, resolvedToEnumItems);
      collectIds(resolvedToEnumItems, res);
      // Each resolved item that carries attributes adds the id set stored under the subtree key.
      for (Iterator ii = resolvedToEnumItems.iterator(); ii.hasNext();) {
        ResolvedItem grouping = (ResolvedItem) ii.next();
        if (grouping instanceof AttributedItem) {
          Set subGroup = (Set) ((AttributedItem) grouping).getAttributeValue(source.getSubtreeKey());
          if (subGroup != null)
            res.addAll(subGroup);
        }
      }
      return res;
    }
  }

  public static ConstraintDescriptor createSubsetKey(String attribute, String operation) {
    return DescriptorFactory.create(attribute, createDescriptor(attribute, operation));
  }

  public static Constraint createConstraint(ConstraintDescriptor key, ItemKey value) {
    return createConstraint(key, Collections.singletonList(value));
  }

  public static Constraint createConstraint(ConstraintDescriptor key, List values) {
    PropertyMap valuesMap = wrapValues(values);
    return new SimpleConstraint(key, valuesMap);
  }

  @Override
  public List getValueList() {
    return values;
  }

  @Override
  public DescriptorHelper getHelper() {
    return helper;
  }

  public ResolvedItem findItemById(long id) {
    // Must be called on the thread ThreadChecks expects; negative ids never match.
    ThreadChecks.checkThread();
    if (id < 0)
      return null;
    ItemModel contextItems = getContextItems();
    // Scans from the end, so when ids repeat the last matching item wins.
    for (int i = contextItems.getSize() - 1; i >= 0; i--) {
      ResolvedItem item = (ResolvedItem) contextItems.getAt(i);
      if (item.getResolvedItem() == id)
        return item;
    }
    return null;
  }

  public EnumSource getSource() {
    return source;
  }

  public static EnumConstraintDescriptor create(DBAttribute attribute, EnumValueSource valueSource, String label,
    ItemKey fixedValue, EnumSource source, List values, DescriptorHelper helper, Comparator comparator,
    CanvasRenderer fallbackType, boolean inverted, EnumContext context, String key)
  {
    return new EnumConstraintDescriptor(attribute, valueSource, label, fixedValue, source, values, helper, comparator,
      fallbackType, inverted, key, context);
  }

  public static FilterExpr withType(FilterExpr filter, DBItemType type) {
    // No type and no filter is rejected with IllegalArgumentException; a type alone gives the type
    // test, both give type and filter, and no type returns the filter unchanged.
    FilterExpr typeFilter = null;
    if (type != null) {
      typeFilter = DPEqualsIdentified.create(DBAttribute.TYPE, type);
    }
    if (typeFilter != null) {
      if (filter != null) typeFilter = typeFilter.and(filter);
      filter = typeFilter;
    } else if (filter == null) throw new IllegalArgumentException();
    return filter;
  }

  @Override
  public ConstraintType getType() {
    return asKey();
  }
}
