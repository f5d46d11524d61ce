/*
 * Gates entry to the app behind the stored app password, then forwards the user to the screen that
 * the launching intent asked for. onCreate sets the theme and background images and records the
 * target in startintent, plus obj for notification and reminder launches. It then offers three
 * ways to unlock: typing the exact password, a biometric prompt, or the system lock-screen
 * credential. Every successful path ends in checkstartintent, which starts the target activity and
 * finishes this one. When no password is stored, onCreate calls checkstartintent at once and sets
 * up none of the unlock paths.
 */
package app.notepad.catnotes

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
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
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import app.notepad.calculator3.StartActivity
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.util.concurrent.Executor

/**
 * Lock screen shown before shortcut, notification and reminder targets; it finishes itself as soon
 * as any unlock path succeeds.
 */
class LockActivityAppShortCuts : AppCompatActivity() {
    private lateinit var binding : ActivityLoginBinding
    var preferences: SharedPreferences? = null
    private var mHandler: Handler? = null
    /**
     * Routing key read by checkstartintent; an empty string sends the user to ActivityMain.
     */
    private var startintent: String? = null
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    var splash : ImageView? = null
    var passwordField : EditText? = null
    private var sharedPref : SharedPref? = null
    private var textvievField: TextView? = null
    private lateinit var prefs: Prefs
    private lateinit var backgroundimage : RelativeLayout
    private var mContext: Context? = null
    /**
     * Note carried in by notification or reminder intents and passed on to the note viewer or
     * editor after unlocking.
     */
    private var obj : Note? = null

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The night mode is applied before the layout is inflated, so the views are built in the
        // chosen mode: forced night when Application.nightDayMode is set, otherwise the system
        // setting.
        if(Application.nightDayMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(this)
        var purchased = prefs.isPurchased
        // Purchased users also get the rating bar and the premium title.
        if(purchased){
            binding.ratingBar.visibility = View.VISIBLE
            binding.appPremiumtitle.visibility = View.VISIBLE
        }
        var passwordScreenBackgroundImage = prefs.passwordScreenBackgroundImage
        // A stored background path is loaded from disk; if that file is gone, the preference is
        // reset to an empty string so later launches go straight to the bundled day or night
        // picture.
        if(passwordScreenBackgroundImage!!.isNotEmpty()){
            val imgFile = File(prefs.passwordScreenBackgroundImage!!)
            if (imgFile.exists()) {
                // Disk caching is off, so each load reads the file as it is now; both listener
                // methods return false, which lets Glide handle failure and success in its usual
                // way.
                Glide.with(this).load(imgFile)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(binding.imagebackground)
            }else{
                prefs.passwordScreenBackgroundImage = ""
                checkDayNight()
            }
        }
        else checkDayNight()
        var passwordApp = prefs.passwordApp
        textvievField = findViewById<View>(R.id.textvievField) as TextView
        textvievField!!.visibility = View.GONE
        backgroundimage = findViewById<View>(R.id.backgroundimage) as RelativeLayout

        // clear FLAG_TRANSLUCENT_STATUS flag:
        val window = window
        // The status bar colour takes effect only when the window draws system bar backgrounds and
        // is not translucent, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        binding.pinlogin.setOnClickListener {
            enterPinCode()
        }
        val intent = intent
        startintent = ""
        // The extras are checked in this order and each match overwrites startintent, so the last
        // one present wins. For example, an intent carrying both shortcutnewnote and
        // comesfromreminder routes as comesfromreminder.
        if(intent.hasExtra("shortcutnewnote")){
            Log.e("Intent has","shortcutnewnote")
            startintent = "shortcutnewnote"
        }
        if(intent.hasExtra("shortcutvoicerecorder")){
            Log.e("Intent has","shortcutvoicerecorder")
            startintent = "shortcutvoicerecorder"
        }
        if(intent.hasExtra("shortcutchecklist")){
            Log.e("Intent has","shortcutchecklist")
            startintent = "shortcutchecklist"
        }
        if(intent.hasExtra("shortcutcalculator")){
            Log.e("Intent has","shortcutcalculator")
            startintent = "shortcutcalculator"
        }
        if(intent.hasExtra("comesfromnotesnotification")){
            Log.e("Intent has","comesfromnotesnotification")
            startintent = "comesfromnotesnotification"
            // Notification and reminder launches must carry a serialized Note under
            // ActivityNoteEdit.EXTRA_OBJCT, because the cast to Note is not nullable.
            obj = intent.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note
        }
        if(intent.hasExtra("comesfromreminder")){
            Log.e("Intent has","comesfromreminder")
            startintent = "comesfromreminder"
            obj = intent.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note
        }
        sharedPref = SharedPref(this)
        // Slides the avatar in from 700 pixels to the left of its place, once, over 800 ms.
        val anim = TranslateAnimation(-700.0f, 0.0f, 0.0f, 0.0f)
        anim.repeatCount = 0
        anim.duration = 800
        splash = findViewById<View>(R.id.imageView2) as ImageView
        // A user picture path that no longer exists on disk is cleared, so the avatar keeps its
        // layout default.
        if(sharedPref!!.userImage!!.isNotEmpty()){
            val imgFile = File(sharedPref!!.userImage)
            if (imgFile.exists()) {
                val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                Log.e("Bitmap uri: ", imgFile.absolutePath)
                splash!!.setImageBitmap(myBitmap)
            }else{
                sharedPref!!.userImage = ""
            }
        }

