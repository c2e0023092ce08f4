// CodePush stand-in (see README): with no update server, the bundle is always the packaged one.
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

public class CodePush implements ReactPackage {
    private static ReactInstanceHolder sReactInstanceHolder;

    /**
     * The arguments are ignored, unlike CodePush, which sets up updates with them.
     */
    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }

    public static void setReactInstanceHolder(ReactInstanceHolder reactInstanceHolder) {
        sReactInstanceHolder = reactInstanceHolder;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return sReactInstanceHolder.getReactInstanceManager();
    }
}
