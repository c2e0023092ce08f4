// React Native stand-in (see README): makes the React context; no JS engine loads the bundle.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

public class ReactInstanceManager {
    private final ReactNativeHost mHost;
    private ReactContext mCurrentReactContext;

    ReactInstanceManager(ReactNativeHost host) {
        mHost = host;
    }

    /** At once, and only if there is no context yet. */
    public void createReactContextInBackground() {
        if (mCurrentReactContext == null) {
            ReactApplicationContext reactContext = new ReactApplicationContext(mHost.getApplication());
            for (ReactPackage reactPackage : mHost.getPackages()) {
                reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
            }
            mCurrentReactContext = reactContext;
        }
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume() {
        mCurrentReactContext.setLifecycleState(LifecycleState.RESUMED);
    }

    public void onHostPause() {
        mCurrentReactContext.setLifecycleState(LifecycleState.BEFORE_RESUME);
    }
}
