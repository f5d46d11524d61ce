// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide.load.engine;

/** Whether loaded images may be kept in the disk cache (NONE keeps nothing). */
public final class DiskCacheStrategy {

    /**
     * Glide also offers ALL, DATA and AUTOMATIC.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(true);

    private final boolean cacheToDisk;

    private DiskCacheStrategy(boolean cacheToDisk) {
        this.cacheToDisk = cacheToDisk;
    }

    public boolean isCacheToDisk() {
        return cacheToDisk;
    }
}
