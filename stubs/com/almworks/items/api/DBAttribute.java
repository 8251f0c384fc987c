// A small stand-in for an outside library that cannot be had.
package com.almworks.items.api;

/** A named attribute. */
public class DBAttribute {
  public static final DBAttribute TYPE = new DBAttribute("type");

  private final String id;

  public DBAttribute(String id) {
    this.id = id;
  }

  public String toString() {
    return id;
  }
}