        // This runs after the background chosen above and loads into the same imagebackground
        // view, so a non-empty passwordPicture replaces that image. A missing file is cleared and
        // the bundled day picture is shown instead.
        if(Application.passwordPicture!!.isNotEmpty()){
            val imgFile = File(Application.passwordPicture)
            if (imgFile.exists()) {
                BitmapFactory.decodeFile(imgFile.absolutePath)
                Log.e("Bitmap uri: ", imgFile.absolutePath)
                Glide.with(this).load(imgFile)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imagebackground)
            }else{
                Application.passwordPicture = ""
                Glide.with(this).load(
                    R.drawable.loginpicjpg)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imagebackground)
            }
        }

        splash!!.startAnimation(anim)
        splash!!.visibility = View.VISIBLE
        passwordField = findViewById<View>(R.id.passwordField) as EditText
        // Chooses the keyboard from the stored password. "1234" and "12.5" match and get a numeric
        // password field; "1.2.3" or "abc" do not and get a text password field.
        val regex = Regex("\\d+(?:\\.\\d+)?")
        if (passwordApp != "") {
            if (regex.matches(passwordApp!!)) {
                passwordField!!.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            } else {
                passwordField!!.inputType =(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
        }

        // An empty password means there is no lock, so the user is forwarded at once and none of
        // the unlock listeners or the biometric prompt are set up.
        if(passwordApp == ""){
            checkstartintent()
            return
        }
        // Every edit compares the whole field with the current stored password. For example,
        // typing "1", "12", "123" against a stored "123" unlocks on the third character, with no
        // confirm button needed.
        passwordField!!.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val x = passwordField!!.text.toString()
                if(x == prefs.passwordApp){
                    checkstartintent()
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })
        if(passwordApp!!.isNotEmpty()) {
            val keyguardManager = this.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            // Device credential is offered as a fallback only on newer, secured devices
            val biometricPromptAuthenticator =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && keyguardManager.isDeviceSecure) BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                else BIOMETRIC_STRONG
            val biometricManager = BiometricManager.from(this)
            // Only BIOMETRIC_SUCCESS opens the prompt. Every other result, including the two that
            // are logged, leaves the password field and PIN button as the ways to unlock.
            when (biometricManager.canAuthenticate(biometricPromptAuthenticator)) {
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
    }

    companion object {
        private const val MSG_AUTH = 1000
        private const val INTENT_AUTHENTICATE = 9504
        /**
         * Returns true only when Integer.valueOf parses the text, so "42" gives true while "4.2"
         * or an out-of-range number gives false.
         */
        fun isValidInteger(value: String?): Boolean {
            return try {
                Integer.valueOf(value!!)
                true
            } catch (e: NumberFormatException) {
                false
            }
        }
    }

    /**
     * Builds the prompt and shows it straight away. The callbacks run on the main executor, so
     * checkstartintent starts activities on the UI thread.
     */
    private fun activatebiometric() {
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this@LockActivityAppShortCuts, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, such as the user cancelling, leave this screen open so the password
                // field or PIN button can still be used.
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                }
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    checkstartintent()
                }

                // Called for a rejected biometric attempt while the prompt stays open; the toast
                // tells the user that this attempt did not match.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(applicationContext, "Authentication failed",
                        Toast.LENGTH_SHORT)
                        .show()
                }
            })
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle( getString(R.string.biometric_login_title) + " " + resources.getString(R.string.app_name))
            .setNegativeButtonText(resources.getString(R.string.cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Opens the system credential screen only when the keyguard is secure; on an unsecured device
     * the button does nothing. The answer returns through onActivityResult under
     * INTENT_AUTHENTICATE.
     */
    fun enterPinCode() {
        val keyguard: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (keyguard.isKeyguardSecure()) {
            val intent: Intent = keyguard.createConfirmDeviceCredentialIntent(getString(R.string.enter_system_code_title),
                getString(R.string.enter_system_code_summary)
            )
            this.startActivityForResult(intent, INTENT_AUTHENTICATE)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed credential for this request code unlocks; cancelling or failing leaves
        // the lock screen in place.
        if (requestCode == INTENT_AUTHENTICATE) if (resultCode == RESULT_OK) {
            checkstartintent()
        }
    }



    /**
     * Shared end point of every unlock path. It maps startintent to a target activity, adding an
     * extra named after the shortcut so the target can react to it, and then closes the lock
     * screen.
     */
    fun checkstartintent(){
        when(startintent){
            "shortcutnewnote" -> {
                val intent = Intent(this, ActivityNoteEdit::class.java)
                intent.putExtra("shortcutnewnote", "newnote")
                this.startActivity(intent)
            }
            "shortcutvoicerecorder" -> {
                val intent = Intent(this, MainActivityRecords::class.java)
                intent.putExtra("shortcutvoicerecorder", "voicerecord")
                this.startActivity(intent)
            }
            "shortcutchecklist" -> {
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("shortcutchecklist", "checklist")
                this.startActivity(intent)
            }
            "shortcutcalculator" -> {
                val intent = Intent(this, StartActivity::class.java)
                intent.putExtra("shortcutcalculator", "calculator")
                this.startActivity(intent)
            }
            "comesfromnotesnotification", "comesfromreminder" -> {
                // The note's crypted value picks the screen family: "", "0" and "1" open the plain
                // note screens, while "8" and "9" open the RichEdit screens. prefs.showNoteFirst
                // then picks the viewer over the editor.
                when(obj!!.crypted){
                    "", "0", "1" -> {
                        if(prefs.showNoteFirst){
                            val intent = Intent(mContext, ActivityShowNote::class.java)
                            intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, obj)
                            mContext!!.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, ActivityNoteEdit::class.java)
                            intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, obj)
                            mContext!!.startActivity(intent)
                        }
                    }
                    "8", "9" -> {
                        if(prefs.showNoteFirst){
                            val intent = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                            // Rich notes are passed under ActivityNoteEditRichEdit.EXTRA_OBJCT,
                            // the key used by the RichEdit screens, rather than under
                            // ActivityNoteEdit's key.
                            intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, obj)
                            mContext!!.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                            intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, obj)
                            mContext!!.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                this.startActivity(Intent(this, ActivityMain::class.java))
            }
        }
        // The slide-in animation on splash is removed before the activity finishes.
        splash!!.animation = null

        // Finishing removes the lock screen from the back stack, so Back from the target does not
        // return here; the fade pair replaces the default transition.
        finish()
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    /**
     * Picks the bundled background from the current UI mode: the night picture only when night
     * mode is on, and the day picture when it is off or undefined.
     */
    fun checkDayNight(){
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
            Configuration.UI_MODE_NIGHT_NO -> {
                Log.e("Login"," night mode is off")
                Glide.with(this).load(R.drawable.loginpicjpg)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imagebackground)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                Log.e("Login"," night mode is on")
                Glide.with(this).load(
                    R.drawable.loginpicjpgnight)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imagebackground)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                Log.e("Login"," night mode is undefined")
                Glide.with(this).load(
                    R.drawable.loginpicjpg)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imagebackground)
            }
        }
    }

}
