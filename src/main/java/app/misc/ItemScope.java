/*
 * Declares no methods; value sources filter their items by it.
 */
package app.misc;

public interface ItemScope {
}
