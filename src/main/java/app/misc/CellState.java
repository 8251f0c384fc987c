/*
 * Marker type for the state of a rendered cell; it declares no members.
 */
package app.misc;

public interface CellState {
}
