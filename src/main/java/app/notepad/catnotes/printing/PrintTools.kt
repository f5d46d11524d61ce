/*
 * Renders HTML in a WebView that is never attached to the screen and hands it to the system print
 * dialog once the page has loaded. createWebPrintJob can also print any WebView that already shows
 * a page.
 */
package app.notepad.catnotes.printing

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.notepad.catnotes.R

/**
 * Prints HTML or a loaded web page through the system print service.
 */
object PrintTools {

    /** Keeps the off-screen WebView alive until its page has loaded and is handed to the printer. */
    private var printWebView: WebView? = null

    fun doWebViewPrintFileAccess(html: String, context: Context) {
        val webView = WebView(context)
        webView.settings.allowFileAccess = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                createWebPrintJob(view, context)
                printWebView = null
            }
        }
        webView.loadDataWithBaseURL("file:///android_res/", html, "text/html", "UTF-8", null)
        printWebView = webView
    }

    fun createWebPrintJob(webView: WebView, context: Context) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = context.getString(R.string.app_name) + " Document"
        // Default attributes leave the paper size and similar choices to the user in the print
        // dialog.
        printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
    }
}
