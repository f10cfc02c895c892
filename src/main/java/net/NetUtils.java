package net;

/**
 * The plain OkHttp helpers of app.net.HttpHelper under the name the site and live code uses.
 */
public final class NetUtils extends app.net.HttpHelper {
}
