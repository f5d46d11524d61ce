/*
 * Shows a screen with a toolbar and a button that opens an app listing in a store. The click first
 * tries a market: URI. Only when no installed activity handles that URI does it fall back to the
 * same listing on the Google Play website. The toolbar's home arrow acts like Back, and the
 * companion offers an HTML-to-Spanned helper that picks the call suited to the API level.
 */
package app.notepad.catnotes.fahrtenbuch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityFahrtenbuchBinding
import app.notepad.catnotes.utils.Tools

class FahrtenbuchActivity : AppCompatActivity() {
    private lateinit var actionBar: ActionBar
    private var menu: Menu? = null
    private lateinit var binding: ActivityFahrtenbuchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFahrtenbuchBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        this@FahrtenbuchActivity.setSupportActionBar(binding.toolbar)
        // This is non-null here because setSupportActionBar ran on the line before.
        actionBar = this@FahrtenbuchActivity.supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setTitle(getResources().getString(R.string.carlogbook_title))

        Tools.systemBarLolipop(this)


        binding.getfiledude.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    this@FahrtenbuchActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.fahrtenbuch.carlogbook")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // Reached when no app handles the market: scheme, so a browser can open the
                    // web listing instead.
                    this@FahrtenbuchActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.fahrtenbuch.carlogbook")
                        )
                    )
                }
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        getMenuInflater().inflate(R.menu.menu_newsactivity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home; routing it to onBackPressed closes this screen
        // the same way the Back key does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }




    companion object {
        @Suppress("deprecation")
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
