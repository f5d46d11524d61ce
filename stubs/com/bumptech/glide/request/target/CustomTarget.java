// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** A target whose user handles the ready resource and the clearing; failure is ignored. */
public abstract class CustomTarget<T> implements Target<T> {

    /**
     * No size arguments; images load at full size.
     */
    public CustomTarget() {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
