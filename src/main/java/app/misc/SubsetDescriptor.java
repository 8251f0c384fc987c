/*
 * Formula-only constraint type for a parsed subset term: it writes the value list with its
 * keyword, copies the SUBSET list, and offers no editor; displaying it always throws
 * CannotDisplayException.
 */
package app.misc;

import java.util.List;
import java.util.Map;

final class SubsetDescriptor implements ConstraintType {
    private final SubsetKey subsetKey;
    final String key;
    final String keyword;

    SubsetDescriptor(String key, String keyword) {
      this.key = key;
      this.keyword = keyword;
      // Keyed on the attribute key, so it equals any other SubsetKey over the same attribute key.
      this.subsetKey = new SubsetKey("subset", key);
    }

    @Override
    public ConstraintEditor createEditor(EditorContext context) {
      return null;
    }

    @Override
    public void writeFormulaWithKey(FormulaWriter out, String key, PropertyMap values) {
      EnumConstraintDescriptor.writeValueList(out, key, values, keyword);
    }

    @Override
    public PropertyMap copyValues(PropertyMap m) {
      PropertyMap r = new PropertyMap();
      subsetKey.setValue(r, (List) m.get(EnumConstraintType.SUBSET));
      return r;
    }

    @Override
    public String toDisplayString(String key, PropertyMap values, Map context) throws CannotDisplayException {
      throw new CannotDisplayException();
    }
  }
