/*
 * Records one throwable as suppressed by another for Kotlin's runtime. It chooses between the
 * JVM's Throwable.addSuppressed and the base-class fallback by the Android SDK level. SdkVersion
 * reads that level by reflection once, when it is first used.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends PlatformImplementations {
    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer num;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // Null means the level is unknown: the class or field is missing, the value is not an
            // Integer, or it is 0 or less.
            sdkInt = (num == null || !(num.intValue() > 0)) ? null : num;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNull(cause, "cause");
        Intrinsics.checkNotNull(exception, "exception");
        Integer num = SdkVersion.sdkInt;
        // Use the platform method unless the SDK level is known to be below 19.
        if (!(num != null && num.intValue() < 19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
