/*
 * Base descriptor adding value-map comparison, presentation, refresh, a Modifiable and formula
 * writing.
 */
package app.misc;

public abstract class AbstractConstraintDescriptor implements ConstraintDescriptor {
  public abstract boolean isSameData(PropertyMap values1, PropertyMap values2);

  public abstract ConstraintPresentation getPresentation();

  public abstract void refresh();

  public abstract Modifiable getModifiable();

  public abstract void writeFormula(FormulaWriter out, PropertyMap values);
}
