// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.load;

/** Where a loaded image came from. */
public enum DataSource {
    /**
     * Glide also has disk-cache sources.
     */
    LOCAL,
    REMOTE,
    MEMORY_CACHE
}
