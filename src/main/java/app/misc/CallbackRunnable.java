/*
 * Reports any subset list change to the callback under the key's value key, passing null as both
 * old and new value.
 */
package app.misc;

class CallbackRunnable extends ListChangeAdapter {
    final ChangeCallback callback;
    final SubsetKey key;

    CallbackRunnable(SubsetKey key, ChangeCallback callback) {
      this.key = key;
      this.callback = callback;
    }

    public void onListChanged() {
      callback.valueChanged(key.getValueKey(), null, null);
    }
  }
