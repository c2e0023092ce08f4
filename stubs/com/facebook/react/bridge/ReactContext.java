// React Native stand-in (see README). With no JS runtime, each call to a JS module is recorded,
// in order, as [module, method, arguments...].
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.common.LifecycleState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private final List<List<Object>> mJSCalls = new ArrayList<>();
    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(),
                new Class<?>[] {jsInterface}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>(Arrays.asList(args));
                    call.addAll(0, Arrays.asList(jsInterface.getSimpleName(), method.getName()));
                    mJSCalls.add(call);
                    return null;
                }));
    }

    public List<List<Object>> getJSCalls() {
        return mJSCalls;
    }

    /**
     * Held here directly; React Native's context reaches modules through its catalyst instance.
     */
    public void addNativeModules(List<NativeModule> nativeModules) {
        mNativeModules.addAll(nativeModules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        return moduleInterface.cast(
                mNativeModules.stream().filter(moduleInterface::isInstance).findFirst().orElse(null));
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    /**
     * React Native sets this through onHostResume and onHostPause, which also notify lifecycle
     * listeners.
     */
    public void setLifecycleState(LifecycleState lifecycleState) {
        mLifecycleState = lifecycleState;
    }
}
