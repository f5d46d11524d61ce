/*
 * Stores the app's user settings and counters as typed properties over the application's default
 * SharedPreferences. Each key below is a string field, and each property reads its key with a
 * fixed default when nothing is stored. Each property writes through an editor with apply(), which
 * updates the in-memory map at once and saves to disk in the background, so a read right after a
 * write in the same process returns the new value. Instances keep no values of their own, so every
 * instance built from the same app sees the same data. String setters accept null, and putString
 * with null removes the entry, so the next read returns that property's default again.
 */
package app.notepad.catnotes.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.provider.Settings

import androidx.preference.PreferenceManager

@Suppress("UNUSED")
class Prefs(context: Context) {

    private val mContext: Context = context
    private val res: Resources = context.resources
    val PREFS_FILENAME = "com.teamtreehouse.colorsarefun.prefs"
    /**
     * Int key behind bgColor. When the key is absent the getter yields Color.BLACK, the opaque
     * ARGB int 0xFF000000.
     */
    val BACKGROUND_COLOR = "background_color"
    /**
     * Boolean key read by drivingSpeed, false when absent. Each key must keep one stored type,
     * because getBoolean on a key that holds an int throws ClassCastException.
     */
    val DRIVING_SPEED = "driving_speed"
    /**
     * Flag behind showMiles, false until written.
     */
    val SHOW_MILES = "show_miles"
    /**
     * Flag behind sdCardActive, false until written.
     */
    val SD_CARD_VALUE = "sd_card_value"
    /**
     * String key behind gettheTreeUri, which returns "" until a value is stored.
     */
    val TREE_URI_VALUE = "tree_uri_value"
    /**
     * Int key for motionSensityValue, which reads 2 until something is written.
     */
    val MOTION_SENSITY_VALUE = "sensity_value"
    /**
     * Flag behind showMaps, default false.
     */
    val SHOW_MAPS = "show_maps"
    /**
     * Flag behind motionswitch, default false.
     */
    val MOTION_SWITCH = "motion_switch"
    /**
     * Only read, through nightDayMode, which has no setter in this class, so the class cannot
     * change it. It returns false until a boolean is stored under this key by other means.
     */
    val NIGHT_DAY = "activate_daynight_pref"
    /**
     * String key for syncUri, "" when absent.
     */
    val GET_SYNC_URI = "sync_uri"
    /**
     * Flag for syncActive, default false.
     */
    val GET_SYNC_ACTIVE = "sync_active"
    /**
     * String key for gdriveFileID, "" when absent.
     */
    val GDRIVE_FILEID = "gdrive_fileid"
    /**
     * Int counter key for interstitCount, default 1. It is separate from MAINCOUNT, so the two
     * counts never affect each other.
     */
    val COUNT_INTERSTIT = "interstit_count"
    /**
     * Flag for updateDBAlways, default false.
     */
    val UPDATE_DB_ALWAYS = "update_db_always"
    /**
     * Flag for handWrintingFont, default false.
     */
    val HANDWRITING_FONT = "activate_font_pref"
    /**
     * String key for cameraPic, "" when absent.
     */
    val CAMERA_PIC = "camerapic_pref"
    /**
     * pdfPapersize keeps the size as text and reads "A4" until changed.
     */
    val GET_PDF_PAPERSIZE = "pdf_papersize"
    /**
     * Key for pdfOwnerPassword, which reads "" until set.
     */
    val GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword"
    /**
     * Key for pdfUserPassword, which reads "" until set.
     */
    val GET_PDF_USER_PASSWORD = "pdf_userpassword"
    /**
     * The key text must stay exactly as written, because a different spelling reads a different
     * entry and stored values would seem lost. pdfFontsize keeps the size as a String defaulting
     * to "12", so numeric use needs parsing, e.g. "12" to 12.
     */
    val GET_PDF_FONTSIZE = "pdf_fontzsize"
    /**
     * dateFormat defaults to the pattern "dd.MMM yyyy". Setting it to null removes the entry, and
     * the getter then returns "dd.MMM yyyy" again.
     */
    val GET_DATE_FORMAT = "formatted_datestring"
    /**
     * Flag for isPurchased, default false. It is stored apart from ONETIMESPURCHASE, so the two
     * flags can differ.
     */
    val PRODUCT_ID_BOUGHT = "item_1_bought"
    /**
     * Flag for showNoteFirst, default false.
     */
    val SHOW_NOTE_FIRST = "show_note_first"
    /**
     * Flag for subPurchased, default false. It is independent of SUBSPURCHASE, which backs
     * subscriptionPurchase.
     */
    val PRODUCT_IDSUB_BOUGHT = "item_1sub_bought"
    /**
     * Flag for consentPeronalAds, default false.
     */
    val CONSENT_PERSONAL_ADS = "consent_personal_ads"
    /**
     * String key for passwordApp, "" until set.
     */
    val APPPASSWORD = "app_password"
    /**
     * Flag for oneTimePurchase, default false.
     */
    val ONETIMESPURCHASE = "onetimepurchase"
    /**
     * Flag for subscriptionPurchase, default false.
     */
    val SUBSPURCHASE = "subscriptionpurchase"
    /**
     * Boolean headerImage, default true. It is not the same entry as HEADERIMAGE, which holds a
     * string, or HEADER_IMAGE_ACTIVATED, which defaults to false.
     */
    val ENABLE_HEADERIMAGE = "enable_headerimage"
    /**
     * Flag for autoLinkActive, which is true when nothing is stored.
     */
    val AUTOLINK_ACTIVE = "activate_auto_link"
    /**
     * Flag for isRotateCampic, default false.
     */
    val ROTATEPIC = "rotate_campic"
    /**
     * Flag for allowCookies, default true.
     */
    val ALLOWWEBCOOKIES = "allow_cookies"
    /**
     * Int counter for interstitMainActivityCount, starting at 1 when absent.
     */
    val MAINCOUNT = "main_count"
    /**
     * Flag for automaticDarkMode, default true.
     */
    val AUTOMATIC_DARKMODE = "auto_darkmode"
    /**
     * Counter for appstartCount, default 1. A Kotlin increment on the property is a get followed
     * by a set, e.g. absent reads 1 and then stores 2.
     */
    val APPSTART = "appstart"
    /**
     * Int key for demoAppCount, which reads 10 until written.
     */
    val DEMOAPPCOUNT = "demoapp_counter"
    /**
     * Flag for introShown, false until written.
     */
    val INTROSHOWN = "intro_shows"
    /**
     * String key for userHeaderImage, "" when absent.
     */
    val HEADERIMAGE = "header_image"
    /**
     * Flag for showHorizontalCats, default true.
     */
    val SHOWHORIZONTALCATS = "horizontal_categories"
    /**
     * Flag for addFotosToBackup, default true.
     */
    val INCLUDEFOTOSINBACKUP = "fotos_inbackup"
    /**
     * String key for passwordScreenBackgroundImage, "" when absent.
     */
    val PASSWORDSCREENBACKGROUNDIMAGE = "password_screen_background"
    /**
     * String key for profileImage, "" when absent.
     */
    val PROFILEIMAGE = "profile_image"
    /**
     * Flag for gdriveBackupActive, default false.
     */
    val GDRIVEBACKUPACTIVE = "gdrive_backupactive"
    /**
     * Flag for gdriveRestoreActive, default false.
     */
    val GDRIVERESTOREBACKUP = "gdrive_restorebackup"
    /**
     * savedRingtone reads the text form of Settings.System.DEFAULT_NOTIFICATION_URI until another
     * string is stored. Storing null brings that default back.
     */
    val RINGTONEPREF = "ringtone_pref"
    /**
     * String key for customBackgroundImages, "" when absent.
     */
    val CUSTOM_BACKGROUND_IMAGES = "customimagebackground"
    /**
     * String key for pdfEmailLink, "" when absent.
     */
    val PDF_EMAIL_LINK = "pdf_email_link"
    /**
     * Flag for headerImageActive, default false.
     */
    val HEADER_IMAGE_ACTIVATED = "header_image_active"

