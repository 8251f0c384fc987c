/*
 * On each selection change, passes the unit key's value key, a null old value and the current
 * selection to the callback.
 */
package app.misc;

class UnitDetachAction extends ValueChangeListener {
    final ChangeCallback callback;
    final SelectionModel holder;
    final UnitKey unitKey;

    UnitDetachAction(UnitKey unitKey, ChangeCallback callback, SelectionModel holder) {
      this.unitKey = unitKey;
      this.callback = callback;
      this.holder = holder;
    }

    @Override
    public void onChange() {
      callback.valueChanged(unitKey.getValueKey(), null, holder.getValue());
    }
  }
