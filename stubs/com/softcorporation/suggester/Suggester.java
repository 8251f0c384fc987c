// A small stand-in for an outside library that cannot be had.
package com.softcorporation.suggester;

import com.softcorporation.suggester.util.SpellCheckConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A lower-cased word set that suggests words within edit distance 2. */
public class Suggester {
  private final Set<String> words = new HashSet<String>();

  public Suggester(Collection<String> words) {
    for (String w : words)
      if (w.trim().length() > 0) addWord(w.trim());
  }

  public synchronized boolean hasWord(String w) {
    return words.contains(w.toLowerCase());
  }

  public synchronized void addWord(String w) {
    words.add(w.toLowerCase());
  }

  /** Nearest words first, then alphabetical; at most c.getMaxSuggestions(). */
  public synchronized List<String> suggest(String w, SpellCheckConfiguration c) {
    String lw = w.toLowerCase();
    final Map<String, Integer> dist = new HashMap<String, Integer>();
    for (String s : words) {
      if (Math.abs(s.length() - lw.length()) > 2) continue;
      int d = distance(lw, s);
      if (d <= 2) dist.put(s, d);
    }
    List<String> result = new ArrayList<String>(dist.keySet());
    Collections.sort(result, new Comparator<String>() {
      public int compare(String a, String b) {
        int r = dist.get(a) - dist.get(b);
        return r != 0 ? r : a.compareTo(b);
      }
    });
    return result.size() > c.getMaxSuggestions() ? result.subList(0, c.getMaxSuggestions()) : result;
  }

  private static int distance(String a, String b) {
    int[] prev = new int[b.length() + 1];
    int[] cur = new int[b.length() + 1];
    for (int j = 0; j <= b.length(); j++) prev[j] = j;
    for (int i = 1; i <= a.length(); i++) {
      cur[0] = i;
      for (int j = 1; j <= b.length(); j++) {
        int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
        cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
      }
      int[] t = prev;
      prev = cur;
      cur = t;
    }
    return prev[b.length()];
  }
}
