/*
 * Shows a screen that promotes a separate file manager app and opens its store listing when its
 * button is tapped. In onCreate the layout is bound, its toolbar becomes the action bar, and the
 * up button it shows is turned into a back press by onOptionsItemSelected. The options menu is
 * inflated from a shared menu resource. A companion helper turns HTML strings into Spanned text,
 * choosing the Html.fromHtml overload by API level.
 */
package app.notepad.caldroid.filedude

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityFiledudeBinding
import app.notepad.catnotes.utils.Tools

class FileDudeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFiledudeBinding
    private var actionBar: ActionBar? = null
    private var menu: Menu? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // The binding must exist before setSupportActionBar, because the toolbar comes from it.
         binding = DataBindingUtil.setContentView(this, R.layout.activity_filedude)
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar
        // The !! calls rely on setSupportActionBar just above having installed the toolbar as the
        // support action bar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setHomeButtonEnabled(true)
        actionBar!!.title = "FileDude"
        Tools.systemBarLolipop(this)


        // The market: scheme is tried first and opens the store app; if no activity handles it,
        // the ActivityNotFoundException path opens the same listing as a web page.
        binding.getfiledude.setOnClickListener { v ->
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.filemanagerq.android.filebosscompisol")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.filemanagerq.android.filebosscompisol")
                    )
                )
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_newsactivity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate, so tapping it behaves like the
        // back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * From API 24 (N) the two-argument overload with FROM_HTML_MODE_LEGACY is used; older
         * devices fall back to the single-argument overload.
         */
        fun fromHtml(html: String): Spanned {
            val result: Spanned
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                result = Html.fromHtml(html)
            }
            return result
        }

    }
}
