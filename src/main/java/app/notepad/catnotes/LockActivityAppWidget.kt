/*
 * Lock activity that returns a result. It starts as RESULT_CANCELED and turns to RESULT_OK, then
 * finishes, only through unlocked(). Three routes reach unlocked(): typed text equal to the stored
 * app password, a successful biometric prompt started from onCreate, or the system credential
 * screen that the PIN button opens and onActivityResult answers. With no stored password it
 * unlocks at once and nothing is asked.
 */
package app.notepad.catnotes

import android.app.KeyguardManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import app.notepad.catnotes.databinding.ActivityLoginBinding
import app.notepad.catnotes.prefs.Prefs

import com.bumptech.glide.Glide

/**
 * The lock screen in front of the widget setup (ActivityWidgetConfig, request 105): it asks for the
 * app password as LockActivityAppShortCuts does and answers RESULT_OK only once it is given.
 */
class LockActivityAppWidget : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)
        // This is set before any check, so backing out or closing without unlocking reports
        // cancelled to the caller.
        setResult(RESULT_CANCELED)
        // The night bit of uiMode picks the dark or the light background picture.
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        Glide.with(this).load(if (night) R.drawable.loginpicjpgnight else R.drawable.loginpicjpg).into(binding.imagebackground)
        findViewById<View>(R.id.imageView2).visibility = View.VISIBLE
        findViewById<View>(R.id.textvievField).visibility = View.GONE

        val passwordApp = prefs.passwordApp
        // A null or empty password means there is no lock, so the result is OK right away.
        if (passwordApp.isNullOrEmpty()) {
            unlocked()
            return
        }
        val passwordField = findViewById<EditText>(R.id.passwordField)
        // A password made only of digits, with at most one decimal part such as "1234" or "12.5",
        // gets a numeric keypad; anything else gets a text keyboard. Both mask the input.
        passwordField.inputType = if (Regex("\\d+(?:\\.\\d+)?").matches(passwordApp))
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // As on the app's lock screen, the typed text unlocks as soon as it matches.
        passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The whole text is compared with the stored value on every edit. With password
                // "1234", typing "123" does nothing and the fourth digit unlocks.
                if (s.toString() == prefs.passwordApp) unlocked()
            }
        })
        binding.pinlogin.setOnClickListener { enterPinCode() }

        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Above Android R, and with a secure lock screen, the prompt also accepts the device PIN,
        // pattern or password; otherwise it accepts only strong biometrics.
        val authenticators = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && keyguardManager.isDeviceSecure) BIOMETRIC_STRONG or DEVICE_CREDENTIAL
            else BIOMETRIC_STRONG
        // When biometrics are unavailable or not enrolled, no prompt appears, and the password
        // field and the PIN button stay the only ways in.
        if (BiometricManager.from(this).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    unlocked()
                }
            }).authenticate(BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_login_title))
                .setNegativeButtonText(getString(R.string.cancel))
                .build())
        }
    }

    private fun enterPinCode() {
        val keyguard = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Without a secure lock screen there is no credential to confirm, so the button does
        // nothing.
        if (keyguard.isKeyguardSecure) {
            startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(getString(R.string.enter_system_code_title),
                getString(R.string.enter_system_code_summary)), INTENT_AUTHENTICATE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed credential for this request unlocks. Cancelling the system screen
        // leaves the lock showing.
        if (requestCode == INTENT_AUTHENTICATE && resultCode == RESULT_OK) unlocked()
    }

    private fun unlocked() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Request code that ties the credential screen's answer back to enterPinCode.
         */
        private const val INTENT_AUTHENTICATE = 9504
    }
}
