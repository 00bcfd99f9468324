package com.iab.omid.library.unity3d.walking.async;

import android.os.AsyncTask;

import org.json.JSONObject;

/** Abstract superclass for an {@link AsyncTask} that produces a JSON string and then lets its queue start the next task. */
public abstract class b extends AsyncTask<Object, Void, String> {
    public final b_2 b;

    public c a;

    public interface a_2 {
    }

    public interface b_2 {

        public void a(JSONObject json);

        public JSONObject b();
    }

    public b(b_2 jsonHandler) {
        b = jsonHandler;
    }

    @Override
    public void onPostExecute(String str) {
        c queue = a;
        if (queue != null) {
            queue.c = null;
            queue.a();
        }
    }
}
