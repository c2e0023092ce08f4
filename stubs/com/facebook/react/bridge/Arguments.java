// React Native stand-in (see README).
package com.facebook.react.bridge;

import android.os.Bundle;

public class Arguments {
    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) {
            // Unlike React Native, values stay unconverted.
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
