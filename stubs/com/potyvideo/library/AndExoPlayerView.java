// Stand-in for the AndExoPlayer library (com.potyvideo.library), which is not served by the Maven
// registry here. Plays a video file or URI with android.widget.VideoView and a MediaController.
package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class AndExoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private MediaController controller;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Plays from a URI ("content://...", "https://...") or a file path. */
    public void setSource(String source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        Uri uri = source.contains(":") && !source.startsWith("/")
                ? Uri.parse(source) : Uri.fromFile(new File(source));
        if (controller == null) {
            controller = new MediaController(getContext());
            controller.setAnchorView(this);
            videoView.setMediaController(controller);
        }
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(player -> videoView.start());
    }
}
