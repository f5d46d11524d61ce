/*
 * Shows the app's about screen: a toolbar with an up arrow, a version line that opens a dialog
 * with package and version details when tapped, and click handlers for links, notices, the intro,
 * sharing and feedback. onCreate must run first, because it sets the preferences handle and the
 * versionInfo text that onNoticeClick and feedback read later. Each handler builds an Intent or a
 * dialog from string resources and starts it.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.notepad.catnotes.databinding.ActivityInfonewsBinding

import com.mikepenz.aboutlibraries.LibsBuilder

class InfoNewsActivity : AppCompatActivity() {
    private var menu: Menu? = null
    var pref: SharedPreferences? = null
    private lateinit var binding: ActivityInfonewsBinding

    var versionInfo: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened before super.onCreate so pref is ready before any click handler runs;
        // onNoticeClick reads its "light_theme" flag.
        pref = this.getSharedPreferences("first_launch", Context.MODE_PRIVATE)
        super.onCreate(savedInstanceState)
        binding = ActivityInfonewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Three lines, each a label resource followed by a literal value; trimIndent strips the
        // shared leading indent. The dialog below and the feedback mail body both reuse this text.
        versionInfo = """
            ${getString(R.string.package_name)}app.notepad.catnotes
            ${getString(R.string.version_name)}4.0
            ${getString(R.string.version_code)}333383
            """.trimIndent()

        val versionText: TextView = findViewById(R.id.versionText)
        // Only the version name is shown inline; the tap dialog adds the package name and version
        // code.
        versionText.text = getString(R.string.version_name) + "4.0"
        versionText.setOnClickListener {
            AlertDialog.Builder(this@InfoNewsActivity)
                .setTitle(getString(R.string.app_name))
                .setMessage(
                    versionInfo
                ).show()
        }
    }

    //open website or Play Store link
    fun onLinkClick(v: View) {
        var url = ""
        // The target is chosen by the view's visible text, so the cast throws if the view is not a
        // TextView. Both the rate and Play Store labels lead to the same store link.
        val what = (v as TextView).text.toString()
        if (what == getString(R.string.website)) {
            url = getString(R.string.link_site_dev)
        } else if (what == getString(R.string.rate_app)) {
            url = getString(R.string.link_play_store_dev)
        } else if (what == getString(R.string.play_store)) {
            url = getString(R.string.link_play_store_dev)
        }
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(i)
    }
    fun onNoticeClick(v: View) {
        when (v.id) {
            R.id.copyright ->
                AlertDialog.Builder(this@InfoNewsActivity).setMessage(
                    getString(
                        R.string.copyright
                    )
                ).show()
            R.id.legal -> {
                val builder = LibsBuilder()
                    .withAboutIconShown(true)
                    .withAboutDescription(getString(R.string.license_icon))
                // A stored light theme switches the library list to its light style; otherwise the
                // list opens with the library's default theme.
                if (pref!!.getBoolean("light_theme", false)) {
                    builder.withActivityTheme(R.style.AboutLibrariesTheme_Light).start(this)
                } else {
                    builder.start(this)
                }
            }
        }
    }

    fun showIntro(v: View?) {
        startActivity(Intent(this@InfoNewsActivity, IntroActivity::class.java))
    }

    //open share intent
    fun shareApp(view: View?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, getString(R.string.check_out) + " \"" + getString(R.string.app_name) + "\" " + getString(R.string.on_play_store) + ":\n" + getString(
                R.string.link_play_store_dev
            )
        )
        shareIntent.type = "text/plain"
        // Checks that some app can take a plain-text share before opening the chooser; otherwise a
        // toast is shown.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_via)))
        } else {
            Toast.makeText(this, R.string.no_share_app_found, Toast.LENGTH_SHORT).show()
        }
    }

    fun feedback(view: View?) {
        // ACTION_SENDTO with a bare "mailto:" URI targets only email apps, and the recipient comes
        // from EXTRA_EMAIL.
        val i = Intent(Intent.ACTION_SENDTO)
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.dev_email)))
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + " : " + getString(R.string.app_name))
        // The body carries versionInfo, the SDK level and the device brand and name, then blank
        // lines that leave room for the user's message.
        i.putExtra(
            Intent.EXTRA_TEXT,
            versionInfo + "\n" + getString(R.string.android_version) + Build.VERSION.SDK_INT + "\n" +
                getString(R.string.device) + Build.BRAND + " " + Build.DEVICE + "\n\n\n"
        )
        if (i.resolveActivity(packageManager) != null) {
            startActivity(i)
        } else {
            Toast.makeText(this, R.string.no_mail_app, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Keeps a reference to the inflated menu.
        this.menu = menu
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_infonews, menu)
        return true
    }

    //go back
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The up arrow acts like the back button; super is still called for every item.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
