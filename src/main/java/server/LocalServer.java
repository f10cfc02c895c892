package server;

/**
 * The push screen's name for the local {@link Server} (same Holder, getUrl, getAddress and port).
 */
public class LocalServer extends Server {
}
