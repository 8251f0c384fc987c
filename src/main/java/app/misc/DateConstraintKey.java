package app.misc;

/**
 * Key of one edited date; the key object itself is the map key of the bound value.
 */
class DateConstraintKey {
  final String name;
  final boolean canRemove;

  DateConstraintKey(String name, boolean canRemove) {
    this.name = name;
    this.canRemove = canRemove;
  }

  void bind(PropertyBinder binder, DateBoundFields fields) {
    fields.createEditor(canRemove);
    binder.bindValue(this, fields.model);
    fields.applyEditor();
  }
}
