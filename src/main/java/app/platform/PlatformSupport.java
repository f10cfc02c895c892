package app.platform;

/** kotlin.internal.PlatformImplementations under the name that the ThrowableSuppressor copy extends. */
public class PlatformSupport extends kotlin.internal.PlatformImplementations {
}
