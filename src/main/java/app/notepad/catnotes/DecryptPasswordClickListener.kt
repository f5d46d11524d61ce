/*
 * Handles the confirm button of the decryption password dialog, reading the password from the
 * dialog's EditText. With a non-empty password it decrypts the editor content with OpenSslAes and
 * shows the plaintext in the editor. It then opens a confirmation dialog: Yes goes to
 * DecryptDialogYesListener, and No goes to RestoreOriginalTextListener, which gets the saved
 * ciphertext. A wrong password leads to a retry prompt, and an empty one leads to an error dialog
 * with Cancel and Retry.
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
import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class DecryptPasswordClickListener(
    var userInput: EditText,
    var activity: ActivityNoteEditRichEdit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val pw_edit = userInput.text.toString()
        var plain: String = ""
        if (!TextUtils.isEmpty(pw_edit)) {
            // The ciphertext is saved before the editor is overwritten, so the No button can put
            // it back.
            val old_encrypted_text = activity.content.text.toString()
            try {
                // If decryption throws, the editor keeps the encrypted text and an error is shown.
                plain = OpenSslAes.decrypt(pw_edit, activity.content.text.toString())
                try {

                    activity.content.setText("")
                } catch (ignored: Exception) {
                }
            } catch (e: Exception) {
                // The return skips the confirmation dialog, so no restore listener is created for
                // this attempt.
                showPasswordRetry(activity, R.string.password_wrong, DecryptRetryListener(activity))
                return
            }

            // Runs only after a successful decryption.
            activity.content.fromHtml(plain)
            activity.hideKeyboard(userInput)

            val inflater = LayoutInflater.from(activity)
            // No parent is given because the builder's setView attaches the view to the dialog.
            val content_dialog = inflater.inflate(R.layout.password_dialog_decrypt_rich_edit, null)

            // Building Alert Dialog
            val alertdialogbuilder = AlertDialog.Builder(activity)

            // Set To Alert Dialog XML
            alertdialogbuilder.setView(content_dialog)
            val decrypt_string =
                activity.getString(R.string.decrypt_content_readable)
            val decryptpwdialog: TextView =
                content_dialog.findViewById(R.id.titelpwdialog)
            val decryptpwtext: TextView = content_dialog.findViewById(R.id.messagetext)

            val decrypted_view_html: HtmlTextView = content_dialog.findViewById(R.id.showdecryptedtext)
            decryptpwdialog.text = activity.getString(R.string.content_decrypted)
            decryptpwtext.text = decrypt_string

            // The same plaintext is also rendered as HTML inside the dialog, so the user sees it
            // even though the editor behind is covered.
            decrypted_view_html.setHtml(plain, HtmlResImageGetter(activity.ctx))

            // set dialog buttons
            alertdialogbuilder
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_yes, DecryptDialogYesListener(activity ))
                .setNegativeButton(
                    R.string.dialog_action_no, RestoreOriginalTextListener(activity, old_encrypted_text)

                )

            // create alert dialog
            val alertdialog = alertdialogbuilder.create()
            // show it
            alertdialog.show()
        } else {
            Log.d(pw_edit, "Password field is empty")
            val message_password_empty =
                activity.getString(R.string.password_empty) + " \n \n" + activity.getString(R.string.password_try_again)
            val alertdialogbuilder = AlertDialog.Builder(activity)
            // Setting Alert Dialog Title
            alertdialogbuilder.setTitle(activity.getString(R.string.dialog_error))
            // Setting Alert Dialog Message

            alertdialogbuilder.setMessage(message_password_empty)

            // A null listener means Cancel only closes the dialog and decryption is abandoned.
            alertdialogbuilder.setNegativeButton(activity.resources.getString(R.string.cancel), null)
            // Retry hands control back to the activity through DecryptRetryListener to ask for the
            // password again.
            alertdialogbuilder.setPositiveButton(activity.getString(R.string.dlg_button_retry), DecryptRetryListener(activity))

            alertdialogbuilder.create().show()
        }
    }
}
