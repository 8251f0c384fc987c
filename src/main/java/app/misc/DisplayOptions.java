/*
 * Typed keys for display settings: a single-only flag and a maximum length.
 */
package app.misc;

import org.almworks.util.TypedKey;

public class DisplayOptions {
  public static final TypedKey<Boolean> SINGLE_ONLY = TypedKey.create("singleOnly");
  public static final TypedKey<Integer> MAX_LENGTH = TypedKey.create("maxLength");
}
