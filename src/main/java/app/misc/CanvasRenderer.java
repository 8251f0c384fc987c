/*
 * Draws an item onto a canvas, given the state of its cell.
 */
package app.misc;

public interface CanvasRenderer {
  void renderOn(Canvas canvas, CellState state, Object item);
}
