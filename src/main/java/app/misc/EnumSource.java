/*
 * Describes one enum-valued attribute: its icon and database attribute, how a list of ids becomes
 * a filter or a value set, and the words used in formulas.
 */
package app.misc;

import java.util.List;

import javax.swing.Icon;

import com.almworks.items.api.DBAttribute;

public interface EnumSource {
  Icon getIcon();

  DBAttribute getAttribute();

  FilterExpr createFilter(List ids, DBAttribute attribute);

  ValueSet createValueSet(List ids, DBAttribute attribute);

  // "in" lets written formulas parse back.
  String getSubsetWord();

  Object getSubtreeKey();
}
