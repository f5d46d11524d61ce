/*
 * Handles the OK button of the plain viewer's decrypt password dialog. With a password, it
 * decrypts the text currently shown using OpenSslAes, puts the result into the view and opens a
 * confirmation dialog. That dialog's buttons either keep the readable text or put the saved cipher
 * text back. A failed decryption or an empty field leads instead to a retry dialog built on
 * RetryPasswordClickListener. This handler changes only the shown text, never iscrypted.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import crypt.OpenSslAes

/**
 * Decrypts the note body with the entered password, then asks whether to keep the readable text or
 * restore the ciphertext.
 */
class DecryptPasswordClickListenerShowNote(
    private val userInput: EditText,
    private val activity: ActivityShowNote
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, id: Int) {
        val textpwd = userInput.text.toString()
        // An empty password skips decryption and offers a retry dialog instead.
        if (!TextUtils.isEmpty(textpwd)) {
            // The ciphertext is kept so the "no" button can restore it after the field has been
            // overwritten.
            val encryptedcontent = activity.content!!.text.toString()

            var readbalecontent = ""
            // Any exception thrown by decrypt is treated as a wrong password; the return keeps the
            // confirmation dialog from opening.
            try {
                readbalecontent =
                    OpenSslAes.decrypt(textpwd, activity.content!!.text.toString())
            } catch (ex: Exception) {
                // a failed decryption leaves the content as it is and says so
                showPasswordRetry(activity, R.string.password_wrong, RetryPasswordClickListener(activity))
                return
            }

            // The field is overwritten before the user confirms; only the "no" button restores it.
            activity.content!!.text = readbalecontent
            // Closes the keyboard that was opened for the password field before the next dialog
            // appears.
            activity.hideKeyboard(userInput)
            val builderinfo = LayoutInflater.from(activity)
                .inflate(R.layout.password_dialog_decrypt, null)
            val alertDialogBuilderinfo = AlertDialog.Builder(activity)
            alertDialogBuilderinfo.setView(builderinfo)
            val message =
                activity.getString(R.string.decrypt_content_readable)
            // The !! rely on the password_dialog_decrypt layout holding these three ids; a missing
            // one would throw.
            val titeldecryppwdialog = builderinfo.findViewById<TextView>(R.id.titelpwdialog)!!
            val messagetext = builderinfo.findViewById<TextView>(R.id.messagetext)!!
            val decryptedtext = builderinfo.findViewById<TextView>(R.id.showdecryptedtext)!!
            titeldecryppwdialog.text = activity.getString(R.string.content_decrypted)
            messagetext.text = message
            // The decrypted text appears both in the view behind the dialog and inside the dialog
            // itself.
            decryptedtext.text = readbalecontent
            // Not cancelable, so the user must choose between keeping the decrypted text and
            // restoring the ciphertext; leaving the dialog another way would leave the field in
            // its overwritten state.
            alertDialogBuilderinfo.setCancelable(false)
                .setPositiveButton(R.string.dialog_action_yes, ReadableContentClickListener(activity))
                .setNegativeButton(R.string.dialog_action_no, RestoreEncryptedTextClickListener(activity,encryptedcontent))

            val adi = alertDialogBuilderinfo.create()
            adi.show()
        } else {
            // The tag is the empty password string itself.
            Log.d(textpwd, "Password field is empty")
            // The message is the empty-password text, a blank line, then the try-again text.
            // Cancel has no listener, so it only closes the dialog and the cipher text stays
            // shown.
            var pwneups = activity.getString(R.string.password_empty)
            pwneups += " \n \n"
            pwneups += activity.getString(R.string.password_try_again)
            val pwerror = AlertDialog.Builder(activity)
            pwerror.setTitle(activity.getString(R.string.dialog_error))
            pwerror.setMessage(pwneups)
            pwerror.setNegativeButton(activity.resources.getString(R.string.cancel), null)
            pwerror.setPositiveButton(activity.getString(R.string.dlg_button_retry), RetryPasswordClickListener(activity))
            pwerror.create().show()
        }

    }
}
