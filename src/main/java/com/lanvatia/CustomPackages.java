/*
 * For every React context it is asked to fill, this package builds a fresh NotificationModule on
 * that context and returns it as the only entry of a fixed-size list.
 */
package com.lanvatia;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own native modules; they don't need the host.
 */
public class CustomPackages implements ReactPackage {

    public CustomPackages(ReactNativeHost reactNativeHost) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new NotificationModule(reactContext));
    }
}
