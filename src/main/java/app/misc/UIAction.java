/*
 * An action that refreshes its presentation in update and runs in perform.
 */
package app.misc;

public interface UIAction {
  void update(UpdateContext c);

  void perform(ActionContext c);
}
