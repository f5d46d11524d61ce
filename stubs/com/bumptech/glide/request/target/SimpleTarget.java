// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** A target whose user handles only the ready resource. */
public abstract class SimpleTarget<Z> implements Target<Z> {

    public SimpleTarget() {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
