// Stand-in for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), which is not served
// by the Maven registry here. Renders one PDF page at a time with android.graphics.pdf.PdfRenderer;
// a horizontal fling turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {

    private interface Source {
        ParcelFileDescriptor open() throws IOException;
    }

    private final ImageView pageView;
    private final GestureDetector gestures;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int currentPage;
    private boolean swipeEnabled = true;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                jumpTo(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openFileDescriptor(uri, "r"));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /** Shows the given 0-based page, clamped to the document. */
    public void jumpTo(int page) {
        if (renderer == null || renderer.getPageCount() == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, renderer.getPageCount() - 1));
        try (PdfRenderer.Page pdfPage = renderer.openPage(currentPage)) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, Math.round((float) width * pdfPage.getHeight() / pdfPage.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, getPageCount());
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    private void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
            descriptor = null;
        }
    }

    /** Options for opening a document; load() opens it and shows the default page. */
    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private boolean enableSwipe = true;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public void load() {
            close();
            pageChangeListener = onPageChange;
            swipeEnabled = enableSwipe;
            currentPage = 0;
            try {
                descriptor = source.open();
                if (descriptor == null) {
                    throw new IOException("Cannot open the document");
                }
                renderer = new PdfRenderer(descriptor);
                jumpTo(defaultPage);
            } catch (IOException | SecurityException e) {
                Log.e("PDFView", "Cannot load the PDF", e);
                close();
            }
        }
    }
}
