/*
 * An Android screen that shows one web page in an embedded WebView and offers menu actions on it.
 * onCreate takes the address from a stored entry when the "id" extra is above zero, or from the
 * "fromrssurl" extra, which wins if both are present; it then configures the WebView and loads the
 * page. Two client objects report page events back: the chrome client pushes load progress into
 * the progress bar, and the view client shows or hides that bar and hands some link schemes and
 * hosts to other apps. Menu actions reuse the same binding to go back, print, reload, share, and
 * capture the page as an image, asking for storage permission first on older systems.
 */
package app.notepad.websites

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

import app.notepad.catnotes.R
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityWebviewBinding
import app.notepad.catnotes.printing.PrintTools
import app.notepad.catnotes.utils.ConnectionDetector
import app.notepad.catnotes.utils.Tools
import app.notepad.catnotes.utilskotlin.DayNightTools
import app.notepad.catnotes.utilskotlin.Permissions
import app.notepad.imagetools.PictureTools

import com.google.android.material.snackbar.Snackbar

import es.dmoral.toasty.Toasty

class ActivityWebview : AppCompatActivity() {

    /**
     * Id of the stored entry read from the "id" extra. It stays zero when the extra is missing and
     * is passed on unchanged to the edit screen.
     */
    var Value: Int = 0
    private var binding: ActivityWebviewBinding? = null
    var actionBar: ActionBar? = null
    var progressBar: ProgressBar? = null
    private var ip: String? = null
    private var url: String? = null
    private var cd: ConnectionDetector? = null
    private var dayNightTools: DayNightTools? = null
    private var mydb: DatabaseManager? = null
    private var contra: String? = null
    private var permwrite = false
    private var serial: String? = null
    /**
     * Time in milliseconds of the last exit prompt shown by doExitApp. It starts at zero, so the
     * first call always prompts.
     */
    private var exitTime: Long = 0

    private var user: String? = null
    private lateinit var mContext: Context
    var cont = 0
    private val Text1 = ""
    private val Text2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        mContext = this@ActivityWebview
        dayNightTools = DayNightTools(this)
        cd = ConnectionDetector(this)
        setSupportActionBar(binding!!.toolbar)
        actionBar = supportActionBar
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.title = "Web"

        // set systembars lolipop
        Tools.systemBarLolipop(this)

        // Initialize database
        mydb = DatabaseManager(this)
        val extras = intent.extras
        if (extras != null) {
            Value = extras.getInt("id")
            // Only a positive id selects a database row. The cursor is moved to its first row, and
            // the value of the "url" column becomes the page to load.
            if (Value > 0) {
                // an existing entry is shown: read its stored url
                val rs = mydb!!.getData(Value)
                rs.moveToFirst()
                url = rs.getString(rs.getColumnIndex("url"))
                if (!rs.isClosed) {
                    rs.close()
                }
            }
            // Because this runs after the database read, a feed address replaces any address taken
            // from the stored entry.
            if (intent.hasExtra("fromrssurl")) {
                url = extras.getString("fromrssurl")
            }
        }
        progressBar = findViewById<View>(R.id.progressBar1) as ProgressBar
        progressBar!!.max = 100

        val cookieManager = CookieManager.getInstance()
        // Cookies from other sites are accepted for this WebView only, so pages that depend on
        // embedded third-party content keep their sessions.
        cookieManager.setAcceptThirdPartyCookies(binding!!.webview01, true)
        binding!!.webview01.webViewClient = myWebClient()
        binding!!.webview01.webChromeClient = MyWebViewClient()


        // In night mode the page is forced dark only when the installed WebView reports the
        // feature. Any exception thrown while doing so is printed and ignored, so the page still
        // loads in its normal colours.
        var nightMoode: Boolean = dayNightTools!!.NightModeActive()!!;

