/*
 * Robolectric tests drive the app through the React Native stubs, covering three things: startup
 * wiring, the connectivity broadcast that reaches HeadlessService, and each NotificationModule
 * method called as JS would call it. With no JS engine, every call into JS is recorded on the
 * React context, and most tests compare the newest record. A context exists only once an activity
 * is set up, the service starts a task, or module() asks for one. So each test picks the
 * foreground, background or no-context case by what it builds first. Work posted to the main
 * looper runs only when idleFor advances its clock.
 */
package com.lanvatia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.soloader.SoLoader;
import com.microsoft.codepush.react.CodePush;

import io.fabric.sdk.android.Fabric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanvatiaTest {
    /**
     * Each test gets a new application, so the host's manager below starts with no React context,
     * as nullIntentStartsNothing checks.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
    /**
     * setupService creates the service and runs its onCreate, but Robolectric never runs
     * onStartCommand for started intents, so broadcast() calls it by hand.
     */
    private final HeadlessService service = Robolectric.setupService(HeadlessService.class);
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Returns the newest call as [module, method, args...]. It throws with no context (null) or no
     * calls yet (index -1). After one activity setup the list holds one call, so index 0 is read.
     */
    private List<Object> lastJSCall() {
        List<List<Object>> calls = manager.getCurrentReactContext().getJSCalls();
        return calls.get(calls.size() - 1);
    }

    /**
     * Runs every task due within millis; idleFor(0) still runs work posted with no delay.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startRunsLanvatiaThroughTheAppsHost() {
        // Startup must have given CodePush a holder yielding this same manager and started Fabric
        // with a Crashlytics kit.
        assertSame(manager, CodePush.getReactInstanceManager());
        assertNotNull(Fabric.getKit(Crashlytics.class));
        assertTrue(SoLoader.isInitialized());
        assertEquals(R.style.AppTheme, app.getThemeResId());
        MainApplication.MyReactNativeHost host = (MainApplication.MyReactNativeHost) app.getReactNativeHost();
        assertEquals("assets://index.android.bundle", host.getJSBundleFile());
        assertFalse(host.getUseDeveloperSupport());

        // setup() runs create, start and resume; onCreate builds the context and records
        // runApplication with the component name, so exactly one call is listed.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        ReactContext context = manager.getCurrentReactContext();
        assertEquals(List.of(List.of("AppRegistry", "runApplication", "lanvatia")), context.getJSCalls());
        assertNotNull(context.getNativeModule(NotificationModule.class));
        assertEquals(LifecycleState.RESUMED, context.getLifecycleState());
        // Pausing moves the context off RESUMED, and the network tests use that state to tell
        // foreground from background.
        activity.pause();
        assertNotEquals(LifecycleState.RESUMED, context.getLifecycleState());
    }

    /** Through the manifest's receiver, then the service start it asks for. */
    private Intent broadcast(DetailedState state) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(
                ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, false)));
        // The broadcast is delivered through the main looper, so the receiver has not run until
        // this idle.
        idleFor(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HeadlessService.class.getName(), started.getComponent().getClassName());
        // A real intent gets START_REDELIVER_INTENT, unlike the null intent in
        // nullIntentStartsNothing.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(started, 0, 1));
        return started;
    }

    @Test
    public void connectedInForegroundEmitsNetworkReceive() {
        // The resumed activity leaves the context RESUMED, so the service emits an event rather
        // than starting a headless task.
        Robolectric.buildActivity(MainActivity.class).setup();
        broadcast(DetailedState.CONNECTED);
        // The recorded argument is a WritableNativeMap, itself a HashMap, so it equals Map.of with
        // the same entry; hasInternet arrives as a JSON string, not a nested map.
        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "NetworkReceive",
                Map.of("data", "{\"hasInternet\":true}")), lastJSCall());
    }

    @Test
    public void disconnectedInBackgroundStartsServiceReceiver() {
        List<Object> task = Arrays.asList("AppRegistry", "startHeadlessTask", "ServiceReceiver",
                Map.of("type", "NetworkReceive", "data", "{\"hasInternet\":false}"));
        // The task call was already recorded inside broadcast(); this second getTaskConfig only
        // reads back the settings.
        HeadlessJsTaskConfig config = service.getTaskConfig(broadcast(DetailedState.DISCONNECTED));
        assertEquals(task, lastJSCall());
        assertEquals(5000, config.getTimeout());
        assertTrue(config.isAllowedInForeground());

        // A paused activity still counts as background because the context is not RESUMED, so the
        // same task is recorded again rather than an event.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        broadcast(DetailedState.DISCONNECTED);
        assertEquals(task, lastJSCall());
    }

    @Test
    public void nullIntentStartsNothing() {
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        // No context means nothing was started for the null intent.
        assertNull(manager.getCurrentReactContext());
    }

    /** Where JS finds it. */
    private NotificationModule module() {
        // Makes a context only if none exists, so every call within one test returns the same
        // module.
        manager.createReactContextInBackground();
        return manager.getCurrentReactContext().getNativeModule(NotificationModule.class);
    }

    private static WritableNativeMap otp(String color) {
        WritableNativeMap info = new WritableNativeMap();
        info.putString("otp", "123456");
        info.putString("color", color);
        info.putString("backgroundColor", "#0000FF");
        return info;
    }

    @Test
    public void notifyPostsTheOtpNotification() {
        module().notify(otp("#FF0000"));
        Notification notification = notifications.getNotification(1);
        // apply() inflates the notification's custom views so their text and colours can be read.
        View view = notification.contentView.apply(app, null);
        TextView otp = view.findViewById(R.id.otp);
        assertEquals("123456", otp.getText().toString());
        // "#FF0000" parses to Color.RED for both text lines, and "#0000FF" gives Color.BLUE for
        // the background.
        assertEquals(Color.RED, otp.getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.text)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) view.findViewById(R.id.layout).getBackground()).getColor());
        assertEquals(R.drawable.ic_stat_logo, notification.getSmallIcon().getResId());
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        assertEquals(Notification.CATEGORY_CALL, notification.category);
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        // DEFAULT_SOUND is 1 and DEFAULT_VIBRATE is 2, so the masked value 3 proves both are on,
        // whatever other defaults are set.
        assertEquals(3, notification.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notifyWithAnUnreadableColourPostsNothing() {
        // "reddish" fails colour parsing with IllegalArgumentException, and the empty manager
        // shows the colour is parsed before anything is posted.
        assertThrows(IllegalArgumentException.class, () -> module().notify(otp("reddish")));
        assertEquals(0, notifications.size());
    }

    @Test
    public void cancelRemovesOnlyTheOtpNotification() {
        module().notify(otp("#FF0000"));
        module().showNotification("Title", "Text", 0);
        // showNotification posts through the main looper even at delay 0, so id 2 exists only
        // after this idle.
        idleFor(0);
        module().cancel();
        assertNull(notifications.getNotification(1));
        assertNotNull(notifications.getNotification(2));
    }

    @Test
    public void showBgToastShowsFromAnotherThread() throws InterruptedException {
        NotificationModule module = module();
        // join makes sure the call has queued the toast before the looper runs it.
        Thread caller = new Thread(() -> module.showBgToast("Saved", Toast.LENGTH_LONG));
        caller.start();
        caller.join();
        idleFor(0);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showNotificationPostsAfterTheDelayAndTapStartsHeadlessService() {
        module().showNotification("Old", "Text", 0);
        module().showNotification("Title", "Text", 1000);
        // At 999 ms only the zero-delay post has run, so id 2 still shows "Old"; one more
        // millisecond runs the delayed post, which replaces it under the same id.
        idleFor(999);
        assertEquals("Old", notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        idleFor(1);
        Notification notification = notifications.getNotification(2);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        // Unlike the OTP notification, a tap here goes to HeadlessService, the same service the
        // connectivity receiver starts.
        assertTrue(shadowOf(notification.contentIntent).isServiceIntent());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HeadlessService.class.getName(), tap.getComponent().getClassName());
        assertEquals("NotificationReceive", tap.getStringExtra("type"));
        assertEquals("Title", tap.getStringExtra("data"));
    }

    @Test
    public void getKeyResolvesTheModulesKey() {
        // Promise has one method, so a lambda implements it; the one-slot array carries the value
        // out because a lambda cannot assign a local.
        Object[] resolved = new Object[1];
        module().getKey(value -> resolved[0] = value);
        assertEquals("YOUR_KEY_PLACEHOLDER", resolved[0]);
    }
}
