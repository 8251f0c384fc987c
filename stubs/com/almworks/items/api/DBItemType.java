// A small stand-in for an outside library that cannot be had.
package com.almworks.items.api;

/** A named item type. */
public class DBItemType {
  private final String name;

  public DBItemType(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
