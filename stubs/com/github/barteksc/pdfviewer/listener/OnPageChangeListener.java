// Stand-in for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), which is not served
// by the Maven registry here. Told which page is shown (0-based) and how many there are.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
