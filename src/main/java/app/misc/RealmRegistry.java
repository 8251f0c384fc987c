/*
 * Merges the realms of several providers and finds the realm that owns a URL. Providers are fixed
 * at construction and kept in order. Their realms are fetched again on every call, never cached.
 */
package app.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.almworks.util.Collections15;

/**
 * The registry of all known {@link Realm}-s and access point for
 * the services provided. The {@link Realm}-specific access is delegated
 * to those realms.
 */
public class RealmRegistry {
    public static final Role ROLE = Role.forClass(RealmRegistry.class);

    private final List realmProviders;

    public RealmRegistry(RealmProvider[] realmProviders) {
        // Copying makes later changes to the caller's array invisible here.
        this.realmProviders = Collections15.unmodifiableListCopy(realmProviders);
    }

    /**
     * Returns a new list on each call, in provider order, with duplicates kept.
     */
    public List getAllRealms() {
        ArrayList result = Collections15.arrayList();
        for (Iterator it = this.realmProviders.iterator(); it.hasNext();) {
            final RealmProvider p = (RealmProvider) it.next();
            result.addAll(p.getRealms());
        }
        return result;
    }

    /**
     * The first realm whose matches returns true wins, in provider order and then in each
     * provider's iteration order. Returns null when nothing matches or there are no providers.
     */
    public Realm findRealm(String url) {
        for (Iterator pit = this.realmProviders.iterator(); pit.hasNext();) {
            final RealmProvider realmProvider = (RealmProvider) pit.next();
            Collection realms = realmProvider.getRealms();
            for (Iterator it = realms.iterator(); it.hasNext();) {
                Realm realm = (Realm) it.next();
                if (realm.matches(url))
                    return realm;
            }
        }
        return null;
    }
}
