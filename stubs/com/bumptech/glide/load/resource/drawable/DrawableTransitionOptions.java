// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.load.resource.drawable;

/** Asks for the loaded drawable to fade in (Picasso's fade) instead of appearing at once. */
public final class DrawableTransitionOptions {

    private final boolean crossFade;

    private DrawableTransitionOptions(boolean crossFade) {
        this.crossFade = crossFade;
    }

    /**
     * No duration can be chosen; Picasso's own fade length applies.
     */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions(true);
    }

    public boolean isCrossFade() {
        return crossFade;
    }
}
