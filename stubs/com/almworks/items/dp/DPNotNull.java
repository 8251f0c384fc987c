// A small stand-in for an outside library that cannot be had.
package com.almworks.items.dp;

import app.misc.FilterExpr;
import com.almworks.items.api.DBAttribute;

public final class DPNotNull {
  private DPNotNull() {}

  public static FilterExpr create(DBAttribute a) {
    return FilterExpr.leaf(a + " is not null");
  }
}
