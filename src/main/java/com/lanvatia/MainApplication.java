/*
 * Sets up the app's single React Native host and hands the same object to CodePush as its instance
 * holder, so CodePush and `getReactNativeHost()` callers such as `HeadlessService` share one
 * `ReactInstanceManager`. The host loads its JavaScript bundle from the file CodePush picks and
 * registers the native packages. At start-up, CodePush is wired before the base `onCreate`, then
 * the theme, crash reporting and the native library loader are set up.
 */
package com.lanvatia;

import android.app.Application;

import com.BV.LinearGradient.LinearGradientPackage;
import com.crashlytics.android.Crashlytics;
import com.evollu.react.fa.FIRAnalyticsPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.microsoft.codepush.react.CodePush;
import com.microsoft.codepush.react.ReactInstanceHolder;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Built once with the application; every `getReactNativeHost()` call returns this same
     * instance.
     */
    private final MyReactNativeHost mReactNativeHost = new MyReactNativeHost(this);

    class MyReactNativeHost extends ReactNativeHost implements ReactInstanceHolder {
        MyReactNativeHost(Application application) {
            super(application);
        }

        // let CodePush decide which JS bundle to load
        @Override
        protected String getJSBundleFile() {
            return CodePush.getJSBundleFile();
        }

        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React Native loads the bundle from `getJSBundleFile`
            // instead of a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                     new RCTCameraPackage(),
			
					// Register CodePush Native Module
                    new CodePush(getResources().getString(R.string.reactNativeCodePush_androidDeploymentKey),
                                 MainApplication.this,
                                 false),
					new LinearGradientPackage(),
					new FIRAnalyticsPackage(),
                    new CustomPackages(this)
            );
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // CodePush restarts the manager of the host that getReactNativeHost returns.
        CodePush.setReactInstanceHolder(mReactNativeHost);
        super.onCreate();
        setTheme(R.style.AppTheme);
        Fabric.with(this, new Crashlytics());
        SoLoader.init(this, false);
    }
}