    val REWARD_COINS = "reward_coins"
    /**
     * Key that rewardCoins reads and writes. An absent entry reads as 3.
     */
    val REWARD_COIN_TO_PREMIUM = "reward_coins_to_premium"

    /**
     * Flag for is24HourModus, default false.
     */
    val TWENTYFOURHOURMODUS = "alarm_24hour"
    /**
     * userIdValue reads -1 when absent, so -1 stands for "nothing stored" unless -1 itself is
     * written.
     */
    val SAVETHEUSERID = "save_theuserid"
    /**
     * String key for adIdValue. Writing null removes it, and the getter falls back to its fixed
     * default string.
     */
    val SAVEADID = "save_adid"

    /**
     * Int key for consentStatus, 0 when absent.
     */
    val CONSSTATUS = "cons_status"
    /**
     * Int key for purposeConsent, 0 when absent. Keys are case-sensitive, so this mixed-case text
     * must match exactly.
     */
    val PURPCONSENT = "IABTCF_PurposeConsentsvaluesaved"
    /**
     * Flag for isSearchactive, default false.
     */
    val SEARCHACTIVE = "if_searchactive"
    /**
     * String key for searchValue, "" when absent.
     */
    val SEARCHVALUE = "if_searchvalue"


    // default shared preferences backing all values
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // getting searchactive value
    var isSearchactive: Boolean
        get() = prefs.getBoolean(SEARCHACTIVE, false)
        set(searchvalue) = prefs.edit().putBoolean(SEARCHACTIVE, searchvalue).apply()

