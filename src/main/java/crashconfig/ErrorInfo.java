/*
 * Pairs a CaocConfig with its event listener, adapted to CrashReportUtil's listener type so
 * crash-screen code does not depend on the library's listener interface.
 */
package crashconfig;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import crash.CrashReportUtil;

/**
 * The crash config of a crash intent (a CaocConfig) with its event listener.
 */
public class ErrorInfo {

    public final CaocConfig config;
    public final CrashReportUtil.CrashEventListener eventListener;

    public ErrorInfo(CaocConfig config) {
        this.config = config;
        CustomActivityOnCrash.EventListener listener = config.getEventListener();
        // A method reference on a null receiver throws at once, hence the null check before
        // building it.
        this.eventListener = listener == null ? null : listener::onCloseAppFromErrorActivity;
    }

    /** Wraps the config, or gives null when there is none. */
    public static ErrorInfo of(CaocConfig config) {
        return config == null ? null : new ErrorInfo(config);
    }
}
