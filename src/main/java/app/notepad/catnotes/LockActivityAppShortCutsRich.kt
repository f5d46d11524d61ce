/*
 * Gates entry into the app behind a lock screen and then forwards the user to whichever screen the
 * launching intent asked for. onCreate themes the screen, picks a background and avatar, records
 * the requested destination in startintent (and the note in obj), then offers three ways to
 * unlock: typing the stored password, a biometric prompt, or the device's own PIN screen. Every
 * successful path ends in checkstartintent, which starts the target activity and finishes this
 * one. With no stored password, onCreate calls checkstartintent straight away, so the lock screen
 * only flashes. checkDayNight supplies the default background whenever no custom image is usable.
 */
package app.notepad.catnotes

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import app.notepad.calculator3.StartActivity
import app.notepad.catnotes.ActivityNoteEditRichEdit.Companion.EXTRA_OBJCT
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.databinding.ActivityLoginBinding
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.prefs.SharedPref
import app.notepad.checklist.HomeActivity
import app.notepad.record.activities.MainActivityRecords
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.concurrent.Executor

class LockActivityAppShortCutsRich : AppCompatActivity() {
    /**
     * Route key read by checkstartintent; it is reset to an empty string in onCreate, which
     * selects the ActivityMain branch when no known extra is present.
     */
    private var startintent: String? = null
    var preferences: SharedPreferences? = null
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: PromptInfo
    private var textvievField: TextView? = null
    private var mContext: Context? = null
    var splash: ImageView? = null
    private lateinit var prefs: Prefs
    private var backgroundimage: RelativeLayout? = null
    private var mHandler: Handler? = null
    private var sharedPref: SharedPref? = null
    var passwordField: EditText? = null
    /**
     * Note passed in by a notification or reminder intent and handed unchanged to the note editor.
     */
    private var obj: Note? = null
    private lateinit var binding: ActivityLoginBinding

