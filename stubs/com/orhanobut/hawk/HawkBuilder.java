// Stand-in for the Hawk key-value store (com.orhanobut.hawk), which is not served by the Maven
// registry here. build() opens the SharedPreferences file that backs the store.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    private static final String STORAGE_NAME = "Hawk2";

    private final Context context;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void build() {
        Hawk.storage = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }
}
