/*
 * Names a constraint by key and type, and builds its filter and value set from a values map and a
 * scope.
 */
package app.misc;

public interface ConstraintDescriptor {
  String getKey();

  ConstraintType getType();

  ConstraintDescriptor resolve(ResolutionContext context, ItemScope scope, PropertyMap values);

  FilterExpr buildFilter(PropertyMap values, ItemScope scope);

  ValueSet buildValueSet(PropertyMap values, ItemScope scope);
}