    // getting searchvalue
    var searchValue: String?
        get() = prefs.getString(SEARCHVALUE, "")
        set(searchvalue) = prefs.edit().putString(SEARCHVALUE, searchvalue).apply()


    // getting PURPOSE CONSENT
    var purposeConsent: Int
        get() = prefs.getInt(PURPCONSENT, 0)
        set(purpvalue) = prefs.edit().putInt(PURPCONSENT, purpvalue).apply()

    // getting CONSENT STATUS
    var consentStatus: Int
        get() = prefs.getInt(CONSSTATUS, 0)
        set(consvalue) = prefs.edit().putInt(CONSSTATUS, consvalue).apply()

    // getting ADID
    var adIdValue: String?
        get() = prefs.getString(SAVEADID, "00000000-0000-0000-0000-000000000000")
        set(idvalue) = prefs.edit().putString(SAVEADID, idvalue).apply()

    // getting USERID
    var userIdValue: Int
        get() = prefs.getInt(SAVETHEUSERID, -1)
        set(trip) = prefs.edit().putInt(SAVETHEUSERID, trip).apply()

    // getting TWENTYFOURHOURMODUS
    var is24HourModus: Boolean
        get() = prefs.getBoolean(TWENTYFOURHOURMODUS, false)
        set(hourmodus) = prefs.edit().putBoolean(TWENTYFOURHOURMODUS, hourmodus).apply()

    // getting reward coins
    var rewardCoins: Int
        get() = prefs.getInt(REWARD_COIN_TO_PREMIUM, 3)
        set(value) = prefs.edit().putInt(REWARD_COIN_TO_PREMIUM, value).apply()

    // getting HEADER_IMAGE_ACTIVATED
    var headerImageActive: Boolean
        get() = prefs.getBoolean(HEADER_IMAGE_ACTIVATED, false)
        set(updatedbvalue) = prefs.edit().putBoolean(HEADER_IMAGE_ACTIVATED, updatedbvalue).apply()

    // getting PDF_EMAIL_LINK
    var pdfEmailLink: String?
        get() = prefs.getString(PDF_EMAIL_LINK, "")
        set(pdfvalue) = prefs.edit().putString(PDF_EMAIL_LINK, pdfvalue).apply()

