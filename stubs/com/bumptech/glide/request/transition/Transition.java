// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.request.transition;

/** The animation applied when a resource reaches its target; none are run here, so it is null. */
public interface Transition<R> {
}
