/*
 * Turns connectivity broadcasts into a `HeadlessService` start whose extras carry "type" =
 * "NetworkReceive" and "data" = a JSON string, the two keys that service reads to emit a
 * JavaScript event or start its headless task.
 */
package com.lanvatia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a `CONNECTED` state sets true; any other state, or missing network info, still
        // sends `{"hasInternet":false}`.
        boolean hasInternet = false;
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                Log.d("__Network", "Internet YAY");
                hasInternet = true;
         } else if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                Log.d("__Network", "No internet :(");
                hasInternet = false;
         }

            JSONObject data = new JSONObject();
            try {
                data.put("hasInternet", hasInternet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle send_bundle = new Bundle();
            send_bundle.putString("type", "NetworkReceive");
            send_bundle.putString("data", data.toString());

            // The service gets one intent per matching broadcast, so repeated connectivity changes
            // start it repeatedly.
            Intent service = new Intent(context, HeadlessService.class);
            service.putExtras(send_bundle);
            context.startService(service);
        }
    }
}