    // getting customBackgroundImages
    var customBackgroundImages: String?
        get() = prefs.getString(CUSTOM_BACKGROUND_IMAGES, "")
        set(pic) = prefs.edit().putString(CUSTOM_BACKGROUND_IMAGES, pic).apply()

    // getting ringtonepref
    var savedRingtone: String?
        get() = prefs.getString(RINGTONEPREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
        set(trip) = prefs.edit().putString(RINGTONEPREF, trip).apply()

    // getting gdrive restore backup
    var gdriveRestoreActive: Boolean
        get() = prefs.getBoolean(GDRIVERESTOREBACKUP, false)
        set(updatedbvalue) = prefs.edit().putBoolean(GDRIVERESTOREBACKUP, updatedbvalue).apply()

    // getting gDriveBckupActive
    var gdriveBackupActive: Boolean
        get() = prefs.getBoolean(GDRIVEBACKUPACTIVE, false)
        set(updatedbvalue) = prefs.edit().putBoolean(GDRIVEBACKUPACTIVE, updatedbvalue).apply()

    // getting profile image
    var profileImage: String?
        get() = prefs.getString(PROFILEIMAGE, "")
        set(headerimage) = prefs.edit().putString(PROFILEIMAGE, headerimage).apply()

    // getting password screen background image
    var passwordScreenBackgroundImage: String?
        get() = prefs.getString(PASSWORDSCREENBACKGROUNDIMAGE, "")
        set(headerimage) = prefs.edit().putString(PASSWORDSCREENBACKGROUNDIMAGE, headerimage)
            .apply()


    // getting save fotos to backup
    var addFotosToBackup: Boolean
        get() = prefs.getBoolean(
            INCLUDEFOTOSINBACKUP,
            true
        )
        set(addfotos) = prefs.edit().putBoolean(INCLUDEFOTOSINBACKUP, addfotos).apply()

    // getting activate/deactivate showHorizontalCats
    var showHorizontalCats: Boolean
        get() = prefs.getBoolean(SHOWHORIZONTALCATS, true)
        set(subsvalue) = prefs.edit().putBoolean(SHOWHORIZONTALCATS, subsvalue).apply()

    // getting headerimage
    var userHeaderImage: String?
        get() = prefs.getString(HEADERIMAGE, "")
        set(headerimage) = prefs.edit().putString(HEADERIMAGE, headerimage).apply()

    // getting demo app count
    var demoAppCount: Int
        get() = prefs.getInt(DEMOAPPCOUNT, 10)
        set(mainvalue) = prefs.edit().putInt(DEMOAPPCOUNT, mainvalue).apply()

    // getting app start count
    var appstartCount: Int
        get() = prefs.getInt(APPSTART, 1)
        set(appstartvalue) = prefs.edit().putInt(APPSTART, appstartvalue).apply()

    // getting intro shown value
    var introShown: Boolean
        get() = prefs.getBoolean(INTROSHOWN, false)
        set(introvalue) = prefs.edit().putBoolean(INTROSHOWN, introvalue).apply()

    // getting automatic dark mode
    var automaticDarkMode: Boolean
        get() = prefs.getBoolean(AUTOMATIC_DARKMODE, true)
        set(darkvalue) = prefs.edit().putBoolean(AUTOMATIC_DARKMODE, darkvalue).apply()

    // getting activate/deactivate mainactivitycount
    var interstitMainActivityCount: Int
        get() = prefs.getInt(MAINCOUNT, 1)
        set(mainvalue) = prefs.edit().putInt(MAINCOUNT, mainvalue).apply()

    // getting activate/deactivate allow cookies
    var allowCookies: Boolean
        get() = prefs.getBoolean(ALLOWWEBCOOKIES, true)
        set(cookievalue) = prefs.edit().putBoolean(ALLOWWEBCOOKIES, cookievalue).apply()

    // getting activate/deactivate camerapic rotate
    var isRotateCampic: Boolean
        get() = prefs.getBoolean(ROTATEPIC, false)
        set(onetimevalue) = prefs.edit().putBoolean(ROTATEPIC, onetimevalue).apply()

    // getting app password
    var passwordApp: String?
        get() = prefs.getString(APPPASSWORD, "")
        set(dateformatvalue) = prefs.edit().putString(APPPASSWORD, dateformatvalue).apply()

    // getting activate/deactivate consent peronal ads
    var consentPeronalAds: Boolean
        get() = prefs.getBoolean(CONSENT_PERSONAL_ADS, false)
        set(shownotefirstvalue) =
            prefs.edit().putBoolean(CONSENT_PERSONAL_ADS, shownotefirstvalue).apply()

    // getting activate/deactivate autolink
    var autoLinkActive: Boolean
        get() = prefs.getBoolean(AUTOLINK_ACTIVE, true)
        set(autolinkvalue) = prefs.edit().putBoolean(AUTOLINK_ACTIVE, autolinkvalue).apply()

    // getting headerimage on/off
    var headerImage: Boolean
        get() = prefs.getBoolean(ENABLE_HEADERIMAGE, true)
        set(headerimagevalue) = prefs.edit().putBoolean(ENABLE_HEADERIMAGE, headerimagevalue)
            .apply()

    // getting activate/deactivate subscription purchase
    var subPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_IDSUB_BOUGHT, false)
        set(subpurchasevalue) = prefs.edit().putBoolean(PRODUCT_IDSUB_BOUGHT, subpurchasevalue)
            .apply()

