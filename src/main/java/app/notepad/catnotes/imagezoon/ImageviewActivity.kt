package app.notepad.catnotes.imagezoon

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityImageFullBinding
import app.notepad.catnotes.pinchview.PinchImageView
import app.notepad.catnotes.utilskotlin.DayNightTools
import com.squareup.picasso.Picasso
import java.io.File

class ImageviewActivity : AppCompatActivity() {

    private var imgView: PinchImageView? = null
    private var file: File? = null
    private var mPhoto: String? = null
    private var mToolbar: Toolbar? = null
    private var binding: ActivityImageFullBinding? = null

    private var dayNightTools: DayNightTools? = null

    var mContext: Context? = null

    private var mIsBackgroundWhite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = baseContext

        dayNightTools = DayNightTools(this)

        binding = ActivityImageFullBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        mToolbar = findViewById(R.id.toolbar)
        imgView = findViewById(R.id.imageViewFull)



        setSupportActionBar(mToolbar)


        // add back arrow to toolbar
        supportActionBar!!.title = mPhoto
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        val extras = intent.extras
        // The launching intent must carry extras with a "photo" string, because both are
        // dereferenced with !! and a missing one throws here.
        mPhoto = extras!!.getString("photo")

        if (!mPhoto!!.contains("content://")) {
            file = File(mPhoto)
            // When the path points to no file, nothing is loaded and the view stays empty,
            // although file is still set for sharing.
            if (file!!.exists()) {
                Picasso.get().load(file!!).into(imgView)
            }
        } else {
            Picasso.get().load(Uri.parse(mPhoto)).into(imgView)
        }

    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_image_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_share_button -> if (!mPhoto!!.contains("content://")) {
                onClickOpenMedia(file)
            } else {
                onClickOpenMedia(Uri.parse(mPhoto))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the event as consumed; all other items go to the superclass.
        return true
    }


    /**
     * Builds an ACTION_SEND chooser for a local file with MIME type image/jpeg, choosing the URI
     * form by platform version.
     */
    fun onClickOpenMedia(photoFile: File?) {


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.setDataAndType(Uri.fromFile(photoFile), "image/jpeg")
            startActivity(Intent.createChooser(share, resources.getText(R.string.share)))
        } else {

            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // getUriForFile needs a FileProvider registered under AUTHORITY whose paths cover this
            // file. The !! means a null file throws here.
            val photoURI = FileProvider.getUriForFile(
                this,
                AUTHORITY,
                photoFile!!
            )
            share.type = "image/jpeg"
            share.putExtra(Intent.EXTRA_STREAM, photoURI)
            try {
                // Putting the URI in clip data as well lets FLAG_GRANT_READ_URI_PERMISSION reach
                // the receiving app. A failure is only logged, and the share still goes out with
                // EXTRA_STREAM alone.
                share.clipData = ClipData.newUri(
                    contentResolver,
                    this@ImageviewActivity.getString(R.string.app_name),
                    photoURI
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivity(Intent.createChooser(share, resources.getText(R.string.share)))
        }
    }

    /**
     * Content URIs are passed through unchanged, with the same stream extra, read grant and clip
     * data as the file branch uses on N and later.
     */
    fun onClickOpenMedia(photoUri: Uri) {


        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = "image/jpeg"
        share.putExtra(Intent.EXTRA_STREAM, photoUri)
        try {
            share.clipData = ClipData.newUri(
                contentResolver,
                this@ImageviewActivity.getString(R.string.app_name),
                photoUri
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startActivity(Intent.createChooser(share, resources.getText(R.string.share)))
    }


    /**
     * statusBarColor takes effect only when the window draws system bar backgrounds and the status
     * bar is not translucent, hence the two flag changes before it.
     */
    fun setStatusBarColor(color: Int) {
        val w = window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.statusBarColor = color
    }

    companion object {
        /**
         * This must equal the authority of the FileProvider the app declares, or getUriForFile
         * fails.
         */
        private val AUTHORITY = "app.notepad.catnotes.fileprovider"
    }
}
