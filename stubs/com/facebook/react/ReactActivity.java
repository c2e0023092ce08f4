// React Native stand-in (see README).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.appregistry.AppRegistry;

public abstract class ReactActivity extends Activity {
    private ReactInstanceManager mReactInstanceManager;

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactInstanceManager =
                ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        mReactInstanceManager.createReactContextInBackground();
        // Synchronous, name only; React Native starts it from a root view, with parameters.
        mReactInstanceManager.getCurrentReactContext().getJSModule(AppRegistry.class)
                .runApplication(getMainComponentName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReactInstanceManager.onHostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReactInstanceManager.onHostPause();
    }
}