        if (nightMoode) {
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(binding!!.webview01.settings, WebSettingsCompat.FORCE_DARK_ON);
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // JavaScript, DOM storage and the database API are turned on, and the page is fitted to
        // the screen width with pinch zoom but no on-screen zoom buttons.
        binding!!.webview01.settings.javaScriptEnabled = true
        binding!!.webview01.settings.setBuiltInZoomControls(true);
        binding!!.webview01.settings.setDisplayZoomControls(false);
        binding!!.webview01.settings.cacheMode = WebSettings.LOAD_DEFAULT

        binding!!.webview01.settings.setDatabaseEnabled(true);// enables store form data
        binding!!.webview01.settings.setDomStorageEnabled(true);// enables localStorage
        binding!!.webview01.settings.setUseWideViewPort(true);
        binding!!.webview01.settings.setLoadWithOverviewMode(true);
        binding!!.webview01.settings.pluginState = WebSettings.PluginState.ON
        binding!!.webview01.settings.setDatabaseEnabled(true);
        // One of the two extras must have supplied an address by this point, because the value is
        // unwrapped with !! before loading.
        binding!!.webview01.loadUrl(url!!)

        binding!!.webview01.settings.setSupportZoom(true)
        binding!!.webview01.settings.setBuiltInZoomControls(true)
        binding!!.webview01.settings.setDisplayZoomControls(false)
        // The bar starts empty. The chrome client then fills it from 0 to 100, which matches the
        // maximum set above.
        progressBar!!.progress = 0
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_show_website, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish() //Siempre poner esto arriba
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }

            // The current id travels to the add/edit screen in the shared dataBundle, and this
            // screen closes so that the edit screen replaces it.
            R.id.edit -> {
                dataBundle.putInt("id", Value) // aqui envio el id
                val goAdd = Intent(applicationContext, ActivityAddWeblink::class.java)
                goAdd.putExtras(dataBundle)
                startActivity(goAdd)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }

            R.id.finish -> {
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }

            R.id.goback -> {
                //prove if exists new page in webiview else finish the activity and go to notes list
                if (binding!!.webview01.canGoBack()) {
                    progressBar!!.visibility = View.VISIBLE
                    progressBar!!.progress = 0
                    // The bar is reset before going back so that the progress of the earlier page
                    // is drawn from zero.
                    binding!!.webview01.goBack()
                } else {
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                true
            }
            R.id.printweb -> {
                PrintTools.createWebPrintJob(binding!!.webview01,mContext)
                true
            }
            R.id.refresh -> {
                // The reload runs as a javascript: address inside the current page, so the page
                // currently shown is reloaded, not the address the screen opened with.
                binding!!.webview01.loadUrl("javascript:window.location.reload( true )")
                progressBar!!.visibility = View.VISIBLE
                progressBar!!.progress = 0
                true
            }
            R.id.screenshot -> {
                // On R and newer no runtime write permission is requested, so the screenshot is
                // taken at once.
                if (Permissions.writePermissionoverR(this)){
                    Log.e("Catnotes/", " Permission is true because >= R")
                    makeScreenshot()
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                {
                    // Below R, the screenshot waits for the permission request whenever any listed
                    // permission is missing. permwrite records that the result callback should
                    // take the screenshot afterwards.
                    if (!Permissions.hasPermissions(mContext,  *Permissions.PERMISSIONS)) {
                        permwrite = true
                        requestMultiplePermissions.launch(
                            Permissions.PERMISSIONS);
                    } else {
                        makeScreenshot()
                    }
                } else {
                    makeScreenshot()
                }
                true

            }

            R.id.share -> {
                shareURL()
                true
            }
            R.id.sharepicture -> {
                sharePicture()
                true
            }


            else -> super.onOptionsItemSelected(item)
        }
    }

    val dataBundle: Bundle = Bundle()



