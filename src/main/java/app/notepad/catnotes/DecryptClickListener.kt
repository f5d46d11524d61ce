/*
 * Handles the confirming button of the password dialog for an encrypted rich-text note. With a
 * non-empty password it decrypts the note content through OpenSslAes, passes the result to the
 * editor and opens a dialog asking whether the text is readable. Yes goes to
 * DisableEditingListener; No goes to RestoreEncryptedTextListener with the ciphertext captured
 * before decryption. A failed decryption shows a wrong-password prompt and an empty password shows
 * an error dialog, and both lead back to the password dialog through RetryPasswordListener.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import crypt.OpenSslAes

import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class DecryptClickListener : DialogInterface.OnClickListener {

    private var userInput: EditText
    private var activity: ActivityShowNoteRichEdit


    constructor(userInput: EditText, mylistener: ActivityShowNoteRichEdit) {
        this.userInput = userInput
        this.activity = mylistener

    }

    override fun onClick(dialog: DialogInterface, id: Int) {
        var passwordprivatekey = ""
       var decryptedtext: String? =""
        if (!TextUtils.isEmpty(userInput.text.toString())) {
            passwordprivatekey = userInput.text.toString()
            // The ciphertext is saved before the editor is cleared, so the No answer can put it
            // back.
            var oldencryptedtext:String = activity.content.text.toString()
           try {
                // On failure the content is left unchanged and the wrong password is reported.
                decryptedtext = OpenSslAes.decrypt(passwordprivatekey, activity.content.text.toString())
               // The editor is cleared only after decrypt returns; an exception skips this line.
               activity.content.setText("")
            } catch (enc: Exception) {
                showPasswordRetry(activity, R.string.password_wrong, RetryPasswordListener(activity))
                return
            }

            // The editor gets the decrypted text through its fromHtml, and the keyboard opened for
            // the password field is closed.
            activity.content.fromHtml(decryptedtext)
            activity.hideKeyboard(userInput)

            //new check if decrypted text is readable
            val password_dialog_decrypt = LayoutInflater.from(activity).inflate(R.layout.password_dialog_decrypt_rich_edit, null)
            val showdecrypted = AlertDialog.Builder(activity)
            showdecrypted.setView(password_dialog_decrypt)
            var showdecrypttext = activity.getString(R.string.decrypt_content_readable)
            val titel: TextView = password_dialog_decrypt.findViewById(R.id.titelpwdialog)
            val userInput11: TextView = password_dialog_decrypt.findViewById(R.id.messagetext)
            val contenntpassed: HtmlTextView =
                password_dialog_decrypt.findViewById(R.id.showdecryptedtext)

            titel.setText(activity.getString(R.string.content_decrypted))
            userInput11.setText(showdecrypttext)
            // The dialog shows the same decrypted text as HTML, so the user can judge whether the
            // password produced readable content.
            contenntpassed.setHtml(decryptedtext!!, HtmlResImageGetter(activity.ctx))

            // Because the dialog cannot be cancelled, back presses and outside touches cannot
            // close it, and the user must pick Yes or No.
            showdecrypted.setCancelable(false)
                    .setPositiveButton(
                        R.string.dialog_action_yes,
                        DisableEditingListener(activity)
                    )
                    .setNegativeButton(
                        R.string.dialog_action_no,
                        RestoreEncryptedTextListener(activity, oldencryptedtext)
                    )
            val alert0 = showdecrypted.create()
            alert0.show()
        } else {
            Log.d(passwordprivatekey, "Password field is empty")
            // empty password field, notification to enter password
            val mDialogBuilder: AlertDialog.Builder
            val message = activity.getString(R.string.password_empty) + " \n \n" + activity.getString(R.string.password_try_again)
            mDialogBuilder = AlertDialog.Builder(activity)
            mDialogBuilder.setTitle(activity.getString(R.string.dialog_error))
            mDialogBuilder.setMessage(message)
            // Cancel has no listener, so it only closes the dialog and leaves the note encrypted.
            mDialogBuilder.setNegativeButton(activity.resources.getString(R.string.cancel), null)
            mDialogBuilder.setPositiveButton(
                activity.getString(R.string.dlg_button_retry),
                RetryPasswordListener(activity)
            )
            val alertDialog = mDialogBuilder.create()
            alertDialog.show()
        }
    }
}
