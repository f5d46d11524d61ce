/*
 * Sets up process-wide services when the app starts and exposes typed access to the app's stored
 * preferences. onCreate runs in a fixed order: it loads preference defaults, stores the default
 * SharedPreferences in the companion's sp, applies the night mode, starts ads and Firebase, and on
 * first launch seeds the database with categories and two sample notes. The companion object holds
 * the preference keys plus getters and setters that all read or write through sp, so none of them
 * may be called before onCreate has assigned it. A Volley request queue is created on first use
 * and shared by the add and cancel helpers.
 */
package app.notepad.catnotes.application

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import app.notepad.catnotes.R
import app.notepad.catnotes.admobstuff.AppOpenManager
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.prefs.SharedPref
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk

class Application : MultiDexApplication() {

    /**
     * Created inside the try block in onCreate, so it stays null if the DatabaseManager
     * constructor throws.
     */
    private var db: DatabaseManager? = null
    private var sharedPref: SharedPref? = null
    /**
     * Only created when the app has not been purchased; otherwise it stays null.
     */
    private var appOpenManager: AppOpenManager? = null
    private lateinit var prefs: Prefs
    private var fcm_id: String? = null


    /**
     * Built lazily by requestQueue; cancelPendingRequests checks it directly so that cancelling
     * never creates a queue.
     */
    private var mRequestQueue: RequestQueue? = null
    override fun onCreate() {
        super.onCreate()

        // Stored in the companion before anything else so that resourcesStatic can work without an
        // Application instance.
        context = applicationContext

        // With readAgain set to false, the XML defaults are applied only if they have not been
        // applied before, so values the user has already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false)
        // This must be assigned before nightDayMode is read a few lines below, because every
        // companion accessor dereferences sp with !! and would throw on null.
        sp = PreferenceManager.getDefaultSharedPreferences(this)
        prefs = Prefs(this)
        // Both flags are reset on every process start, so neither still reads as active after a
        // run that ended during a backup or restore.
        prefs.gdriveBackupActive = false
        prefs.gdriveRestoreActive = false

        // Only the NIGHT_DAY key is consulted here: true forces dark mode, and false follows the
        // system setting. The IS_DAY_NIGHT_* keys play no part.
        if (nightDayMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) else AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )

        MobileAds.initialize(this) {}

        // App-open ads are wired up only for users who have not purchased.
        if (!prefs.isPurchased) {
            appOpenManager = AppOpenManager(this)
        }
        FirebaseApp.initializeApp(this)

