// React Native stand-in (see README).
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Plain HashMap here; React Native's is native-backed.
 */
public class WritableNativeMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
