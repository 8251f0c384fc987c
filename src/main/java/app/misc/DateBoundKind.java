/*
 * Units for a date bound, defaulting to days, also offered as a fixed item model.
 */
package app.misc;

enum DateBoundKind {
  DAYS, WEEKS, MONTHS;

  static final DateBoundKind DEFAULT = DAYS;
  static final ItemModel VARIANTS_MODEL = FixedModel.of(values());
}
