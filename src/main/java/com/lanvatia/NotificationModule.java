/*
 * Native module exposed to JavaScript as "NotificationModule" that posts and removes a
 * custom-layout OTP notification, shows toasts, and schedules a plain notification whose tap
 * starts `HeadlessService`. The two notifications use fixed ids 1 and 2, so each new call replaces
 * the previous notification of its kind, and `cancel` removes only id 1. All work goes through the
 * stored application context, and the toast and delayed-notification methods post their work to
 * handlers instead of running it inline.
 */
package com.lanvatia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class NotificationModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext context;

    public NotificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "NotificationModule";
    }

    @ReactMethod
    public void notify(ReadableMap info) {
        String otp = info.getString("otp");
        String textColor = null;
        String bgColor = null;

        // Both colors are optional; when absent, the layout's own colors stay in place.
        if (info.hasKey("color")) {
            textColor = info.getString("color");
        }

        if (info.hasKey("backgroundColor")) {
            bgColor = info.getString("backgroundColor");
        }

        Intent notificationIntent = new Intent(this.context, MainActivity.class);
        // Tapping the OTP notification opens `MainActivity`.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, notificationIntent, 0);

        RemoteViews contentView = new RemoteViews(this.context.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.otp, otp);

        if (textColor != null) {
            // `Color.parseColor` accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // `IllegalArgumentException` on a string it cannot parse, before any notification is
            // posted. The one text color is applied to both the OTP view and the other text view.
            int textColorInt = Color.parseColor(textColor);
            contentView.setTextColor(R.id.otp, textColorInt);
            contentView.setTextColor(R.id.text, textColorInt);
        }

        if (bgColor != null) {
            // Calls `setBackgroundColor(int)` on the layout view by name, since `RemoteViews` only
            // offers indirect setters.
            contentView.setInt(R.id.layout, "setBackgroundColor", Color.parseColor(bgColor));
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context)
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContent(contentView);

        // Lollipop and newer only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setVibrate(new long[0]);
            mBuilder.setCategory(Notification.CATEGORY_CALL);
        }

        Notification notification = mBuilder.build();
        // The default sound and vibration flags are ORed in after `build()`, on top of whatever
        // the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        NotificationManager mNotificationManager =
            (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id: a second `notify` replaces the shown OTP notification rather than adding
        // another.
        int mNotificationId = 1;
        mNotificationManager.notify(mNotificationId, notification);
    }

    @ReactMethod
    public void cancel() {
        NotificationManager mNotificationManager =
            (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match the id used in `notify`, or nothing is removed.
        int mNotificationId = 1;
        mNotificationManager.cancel(mNotificationId);
    }

    @ReactMethod
    public void showBgToast(final String text, final Integer length) {
        // Bound to the main looper, so the toast is made on the UI thread whichever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // `length` is unboxed to the `Toast` duration, e.g. `Toast.LENGTH_SHORT` or
                // `Toast.LENGTH_LONG`.
                Toast.makeText(context, text, length).show();
            }
        });
    }

    @ReactMethod
    public void showNotification(final String title, final String text, final Integer delay) {
        // This handler uses the looper of the calling thread, and the runnable runs there after
        // `delay` milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle send_bundle = new Bundle();
                send_bundle.putString("type", "NotificationReceive");
                send_bundle.putString("data", title);

                Intent notificationIntent = new Intent(context, HeadlessService.class);
                notificationIntent.putExtras(send_bundle);
                // Tapping starts HeadlessService with this title as "data", also in an existing PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_logo)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(text);

                mBuilder.setContentIntent(pendingIntent);

                // Id 2 keeps this separate from the OTP notification, while a later call replaces
                // an earlier one still shown.
                int mNotificationId = 2;
                NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyMgr.notify(mNotificationId, mBuilder.build());
            }
        }, delay);
    }

    @ReactMethod
    public void getKey(Promise promise) {
        // Always resolves with the same fixed string literal.
        promise.resolve("YOUR_KEY_PLACEHOLDER");
    }
}
