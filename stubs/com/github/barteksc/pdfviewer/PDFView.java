// Stand-in for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), which is not served
// by the Maven registry here. Renders one PDF page at a time with pdfbox-android's PDFRenderer
// (android.graphics.pdf.PdfRenderer renders nothing under Robolectric); a horizontal fling turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends FrameLayout {

    private interface Source {
        InputStream open() throws IOException;
    }

    private final ImageView pageView;
    private final GestureDetector gestures;
    private PDDocument document;
    private PDFRenderer renderer;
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
                // Only a mostly horizontal fling turns one page here, while the library lays all
                // pages out in one continuous scrolling strip that can also be zoomed.
                if (!swipeEnabled || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                jumpTo(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    /** Shows the given 0-based page, clamped to the document. */
    public void jumpTo(int page) {
        if (getPageCount() == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        PDPage pdfPage = document.getPage(currentPage);
        float pageWidth = pdfPage.getRotation() % 180 == 0
                ? pdfPage.getCropBox().getWidth() : pdfPage.getCropBox().getHeight();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try {
            // The page is drawn whole on the calling thread and only the shown page is drawn,
            // while the library renders pages in parts on a background thread.
            Bitmap bitmap = renderer.renderImage(currentPage, width / pageWidth);
            pageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            Log.e("PDFView", "Cannot render page " + currentPage, e);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, getPageCount());
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return document == null ? 0 : document.getNumberOfPages();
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
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
            document = null;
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

        /**
         * The document is opened and parsed synchronously here, and a failure is only logged and
         * leaves no document, while the library decodes in a background task and reports the
         * outcome to onLoad and onError listeners.
         */
        public void load() {
            close();
            pageChangeListener = onPageChange;
            swipeEnabled = enableSwipe;
            currentPage = 0;
            PDFBoxResourceLoader.init(getContext());
            try (InputStream in = source.open()) {
                if (in == null) {
                    throw new IOException("Cannot open the document");
                }
                document = PDDocument.load(in);
                renderer = new PDFRenderer(document);
                jumpTo(defaultPage);
            } catch (IOException | SecurityException e) {
                Log.e("PDFView", "Cannot load the PDF", e);
                close();
            }
        }
    }
}
