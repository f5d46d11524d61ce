// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), which is not served
// by the Maven registry here. One page of a SliderLayout: a picture (loaded with the served
// Picasso) and an optional description.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Always center-crop here, while the library's slider page lets the caller choose the scale type
 * and shows a loading bar until the picture arrives.
 */
public abstract class BaseSliderView {

    protected final Context context;
    private File file;
    private String url;
    private String description;
    private OnSliderClickListener onSliderClickListener;

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(File file) {
        this.file = file;
        this.url = null;
        return this;
    }

    /** A URL ("https://...", "content://...") or a file path. */
    public BaseSliderView image(String url) {
        this.url = url;
        this.file = null;
        return this;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    /** The page's view as the slider shows it: a tap goes to the click listener. */
    public View getSliderView() {
        View view = getView();
        if (onSliderClickListener != null) {
            view.setOnClickListener(v -> onSliderClickListener.onSliderClick(this));
        }
        return view;
    }

    public String getDescription() {
        return description;
    }

    /** A new view showing this page. */
    public abstract View getView();

    protected void bindImage(ImageView target) {
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestCreator request;
        if (file != null) {
            request = picasso().load(file);
        } else if (url != null && !url.isEmpty()) {
            request = url.startsWith("/") ? picasso().load(new File(url)) : picasso().load(url);
        } else {
            return;
        }
        request.fit().centerCrop().into(target);
    }

    private Picasso picasso() {
        synchronized (BaseSliderView.class) {
            try {
                return Picasso.get();
            } catch (IllegalStateException notInitialised) {
                Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
                Picasso.setSingletonInstance(picasso);
                return picasso;
            }
        }
    }
}
