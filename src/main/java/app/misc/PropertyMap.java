/*
 * A plain HashMap with any object as key, holding an editor's values.
 */
package app.misc;

import java.util.HashMap;

public class PropertyMap extends HashMap<Object, Object> {
}
