package app.notepad.catnotes

import android.content.DialogInterface

class RetryPasswordListener : DialogInterface.OnClickListener {

    private var activity: ActivityShowNoteRichEdit


    constructor(mylistener: ActivityShowNoteRichEdit) {
        this.activity = mylistener

    }

    /**
     * Dismisses the current dialog before the activity opens its password dialog again, so the
     * user gets another decryption attempt.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        activity.showPWDecriptDialog()
    }
}
