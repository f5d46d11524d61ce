// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.Transition;

/** Receives the result of a load. */
public interface Target<R> {

    /**
     * The resource is never null. It is the one parameter marked so: Kotlin callers declare
     * CustomTarget<Drawable?> yet override with a non-null Drawable, which a plain type variable
     * (seen as Drawable? there) would reject.
     */
    void onResourceReady(@NonNull R resource, Transition<? super R> transition);

    /**
     * Glide's getSize, onLoadStarted and request methods are absent here.
     */
    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);
}
