package app.misc;

public class ItemScopes {
  // Nothing reads a connection from a scope, so the scope is returned as it is.
  public static ItemScope forConnection(ItemScope scope, Connection connection) {
    return scope;
  }
}
