/*
 * Shows a constraint by drawing it on a canvas, and gives its label.
 */
package app.misc;

public interface ConstraintPresentation {
  void renderOn(Canvas canvas, CellState state);

  String getLabel();
}
