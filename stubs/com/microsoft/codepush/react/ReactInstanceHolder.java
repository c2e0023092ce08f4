// CodePush stand-in (see README).
package com.microsoft.codepush.react;

import com.facebook.react.ReactInstanceManager;

public interface ReactInstanceHolder {
    ReactInstanceManager getReactInstanceManager();
}
