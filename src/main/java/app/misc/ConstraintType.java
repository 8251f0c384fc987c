/*
 * Shared behaviour of one constraint kind: creating an editor, writing or displaying values under
 * a key, and copying values.
 */
package app.misc;

import java.util.Map;

public interface ConstraintType {
  ConstraintEditor createEditor(EditorContext context);

  void writeFormulaWithKey(FormulaWriter out, String key, PropertyMap values);

  PropertyMap copyValues(PropertyMap m);

  String toDisplayString(String key, PropertyMap values, Map context) throws CannotDisplayException;
}
