/*
 * Exercises the calculator, PDF export and import, printing, the PDF viewer and the export-notes
 * screen through their activities. Screens are reached the way a user reaches them:
 * LockActivityAppShortCuts starts the next screen, and started() takes it from the application's
 * queue of started activities. Pickers and document creation are answered with receiveResult.
 * AsyncTask work is forced inline where files are produced, and the resulting PDFs are read back
 * with PDFBox. The tests expect the database to start with two multi-line notes and with
 * categories "Personal", which has notes, and "Travel", which has none.
 */
package app.notepad.catnotes

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.notepad.calculator3.StartActivity
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.fragment.FragExportNotes
import app.notepad.catnotes.pdfviewer.MainActivityPdf
import app.notepad.catnotes.pdfviewer.MainIntroActivity
import app.notepad.catnotes.printing.PrintTools
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.navigation.NavigationView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

/** Export, PDF, print and PDF viewer and the calculator, through their screens. */
@RunWith(RobolectricTestRunner::class)
class PdfCalcTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The next started activity of that class (others on the way, such as permission requests, are passed over), set up. */
    private fun <T : Activity> started(cls: Class<T>): T {
        // Drains the queue until an intent for [cls] appears. If none does, next!! throws, and the
        // skipped intents are consumed.
        var next: Intent?
        do next = shadowOf(app).nextStartedActivity while (next != null && next.component?.className != cls.name)
        return Robolectric.buildActivity(cls, next!!).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun calculator(): StartActivity {
        // The shortcut extra makes the lock screen start the calculator instead of the note list.
        Robolectric.buildActivity(LockActivityAppShortCuts::class.java, Intent(Intent.ACTION_VIEW).putExtra("shortcutcalculator", "calculator")).setup()
        return started(StartActivity::class.java)
    }

    /** ActivityMain, as the launcher starts it, with the drawer page [item] opened. */
    private fun mainWith(item: Int): ActivityMain {
        // A plain launch makes the lock screen start ActivityMain.
        Robolectric.buildActivity(LockActivityAppShortCuts::class.java).setup()
        val main = started(ActivityMain::class.java)
        // Empties the queue so later started() calls only see what the drawer page starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        // Runs the drawer item's handler as a tap on it would.
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * Clicks each key view in the order given.
     */
    private fun StartActivity.type(vararg keys: Int) = keys.forEach { findViewById<TextView>(it)!!.performClick() }
    private fun StartActivity.formula() = findViewById<TextView>(R.id.formula)!!.text.toString()
    private fun StartActivity.result() = findViewById<TextView>(R.id.result)!!.text.toString()

    @Test
    fun calculatorKeysEvaluateAndEqualsMovesTheValueIntoTheFormula() {
        val calc = calculator()
        // The live result applies precedence: 12+3×4 = 12+12 = 24.
        calc.type(R.id.digit_1, R.id.digit_2, R.id.op_add, R.id.digit_3, R.id.op_mul, R.id.digit_4)
        assertEquals("12+3×4", calc.formula())
        assertEquals("24", calc.result())
        // Equals moves the result into the formula and clears the result line.
        calc.type(R.id.eq)
        assertEquals("24", calc.formula())
        assertEquals("", calc.result())
    }

    @Test
    fun calculatorAdvancedPadFunctions() {
        val calc = calculator()
        // √(16)+2^3 = 4+8 = 12.
        calc.type(R.id.op_sqrt, R.id.lparen, R.id.digit_1, R.id.digit_6, R.id.rparen, R.id.op_add, R.id.digit_2, R.id.op_pow, R.id.digit_3, R.id.eq)
        assertEquals("12", calc.formula())
        calc.type(R.id.clr, R.id.fun_sin, R.id.digit_0, R.id.rparen, R.id.eq)
        assertEquals("0", calc.formula())
        // log(100)+4! = 2+24 = 26, so log is base 10 and ! is factorial.
        calc.type(R.id.clr, R.id.fun_log, R.id.digit_1, R.id.digit_0, R.id.digit_0, R.id.rparen, R.id.op_add, R.id.digit_4, R.id.op_fact, R.id.eq)
        assertEquals("26", calc.formula())
    }

    @Test
    fun calculatorMalformedFormulaShowsAnErrorAndDeleteAndClearEditIt() {
        val calc = calculator()
        // Two operators in a row cannot be evaluated. The formula stays as typed and the result
        // shows the error text.
        calc.type(R.id.digit_5, R.id.op_mul, R.id.op_div, R.id.eq)
        assertEquals("5×÷", calc.formula())
        assertEquals(calc.getString(R.string.calc_error), calc.result())
        calc.type(R.id.del)
        assertEquals("5×", calc.formula())
        calc.type(R.id.clr)
        assertEquals("", calc.formula())
    }

    /**
     * A blank editor whose title and content are filled but not saved.
     */
    private fun editor(title: String, text: String): ActivityNoteEdit {
        val editor = Robolectric.buildActivity(ActivityNoteEdit::class.java).setup().get()
        editor.findViewById<EditText>(R.id.tittle)!!.setText(title)
        editor.findViewById<EditText>(R.id.content)!!.setText(text)
        return editor
    }

    /** The editor's "Export as PDF". */
    private fun notePdf(text: String): File {
        // Emptying the folder first makes the export the only file; single() fails if zero or
        // several files were written. clickMenuItem returns true only when the item was handled.
        val dir = app.getExternalFilesDir("BackupNotes/")!!
        dir.listFiles()!!.forEach { it.delete() }
        assertTrue(shadowOf(editor("Shopping list", text)).clickMenuItem(R.id.action_note_pdf))
        return dir.listFiles()!!.single()
    }

    @Test
    fun noteExportedAsPdfHoldsItsTextAndWithPasswordsOpensOnlyWithTheUserPassword() {
        PDDocument.load(notePdf("Cat food\nmilk and tuna")).use {
            assertEquals("Cat food\nmilk and tuna", PDFTextStripper().getText(it).trim())
        }
        PDDocument.load(notePdf((1..60).joinToString("\n") { "line $it" })).use {
            assertTrue(it.numberOfPages > 1)
            assertTrue(PDFTextStripper().apply { startPage = it.numberOfPages }.getText(it).trim().endsWith("line 60"))
        }
        // With both passwords set, the export is encrypted: loading without a password throws, and
        // the user password opens it.
        Application.pdfOwnerPassword = "owner"
        Application.pdfUserPassword = "secret"
        val locked = notePdf("Cat food")
        assertThrows(InvalidPasswordException::class.java) { PDDocument.load(locked) }
        PDDocument.load(locked, "secret").use { assertEquals("Cat food", PDFTextStripper().getText(it).trim()) }
    }

    @Test
    fun twoPagePdfMadeHereImportsBothPagesTextIntoANote() {
        val pdf = File(app.cacheDir, "two-notes.pdf")
        // Appends page 0 of the second export to the first and saves the result. save runs inside
        // the inner use block, while the source document of the appended page is still open.
        PDDocument.load(notePdf("Cat food")).use { doc -> PDDocument.load(notePdf("milk and tuna")).use { doc.addPage(it.getPage(0)); doc.save(pdf) } }
        val editor = editor("Imported", "")
        // Any AsyncTask work of the import runs inline, so the content is filled in before the
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_note_importpdf))
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        ShadowLooper.idleMainLooper()
        // The pages' texts are joined by a newline in the note content.
        assertEquals("Cat food\nmilk and tuna", editor.findViewById<EditText>(R.id.content)!!.text.toString())
    }

    /**
     * Replaces PrintManager.print and only records the job name, returning no job. The list is
     * static so the test can read it, and it is cleared at the start of the test.
     */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? {
            jobs += printJobName
            return null
        }

        companion object {
            val jobs = mutableListOf<String>()
        }
    }

    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun noteIsPrintedAsHtmlThroughThePrintManager() {
        RecordingPrintManager.jobs.clear()
        val editor = editor("Shopping list", "Cat food\nmilk")
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_note_print))
        // PrintTools keeps the WebView in a static field, read here by reflection.
        val webView = PrintTools::class.java.getDeclaredField("printWebView").run { isAccessible = true; get(null) } as WebView
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<b>Shopping list</b>"))
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Cat food<br>milk"))
        // Nothing is printed while the HTML is still loading.
        assertTrue(RecordingPrintManager.jobs.isEmpty())
        // Finishing the page load is what starts the print job.
        shadowOf(webView).webViewClient.onPageFinished(webView, "file:///android_res/")
        assertEquals(listOf(editor.getString(R.string.app_name) + " Document"), RecordingPrintManager.jobs)
    }

    /**
     * Depth-first search for a Button with exactly [text], taking the first match in child order.
     */
    private fun View.find(text: String): View? = when {
        this is Button && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun pdfViewerShowsItsIntroOnceThenOpensAPickedTwoPagePdfAndPagesToPage2() {
        val pdf = File(app.cacheDir, "two-pages.pdf")
        // Page 1 is A4 portrait and page 2 is 842×595 landscape, so width > height later shows
        // that page 2 is the one drawn.
        PDDocument().use { it.addPage(PDPage(PDRectangle.A4)); it.addPage(PDPage(PDRectangle(842f, 595f))); it.save(pdf) }
        mainWith(R.id.nav_pdfviewer)
        // Opening the viewer page starts MainActivityPdf, and that starts the intro, in this
        // order.
        val viewer = started(MainActivityPdf::class.java)
        val intro = started(MainIntroActivity::class.java)
        while (shadowOf(app).nextStartedActivity != null) { }
        // A second viewer start launches nothing, so the intro is shown only once.
        Robolectric.buildActivity(MainActivityPdf::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
        // Two "Next" taps reach the last slide, where "Done" finishes the intro.
        repeat(2) { intro.window.decorView.find("Next")!!.performClick() }
        intro.window.decorView.find("Done")!!.performClick()
        assertTrue(intro.isFinishing)

        viewer.findViewById<View>(R.id.pdf_open)!!.performClick()
        val pick = shadowOf(viewer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(viewer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val pdfView = viewer.findViewById<PDFView>(R.id.pdfView)!!
        assertEquals(2, pdfView.pageCount)
        viewer.findViewById<View>(R.id.pdf_next)!!.performClick()
        // pdf_next moves from page index 0 to 1, and the subtitle reads page 2 of 2.
        assertEquals(1, pdfView.currentPage)
        assertEquals(viewer.getString(R.string.pdf_page, 2, 2), viewer.supportActionBar!!.subtitle)
        // The first child of the PDF view holds the rendered page as a bitmap.
        val page = ((pdfView.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        assertTrue(page.width > page.height)
    }

    private fun exportScreen(): Pair<ActivityMain, View> {
        val main = mainWith(R.id.nav_exportnotes)
        // The root view of the export fragment inside the main screen.
        return main to main.supportFragmentManager.fragments.filterIsInstance<FragExportNotes>().single().requireView()
    }

    /**
     * Confirms the latest AlertDialog and idles so its handler runs.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun exportAllNotesWritesEachMultiLineNoteUnindentedToTheChosenFile() {
        val (activity, screen) = exportScreen()
        screen.findViewById<View>(R.id.btnsaveallnotes).performClick()
        confirm()
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        val out = File(app.cacheDir, "export.txt")
        // The file is written by an AsyncTask, run inline here.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        ShadowLooper.idleMainLooper()
        val text = out.readText()
        val notes = DatabaseManager(app).getAllNotes()
        assertEquals(2, notes.size)
        // Each note is written as title, newline, content and four more newlines, with no
        // indentation added.
        notes.forEach { assertTrue(it.content.contains("\n") && text.contains("${it.tittle}\n${it.content}\n\n\n\n\n")) }
        // Each note adds 6 characters beyond its title and content: the newline after the title
        // and five after the content. For example, title "A" with content "b\nc" takes 1+3+6 = 10.
        // A matching total proves nothing else was written.
        assertEquals(notes.sumOf { it.tittle.length + it.content.length + 6 }, text.length)
    }

    @Test
    fun exportOfAnEmptyRangeOrCategoryTellsNoNotesAndWritesNoFile() {
        val (activity, screen) = exportScreen()
        // Drains the started activities and keeps only create-document requests. Each call
        // consumes what it reads.
        val filePicks = { generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_CREATE_DOCUMENT }.toList() }
        for (category in listOf("Personal", "Travel")) {
            // Selects the spinner row whose category has that name.
            screen.findViewById<Spinner>(R.id.spinner_themes).setSelection(DatabaseManager(app).getAllCategory().indexOfFirst { it.name == category })
            ShadowLooper.idleMainLooper()
            screen.findViewById<View>(R.id.btnsavenotesbycat).performClick()
            confirm()
        }
        // Only "Personal" led to a file pick, titled after the category. "Travel", with no notes,
        // ended with the no-notes toast.
        assertTrue(filePicks().single().getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Personal"))
        assertEquals(activity.getString(R.string.nonotescatempty), ShadowToast.getTextOfLatestToast())

        // Sets both From and To to 1 January 2001 (month 0), a range no note falls in.
        for (label in listOf(R.id.tvFromDatePicker, R.id.tvToDatePicker)) {
            screen.findViewById<View>(label).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2001, 0, 1) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals("01-01-2001", screen.findViewById<TextView>(R.id.tvToDatePicker).text.toString())
        // Cleared so that the next check sees only the toast from this export.
        ShadowToast.reset()
        // With that range set, exporting all notes finds none, shows the same message and starts
        // no file pick.
        screen.findViewById<View>(R.id.btnsaveallnotes).performClick()
        confirm()
        assertEquals(activity.getString(R.string.nonotescatempty), ShadowToast.getTextOfLatestToast())
        assertTrue(filePicks().isEmpty())
    }
}