    // getting activate/deactivate onetime purchase
    var oneTimePurchase: Boolean
        get() = prefs.getBoolean(ONETIMESPURCHASE, false)
        set(onetimevalue) = prefs.edit().putBoolean(ONETIMESPURCHASE, onetimevalue).apply()

    // getting activate/deactivate subscription purchase
    var subscriptionPurchase: Boolean
        get() = prefs.getBoolean(SUBSPURCHASE, false)
        set(subsvalue) = prefs.edit().putBoolean(SUBSPURCHASE, subsvalue).apply()


    // getting activate/deactivate one time purchase
    var isPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_ID_BOUGHT, false)
        set(ispurchasedvalue) = prefs.edit().putBoolean(PRODUCT_ID_BOUGHT, ispurchasedvalue).apply()

    // getting activate/deactivate showNoteFirst
    var showNoteFirst: Boolean
        get() = prefs.getBoolean(SHOW_NOTE_FIRST, false)
        set(shownotefirstvalue) =
            prefs.edit().putBoolean(SHOW_NOTE_FIRST, shownotefirstvalue).apply()

    // getting dateformatstring
    var dateFormat: String?
        get() = prefs.getString(GET_DATE_FORMAT, "dd.MMM yyyy")
        set(dateformatvalue) = prefs.edit().putString(GET_DATE_FORMAT, dateformatvalue).apply()


    // getting pdf owner password
    var pdfOwnerPassword: String?
        get() = prefs.getString(GET_PDF_OWNER_PASSWORD, "")
        set(pdfowner) = prefs.edit().putString(GET_PDF_OWNER_PASSWORD, pdfowner).apply()

    // getting stored papersize
    var pdfPapersize: String?
        get() = prefs.getString(GET_PDF_PAPERSIZE, "A4")
        set(papersize) = prefs.edit().putString(GET_PDF_PAPERSIZE, papersize).apply()

    // getting pdf user password
    var pdfUserPassword: String?
        get() = prefs.getString(GET_PDF_USER_PASSWORD, "")
        set(pdfuserpw) = prefs.edit().putString(GET_PDF_USER_PASSWORD, pdfuserpw).apply()

    // getting stored fontsize
    var pdfFontsize: String?
        get() = prefs.getString(GET_PDF_FONTSIZE, "12")
        set(pdffontsize) = prefs.edit().putString(GET_PDF_FONTSIZE, pdffontsize).apply()

    // getting backgroundcolor Preference
    var bgColor: Int
        get() = prefs.getInt(BACKGROUND_COLOR, Color.BLACK)
        set(value) = prefs.edit().putInt(BACKGROUND_COLOR, value).apply()

    // getting interstitial Preference
    var interstitCount: Int
        get() = prefs.getInt(COUNT_INTERSTIT, 1)
        set(intervalue) = prefs.edit().putInt(COUNT_INTERSTIT, intervalue).apply()

    // get sensity value
    var motionSensityValue: Int
        get() = prefs.getInt(MOTION_SENSITY_VALUE, 2)
        set(sensityvalue) = prefs.edit().putInt(MOTION_SENSITY_VALUE, sensityvalue).apply()


    // get the motion switch activated
    var motionswitch: Boolean
        get() = prefs.getBoolean(MOTION_SWITCH, false)
        set(switchvalue) = prefs.edit().putBoolean(MOTION_SWITCH, switchvalue).apply()

    // get the drivingspeed value
    var drivingSpeed: Boolean
        get() = prefs.getBoolean(DRIVING_SPEED, false)
        set(speedvalue) = prefs.edit().putBoolean(DRIVING_SPEED, speedvalue).apply()

    // get the miles value
    var showMiles: Boolean
        get() = prefs.getBoolean(SHOW_MILES, false)
        set(milesvalue) = prefs.edit().putBoolean(SHOW_MILES, milesvalue).apply()


    // get the showMaps value
    var showMaps: Boolean
        get() = prefs.getBoolean(SHOW_MAPS, false)
        set(mapsvalue) = prefs.edit().putBoolean(SHOW_MAPS, mapsvalue).apply()

    // get the NightDay Mode
    val nightDayMode: Boolean
        get() = prefs.getBoolean(NIGHT_DAY, false)

    // get the syncActive
    var syncActive: Boolean
        get() = prefs.getBoolean(GET_SYNC_ACTIVE, false)
        set(syncactivvalue) = prefs.edit().putBoolean(GET_SYNC_ACTIVE, syncactivvalue).apply()


    // update db always to save value in subnotes
    var updateDBAlways: Boolean
        get() = prefs.getBoolean(UPDATE_DB_ALWAYS, false)
        set(updatedbvalue) = prefs.edit().putBoolean(UPDATE_DB_ALWAYS, updatedbvalue).apply()

    // is the sdcardActive
    var sdCardActive: Boolean
        get() = prefs.getBoolean(SD_CARD_VALUE, false)
        set(sdcardvalue) = prefs.edit().putBoolean(SD_CARD_VALUE, sdcardvalue).apply()

    // is the handwritingfont active
    var handWrintingFont: Boolean
        get() = prefs.getBoolean(HANDWRITING_FONT, false)
        set(handvalue) = prefs.edit().putBoolean(HANDWRITING_FONT, handvalue).apply()

    // get the tree uri value
    var gettheTreeUri: String?
        get() = prefs.getString(TREE_URI_VALUE, "")
        set(treeurivalue) = prefs.edit().putString(TREE_URI_VALUE, treeurivalue).apply()

    // getting cameravalue
    var cameraPic: String?
        get() = prefs.getString(CAMERA_PIC, "")
        set(cameravalue) = prefs.edit().putString(CAMERA_PIC, cameravalue).apply()

    // get the Sync URI value
    var syncUri: String?
        get() = prefs.getString(GET_SYNC_URI, "")
        set(syncurivalue) = prefs.edit().putString(GET_SYNC_URI, syncurivalue).apply()

    // get the Gdrive Fileid
    var gdriveFileID: String?
        get() = prefs.getString(GDRIVE_FILEID, "")
        set(gdrivevaule) = prefs.edit().putString(GDRIVE_FILEID, gdrivevaule).apply()

}
