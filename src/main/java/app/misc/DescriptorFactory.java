package app.misc;

/** Plain descriptors for formula-only types: no live data, so no filter or value set. */
public class DescriptorFactory {
  public static ConstraintDescriptor create(final String attribute, final ConstraintType type) {
    return new ConstraintDescriptor() {
      public String getKey() {
        return attribute;
      }

      public ConstraintType getType() {
        return type;
      }

      public ConstraintDescriptor resolve(ResolutionContext context, ItemScope scope, PropertyMap values) {
        return this;
      }

      public FilterExpr buildFilter(PropertyMap values, ItemScope scope) {
        return null;
      }

      public ValueSet buildValueSet(PropertyMap values, ItemScope scope) {
        return null;
      }
    };
  }
}
