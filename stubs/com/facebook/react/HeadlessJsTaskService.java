// React Native stand-in (see README).
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.modules.appregistry.AppRegistry;

public abstract class HeadlessJsTaskService extends Service {

    protected abstract HeadlessJsTaskConfig getTaskConfig(Intent intent);

    protected void startTask(HeadlessJsTaskConfig taskConfig) {
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        reactInstanceManager.createReactContextInBackground();
        // Calls JS at once; React Native adds a task id, timeout and foreground check.
        reactInstanceManager.getCurrentReactContext().getJSModule(AppRegistry.class)
                .startHeadlessTask(taskConfig.getTaskKey(), taskConfig.getData());
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
