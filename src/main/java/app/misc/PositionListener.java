package app.misc;

/**
 * Callback that receives an index together with a position.
 */
public interface PositionListener {
  void changed(int index, int position);
}
