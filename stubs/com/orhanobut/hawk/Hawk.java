// Stand-in for the Hawk key-value store (com.orhanobut.hawk), which is not served by the Maven
// registry here (and pulls in Android-only native code). The app only initialises it.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public final class Hawk {

    /** The SharedPreferences file behind the store, set by HawkBuilder.build(). */
    static volatile SharedPreferences storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }
}
