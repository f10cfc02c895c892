package app.net;

/**
 * The plain OkHttp helpers of app.net.HttpHelper under the name Downloader and WeatherHelper use.
 */
public final class HttpClient extends app.net.HttpHelper {
}
