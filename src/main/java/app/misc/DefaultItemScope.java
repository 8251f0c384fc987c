/*
 * An ItemScope that adds nothing: the interface declares no methods, and neither does this class.
 */
package app.misc;

public class DefaultItemScope implements ItemScope {
}
