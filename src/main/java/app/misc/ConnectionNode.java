/*
 * Navigation node that wraps one host connection.
 */
package app.misc;

public class ConnectionNode implements NavigationNode {
  private final Connection connection;

  public ConnectionNode(Connection c) {
    connection = c;
  }

  public Connection getConnection() {
    return connection;
  }
}
