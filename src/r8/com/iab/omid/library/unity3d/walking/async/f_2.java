package com.iab.omid.library.unity3d.walking.async;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class f_2 extends com.iab.omid.library.unity3d.walking.async.a_2 {
    /**
     * A null or empty result notifies no session, but the superclass handler still runs so the
     * chain continues.
     */
    @Override
    public final void onPostExecute(String str) {
        if (!(TextUtils.isEmpty(str))) {
            com.iab.omid.library.unity3d.internal.c registry = com.iab.omid.library.unity3d.internal.c.c;
            if (registry != null) {
                for (Iterator iterator = Collections.unmodifiableCollection(registry.a).iterator(); iterator.hasNext();) {
                    com.iab.omid.library.unity3d.adsession.a_2 session = (com.iab.omid.library.unity3d.adsession.a_2) iterator.next();
                    if (c_2.contains(session.h_2)) {
                        session.e.g(str, e);
                    }
                }
            }
        }
        super.onPostExecute(str);
    }

    public f_2(b.b_2 jsonHandler, HashSet<String> hashSet, JSONObject json, long time) {
        super(jsonHandler, hashSet, json, time);
    }

    @Override
    public final String doInBackground(Object... params) {
        b.b_2 jsonHandler = b;
        if (com.iab.omid.library.unity3d.utils.c.f(d, jsonHandler.b())) {
            return null;
        }
        jsonHandler.a(d);
        return d.toString();
    }
}
