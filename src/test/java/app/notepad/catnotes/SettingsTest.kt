/*
 * Robolectric tests that change a setting through the settings screen and then check where the app
 * uses it: static fields on Application, Prefs, shared preferences, and newly built editor,
 * viewer, main and lock screens. Preferences are clicked by key, the dialog they open is handled
 * through the newest dialog, and the looper is idled so posted work runs. Native graphics mode
 * makes bitmaps hold real pixels, which the drawing tests read from the DrawingView canvas and
 * from the saved image. The alarm time test hosts its preference fragment in a plain
 * AppCompatActivity.
 */
package app.notepad.catnotes

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.text.InputType
import android.text.Spanned
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.freenotesapp.impressum.PolicyActivity
import app.notepad.alarmclock.alarm.preferences.AlarmPreferencesFragment
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.settings.SetPreferenceActivity
import app.notepad.catnotes.settings.SettingsFragment
import app.notepad.catnotes.utils.Tools
import app.notepad.colorpicker.ColorPickerPreference
import app.notepad.drawnew.DrawingView
import app.notepad.drawnew.MainActivityDrawNew
import com.google.android.material.navigation.NavigationView
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings screen, the colour picker, about and privacy, the drawing screen and the alarm time preference. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    /**
     * A getter, so every access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idling lets the fragment transaction finish before the fragment is looked up; the cast fails
     * if another fragment fills the container.
     */
    private fun openSettings(): Pair<SetPreferenceActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(SetPreferenceActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
    }

    /**
     * !! fails the test when no preference has that key.
     */
    private fun click(fragment: SettingsFragment, key: String) {
        fragment.findPreference<Preference>(key)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun pressOk(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Gathers every TextView's text depth-first; EditText and Button are TextViews, so their text
     * is included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsScreenListsItsEntries() {
        val (_, fragment) = openSettings()
        val list = fragment.listView
        // An exact 1080 × 20000 size makes the preference list lay out every row, because texts
        // only sees laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val shown = texts(list)
        for (title in listOf(R.string.pref_autosave, R.string.fontsize, R.string.pref_daynight, R.string.pref_color_title,
                R.string.pref_app_password, R.string.pref_ringtone, R.string.pref_pdf_papersize, R.string.pref_privacy)) {
            // The title is also the failure message, so a missing entry is named.
            assertTrue(app.getString(title), shown.contains(app.getString(title)))
        }
        assertTrue(fragment.findPreference<Preference>("cpns") is ColorPickerPreference)
    }

    @Test
    fun settingsDefaultsAreWrittenAtStartForWhatTheAppReads() {
        // Application.onCreate ran setDefaultValues(R.xml.settings): the colours are ints, the rest as their getters read them
        assertEquals(0xFF212121.toInt(), Application.titleColor)
        // The default colours are stored as ints, while the PDF font size stays a string.
        assertEquals(0xFF616161.toInt(), Application.contentColor)
        assertEquals("12", Application.pdfFontsize)
        assertTrue(Application.alarm24)
        assertTrue(Application.enableAutosafe)
        assertFalse(Application.activatedColors)
        assertTrue(Prefs(app).showHorizontalCats)
    }

    @Test
    fun titleColourPickedThereIsTheOneTheNotesListUses() {
        val (_, fragment) = openSettings()
        val colour = fragment.findPreference<Preference>("cpns")!!
        // The colour preference is disabled until activate_colors is switched on.
        assertFalse(colour.isEnabled)
        click(fragment, "activate_colors")
        assertTrue(Application.activatedColors)
        assertTrue(colour.isEnabled)
        click(fragment, "cpns")
        val dialog = latestAlert()
        // The hex field takes the digits without a leading '#'.
        dialog.findViewById<EditText>(R.id.hex_val)!!.setText("E53935")
        pressOk(dialog)
        assertEquals(Color.parseColor("#E53935"), Application.titleColor)
    }

    // the display settings reach the screens

    private fun pickColour(fragment: SettingsFragment, key: String, hex: String) {
        click(fragment, key)
        latestAlert().findViewById<EditText>(R.id.hex_val)!!.setText(hex)
        pressOk(latestAlert())
    }

    private fun showNote(note: Note) = Robolectric.buildActivity(ActivityShowNote::class.java,
        Intent(app, ActivityShowNote::class.java).putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)).setup().get()

    @Test
    fun firstLetterCapitalSetThereCapitalisesTheEditorsFieldsOnlyWhileOn() {
        // A new editor is built on each call, so each reading reflects the preference at creation;
        // it checks the cap-sentences flag on the title and content fields.
        fun capitalised() = Robolectric.buildActivity(ActivityNoteEdit::class.java).setup().get().let { listOf(it.tittle, it.content) }
            .map { it.inputType and InputType.TYPE_TEXT_FLAG_CAP_SENTENCES != 0 }
        val (_, fragment) = openSettings()
        assertEquals(listOf(false, false), capitalised())
        click(fragment, "activate_first_letter_capital")
        assertEquals(listOf(true, true), capitalised())
    }

    @Test
    fun autoLinkSetThereMakesTheViewersAddressesLinksInTheLinkColour() {
        // The note is changed only in memory and reaches the viewer through the intent, not
        // through the database.
        val note = DatabaseManager(app).allNotes.first().apply { content = "See https://example.org or call 555 123 4567" }
        // Lists the URLs of the URLSpans, or nothing when the text is not Spanned.
        fun links(view: TextView) = (view.text as? Spanned)?.getSpans(0, view.text.length, URLSpan::class.java)?.map { it.url }.orEmpty()
        val (_, fragment) = openSettings()
        click(fragment, "activate_colors")
        pickColour(fragment, "cpnautolinkcolor", "E53935")
        val linked = showNote(note).content!!
        // Two links, the web address and the phone number, show that auto-link starts on, so the
        // click further down turns it off.
        assertEquals(2, links(linked).size)
        assertEquals(Color.parseColor("#E53935"), linked.linkTextColors.defaultColor)
        click(fragment, "activate_auto_link")
        assertEquals(emptyList<String>(), links(showNote(note).content!!))
    }

    @Test
    fun dateCategoryTitleAndCategoryColoursShowWhereTheirNamesSayWhileColoursAreOn() {
        // Goes through the lock screen into main, reads the first row's date colour, switches the
        // drawer to categories, reads the first row's title colour, then reads the time and
        // category colours in the note viewer.
        fun colours(): List<Int> {
            val lock = Robolectric.buildActivity(LockActivityAppShortCuts::class.java).setup().get()
            val main = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(lock).nextStartedActivity).setup().get()
            ShadowLooper.idleMainLooper()
            fun firstRow() = main.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 720, 1280) }.getChildAt(0)
            val listDate = firstRow().findViewById<TextView>(R.id.weekday).currentTextColor
            main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_category, 0)
            ShadowLooper.idleMainLooper()
            val categoryTitle = firstRow().findViewById<TextView>(R.id.name).currentTextColor
            val shown = showNote(DatabaseManager(app).allNotes.first()).binding
            return listOf(listDate, categoryTitle, shown.time.currentTextColor, shown.catText.currentTextColor)
        }
        val layout = colours()
        val (_, fragment) = openSettings()
        click(fragment, "activate_colors")
        pickColour(fragment, "cpndate", "E53935")
        pickColour(fragment, "cpncategorytitlecolor", "43A047")
        pickColour(fragment, "cpncolorcat", "1E88E5")
        // The date colour appears in both the list date and the viewer's time, so it occurs twice.
        assertEquals(listOf("#E53935", "#43A047", "#E53935", "#1E88E5").map { Color.parseColor(it) }, colours())
        click(fragment, "activate_colors")
        // Turning colours off brings back exactly the colours the layout gave before any were
        // picked.
        assertEquals(layout, colours())
    }

    @Test
    fun fontSizeSetThereIsTheEditorsFontSize() {
        val (_, fragment) = openSettings()
        click(fragment, "fontsize_pref")
        val dialog = latestAlert()
        // Progress 14 is labelled 24 while the dialog is open, and OK stores that label value.
        dialog.findViewById<SeekBar>(R.id.seekBarFontSize)!!.progress = 14
        assertEquals("24", dialog.findViewById<TextView>(R.id.textViewFontSizeSeekBar)!!.text.toString())
        pressOk(dialog)
        assertEquals(24, Tools.getFontSize(app))
        val editor = Robolectric.buildActivity(ActivityNoteEdit::class.java).setup().get()
        // textSize is in pixels, so the expected 24 sp is converted with the editor's display
        // metrics.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, editor.resources.displayMetrics)
        assertEquals(px, editor.content.textSize, 0.01f)
    }

    @Test
    fun appPasswordSetThereIsTheOneTheLockScreenAsksAndClearingRemovesIt() {
        val (_, fragment) = openSettings()
        click(fragment, "app_password")
        var dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.pwInput)!!.setText("cat123")
        pressOk(dialog)
        assertEquals("cat123", Prefs(app).passwordApp)
        assertEquals("cat123", Application.userPassword)
        click(fragment, "app_password")
        dialog = latestAlert()
        // Reopening the dialog shows the stored password, and saving an empty field stores an
        // empty string.
        assertEquals("cat123", dialog.findViewById<EditText>(R.id.pwInput)!!.text.toString())
        dialog.findViewById<EditText>(R.id.pwInput)!!.setText("")
        pressOk(dialog)
        assertEquals("", Prefs(app).passwordApp)
    }

    @Test
    fun dayNightSwitchesTheTheme() {
        // the looper is not run after the clicks: under the host, AppCompat's recreation of the screen never settles
        val (_, fragment) = openSettings()
        val dayNight = fragment.findPreference<Preference>("activate_daynight_pref")!!
        // Each click flips the default night mode: the first to YES, the second back to NO.
        dayNight.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(Application.nightDayMode)
        dayNight.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun paperSizeChosenThereIsStoredAndShown() {
        val (_, fragment) = openSettings()
        click(fragment, "pdf_papersize")
        val list: ListView = latestAlert().listView
        // The list's checked row is index 4 (A4) at first; clicking index 5 stores A5 and makes it
        // the summary.
        assertEquals(4, list.checkedItemPosition) // A4, the default
        list.performItemClick(list.getChildAt(5), 5, 5)
        ShadowLooper.idleMainLooper()
        assertEquals("A5", Application.pdfPapersize)
        assertEquals("A5", fragment.findPreference<Preference>("pdf_papersize")!!.summary.toString())
    }

    /**
     * Writes a 900 × 600 PNG to the cache, opens the picture preference, presses the negative
     * button that starts the GET_CONTENT picker, and returns the file as the picked result.
     */
    private fun pickPicture(activity: SetPreferenceActivity, fragment: SettingsFragment, key: String, name: String) {
        val picture = File(app.cacheDir, name)
        picture.outputStream().use { Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(fragment, key)
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /**
     * Decodes the stored file and returns its pixel width; !! fails when no path is stored.
     */
    private fun widthOf(path: String?) = File(path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width

    @Test
    fun headerAndLockScreenPicturesAndRingtoneChosenThereAreStoredAndKeepEachOther() {
        val (activity, fragment) = openSettings()
        val prefs = Prefs(app)
        pickPicture(activity, fragment, "image_pref", "header.png")
        val header = prefs.userHeaderImage
        // The stored header is 600 px wide although the picked image was 900 px wide.
        assertEquals(600, widthOf(header))
        click(fragment, "image_pref")
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // A cancelled pick with null data must leave the stored header path unchanged.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(header, prefs.userHeaderImage) // cancelling the picker keeps the header
        pickPicture(activity, fragment, "password_picturekey", "lock.png")
        assertEquals(600, widthOf(prefs.passwordScreenBackgroundImage))
        assertEquals(header, prefs.userHeaderImage)

        // The ringtone preference starts the system ringtone picker; the picked URI comes back as
        // an extra, not as data.
        click(fragment, "ringtone_pref")
        val ringtonePick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, ringtonePick.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(activity).receiveResult(ringtonePick.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        assertEquals(tone.toString(), Application.ringtone)
        assertEquals(header, prefs.userHeaderImage)
    }

    @Test
    fun aboutDialogAndPrivacyPageOpen() {
        val (_, fragment) = openSettings()
        click(fragment, "impressum_key")
        // The about dialog is a DialogFragment tagged "about" in the fragment's child manager; the
        // privacy entry also produces a fragment with that tag.
        val about = fragment.childFragmentManager.findFragmentByTag("about") as DialogFragment
        assertTrue(about.dialog!!.isShowing)
        assertTrue(texts(about.dialog!!.window!!.decorView).contains(app.getString(R.string.app_name)))
        about.dismiss()
        click(fragment, "privacy_key")
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("about"))

        // The privacy text is read from the policy screen's own layout and must begin with
        // "Privacy policy".
        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val text = policy.findViewById<TextView>(R.id.tv_impressum).text.toString()
        assertTrue(text, text.startsWith("Privacy policy"))
    }

    private fun openDrawing(): Pair<MainActivityDrawNew, DrawingView> {
        val activity = Robolectric.buildActivity(MainActivityDrawNew::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to activity.drawingView
    }

    /**
     * A horizontal stroke at height y: down at fromX, one move at the midpoint and up at toX,
     * sharing one downTime and 10 ms apart.
     */
    private fun stroke(view: DrawingView, y: Float, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0))
    }

    /**
     * Sets the colour through the hex dialog and picks the large brush before drawing from (40,
     * 100) to (200, 100).
     */
    private fun drawRedLargeStroke(activity: MainActivityDrawNew, view: DrawingView) {
        activity.findViewById<View>(R.id.draw_color).performClick()
        val colours = latestAlert()
        colours.findViewById<EditText>(R.id.hex_val)!!.setText("FF0000")
        pressOk(colours)
        activity.findViewById<View>(R.id.draw_brush).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.large).performClick()
        stroke(view, 100f, 40f, 200f)
    }

    @Test
    fun strokeWithLargeRedBrushLeavesRedPixelsAlongItsPathOnly() {
        val (activity, view) = openDrawing()
        drawRedLargeStroke(activity, view)
        // With a brushSize of, say, 20, half is 10, so (120, 98) lies inside the stroke and pixels
        // with y below 88 or above 112 must be white.
        val half = view.brushSize / 2
        val bitmap = view.bitmap
        assertEquals(Color.RED, bitmap.getPixel(120, 100))
        assertEquals(Color.RED, bitmap.getPixel(120, (100 + half - 2).toInt()))
        // Samples every fourth pixel; everything outside the stroke's box widened by half plus 2
        // px must be white, and the 2 px leave room for edge pixels.
        for (x in 0 until bitmap.width step 4) for (y in 0 until bitmap.height step 4) {
            if (y < 100 - half - 2 || y > 100 + half + 2 || x < 40 - half - 2 || x > 200 + half + 2) {
                assertEquals("pixel $x,$y", Color.WHITE, bitmap.getPixel(x, y))
            }
        }
    }

    @Test
    fun clearLeavesABlankCanvas() {
        val (activity, view) = openDrawing()
        drawRedLargeStroke(activity, view)
        activity.findViewById<View>(R.id.draw_clear).performClick()
        val bitmap = view.bitmap
        // After clear, every third pixel sampled in both directions must be white.
        for (x in 0 until bitmap.width step 3) for (y in 0 until bitmap.height step 3) assertEquals(Color.WHITE, bitmap.getPixel(x, y))
    }

    @Test
    fun saveWritesAPictureHoldingTheDrawing() {
        val (activity, view) = openDrawing()
        drawRedLargeStroke(activity, view)
        val file = ByteArrayOutputStream()
        // Captures in memory whatever is written to this MediaStore image URI, so the saved
        // picture can be decoded without storage.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), file)
        activity.findViewById<View>(R.id.draw_save).performClick()
        val saved = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size())
        // The saved image has the view's width, red on the stroke and white at y 300, below it.
        assertEquals(view.width, saved.width)
        assertEquals(Color.RED, saved.getPixel(120, 100))
        assertEquals(Color.WHITE, saved.getPixel(120, 300))
    }

    @Test
    fun alarmTimePickedInItsDialogIsStoredAndShown() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AlarmPreferencesFragment()
        // commitNow attaches the fragment at once, so its preferences exist on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "Alarmpfreffragment").commitNow()
        val time = fragment.findPreference<Preference>("0_ALARM_TIME")!!
        time.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The TimePicker is nested inside the dialog's views, so it is searched for from the decor
        // view.
        val picker = findPicker(dialog.window!!.decorView)!!
        picker.hour = 7
        picker.minute = 30
        pressOk(dialog)
        // The time is stored as zero-padded "07:30" in the ALARM_PREFERENCES file, opened in mode
        // 0, and the same text becomes the summary.
        assertEquals("07:30", app.getSharedPreferences("ALARM_PREFERENCES", 0).getString("0_ALARM_TIME", null))
        assertEquals("07:30", time.summary.toString())
    }

    /**
     * Depth-first search that returns the first TimePicker found, or null when there is none.
     */
    private fun findPicker(view: View): TimePicker? = when (view) {
        is TimePicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }
}
