/*
 * Unit key over DateBoundKind.VARIANTS_MODEL whose value is getDefaultVariant(), which is
 * DateBoundKind.DEFAULT unless a subclass overrides it.
 */
package app.misc;

class DateBoundVariants extends UnitKey {
  final DateBoundParams owner;

  DateBoundVariants(DateBoundParams params, String param) {
    super(param);
    this.owner = params;
  }

  @Override
  protected ItemModel unitItems() {
    return DateBoundKind.VARIANTS_MODEL;
  }

  protected DateBoundKind getDefaultVariant() {
    return DateBoundKind.DEFAULT;
  }

  @Override
  protected Object unitValue() {
    return getDefaultVariant();
  }
}
