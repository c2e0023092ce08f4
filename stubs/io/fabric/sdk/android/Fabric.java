// Fabric stand-in (see README): starts no crash reporting.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;

public class Fabric {
    private static Object[] sKits = {};

    public static void with(Context context, Object... kits) {
        // Each call replaces the kits; Fabric initializes once.
        sKits = kits;
    }

    public static <T> T getKit(Class<T> type) {
        return type.cast(Arrays.stream(sKits).filter(type::isInstance).findFirst().orElse(null));
    }
}
