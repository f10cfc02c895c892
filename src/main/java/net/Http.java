package net;

/**
 * The plain OkHttp helpers of app.net.HttpHelper under the name ActionRunnable uses.
 */
public final class Http extends app.net.HttpHelper {
}
