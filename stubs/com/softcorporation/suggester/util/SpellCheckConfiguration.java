// A small stand-in for an outside library that cannot be had.
package com.softcorporation.suggester.util;

public class SpellCheckConfiguration {
  private final int maxSuggestions;

  public SpellCheckConfiguration(int maxSuggestions) {
    this.maxSuggestions = maxSuggestions;
  }

  public int getMaxSuggestions() {
    return maxSuggestions;
  }
}
