package app.misc;

import java.util.List;

import org.almworks.util.TypedKey;

/**
 * Child value sets grouped under a kind. The kind's name is also the display joiner.
 */
public class CompositeValueSet implements ValueSet {
  public static final TypedKey AND = TypedKey.create("and");
  public static final TypedKey OR = TypedKey.create("or");
  public static final TypedKey NOT = TypedKey.create("not");

  private final TypedKey kind;
  private final List values;

  public CompositeValueSet(TypedKey kind, List values) {
    this.kind = kind;
    this.values = values;
  }

  @Override
  public String toString() {
    return kind.getName() + values;
  }
}
