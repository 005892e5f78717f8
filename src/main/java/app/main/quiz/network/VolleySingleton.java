/*
 * Keeps one Volley request queue per process: the first getInstance call, synchronized so that
 * concurrent first calls build only one holder, creates it, and later calls return that same
 * holder.
 */
package app.main.quiz.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley RequestQueue of the application.
 */
public class VolleySingleton {
    public static VolleySingleton instance;
    public final RequestQueue requestQueue;

    public VolleySingleton(Context context) {
        // The application context keeps the queue from holding on to the calling activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
