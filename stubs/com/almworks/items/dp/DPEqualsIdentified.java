// A small stand-in for an outside library that cannot be had.
package com.almworks.items.dp;

import app.misc.FilterExpr;
import com.almworks.items.api.DBAttribute;
import com.almworks.items.api.DBItemType;

public final class DPEqualsIdentified {
  private DPEqualsIdentified() {}

  public static FilterExpr create(DBAttribute a, DBItemType t) {
    return FilterExpr.leaf(a + " = " + t);
  }
}
