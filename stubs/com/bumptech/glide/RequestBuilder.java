// Stand-in for the Glide image loader (com.bumptech.glide), which is not served by the Maven
// registry here. Loading is handed on to Picasso (com.squareup.picasso), which is.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Collects the options of one load and runs it with Picasso. */
public class RequestBuilder<T> {

    private enum Scale { NONE, CENTER_CROP, CENTER_INSIDE }

    /** Picasso holds its targets weakly, so pending ones are kept here until they report. */
    private static final Set<com.squareup.picasso.Target> PENDING = new HashSet<>();

    private final Context context;
    private final Object model;
    private Scale scale = Scale.NONE;
    private boolean crossFade;
    private boolean skipMemoryCache;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
    private RequestListener<T> listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> transition(DrawableTransitionOptions options) {
        crossFade = options != null && options.isCrossFade();
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        scale = Scale.CENTER_CROP;
        return this;
    }

    public RequestBuilder<T> centerInside() {
        scale = Scale.CENTER_INSIDE;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> requestListener) {
        listener = requestListener;
        return this;
    }

    /** Loads into the view, scaled to its size as asked; the listener hears the outcome. */
    public void into(ImageView view) {
        RequestCreator request = newRequest();
        // With no scale asked for, the image is loaded at full size and not fitted. Glide would
        // apply a transformation chosen from the view's scale type.
        if (scale == Scale.CENTER_CROP) {
            request.fit().centerCrop();
        } else if (scale == Scale.CENTER_INSIDE) {
            request.fit().centerInside();
        }
        if (!crossFade) {
            request.noFade();
        }
        Target<T> target = new ImageViewTarget<>(view);
        request.into(view, new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                // Picasso has already set the drawable on the view, so the listener's return value
                // changes nothing here, unlike Glide. isFirstResource is always true, and the
                // source is guessed from the URI scheme, so memory-cache hits are not reported as
                // such.
                if (listener != null) {
                    listener.onResourceReady((T) view.getDrawable(), model, target, sourceOfModel(), true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onLoadFailed(new GlideException("Failed to load " + model, e), model, target, true);
                }
            }
        });
    }

    /**
     * Loads at the image's own size (no view to fit to, so no cropping) and hands the drawable to
     * the target unless the listener handled it.
     */
    public <Y extends Target<T>> Y into(Y target) {
        com.squareup.picasso.Target picassoTarget = new com.squareup.picasso.Target() {
            @Override
            @SuppressWarnings("unchecked")
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                T resource = (T) new BitmapDrawable(context.getResources(), bitmap);
                DataSource source = from == Picasso.LoadedFrom.MEMORY ? DataSource.MEMORY_CACHE
                        : from == Picasso.LoadedFrom.NETWORK ? DataSource.REMOTE : DataSource.LOCAL;
                if (listener == null || !listener.onResourceReady(resource, model, target, source, true)) {
                    target.onResourceReady(resource, null);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                PENDING.remove(this);
                GlideException error = new GlideException("Failed to load " + model, e);
                if (listener == null || !listener.onLoadFailed(error, model, target, true)) {
                    target.onLoadFailed(errorDrawable);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Nothing here ever clears a request, so targets never get onLoadCleared. A new load into
        // the same target also leaves the earlier one running, whereas Glide cancels it.
        PENDING.add(picassoTarget);
        newRequest().into(picassoTarget);
        return target;
    }

    private RequestCreator newRequest() {
        Picasso picasso = Glide.picasso(context);
        RequestCreator request;
        if (model instanceof File) {
            request = picasso.load((File) model);
        } else if (model instanceof Uri) {
            request = picasso.load((Uri) model);
        } else {
            request = picasso.load((Integer) model);
        }
        if (skipMemoryCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        // Picasso's network policy only affects the HTTP cache of remote loads, so files and
        // resources are not affected by DiskCacheStrategy.NONE.
        if (diskCacheStrategy != null && !diskCacheStrategy.isCacheToDisk()) {
            request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        }
        return request;
    }

    private DataSource sourceOfModel() {
        if (model instanceof Uri) {
            String scheme = ((Uri) model).getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return DataSource.REMOTE;
            }
        }
        return DataSource.LOCAL;
    }

    /** The target standing for an ImageView that Picasso fills itself. */
    private static final class ImageViewTarget<R> implements Target<R> {
        private final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            if (resource instanceof Drawable) {
                view.setImageDrawable((Drawable) resource);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
