/*
 * A RealmProvider whose getRealms always returns an empty, immutable collection.
 */
package app.misc;

import java.util.Collection;
import java.util.Collections;

class DefaultRealmProvider implements RealmProvider {
    public Collection getRealms() {
        return Collections.emptyList();
    }
}
