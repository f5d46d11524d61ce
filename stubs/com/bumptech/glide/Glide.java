// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        // Only the fragment's context is kept, so unlike Glide, loads are not paused or cleared
        // with the fragment's lifecycle.
        return new RequestManager(fragment.requireContext());
    }

    /** Picasso's shared instance; built from the context when its content provider did not run. */
    static synchronized Picasso picasso(Context context) {
        try {
            return Picasso.get();
        } catch (IllegalStateException notInitialised) {
            Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
            Picasso.setSingletonInstance(picasso);
            return picasso;
        }
    }
}
