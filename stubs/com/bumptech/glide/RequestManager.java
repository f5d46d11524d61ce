// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/** Starts loads for one context. */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(context, file);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return new RequestBuilder<>(context, uri);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }
}
