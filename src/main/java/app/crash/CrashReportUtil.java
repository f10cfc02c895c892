package app.crash;

/**
 * The crash helpers under the name the dispatchers import; see {@link crash.CrashReportUtil}.
 */
public class CrashReportUtil extends crash.CrashReportUtil {
}
