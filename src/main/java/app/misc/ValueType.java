/*
 * One constant, TEXT, the type passed to Property.createText.
 */
package app.misc;

enum ValueType {
    TEXT
}
