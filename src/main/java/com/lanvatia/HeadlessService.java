package com.lanvatia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Bridges intents whose extras hold "type" and "data" into JS. If the React context is resumed,
 * the event is emitted directly; otherwise the "ServiceReceiver" headless task runs.
 */
public class HeadlessService extends HeadlessJsTaskService {

    private ReactInstanceManager  reactInstanceManager;
    private ReactContext mReactContext;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent has no extras to forward, so nothing is started and the service is not
        // kept alive.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // check if mReactContext is null
        if (mReactContext == null) {
            // Passing null takes the manager's current context, which stays null until React has
            // started; isAppInForeground then reports background.
            setReactContext(null);
        }


        final HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
        // check if the app is currently in the foreground
        if (!isAppInForeground()) {
            Log.d("Headless", "App in bg");
            startTask(taskConfig);
        } else {
            // if the app is currently in the foreground
            // then send an event to the active React Instance
            Log.d("Headless", "App in fg");
            Bundle extras = intent.getExtras();
            WritableNativeMap receivedMessage = new WritableNativeMap();
            // The event name is the "type" extra, e.g. "NetworkReceive". Only "data" is forwarded,
            // and it must be a string.
            String eventName = extras.getString("type");
            receivedMessage.putString("data", extras.getString("data"));

            mReactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName,
                receivedMessage);
            stopSelf(startId);
        }

        // If the process is killed, the last intent is delivered again.
        return  START_REDELIVER_INTENT;
    }

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        Log.d("Headless", "GETTING TASK CONFIG");
        Bundle extras = intent.getExtras();
        // The task gets all extras, is stopped after 5000 ms and may also run while the app is in
        // front.
        return new HeadlessJsTaskConfig(
            // the key for the task
            "ServiceReceiver",
            // the WritableMap to be sent to the task
            Arguments.fromBundle(extras),
            // the timeout for the task
            5000,
            // whether or not the task is allowed in foreground
            true
        );
    }

    private void setReactContext(ReactContext reactContext) {
        this.reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        this.mReactContext = reactContext == null ? reactInstanceManager.getCurrentReactContext(): reactContext;
    }

    private boolean isAppInForeground() {
        // Only RESUMED counts as foreground; a paused activity is treated as background.
        return mReactContext != null && mReactContext.getLifecycleState() == LifecycleState.RESUMED;
    }
}
