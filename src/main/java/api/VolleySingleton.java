/*
 * Keeps one process-wide Volley request queue. getInstance creates the instance under a class lock
 * on the first call, and later calls ignore their Context argument. The queue is built lazily in
 * getQueue from the stored Context's application context, and both the constructor and addToQueue
 * go through getQueue.
 */
package api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {

    public static VolleySingleton instance;
    public static Context context;
    public RequestQueue queue;

    public VolleySingleton(Context context) {
        VolleySingleton.context = context;
        queue = getQueue();
    }

    public static VolleySingleton getInstance(Context context) {
        VolleySingleton result;
        synchronized (VolleySingleton.class) {
            if (instance == null) {
                instance = new VolleySingleton(context);
            }
            result = instance;
        }
        return result;
    }

    public void addToQueue(Request request) {
        getQueue().add(request);
    }

    public RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