    /**
     * Registered as a property initializer so that the launcher exists before the activity starts.
     * Each entry overwrites granted, so it ends with the result of the last entry visited; for
     * example {A=false, B=true} gives true. The screenshot follows only when the screenshot action
     * set permwrite and granted is true, and clearing permwrite keeps it to a single run.
     */
    private val requestMultiplePermissions =
        registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            var granted = false
            for ((permission, result) in permissions.entries.iterator()) {
                Log.e("DEBUG", "$permission = $result")
                granted = result
            }
            if (permwrite && granted) {
                permwrite = false
                makeScreenshot() //make screenshot from webpage
            }
        }

    private fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A chrome client, despite its name, that forwards each progress value from 0 to 100 to
     * setValue1, which writes it straight into the progress bar.
     */
    private inner class MyWebViewClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            setValue1(progress)
            super.onProgressChanged(view, progress)
        }
    }

    fun setValue1(progress: Int) {
        progressBar!!.progress = progress
    }

    /**
     * Page lifecycle client. It shows the bar when a load starts, hides it when the page finishes
     * or a load error is reported, and decides which links leave the WebView.
     */
    inner class myWebClient : WebViewClientCompat() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar!!.visibility = View.VISIBLE
            progressBar!!.progress = 0
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("mailto:")) {
                val mailintent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                startActivity(mailintent)
            } else if (url.startsWith("share:") || url.startsWith("whatsapp:")) {
                val whatsintent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(whatsintent)
            } else if (url.contains("facebook.com") || url.contains("twitter.com")) {
                // prevent load facebook and twitter links inside webview
                val not = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(not)
            } else {
                return false
            }
            return true
        }



        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // GONE rather than INVISIBLE, so the bar takes up no space while no page is loading.
            progressBar!!.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView, errorCode: Int,
            description: String, failingUrl: String,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // This callback form reports the error with a code and the failing address. The bar is
            // hidden here too so that it does not stay on screen after a failed load.
            progressBar!!.visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        }

        override fun onReceivedHttpError(
            view: WebView, request: WebResourceRequest,
            errorResponse: WebResourceResponse,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }



        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat,
        ) {
            super.onReceivedError(view, request, error)
        }



        override fun onSafeBrowsingHit(
            view: WebView,
            request: WebResourceRequest,
            threatType: Int,
            callback: SafeBrowsingResponseCompat,
        ) {
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }


    }

    /**
     * Shares the address the WebView currently shows, which reflects any navigation since opening.
     * It is sent as plain text through a chooser titled with the share string.
     */
    private fun shareURL() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val shareSubText = getString(R.string.app_name)
        intent.putExtra(Intent.EXTRA_TEXT, binding!!.webview01.url)
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share)))
    }

    /**
     * Two calls within 2000 ms close the screen. For example, a press at 10000 ms shows the
     * snackbar and stores 10000; a press at 11500 ms (1500 ms later) finishes; a press at 12500 ms
     * (2500 ms later) prompts again and stores 12500.
     */
    fun doExitApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Snackbar.make(binding!!.webviewsnakbar!!, R.string.press_again_exit_app, Snackbar.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /**
     * Produces an image of the WebView and saves it through PictureTools to the media store. On P
     * and newer the bitmap comes from PictureTools.getBitmapFromView via a callback; older systems
     * copy the view's drawing cache. The success toast is shown right after the capture call
     * returns.
     */
    fun makeScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.getBitmapFromView(binding!!.webview01, this) { bitmap: Bitmap? ->
                PictureTools.saveImageBitmapMediastore(
                    bitmap, mContext
                )
            }
        } else {
            binding!!.webview01.isDrawingCacheEnabled = true
            binding!!.webview01.buildDrawingCache(true)
            // createBitmap copies the cached drawing, so the saved image does not depend on the
            // cache contents afterwards.
            val b = Bitmap.createBitmap(binding!!.webview01.drawingCache)
            PictureTools.saveImageBitmapMediastore(
                b, mContext
            )
        }
        Toasty.success(
            mContext,
            resources.getString(R.string.webview_screenshot_in_gallery),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Same capture paths as makeScreenshot, but the image is passed to
     * PictureTools.createAndShareBitmap instead of being saved.
     */
    fun sharePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The callback unwraps the bitmap with !!, so it needs a non-null image from
            // getBitmapFromView.
            PictureTools.getBitmapFromView(binding!!.webview01, this) { bitmap: Bitmap? ->
                PictureTools.createAndShareBitmap(
                    bitmap!!, mContext
                )
            }
        } else {
            binding!!.webview01.isDrawingCacheEnabled = true
            binding!!.webview01.buildDrawingCache(true)
            val picture = Bitmap.createBitmap(binding!!.webview01.drawingCache)
            // The cache is switched off once the copy has been made.
            binding!!.webview01.isDrawingCacheEnabled = false
            PictureTools.createAndShareBitmap(
                picture, mContext
            )
        }
    }

    // Permission for Marshmellow and newer versions and PERMISSION is granted
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("Foldernotes", " Permission record audio Granted")
        when (requestCode) {
            // Only request code 35 is handled, and only the first grant result is checked. An
            // empty result array counts as not granted, so no screenshot is taken in that case.
            PER_WRITE_STORAGE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // permission was granted
                    Log.e("Permission", "Granted")
                    makeScreenshot()
                }
                return
            }
        }
    }

    /**
     * Returns false when there is no active network. Otherwise it returns whether that network
     * reports itself connected.
     */
    fun isConnectedNetwork(): Boolean {
        var isConnected = false
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo != null) {
            val networkInfo = connectivityManager.activeNetworkInfo
            isConnected = networkInfo!!.isConnected
        }
        return isConnected
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    companion object {
        private const val PER_WRITE_STORAGE = 35

        // is used for have permission
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            // With a null context the loop is skipped and the result is true, and an empty
            // permission list is also true. Otherwise the first permission not granted returns
            // false at once.
            if(context != null)
                for (permission in permissions)
                    if (ActivityCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED)
                        return false
            return true
        }
    }


}
