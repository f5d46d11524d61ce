/*
 * Lets the user type a subject and a message and hands them, through an ACTION_SEND intent
 * addressed to one fixed recipient, to whatever app the system picks. onCreate sets up the toolbar
 * and status bar and wires the send button, and the menu handlers close the screen when the Up
 * arrow is pressed.
 */
package app.notepad.catnotes

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.notepad.catnotes.application.Application
import app.notepad.catnotes.databinding.ContactBinding
import app.notepad.catnotes.utils.Tools

import com.google.android.material.button.MaterialButton

class Contact : AppCompatActivity() {
    private lateinit var binding: ContactBinding
    var actionBar: ActionBar? = null
    /**
     * Held as an array because EXTRA_EMAIL takes an array of recipient addresses.
     */
    lateinit var email: Array<String?>

    var toolbar: Toolbar? = null
    var subject: String? = null
    var message: String? = null
    var edtSubject: EditText? = null
    var edtMessage: EditText? = null
    var btnSend: MaterialButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setIcon(R.drawable.logosmall)
        actionBar!!.title = this.resources.getString(R.string.contact)
        if (Application.fontActive) {
            Tools.applyFontForToolbarTitle(this)
        }

        /*Setting Statusbar for version greater than Lolipop*/
        val window = this.window
        // Drawing the system bar backgrounds and clearing translucent status lets the window
        // colour the status bar itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        Tools.systemBarLolipop(this)

        //receives the intent that started this activity
        val received = this.intent
        email = arrayOf("support@mail.example")

        binding.btnSend.setOnClickListener {
            // A fixed suffix is appended to the typed subject, so every message sent from here
            // carries it, even when the subject field is empty.
            subject = binding.edtSubject.text.toString() + " - Notizen App CatNotes "
            message = binding.edtMessage.text.toString()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, email)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.type = "plain/text"
            intent.putExtra(Intent.EXTRA_TEXT, message)
            startActivity(intent)
        }
    }

    private var menu: Menu? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        // Inflates the menu before calling super and returns true if super throws, so the menu is
        // still shown.
        menuInflater.inflate(R.menu.menu_discount, menu)
        try {
            return super.onCreateOptionsMenu(menu)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow finishes the activity and other items go to super; an exception there is
        // printed and the item is reported as unhandled by returning false.
        return try {
            val id = item.itemId
            if (id == android.R.id.home) {
                finish()
                return true
            }
            super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
