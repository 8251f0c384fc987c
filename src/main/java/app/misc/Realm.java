package app.misc;

import java.util.List;

/**
 * A named group of resources that share credentials.
 */
public interface Realm {
    /**
     * @return the entries of this realm
     */
    List getEntries();

    /**
     * Enabled state, reported independently of isActive below.
     */
    boolean isEnabled();

    /**
     * Checks whether the given path belongs to this realm.
     */
    public boolean matches(String absolutePath);

    /**
     * @return human readable name
     */
    public String getName();

    /**
     * Active state, reported independently of isEnabled above.
     */
    public boolean isActive();

    /**
     * @return credentials associated with this realm
     */
    Pair getCredentials();

    /**
     * Stores new credentials with the realm
     */
    void setCredentials(String login, String password);

    /**
     * @return a short description of this realm
     */
    String describe(boolean openSpan);
}