    /**
     * Runs the whole setup in order: theme, layout, backgrounds, routing extras, avatar, unlock
     * methods, and finally either immediate forwarding or the password watcher.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces dark mode when the app-wide flag is set; otherwise the system setting decides,
        // and checkDayNight later reads the resulting uiMode.
        if (Application.nightDayMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        binding = ActivityLoginBinding.inflate(getLayoutInflater())
        val view = binding.root
        setContentView(view)
        mContext = this
        prefs = Prefs(this)

        // Premium users get the rating bar and premium title; for others these views keep their
        // layout visibility.
        if (prefs.isPurchased) {
            binding.ratingBar.visibility = View.VISIBLE
            binding.appPremiumtitle.visibility = View.VISIBLE
        }
        // A saved background path is used only if the file still exists; a stale path is cleared
        // so later launches go straight to the default, and checkDayNight then picks the day or
        // night picture.
        if (prefs.passwordScreenBackgroundImage!!.isNotEmpty()) {
            //  applying background image
            val file = File(prefs.passwordScreenBackgroundImage!!)
            if (file.exists()) {
                // Disk caching is off, so each launch reads the current file; both listener
                // callbacks return false, letting Glide place the image or handle the failure
                // itself.
                Glide.with(this)
                    .load(file)
                    .transition(withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(binding.imagebackground)
            } else {
                prefs.passwordScreenBackgroundImage = ""
                checkDayNight()
            }
        } else {
            checkDayNight()
        }

        val passwordApp = prefs.passwordApp

        textvievField = findViewById<TextView>(R.id.textvievField)
        textvievField!!.visibility = View.GONE
        backgroundimage = findViewById(R.id.backgroundimage)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared for the
        // statusBarColor assignment to take effect.
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        startintent = ""

        // The checks run in sequence and each match overwrites startintent, so the last matching
        // extra wins; an intent carrying both shortcutnewnote and comesfromreminder routes as
        // comesfromreminder.
        if (getIntent().hasExtra("shortcutnewnote") == true) {
            Log.e("Intent has", "shortcutnewnote")
            startintent = "shortcutnewnote"
        }
        if (getIntent().hasExtra("shortcutvoicerecorder") == true) {
            Log.e("Intent has", "shortcutvoicerecorder")
            startintent = "shortcutvoicerecorder"
        }

        if (getIntent().hasExtra("shortcutchecklist") == true) {
            Log.e("Intent has", "shortcutchecklist")
            startintent = "shortcutchecklist"
        }
        if (getIntent().hasExtra("shortcutcalculator") == true) {
            Log.e("Intent has", "shortcutcalculator")
            startintent = "shortcutcalculator"
        }

        if (getIntent().hasExtra("comesfromnotesnotification") == true) {
            Log.e("Intent has", "comesfromnotesnotification")
            startintent = "comesfromnotesnotification"
            // The note extra must be present: when it is missing the cast of null to the non-null
            // Note type throws and onCreate stops.
            obj = getIntent().getSerializableExtra(EXTRA_OBJCT) as Note

        }

        if (getIntent().hasExtra("comesfromreminder") == true) {
            Log.e("Intent has", "comesfromreminder")
            startintent = "comesfromreminder"
            obj = getIntent().getSerializableExtra(EXTRA_OBJCT) as Note
        }

        sharedPref = SharedPref(this)

        // Slides the avatar in from 700 pixels to the left to its laid-out position over 800 ms,
        // played once; it starts further down after the image is set.
        val animation1 = TranslateAnimation(-700f, 0f, 0f, 0f)
        animation1.repeatCount = 0
        animation1.duration = 800
        splash = findViewById<ImageView>(R.id.imageView2)

        // A stored avatar path whose file is gone is cleared, leaving the layout's default image
        // in place.
        if (!sharedPref!!.userImage!!.isEmpty()) {
            val file = File(sharedPref!!.userImage)
            if (file.exists()) {
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                Log.e("Bitmap uri: ", file.absolutePath)
                splash!!.setImageBitmap(myBitmap)
            } else {
                //filename not found
                sharedPref!!.userImage = ""
            }
        }

        // The PIN button opens the system credential screen; its result comes back through
        // onActivityResult.
        binding.pinlogin.setOnClickListener {
            enterPinCode()
        }

        // Biometrics are offered only when a password is set. Strong biometrics are always
        // requested; on API levels above R with a secured device, the device credential is
        // accepted as well.
        if (passwordApp!!.isNotEmpty()) {
            val keyguardManager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            var grant = BiometricManager.Authenticators.BIOMETRIC_STRONG
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && keyguardManager.isDeviceSecure) {
                grant =
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            }
            val biometricManager = BiometricManager.from(this)
            // Only BIOMETRIC_SUCCESS opens the prompt; the other results, including ones not
            // listed such as no enrolled biometrics, leave typing or the PIN button as the ways
            // in.
            when (biometricManager.canAuthenticate(grant)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    Log.d("MY_APP_TAG", "App can authenticate using biometrics.")
                    activatebiometric()
                }

                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    Log.e("MY_APP_TAG", "No biometric features available on this device.")

                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    Log.e("MY_APP_TAG", "Biometric features are currently unavailable.")

            }

        }

        // A picture set through Application replaces any background loaded above, because a new
        // Glide request into the same ImageView supersedes the earlier one; a missing file clears
        // the path and falls back to the day picture.
        if (Application.passwordPicture!!.isNotEmpty()) {
            val file = File(Application.passwordPicture)
            if (file.exists()) {
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                Log.e("Bitmap uri: ", file.absolutePath)
                val d: Drawable = BitmapDrawable(getResources(), myBitmap)
                Glide.with(this)
                    .load(file)
                    .transition(
                        withCrossFade()
                    )
                    .into(binding.imagebackground)
            } else {
                //filename not found
                Application.passwordPicture = ""
                Glide.with(this)
                    .load(R.drawable.loginpicjpg)
                    .transition(
                        withCrossFade()
                    )
                    .into(binding.imagebackground)
            }

        }


        splash!!.startAnimation(animation1)
        splash!!.visibility = View.VISIBLE

        passwordField = findViewById<EditText>(R.id.passwordField)

        // Matches digits with an optional decimal part, e.g. "1234" or "12.5" but not "ab12" or
        // "12.", so a numeric password gets a numeric keypad and any other gets a text keyboard;
        // both variants mask input.
        val regex = Regex("\\d+(?:\\.\\d+)?")

        if (passwordApp != "") {
            if (regex.matches(passwordApp))
                passwordField!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else passwordField!!.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // With no password set there is nothing to unlock, so forwarding happens at once and
        // finish() closes this screen during onCreate.
        if (passwordApp == "") {
            checkstartintent()
        } else {
            passwordField!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // There is no submit button: the whole field is compared on every change, so for
                // the password "1234" the keystrokes "1", "12" and "123" do nothing and "1234"
                // unlocks immediately.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val passwordentered = passwordField!!.text.toString()

                    // prefs.passwordApp is read again here instead of using the captured value, so
                    // the check uses the current preference.
                    if (passwordentered == prefs.passwordApp) {
                        checkstartintent()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the prompt on the main executor so callbacks run on the UI thread, then shows it at
     * once; a success continues into checkstartintent.
     */
    private fun activatebiometric() {

        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor, object : AuthenticationCallback() {
            // Errors, including the user pressing the negative button, are not acted on; the
            // screen stays open for the password or PIN.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)}

            override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                checkstartintent()
            }

            // Called for a rejected but valid attempt, e.g. an unrecognised finger; the prompt
            // stays open for another try, so only a toast is shown.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(applicationContext, "Authentication failed", Toast.LENGTH_SHORT)
                    .show()
            }
        })


        promptInfo = PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_login_title) + " " + getResources().getString(R.string.app_name))
            .setNegativeButtonText(getResources().getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }


    /**
     * Does nothing when the device has no secure lock, since there is no credential to confirm.
     */
    fun enterPinCode() {
        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardSecure) {
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(
                getString(R.string.enter_system_code_title),
                getString(R.string.enter_system_code_summary)
            )
            // The request code lets onActivityResult tell this result apart from others.
            startActivityForResult(intent, INTENT_AUTHENTICATE)
        }
    }

    companion object {
        private const val MSG_AUTH = 1000
        private const val INTENT_AUTHENTICATE = 9504
        /**
         * Returns true only when the string parses as an Int, e.g. "42" but not "4.2" or "abc"; a
         * null argument throws at the !! instead of returning false.
         */
        fun isValidInteger(value: String?): Boolean {
            try {
                val d = Integer.valueOf(value!!)
                return true
            } catch (nfe: NumberFormatException) {
            }
            return false
        }
    }

    /**
     * Shared exit point for all unlock paths: opens the screen chosen by startintent, passing the
     * marker extra or the note, then closes the lock screen.
     */
    fun checkstartintent() {

        when (startintent) {
            "shortcutnewnote" -> {
                val intent = Intent(this, ActivityNoteEditRichEdit::class.java)
                intent.putExtra("shortcutnewnote", "newnote")
                startActivity(intent)
            }
            "shortcutvoicerecorder" -> {
                val intent = Intent(this, MainActivityRecords::class.java)
                intent.putExtra("shortcutvoicerecorder", "voicerecord")
                startActivity(intent)

            }

            "shortcutchecklist" -> {
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("shortcutchecklist", "checklist")
                startActivity(intent)
            }

            "shortcutcalculator" -> {
                val intent = Intent(this, StartActivity::class.java)
                intent.putExtra("shortcutcalculator", "calculator")
                startActivity(intent)
            }

            "comesfromnotesnotification" -> {
                val intent = Intent(this, ActivityNoteEditRichEdit::class.java)
                intent.putExtra(EXTRA_OBJCT, obj)
                startActivity(intent)
            }

            "comesfromreminder" -> {
                val intent = Intent(this, ActivityNoteEditRichEdit::class.java)
                intent.putExtra(EXTRA_OBJCT, obj)
                startActivity(intent)
            }

            else -> {
                startActivity(Intent(this, ActivityMain::class.java))
            }
        }
        // The slide animation is cleared before leaving, so it does not keep running as the
        // activity finishes.
        splash!!.animation = null
        // Finishing removes the lock screen from the back stack, so Back from the opened screen
        // does not return here.
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Only a RESULT_OK for the credential request unlocks; cancelling the system screen leaves the
     * user on the lock screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            INTENT_AUTHENTICATE -> if (resultCode == RESULT_OK) {
                checkstartintent()
            }
        }
    }

    /**
     * Picks the default background from the current night bits of uiMode: the night picture for
     * NIGHT_YES and the day picture for NIGHT_NO and NIGHT_UNDEFINED.
     */
    fun checkDayNight() {
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                Log.e("Login", " night mode is on")
                Glide.with(this)
                    .load(R.drawable.loginpicjpgnight)
                    .transition(
                        withCrossFade()
                    )
                    .into(binding.imagebackground)
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                Log.e("Login", " night mode is off")
                Glide.with(this)
                    .load(R.drawable.loginpicjpg)
                    .transition(
                        withCrossFade()
                    )
                    .into(binding.imagebackground)

            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                Log.e("Login", " night mode is undefined")
                Glide.with(this)
                    .load(R.drawable.loginpicjpg)
                    .transition(
                        withCrossFade()
                    )
                    .into(binding.imagebackground)
            }
        }
    }


}
