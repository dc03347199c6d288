/*
 * Performs one HTTP GET per call on a new thread and reports the result through two Handlers.
 * Their messages are handled on each handler's own looper thread, so callers can touch views
 * there. what tags both outcomes so one handler can serve several requests.
 */
package com.mimevo.sam3ni;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches a URL off the UI thread. The body goes to success as message what with "DATA"; a failed
 * fetch sends what to failure.
 */
public class ConnectionManager {

    public void getData(Context context, final String url, final int what, final Handler success,
            final Handler failure) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpResponse response = client.execute(new HttpGet(url));
                    // Only status 200 counts; any other status falls through to the failure
                    // message, as an exception does.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String body = Controller.getInstance().readFully(response.getEntity().getContent());
                        Message message = new Message();
                        message.what = what;
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", body);
                        message.setData(bundle);
                        success.sendMessage(message);
                        // Returning here keeps failure from also being sent after a success.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                failure.sendEmptyMessage(what);
            }
        }).start();
    }
}
