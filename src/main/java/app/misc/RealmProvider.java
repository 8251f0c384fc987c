package app.misc;

import java.util.Collection;

/**
 * A source of {@link Realm}-s.
 */
public interface RealmProvider {

    /**
     * Shared default provider instance, created once when the interface loads.
     */
    static final RealmProvider DEFAULT = new DefaultRealmProvider();

    /**
     * @return the realms of this provider
     */
    Collection getRealms();
}
