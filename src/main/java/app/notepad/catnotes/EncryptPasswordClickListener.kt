/*
 * Handles the confirm button of the encryption password dialog. With a non-empty password it
 * encrypts the editor's HTML with OpenSslAes and writes the result back through fromHtml. It then
 * sets iscrypted and locks the field against editing. An empty password opens an error dialog
 * whose Retry reopens the password prompt.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import crypt.OpenSslAes

internal class EncryptPasswordClickListener(
    var userInput: EditText,
    var activity: ActivityNoteEditRichEdit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val pw_edit = userInput.text.toString()

        var enc: String = ""
        if (!TextUtils.isEmpty(pw_edit)) {
            //The password accepted and encryption begins
            val ctottext = activity.content.html
            try {
                enc = OpenSslAes.encrypt(pw_edit, ctottext)
            } catch (ignored: Exception) {
            }

            activity.content.setText("")


            activity.content.fromHtml(enc)



            activity.iscrypted = "9"
            // Focus and clicks are turned off so the ciphertext cannot be edited by touch or
            // keyboard.
            activity.content.isFocusable = false

            activity.content.isFocusableInTouchMode = false
            activity.content.isClickable = false
            activity.hideKeyboard(userInput)
        } else {
            Log.d(pw_edit, "string is empty")
            val message_password_empty =
                activity.getString(R.string.password_empty) + " \n \n" + activity.getString(R.string.password_try_again)
            val alertdialogbuilder = AlertDialog.Builder(
                activity
            )
            alertdialogbuilder.setIcon(R.drawable.logosmall)
            alertdialogbuilder.setTitle(R.string.dialog_error)
            alertdialogbuilder.setMessage(
                message_password_empty)


            // Cancel has no listener, so it only closes the dialog.
            alertdialogbuilder.setNegativeButton(R.string.cancel, null)
            // Retry opens the encryption password dialog again through the activity.
            alertdialogbuilder.setPositiveButton(R.string.dlg_button_retry, EncryptRetryClickListener(activity))

            alertdialogbuilder.create().show()
        }
    }
}
