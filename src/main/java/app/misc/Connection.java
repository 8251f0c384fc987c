package app.misc;

/** A connection of the host; the host hands them in. */
public interface Connection {
}
