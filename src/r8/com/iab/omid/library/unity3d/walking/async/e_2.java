package com.iab.omid.library.unity3d.walking.async;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class e_2 extends com.iab.omid.library.unity3d.walking.async.a_2 {
    /**
     * Hands the result to every registered session whose h_2 is in c_2. When c.c is null, no
     * session is told. The superclass handler always runs afterwards.
     */
    @Override
    public final void onPostExecute(String str) {
        com.iab.omid.library.unity3d.internal.c registry = com.iab.omid.library.unity3d.internal.c.c;
        if (registry != null) {
            // Iterates a read-only view, so the loop cannot change the collection.
            for (Iterator iterator = Collections.unmodifiableCollection(registry.a).iterator(); iterator.hasNext();) {
                com.iab.omid.library.unity3d.adsession.a_2 session = (com.iab.omid.library.unity3d.adsession.a_2) iterator.next();
                if (c_2.contains(session.h_2)) {
                    session.e.c(str, e);
                }
            }
        }
        super.onPostExecute(str);
    }

    public e_2(b.b_2 jsonHandler, HashSet<String> hashSet, JSONObject json, long time) {
        super(jsonHandler, hashSet, json, time);
    }

    @Override
    public final String doInBackground(Object... params) {
        return d.toString();
    }
}
