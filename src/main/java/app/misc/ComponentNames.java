/*
 * Gives a Swing component a name through setName.
 */
package app.misc;

import javax.swing.JComponent;

class ComponentNames {
  static void assign(String name, JComponent c) {
    c.setName(name);
  }
}
