/*
 * Imports a PDF's text into an EditText without blocking the UI thread. onPreExecute shows a
 * cancelable, indeterminate progress dialog. doInBackground calls ImportPdf.importPdfText and
 * falls back to an empty string if it throws. onPostExecute closes the dialog and either appends
 * the text to what the field already holds or sets it when the field is empty.
 */
package app.notepad.catnotes.pdfimport

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.widget.EditText
import kotlin.text.trimIndent

class ReadPdfFile(context: Context, texturi: Uri, thecontent: EditText) :
    AsyncTask<String, Int, String>() {

    var mProgressDialog: ProgressDialog? = null

    private val texturi: Uri = texturi
    private var xContext: Context? = null
    private var thetexturi: Uri? = null
    private var thecontent: EditText? = null

    init {

        xContext = context
        thetexturi = texturi
        this.thecontent = thecontent
    }


    protected override fun doInBackground(vararg params: String): String {

        var mResult = ""

        try {
            // Any exception, including a null context or URI hitting !!, is logged, and the empty
            // result is returned.
            mResult = ImportPdf.importPdfText(thetexturi!!, xContext!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return mResult
    }


    override fun onPreExecute() {
        try {
            mProgressDialog = ProgressDialog(xContext)
            mProgressDialog!!.setMessage("Importing")
            mProgressDialog!!.isIndeterminate = true
            mProgressDialog!!.setCancelable(true)
            mProgressDialog!!.show()

        } catch (e: Exception) {
            e.stackTrace
        }

    }

    protected fun onProgressUpdate() {
    }


    override fun onPostExecute(result: String) {
        super.onPostExecute(result)

        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }


        // An empty result, which is also what a failed import gives, leaves the field unchanged.
        if (result != "") {
            if (thecontent?.text!!.isNotEmpty()) {
                // The old and new text are joined with no separator. trimIndent then strips the
                // common leading indentation and blank first and last lines from the combined
                // string.
                thecontent!!.setText((thecontent!!.text.toString() + result).trimIndent())
            } else {
                thecontent!!.setText(result)
            }
        }
    }
}
