// React Native stand-in (see README).
package com.facebook.react.modules.appregistry;

import com.facebook.react.bridge.WritableMap;

public interface AppRegistry {
    void runApplication(String appKey);

    void startHeadlessTask(String taskKey, WritableMap data);
}