        // The token is fetched asynchronously. On failure the listener logs the exception and
        // returns early.
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener<String?> { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result

                })
        }
        catch (ex: Exception){
            ex.stackTrace
        }



        // This is assigned only after the ad and Firebase setup, so a read of instance during
        // those earlier steps returns null.
        instance = this
        Hawk.init(this).build()

        // Any exception during database setup or seeding is caught and dropped, and onCreate
        // continues.
        try {

            db = DatabaseManager(this)
            sharedPref = SharedPref(this)

            // Seed default categories and two sample notes on first launch
            if (sharedPref!!.isFirstLaunch) {

                // Categories must exist before getCategoryById below can resolve the sample notes'
                // categories.
                db!!.defineCategory()
                Log.e("onCreate", "GlobalApplication : defineCategory")
                db!!.defineCategoryIcon()
                val note = Note()
                note.setTittle(getString(R.string.dummy_title_1))
                note.setContent(getString(R.string.dummy_content_1))
                note.setLastEdit(System.currentTimeMillis())
                // The category id comes from the resource array category_id. The first note uses
                // element 0 and the second uses element 1, so the array needs at least two
                // entries. A shorter array throws, which the outer catch absorbs.
                note.setCategory(db!!.getCategoryById(resources.getIntArray(R.array.category_id)[0].toLong()))
                note.setPicture("")
                note.setVideo("")
                note.setVoice("")
                note.setLongitude("")
                note.setLatitude("")
                note.setImportant("")
                // Sample notes are stored unencrypted, with no reminder and empty media and
                // location fields.
                note.setCrypted("0")
                note.setReminder("reminder_none")
                db!!.insertNote(note)

                val note2 = Note()
                note2.setTittle(getString(R.string.dummy_title_2))
                note2.setContent(getString(R.string.dummy_content_2))
                note2.setLastEdit(System.currentTimeMillis())
                note2.setCategory(db!!.getCategoryById(resources.getIntArray(R.array.category_id)[1].toLong()))
                note2.setPicture("")
                note2.setVideo("")
                note2.setVoice("")
                note2.setLongitude("")
                note2.setLatitude("")
                note2.setImportant("")
                note2.setCrypted("0")
                note2.setReminder("reminder_none")
                db!!.insertNote(note2)
                // The first-launch flag is cleared only after both inserts succeed. If anything
                // earlier throws, it stays true and seeding runs again on the next start.
                sharedPref!!.isFirstLaunch = false
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The queue is created on the first read and reused afterward. The check-then-create step is
     * not synchronized.
     */
    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
            }
            return mRequestQueue
        }

    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // A null or empty tag falls back to TAG. For example, a tag of "" becomes "Application",
        // so cancelPendingRequests(TAG) also cancels these requests.
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue!!.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG
        requestQueue!!.add(req)
    }

    /**
     * Requests are cancelled by tag equality. If no queue was ever created, nothing happens.
     */
    fun cancelPendingRequests(tag: Any?) {
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }

    companion object {
        val TAG = "Application"

        /**
         * Set in onCreate; resourcesStatic depends on it.
         */
        private var context: Context? = null

        /**
         * The getter is synchronized and the setter is private, so the only assignment is the one
         * in onCreate.
         */
        @JvmStatic
        @get:Synchronized
        var instance: Application? = null
            private set

        /**
         * Throws if read before onCreate has set context.
         */
        @JvmStatic
        val resourcesStatic: Resources
            get() = context!!.resources


        /**
         * Assigned in onCreate. Every property and function below reads it with !!, so all of them
         * throw if used before the Application has been created.
         */
        var sp: SharedPreferences? = null

        const val CAMERA_PIC = "cam_pic"
        const val RINGTONE_PREF = "ringtone_pref"
        const val VIBRATE_PREF = "vibrate_pref"
        const val UPDATE_DATE_NOTEEDIT = "updatedate_pref"
        const val GET_SYNC_URI = "sync_uri"
        const val GET_CAATEGORYTITLECOLOR = "cpncategorytitlecolor"
        const val GET_AUTOLINKCOLOR = "cpnautolinkcolor"
        val GET_CATCOLOR = "cpncolorcat"
        const val GET_TITLECOLOR = "cpns"
        const val GET_CONTENTCOLOR = "cpncontent"
        const val GET_DATECOLOR = "cpndate"
        const val PASSWORD_PICTURE = "password_picturekey"
        const val DEFAULT_FILTERKEYWORD = "default_filterkeyword"
        const val INIT_VIEW = "init_view"
        const val ACTIVATE_SHOW_IMAGES = "activate_show_image"
        const val USE_DEFAULT = "use_default"
        const val TIME_FORMAT = "time_format"
        const val DEFAULT_SORT = "default_sort"
        const val DEFAULT_SORT_CATEGORY = "default_sort_category"
        const val BACKUP_URI = "save_backup_uri"
        const val STARTAPP = "startapp"
        const val STARTAPP_RINGTONE = "startapp_ringtone"
        const val STARTAPP_KEYWORD = "startapp_keyword"
        const val SHOW_TIME_AFTER_DATE = "activate_show_time"
        const val CATEGORIES_ONSTARTUP = "activate_categories_start"
        const val IS_DAY_NIGHT_AUTOMATIC_ACTIVE = "activate_automaticdaynight"
        const val IS_DAY_NIGHT_ACTIVE = "activate_daynight"
        const val DEFAULT_SORT_CATEGORIES = "sorting_key_categories"
        const val COLORS_ACTIVATED = "activate_colors"
        const val FONT_ACTIVE = "activate_font_pref"
        const val ALARM_24HOUR = "alarm_24hour"
        const val AUTOLINK_ACTIVE = "activate_auto_link"
        const val APP_PASSWORD = "app_password"
        const val GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword"
        const val GET_PDF_USER_PASSWORD = "pdf_userpassword"
        const val GET_PDF_PAPERSIZE = "pdf_papersize"
        const val GET_PDF_FONTSIZE = "pdf_fontzsize"
        /**
         * This matches the "18" fallback that the fontSize getter uses when FONT_SIZE is unset.
         */
        const val DEFAULT_FONT_SIZE = "18"
        const val DEFAULT_DATE_FORMAT = "3"
        const val FIRST_LETTER_CAPITAL = "activate_first_letter_capital"
        const val ENABLE_HEADERIMAGE = "enable_headerimage"
        const val ENABLE_AUTOSAVE = "enable_autosave"
        const val FONT_SIZE = "font_size"
        const val NIGHT_DAY = "activate_daynight_pref"
        const val CATEGORY_ID = "category_id"
        const val CATEGORY_NAME = "category_name"

    /**
     * Every colour getter here returns 0 when no colour has been stored.
     */
    val catColor: Int
        get() = sp!!.getInt(GET_CATCOLOR, 0)
    @JvmStatic
    val enableAutosafe: Boolean
        get() = sp!!.getBoolean(ENABLE_AUTOSAVE, true)

    @JvmStatic
    val nightDayMode: Boolean
        get() = sp!!.getBoolean(NIGHT_DAY, false)

     /**
      * Each of these PDF settings returns its literal default when unset: "" for both passwords,
      * "A4" for the paper size and "12" for the font size.
      */
     @JvmStatic
     var pdfOwnerPassword: String?
        get() = sp!!.getString(GET_PDF_OWNER_PASSWORD, "")
        set(owner) { sp!!.edit().putString(GET_PDF_OWNER_PASSWORD, owner).apply()}

     @JvmStatic
     var pdfPapersize: String?
        get() = sp!!.getString(GET_PDF_PAPERSIZE, "A4")
        set(papersize) { sp!!.edit().putString(GET_PDF_PAPERSIZE, papersize).apply()}

     @JvmStatic
     var pdfUserPassword: String?
        get() = sp!!.getString(GET_PDF_USER_PASSWORD, "")
        set(pass) { sp!!.edit().putString(GET_PDF_USER_PASSWORD, pass).apply()}

     @JvmStatic
     var pdfFontsize: String?
        get() = sp!!.getString(GET_PDF_FONTSIZE, "12")
        set(size) { sp!!.edit().putString(GET_PDF_FONTSIZE, size).apply()}

    /**
     * Reads return false when the value is unset. Assigning null throws because of the !! in the
     * setter.
     */
    @JvmStatic
    var activateShowImages: Boolean?
        get() = sp!!.getBoolean(ACTIVATE_SHOW_IMAGES, false)
        set(activate) {sp!!.edit().putBoolean(ACTIVATE_SHOW_IMAGES, activate!!).apply()
        }
     @JvmStatic
     val categoriesOnStart: Boolean
        get() = sp!!.getBoolean(CATEGORIES_ONSTARTUP, false)

     @JvmStatic
     val firstLetterCapital: Boolean
        get() = sp!!.getBoolean(FIRST_LETTER_CAPITAL, false)

     /**
      * Only stored and read here; onCreate does not consult it when choosing the night mode.
      */
     var isDayNightActive: Boolean
        get() = sp!!.getBoolean(IS_DAY_NIGHT_ACTIVE, false)
        set(isactive) { sp!!.edit().putBoolean(IS_DAY_NIGHT_ACTIVE, isactive).apply()}

    @JvmStatic
    var isUpdateDateByNoteEdit: Boolean
        get() = sp!!.getBoolean(UPDATE_DATE_NOTEEDIT, false)
        set(updatedate) {sp!!.edit().putBoolean(UPDATE_DATE_NOTEEDIT, updatedate).apply()}
    var isDayNightAutomaticActive: Boolean
        get() = sp!!.getBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, false)
        set(active) {sp!!.edit().putBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, active).apply()}

    /**
     * Returns 0 when no category has been stored.
     */
    @JvmStatic
    var categoryID: Long
        get() = sp!!.getLong(CATEGORY_ID, 0)
        set(Id) {sp!!.edit().putLong(CATEGORY_ID, Id).apply()}

    @JvmStatic
    var categoryName: String?
        get() = sp!!.getString(CATEGORY_NAME, "")
        set(cat) {sp!!.edit().putString(CATEGORY_NAME, cat).apply()}

     @JvmStatic
     var cameraPic: String?
        get() = sp!!.getString(CAMERA_PIC, "")
        set(pic) {sp!!.edit().putString(CAMERA_PIC, pic).apply()}

     @JvmStatic
     val autoLinkColor: Int
        get() = sp!!.getInt(GET_AUTOLINKCOLOR, 0)
     @JvmStatic
     val categoryTitleColor: Int
        get() = sp!!.getInt(GET_CAATEGORYTITLECOLOR, 0)

    @JvmStatic
    val titleColor: Int
            get() = sp!!.getInt(GET_TITLECOLOR, 0)
    @JvmStatic
    val contentColor: Int
            get() = sp!!.getInt(GET_CONTENTCOLOR, 0)
    @JvmStatic
    val dateColor: Int
            get() = sp!!.getInt(GET_DATECOLOR, 0)

     @JvmStatic
     val activatedColors: Boolean
            get() = sp!!.getBoolean(COLORS_ACTIVATED, false)
     @JvmStatic
     val showTimeAfterDate: Boolean
            get() = sp!!.getBoolean(SHOW_TIME_AFTER_DATE, false)
     @JvmStatic
     val alarm24: Boolean
            get() = sp!!.getBoolean(ALARM_24HOUR, true)
     @JvmStatic
     val fontActive: Boolean
            get() = sp!!.getBoolean(FONT_ACTIVE, false)

    @JvmStatic
    var userPassword: String?
        get() {
            return sp!!.getString(APP_PASSWORD, "")
        }
        set(password) {
            sp!!.edit().putString(APP_PASSWORD, password).apply()
        }

    val syncUri: String?
        get() {
            return sp!!.getString(GET_SYNC_URI, "")
        }

    /**
     * Writes the same key that syncUri reads, acting as that property's setter.
     */
    @JvmStatic
    fun setGetSyncUri(uri: String?) {
        sp!!.edit().putString(GET_SYNC_URI, uri).apply()
    }

    @JvmStatic
    var ringtone: String?
        get() {
            // When no ringtone has been chosen, the system default notification URI is returned as
            // a string.
            return sp!!.getString(RINGTONE_PREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
        }
        set(ringtone) {
            sp!!.edit().putString(RINGTONE_PREF, ringtone).apply()
        }

    val isVibrate: Boolean
            get() {
                return sp!!.getBoolean(VIBRATE_PREF, true)
            }

    @JvmStatic
    var passwordPicture: String?
        get() = sp!!.getString(PASSWORD_PICTURE, "")
        set(uri) {
            sp!!.edit().putString(PASSWORD_PICTURE, uri).apply()
        }
    val defaultFilterkeyword: String?
         get() {
             return sp!!.getString(DEFAULT_FILTERKEYWORD, "")
         }

    /**
     * All three sort settings default to 1. DEFAULT_SORT_CATEGORY and DEFAULT_SORT_CATEGORIES are
     * different keys, so defaultSortCategory and defaultSortCategories are stored independently.
     */
    @JvmStatic
    var defaultSort: Int
        get() = sp!!.getInt(DEFAULT_SORT, 1)
        set(sort) {sp!!.edit().putInt(DEFAULT_SORT, sort).apply()
        }

    @JvmStatic
    var defaultSortCategories: Int
        get() = sp!!.getInt(DEFAULT_SORT_CATEGORIES, 1)
        set(sort) {sp!!.edit().putInt(DEFAULT_SORT_CATEGORIES, sort).apply()
        }

    @JvmStatic
    var defaultSortCategory: Int
        get() = sp!!.getInt(DEFAULT_SORT_CATEGORY, 1)
        set(sort) {sp!!.edit().putInt(DEFAULT_SORT_CATEGORY, sort).apply()
        }


    val startappRingtone: String?
        get() = sp!!.getString(STARTAPP_RINGTONE, "")

    val startappKeyword: String?
        get() = sp!!.getString(STARTAPP_KEYWORD, "")
    val startpp: Boolean
        get() = sp!!.getBoolean(STARTAPP, false)

    var backupUri: String?
        get() = sp!!.getString(BACKUP_URI, "")
        set(uri) {
            sp!!.edit().putString(BACKUP_URI, uri).apply()
        }

    val is24Hours: Boolean
        get() = sp!!.getBoolean(TIME_FORMAT, false)

    /**
     * The size is stored as a string and parsed on each read. A stored value that cannot be parsed
     * throws NumberFormatException. For example, setting 20f stores "20.0", which reads back as
     * 20.0.
     */
    var fontSize: Float
        get() = sp!!.getString(FONT_SIZE, "18")!!.toFloat()
        set(size) {
            // Sizes of zero or less are ignored, so the previously stored size stays in place.
            if (size > 0)
                sp!!.edit().putString(FONT_SIZE, size.toString()).apply()
        }
    }
}
