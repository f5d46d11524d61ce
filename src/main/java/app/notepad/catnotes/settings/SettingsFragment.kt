/*
 * Builds the app's settings screen from R.xml.settings and connects each preference to a dialog, a
 * picker or an outside activity. onCreatePreferences looks up the preferences and applies the
 * custom font and colour-picker enablement from Application flags. It also installs the click
 * listeners, many of which call startActivityForResult. onActivityResult then routes each returned
 * result by request code into ringtone, backup, restore, crop or image-saving steps, and saved
 * images are scaled, written as JPEG files under the app's external files directory and recorded
 * in Prefs. While the fragment is resumed, it listens for SharedPreferences changes to switch
 * night mode, colour pickers, fonts and list summaries.
 */
package app.notepad.catnotes.settings

import app.notepad.catnotes.FONT_SIZE_MIN
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.DocumentsContract
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.CustomTypefaceSpan
import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.prefs.SharedPref
import app.notepad.catnotes.utils.DatabaseBackup
import app.notepad.catnotes.utils.DatabaseRestore
import app.notepad.catnotes.utils.Tools
import app.notepad.catnotes.utils.Log as utils
import app.notepad.colorpicker.ColorPickerPreference
import app.notepad.impressum.AboutDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * Must be hosted by SetPreferenceActivity, because onCreatePreferences casts its activity to that
 * type and reads head_imageview from that activity's layout. Any other host makes the cast throw.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
   private var sharedPref: SharedPref? = null

   /**
    * Prefs wrapper that holds the password strings and stored image file paths. It is created in
    * onCreatePreferences, and several dialogs read it through !!, so they depend on that method
    * having run first.
    */
   private var prefs: Prefs? = null
   private var db: DatabaseManager? = null
   private var toolbar: Toolbar? = null
   /**
    * Header image view that belongs to the host activity, not to this fragment's own view. Both
    * the reset dialog and the header-image result draw into it.
    */
   private var head_imageview: ImageView? = null
   /**
    * Paper size names from R.array.paper_size. The paper-size dialog finds the current choice by
    * comparing Application.pdfPapersize with these strings for equality.
    */
   lateinit var papersize: Array<String>
   lateinit var categories: Array<String>
   private val items: MutableList<Category> = ArrayList()
   var catnames = ArrayList<String>()
   var cs: List<CharSequence> = ArrayList()
   var selecteditem: Long = 0
   var pdf_ownerpassword: Preference? = null
   var pdf_papersize: Preference? = null
   var pdf_fontzsize: Preference? = null
   var pdf_userpassword: Preference? = null
   var enable_autosave : CheckBoxPreference? = null
   var key_category : Preference? = null
   private var activate_daynight_pref : SwitchPreferenceCompat? = null
   var activate_show_image : CheckBoxPreference? = null
   var activate_show_time : CheckBoxPreference? = null
   var updatedate_pref : CheckBoxPreference? = null
    var alarm_24hour: CheckBoxPreference? = null
    var activate_colors: CheckBoxPreference? = null
   var activate_auto_link : CheckBoxPreference? = null
   var activate_first_letter_capital : CheckBoxPreference? = null
    var activate_font_pref : CheckBoxPreference? = null
    var activate_categories_start: CheckBoxPreference? = null
    var smstomailactivated: CheckBoxPreference? = null
    var smssave_pref: CheckBoxPreference? = null
    var smsnotification_pref: CheckBoxPreference? = null
    var purchase: Preference? = null
    var privacy_key: Preference? = null
    var impressum_key: Preference? = null
    var rateapp: Preference? = null
    var moreapps: Preference? = null
    var preferencepurchase: Preference? = null
    var buypro_pref: Preference? = null
    var apppassword : Preference? = null
    var password_picturekey : Preference? = null
    var reset_image_pref: Preference? = null
   /**
    * Document URI from the backup write request. It is kept as a field because a later cancelled
    * backup result deletes the document at whatever URI is stored here.
    */
   var writebackupffile: Uri? = null
   /**
    * Document URI picked for a restore. It is reset to null just before each successful result is
    * read.
    */
   var importbackupfile: Uri? = null

    var picture: String? = null
    var image_pref : Preference? = null
    var fontsize_pref: Preference? = null
    var vibrate_pref : CheckBoxPreference? = null
    var ringtone_pref : Preference? = null
    /**
     * Index preselected in the paper-size dialog. If the stored size matches no entry, it keeps
     * its earlier value, which starts at 0.
     */
    var papersizeselected: Int = 0

// Color picker

    var colorpicker: ColorPickerPreference? = null
    /**
     * These six colour pickers are switched as a group. They are disabled at start when
     * Application.activatedColors is false, and enabled or disabled together whenever
     * activate_colors changes.
     */
    var cpncontent: ColorPickerPreference? = null
    var cpndate: ColorPickerPreference? = null
    var cpnautolinkcolor: ColorPickerPreference? = null
    var cpncategorytitlecolor: ColorPickerPreference? = null
    var cpncolorcat: ColorPickerPreference? = null

    var dialog: AlertDialog? = null
    var bitmap : Bitmap? = null
    /**
     * Inflates the preference tree and then looks up each preference. Every lookup later used with
     * !! must exist in R.xml.settings, or the screen throws during creation. The lookups have to
     * come before the font conversion and the listener setup, which use them.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        sharedPref = SharedPref(requireActivity())
        prefs = Prefs(requireActivity())
        val activity = this.activity as SetPreferenceActivity
        head_imageview = activity.findViewById(R.id.head_imageview)
        papersize = resources.getStringArray(R.array.paper_size)
        pdf_ownerpassword = findPreference("pdf_ownerpassword")
        pdf_userpassword = findPreference("pdf_userpassword")
        pdf_fontzsize = findPreference("pdf_fontzsize")
        pdf_papersize = findPreference("pdf_papersize")
        enable_autosave = findPreference("enable_autosave") as CheckBoxPreference?
        activate_daynight_pref = findPreference("activate_daynight_pref") as SwitchPreferenceCompat?
        activate_show_image = findPreference("activate_show_image") as CheckBoxPreference?
        updatedate_pref = findPreference("updatedate_pref") as CheckBoxPreference?
        activate_categories_start = findPreference("activate_categories_start") as CheckBoxPreference?
        activate_first_letter_capital = findPreference("activate_first_letter_capital") as CheckBoxPreference?
        activate_auto_link = findPreference("activate_auto_link") as CheckBoxPreference?
        pdf_ownerpassword!!.setOnPreferenceClickListener {
            // Returning false from these password listeners leaves the click unhandled, so the
            // Preference still runs its own click handling after the dialog opens.
            PasswordOwnerDialog()

            false
        }
        pdf_userpassword!!.setOnPreferenceClickListener {
            PasswordUserDialog()

            false
        }

        apppassword = findPreference("app_password")
        apppassword!!.setOnPreferenceClickListener {
            PasswordInputDialog()
            false
        }

        privacy_key = findPreference("privacy_key")!!
        impressum_key = findPreference("impressum_key")!!
        rateapp = findPreference("rateit_pref")
        moreapps = findPreference("getmore_pref")
        purchase = findPreference("purchase")
        image_pref = findPreference<Preference>("image_pref")
        password_picturekey = findPreference<Preference>("password_picturekey")
        fontsize_pref = findPreference("fontsize_pref")
        alarm_24hour = findPreference("alarm_24hour") as CheckBoxPreference?
        activate_font_pref = findPreference("activate_font_pref") as CheckBoxPreference?
        vibrate_pref = findPreference("vibrate_pref") as CheckBoxPreference?
        ringtone_pref = findPreference("ringtone_pref")
        activate_colors = findPreference("activate_colors") as CheckBoxPreference?
        colorpicker = findPreference<ColorPickerPreference>("cpns")
        cpncontent = findPreference<ColorPickerPreference>("cpncontent")
        cpndate = findPreference<ColorPickerPreference>("cpndate")
        cpnautolinkcolor = findPreference<ColorPickerPreference>("cpnautolinkcolor")
        cpncategorytitlecolor = findPreference<ColorPickerPreference>("cpncategorytitlecolor")
        cpncolorcat = findPreference<ColorPickerPreference>("cpncolorcat")
        // The summary shows the stored paper size string as it is. It changes again only when a
        // size is picked in the dialog below.
        pdf_papersize!!.setSummary(Application.pdfPapersize)
        // Disables the whole colour group at start when colours are off. onSharedPreferenceChanged
        // later re-enables them live when activate_colors is checked.
        if (!Application.activatedColors) {
            colorpicker!!.setEnabled(false)
            cpncontent!!.setEnabled(false)
            cpndate!!.setEnabled(false)
            cpnautolinkcolor!!.setEnabled(false)
            cpncategorytitlecolor!!.setEnabled(false)
            cpncolorcat!!.setEnabled(false)
        }
        // When Application.fontActive is set, each listed preference gets its title and summary
        // rebuilt with the custom typeface span. The same list is repeated in
        // onSharedPreferenceChanged for activate_font_pref, so a preference added here also has to
        // be added there.
        if (Application.fontActive) {
            convertPreferenceToUseCustomFont(pdf_ownerpassword)
            convertPreferenceToUseCustomFont(pdf_userpassword)
            convertPreferenceToUseCustomFont(pdf_fontzsize)
            convertPreferenceToUseCustomFont(pdf_papersize)
            convertCheckboxPreferenceToUseCustomFont(activate_show_image)
            convertCheckboxPreferenceToUseCustomFont(updatedate_pref)
            convertPreferenceToUseCustomFont(cpncolorcat)
            convertPreferenceToUseCustomFont(colorpicker)
            convertPreferenceToUseCustomFont(cpncontent)
            convertPreferenceToUseCustomFont(cpndate)
            convertPreferenceToUseCustomFont(cpnautolinkcolor)
            convertPreferenceToUseCustomFont(cpncategorytitlecolor)
            convertCheckboxPreferenceToUseCustomFont(activate_colors)
            convertCheckboxPreferenceToUseCustomFont(enable_autosave)
            convertCheckboxPreferenceToUseCustomFont(alarm_24hour)
            convertCheckboxPreferenceToUseCustomFont(activate_categories_start)
            convertCheckboxPreferenceToUseCustomFont(activate_first_letter_capital)

            convertPreferenceToUseCustomFont(rateapp)
            convertPreferenceToUseCustomFont(moreapps)
            convertPreferenceToUseCustomFont(image_pref)
            convertCheckboxPreferenceToUseCustomFont(activate_font_pref)
            convertPreferenceToUseCustomFont(apppassword)
            convertPreferenceToUseCustomFont(password_picturekey)
            convertCheckboxPreferenceToUseCustomFont(activate_auto_link)
            convertCheckboxPreferenceToUseCustomFont(vibrate_pref)
            convertPreferenceToUseCustomFont(ringtone_pref)
            convertPreferenceToUseCustomFont(fontsize_pref)
        }
        // The privacy and impressum entries both open the same AboutDialogFragment under the
        // DIALOG_ABOUT tag. Returning true marks the click as handled.
        privacy_key?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            AboutDialogFragment.newInstance().show(childFragmentManager, DIALOG_ABOUT)
            true
        }
        impressum_key?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            AboutDialogFragment.newInstance().show(childFragmentManager, DIALOG_ABOUT)
            true

        }

        // A linear scan selects the index of the current size. For example, with three entries and
        // a stored value equal to the second, papersizeselected becomes 1 and the second entry
        // shows checked. Picking an entry saves it at once, with no OK button.
        pdf_papersize!!.setOnPreferenceClickListener {
            for (i in papersize.indices) {
                if (papersize[i] == Application.pdfPapersize) {
                    papersizeselected = i
                }
            }
            val builder = AlertDialog.Builder(
                requireContext()
            )
            builder.setTitle(resources.getString(R.string.smschoosecatecory))
            // The dialog title uses the smschoosecatecory string resource. Tapping any row runs
            // this lambda with that row's index i.
            builder.setSingleChoiceItems(papersize, papersizeselected)  {
                dialogInterface: DialogInterface, i: Int ->

                android.widget.Toast.makeText(getActivity(), "Papersize selected" + papersize[i], android.widget.Toast.LENGTH_LONG).show()
                Application.pdfPapersize = papersize[i]
                // An empty entry string is still saved to Application.pdfPapersize, but the
                // summary keeps showing the old value.
                if (Application.pdfPapersize!!.isNotEmpty()) {
                    pdf_papersize!!.setSummary(Application.pdfPapersize)
                }
                dialogInterface.dismiss()
            }
            val dialog = builder.create()
            dialog.show()

            true
        }
        // Opens the system ringtone picker for notification sounds, with the current
        // Application.ringtone preselected. It offers the default entry but no silent one. The
        // choice returns to onActivityResult under request code 5.
        ringtone_pref!!.setOnPreferenceClickListener {
            val pickUri :Uri  = Uri.parse(Application.ringtone)
            val ringtone_intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            ringtone_intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            ringtone_intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            ringtone_intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            ringtone_intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, pickUri)
            startActivityForResult(ringtone_intent, 5)
            true }


        // Two-button dialog. The positive button clears the stored header path and shows the
        // bundled default image again. The negative button opens an image picker whose result
        // arrives under RESULT_LOAD_IMAGE.
        image_pref!!.setOnPreferenceClickListener {
            val builder = AlertDialog.Builder(
                requireActivity()
            )
            builder.setTitle(resources.getString(R.string.changeimagetitle))
            builder.setMessage(resources.getString(R.string.changeimagemessage))
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setPositiveButton(resources.getString(R.string.changeimagereset)) { dialogInterface: DialogInterface, i: Int ->
                prefs?.userHeaderImage =  ""
                // Masking uiMode gives one night-mode constant. NO and UNDEFINED load the day
                // drawable and YES loads the night drawable. Any other value matches no branch, so
                // nothing is loaded and only the stored path is cleared.
                val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) { Configuration.UI_MODE_NIGHT_NO -> { Glide.with(requireActivity())
                        .load(R.drawable.main_bgneu)
                        .centerInside()
                        .into(
                            object : SimpleTarget<Drawable>() {
                                @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {

                                    // The loaded drawable becomes head_imageview's background
                                    // rather than its image content. The context!! call throws if
                                    // the fragment has detached by the time Glide finishes.
                                    val isLandscape = context!!.resources.getBoolean(R.bool.is_landscape)
                                    if (isLandscape) {
                                        head_imageview!!.background = null
                                        head_imageview!!.background = resource

                                    } else {
                                        head_imageview!!.background = null
                                        head_imageview!!.background = resource
                                    }

                                }
                            }
                        )

                }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> { Glide.with(requireActivity())
                        .load(R.drawable.main_bgneu)
                        .centerInside()
                        .into(
                            object : SimpleTarget<Drawable>() {
                                @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {

                                    val isLandscape = context!!.resources.getBoolean(R.bool.is_landscape)
                                    if (isLandscape) {
                                        head_imageview!!.background = null
                                        head_imageview!!.background = resource

                                    } else {
                                        head_imageview!!.background = null
                                        head_imageview!!.background = resource
                                    }

                                }
                            }
                        )

                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide.with(requireActivity())
                            .load(R.drawable.main_bgneu_night)
                            .centerInside()
                            .into(
                                object : SimpleTarget<Drawable>() {
                                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        val isLandscape = context!!.resources.getBoolean(R.bool.is_landscape)
                                        if (isLandscape) {
                                            head_imageview!!.background = null
                                            head_imageview!!.background = resource

                                        } else {
                                            head_imageview!!.background = null
                                            head_imageview!!.background = resource
                                        }

                                    }
                                }
                            )
                        Log.e("NightMode", " is on now")

                    }
                }
            }
            builder.setNegativeButton(
                resources.getString(R.string.changeimage)) { dialogInterface: DialogInterface, i: Int ->
                try {
                    // The VIEW action given to the constructor is replaced by ACTION_GET_CONTENT
                    // two lines down. CATEGORY_OPENABLE limits the results to content that can be
                    // opened as a stream.
                    val i = Intent("android.intent.action.VIEW")
                    i.type = "image/*"
                    i.action = Intent.ACTION_GET_CONTENT
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.flags =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    startActivityForResult(i, RESULT_LOAD_IMAGE)
                }catch (e:ActivityNotFoundException) {
                    // Runs when no activity accepts the openable GET_CONTENT intent. It tries a
                    // plain GET_CONTENT wrapped in a chooser, under the same request code.
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMAGE)
                }
            }
            builder.show()
            true
        }

        // Builds a preview dialog around a seek bar. Moving the bar changes only the preview text
        // and the number label, and Tools.setFontSize is called only from the OK button.
        fontsize_pref!!.setOnPreferenceClickListener {
            val builder = AlertDialog.Builder(
                requireActivity()
            )
            builder.setTitle(resources.getString(R.string.fontsize))
            val startFontSize = Tools.getFontSize(requireActivity().applicationContext)
            val inflater =  requireActivity().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.dialog_set_font, null)
            val textViewPreviewObject = view.findViewById<TextView>(R.id.textViewFontPreview)
            textViewPreviewObject.setTextColor(Color.BLACK)
            textViewPreviewObject.textSize = startFontSize.toFloat()
            val textViewPercentObject = view.findViewById<TextView>(R.id.textViewFontSizeSeekBar)
            textViewPercentObject.text = "" + startFontSize
            // The bar counts offsets above FONT_SIZE_MIN: progress = size - FONT_SIZE_MIN, and
            // size = progress + FONT_SIZE_MIN. For example, a stored size of FONT_SIZE_MIN + 8
            // starts the bar at 8, and dragging it to 12 previews FONT_SIZE_MIN + 12.
            val seekBar = view.findViewById<SeekBar>(R.id.seekBarFontSize)
            // The seek bar starts at the minimum font size of 10
            seekBar.progress = startFontSize - FONT_SIZE_MIN
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    val size = progress + FONT_SIZE_MIN
                    textViewPreviewObject.textSize = size.toFloat()
                    textViewPercentObject.text = "" + size
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
            builder.setView(view)
            // Saves the size from the bar's final progress using the same offset rule. Cancel only
            // dismisses, so the stored size is left unchanged.
            builder.setPositiveButton(resources.getString(R.string.ok)) { dialogInterface: DialogInterface, i: Int ->
                val size = seekBar.progress + FONT_SIZE_MIN
                Tools.setFontSize(requireActivity().applicationContext, size)

            }
            builder.setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }

            val dialog = builder.create()
            dialog.show()

            true
        }
        // Same two-button layout as image_pref, but for the password screen background. Reset
        // clears both Application.passwordPicture and the stored path without deleting the old
        // file. Change returns under RESULT_LOAD_PASSWORD_IMAGE.
        password_picturekey!!.setOnPreferenceClickListener {
            val builder = AlertDialog.Builder(
                requireActivity()
            )
            builder.setTitle(resources.getString(R.string.changeimagetitle))
            builder.setMessage(resources.getString(R.string.changeimagemessage))
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setPositiveButton(resources.getString(R.string.changeimagereset)) { dialogInterface: DialogInterface?, i: Int ->
                Application.passwordPicture = ""
                prefs?.passwordScreenBackgroundImage = ""
            }
            builder.setNegativeButton(
                resources.getString(R.string.changeimage)) { dialogInterface: DialogInterface?, i: Int ->
                try {
                    val i = Intent("android.intent.action.VIEW")
                    i.type = "image/*"
                    i.action = Intent.ACTION_GET_CONTENT
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.flags =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

                    startActivityForResult(i, RESULT_LOAD_PASSWORD_IMAGE)
                }catch (e:ActivityNotFoundException) {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_PASSWORD_IMAGE)
                }
            }
            builder.show()
            true
        }

        // First tries the store-app URI for this package. If no activity handles it, the
        // ActivityNotFoundException branch opens the store's web page for the same package id.
        rateapp!!.setOnPreferenceClickListener { try {
            val uri = Uri.parse("market://details?id=" + activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            startActivity(Intent(Intent.ACTION_VIEW,
                uri
            )
            )
        }
            true }
        // Same fallback pattern as rateapp, using a publisher search query instead of a package
        // id.
        moreapps!!.setOnPreferenceClickListener { try {
            val uri = Uri.parse("market://search?q=pub:Sample Publisher")
            val goToMarket = Intent(Intent.ACTION_VIEW,
                uri
            )
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val uri =
                Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher")
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
        }
            true }
    }

    /**
     * Each toolbar step has its own try block, so a null toolbar or a font failure skips only that
     * step. Tools.systemBarLolipop is still reached afterwards.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            toolbar!!.title = resources.getString(R.string.main_menu_settings)
        } catch (ignored: NullPointerException) {
        }
        if (Application.fontActive) {
            try {
                Tools.applyFontForToolbarTitle(activity)
            } catch (ignored: Exception) {
            }
        }
        try {
            toolbar!!.navigationIcon =
                ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_action_back)
            // Back navigation finishes the whole host activity; it does not pop this fragment.
            toolbar!!.setNavigationOnClickListener {
                requireActivity().finish()
            }
        } catch (ignored: NullPointerException) {
        }
        Tools.systemBarLolipop(activity)
    }
    // result load image 1 header image
    // result load password image 11
    // result load user image 12
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The blocks below are separate ifs, not an else chain. Each block tests its own request
        // code and result code, so every block is checked for every result.
        super.onActivityResult(requestCode, resultCode, data)
        // A picked URI replaces Application.ringtone, and a null extra leaves the old value. An OK
        // result that carries no intent makes data!! throw.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 5) {
            val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (uri != null) {
                utils.e("Ringtoneuri is", " $uri")
                Application.ringtone = uri.toString()
            }
        }
        // Write Backup File Result
        if (requestCode == BACKUP_WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The chosen document URI is stored both in the field and through
            // Application.setGetSyncUri before DatabaseBackup writes to it. An exception thrown
            // while starting the backup is only printed.
            writebackupffile = null
            utils.e("Backup", " Activity result request")
            writebackupffile = data!!.data
            if (writebackupffile != null) {
                Application.setGetSyncUri(writebackupffile.toString())
                utils.e("Backup", "write uri is$writebackupffile")
                try {
                    DatabaseBackup(activity, writebackupffile).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A cancelled or failed write result deletes the document at writebackupffile, the URI
        // kept from an earlier successful result. If none was stored, the !! throws and the
        // NullPointerException catch only logs it.
        if (requestCode == BACKUP_WRITE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            try {
                DocumentsContract.deleteDocument(requireActivity().contentResolver, writebackupffile!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                utils.e("Document", " Backup canceled and delete not found")
            } catch (e:UnsupportedOperationException) {
                e.printStackTrace()
                utils.e("Document"," Backup canceled and delete not found")
            } catch (e:NullPointerException) {
                e.printStackTrace()
                utils.e("Document", " Backup canceled and delete not found")
            }
        }
        // Import Backup File Result
        if (requestCode == RESTORE_IMPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Restore mirrors the backup path. It stores the picked URI through
            // Application.setGetSyncUri and then runs DatabaseRestore on it, printing any
            // exception thrown while starting.
            importbackupfile = null
            Log.e("Backup", " Activity result request")
            importbackupfile = data!!.data
            if (importbackupfile != null) {
                Application.setGetSyncUri(importbackupfile.toString())
                utils.e("Backup", "import uri is$importbackupfile")
                    try {
                        DatabaseRestore(activity,importbackupfile).execute()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
            }
        }
        // A cancelled restore only logs. Unlike the cancelled backup above, nothing is deleted on
        // this path.
        if (requestCode == RESTORE_IMPORT_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            Log.e("Document", " Backup import canceled and delete not found")
        }
        // uCrop header profile image
        if (requestCode == RESULT_LOAD_PROFILE_IMAGE && resultCode == Activity.RESULT_OK) {
            // Creates an empty, time-stamped target file in the Catnotes/ external files
            // directory. It then launches UCrop from the picked image into that file, capped at
            // 400 by 400 pixels, and UCrop reports back to this fragment. createNewFile is outside
            // the try, so an IOException there escapes onActivityResult.
            if (data != null) {
                val sourceUri = data.data
                val timestamp = System.currentTimeMillis().toString()
                val destinationFileName = "$timestamp profilepic.jpg"

                val destfile = File(requireContext().getExternalFilesDir("Catnotes/"), destinationFileName)
                if (destfile.exists()) {
                    destfile.delete()
                }
                destfile.createNewFile()
                if (sourceUri != null) {
                    try {
                        val destinationUri = Uri.fromFile(destfile)
                        UCrop.of(sourceUri, destinationUri)
                            .withMaxResultSize(400, 400)
                            .start(requireContext(), this)

                    } catch (e: java.lang.Exception) {
                        Log.e("Document ", " persistable error result load image$e")
                    }
                }
            }
        }

        // Only this branch requires data != null. The else-if further down handles an OK result
        // with no data by clearing the stored header path.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Log.e("Catnotes/", " SettingsFragment header image called")
            val selectedImage = data.data
            var bitmap: Bitmap? = null
            try {
                // A decode IOException is swallowed and leaves bitmap null, which skips the whole
                // save block. A null selectedImage throws through !! instead.
                bitmap = getBitmapFromUri(selectedImage!!)
            } catch (e: IOException) {
                }
            if (bitmap != null) {

                // Scales to 600 px wide and keeps the aspect ratio, with filtering off. For
                // example, a 1200 x 900 source gives round(600 / (1200 / 900)) = 450, so the
                // result is 600 x 450.
                val scaled = Bitmap.createScaledBitmap(bitmap, 600, Math.round(600 / (bitmap.width.toFloat() / bitmap.height)), false)
                val w = scaled.width
                val h = scaled.height
                val directory = requireActivity().getExternalFilesDir("Catnotes/")
                // The name uses the current time in milliseconds, so the new file does not
                // overwrite the one still recorded in Prefs. That older file is deleted separately
                // below.
                val file = File(directory, "${System.currentTimeMillis()}" + ".jpg")
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(file)
                    // Writes JPEG at quality 80. A failed open or write is only printed and the
                    // code carries on, so the path stored below can point at a missing or partial
                    // file.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Frees the scaled bitmap's pixels once they are written; it is not used after
                // this line.
                scaled.recycle()
                try {
                    Log.e("Notesapp", " Settings background load headerimage ")
                    // Loads the newly written file straight into head_imageview.
                    // DiskCacheStrategy.NONE keeps this file out of Glide's disk cache. Both
                    // listener callbacks return false, so Glide still applies its normal success
                    // or error handling to the view.
                    Glide.with(this)
                        .load(file)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false

                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(head_imageview!!)

                } catch (e: NullPointerException) {
                    Log.e("Nullpointer", "error is$e")
                }

                    // Deletes the previously stored header file before recording the new path. An
                    // empty stored path skips deletion. A stored path with no file on disk is
                    // cleared here and then overwritten on the next line anyway.
                    val userHeaderImage = prefs?.userHeaderImage
                    val filebyuri = File(userHeaderImage)
                    if (userHeaderImage!!.isNotEmpty()) {
                        if (filebyuri.exists()) {
                            filebyuri.delete()
                        } else {
                            // File not found update Prefs
                            prefs?.userHeaderImage = ""
                        }
                    }
                prefs?.userHeaderImage = file.toString()
                Log.e("ImageUri", file.toString())
                if (file.exists()) {
                    Log.e("The new image exists", file.toString())
                }

            }
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // Reached for an OK result that carried no data. The stored header path is cleared,
            // but no file is deleted.
            prefs?.userHeaderImage = ""
        }
        // Password Dialog Image Receiver
        if (requestCode == RESULT_LOAD_PASSWORD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // Password-image flow. The URI is kept in the companion's avatarURI and decoded
            // through decodeUri, which subsamples by powers of two before the 600 px scale so
            // large photos use less memory.
            if (data.data == null) return
            avatarURI = data.data
            var bitmap: Bitmap?
            try {
                bitmap = decodeUri(avatarURI)
            } catch (e: IOException) {
                // An IOException, including the FileNotFoundException from decodeUri, shows a
                // short toast. The branch then ends at the null check below.
                android.widget.Toast.makeText(this.activity, "exce", android.widget.Toast.LENGTH_SHORT).show()
                bitmap = null
            }
            if (bitmap == null) return
            val scaled = Bitmap.createScaledBitmap(bitmap!!, 600, Math.round(600 / (bitmap.width.toFloat() / bitmap.height)), false)
            val w = scaled.width
            val h = scaled.height
            val directory = requireActivity().getExternalFilesDir("Catnotes/")
            // The time-based name with its own suffix keeps password backgrounds apart from header
            // files in the same directory. The compress, close and recycle steps follow the same
            // rules as the header image.
            val file = File(directory, "${System.currentTimeMillis()}" + "passwordbackgroundpicture.jpg")
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(file)
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            scaled?.recycle()
            // Same replacement rule as the header image, applied to passwordScreenBackgroundImage.
            // The old file is deleted if it exists, and a dangling path is cleared before the new
            // path is stored.
            val userHeaderImage = prefs?.passwordScreenBackgroundImage
            val filebyuri = File(userHeaderImage)
            if (userHeaderImage!!.isNotEmpty()) {
                if (filebyuri.exists()) {
                    filebyuri.delete()
                } else {
                    // File not found update Prefs
                    prefs?.passwordScreenBackgroundImage = ""
                }
            }
            prefs?.passwordScreenBackgroundImage = file.toString()
            Log.e("Image Uri String: ", file.toString())
        }
        // Custom background image
        if (requestCode == RESULT_BACKGROUND_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // Background images are scaled to 800 px wide instead of 600. For example, 1600 x 1200
            // becomes 800 x round(800 / (1600 / 1200)) = 800 x 600.
            val selectedImage = data.data
            var bitmap: Bitmap? = null
            try {
                bitmap = getBitmapFromUri(selectedImage!!)
            } catch (e: IOException) {
            }
            if (bitmap != null) {
                val scaled = Bitmap.createScaledBitmap(bitmap, 800, Math.round(800 / (bitmap.width.toFloat() / bitmap.height)), false)
                val w = scaled.width
                val h = scaled.height
                val directory = requireActivity().getExternalFilesDir("Catnotes/")
                val file = File(directory, "${System.currentTimeMillis()}" + "-background.jpg")
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(file)
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                scaled.recycle()

                // Replaces the old custom background file using the same delete-or-clear rule,
                // then stores the new path under customBackgroundImages.
                val userHeaderImage = prefs?.customBackgroundImages
                val filebyuri = File(userHeaderImage)
                if (userHeaderImage!!.isNotEmpty()) {
                    if (filebyuri.exists()) {
                        filebyuri.delete()
                    } else {
                        // File not found update Prefs
                        prefs?.customBackgroundImages = ""
                    }
                }
                prefs?.customBackgroundImages = file.toString()

                Log.e("Image Uri String: ", file.toString())
            }

        } else if (requestCode == RESULT_BACKGROUND_IMAGE) {
            // Any other result for this request code, including cancel or OK without data, clears
            // the stored background path. The old file stays on disk.
            prefs?.customBackgroundImages = ""
        }

            }

    /**
     * Opens the URI read-only as a file descriptor, decodes it at full resolution and closes the
     * descriptor. It returns null when BitmapFactory cannot decode the content. A null uri or a
     * null descriptor throws through !!, which is not an IOException.
     */
    @Throws(IOException::class)
    private fun getBitmapFromUri(uri: Uri?): Bitmap? {
        val parcelFileDescriptor =
            requireActivity().contentResolver.openFileDescriptor(uri!!, "r")!!
        val fileDescriptor = parcelFileDescriptor.fileDescriptor
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor.close()
        return image
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The change listener is registered only between onResume and onPause, so changes made while
     * the screen is paused do not reach onSharedPreferenceChanged.
     */
    override fun onResume() {
        super.onResume()

        val sharedPreferences = preferenceScreen.sharedPreferences
        sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        updatePreferences()
    }

    private fun updatePreferences() {};

    override fun onPause() {
        super.onPause()
        val sharedPreferences = preferenceScreen.sharedPreferences
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Called for each changed key in the screen's SharedPreferences. updatePreference refreshes
     * list summaries first, and then specific keys trigger side effects. The key must be non-null
     * here, because key!! throws otherwise.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        updatePreference(key!!)
        utils.e("NoolisNotes","pref changed")
        if (key == "app_password") {
            utils.e("NoolisNotes","app password changed")
        }
        // setDefaultNightMode applies to the whole app, and AppCompat recreates activities that
        // have already started so they pick up the new mode.
        if (key == "activate_daynight_pref") { if (activate_daynight_pref!!.isChecked) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) } }

        // Enables or disables the six colour pickers together. This matches the startup rule that
        // disables them when colours are inactive.
        if (key == "activate_colors") { if (activate_colors!!.isChecked) {
            colorpicker!!.setEnabled(true)
            cpncontent!!.setEnabled(true)
            cpndate!!.setEnabled(true)
            cpnautolinkcolor!!.setEnabled(true)
            cpncategorytitlecolor!!.setEnabled(true)
            cpncolorcat!!.setEnabled(true)
        } else {
            colorpicker!!.setEnabled(false)
            cpncontent!!.setEnabled(false)
            cpndate!!.setEnabled(false)
            cpnautolinkcolor!!.setEnabled(false)
            cpncategorytitlecolor!!.setEnabled(false)
            cpncolorcat!!.setEnabled(false)
        } }

        // Only switching the font on reapplies the span. Switching it off leaves the already
        // rebuilt titles and summaries as they are.
        if (key == "activate_font_pref") { if (activate_font_pref!!.isChecked) {
            convertPreferenceToUseCustomFont(pdf_ownerpassword)
            convertPreferenceToUseCustomFont(pdf_userpassword)
            convertPreferenceToUseCustomFont(pdf_fontzsize)
            convertPreferenceToUseCustomFont(pdf_papersize)
            convertCheckboxPreferenceToUseCustomFont(updatedate_pref)
            convertCheckboxPreferenceToUseCustomFont(activate_show_image)
            convertPreferenceToUseCustomFont(cpncolorcat)
            convertPreferenceToUseCustomFont(colorpicker)
            convertPreferenceToUseCustomFont(cpncontent)
            convertPreferenceToUseCustomFont(cpndate)
            convertPreferenceToUseCustomFont(cpnautolinkcolor)
            convertPreferenceToUseCustomFont(cpncategorytitlecolor)
            convertCheckboxPreferenceToUseCustomFont(activate_colors)
            convertCheckboxPreferenceToUseCustomFont(enable_autosave)
            convertCheckboxPreferenceToUseCustomFont(alarm_24hour)
            convertCheckboxPreferenceToUseCustomFont(activate_categories_start)
            convertCheckboxPreferenceToUseCustomFont(activate_first_letter_capital)
            convertPreferenceToUseCustomFont(rateapp)
            convertPreferenceToUseCustomFont(moreapps)
            convertPreferenceToUseCustomFont(image_pref)
            convertCheckboxPreferenceToUseCustomFont(activate_font_pref)
            convertPreferenceToUseCustomFont(apppassword)
            convertPreferenceToUseCustomFont(password_picturekey)
            convertCheckboxPreferenceToUseCustomFont(activate_auto_link)
            convertCheckboxPreferenceToUseCustomFont(vibrate_pref)
            convertPreferenceToUseCustomFont(ringtone_pref)
            convertPreferenceToUseCustomFont(fontsize_pref)
        }
    }
    }

    /**
     * For a ListPreference, shows the display text of the chosen entry as its summary. Other
     * preference types, and keys with no matching preference, are ignored.
     */
    private fun updatePreference(key: String) {
        val preference: Preference? = findPreference(key)
        if (preference is ListPreference) {
            preference.setSummary(preference.entry)
        }
    }
    /**
     * Rebuilds the title and summary as new SpannableStringBuilders from their plain text, and
     * covers each full length with one CustomTypefaceSpan. Because toString drops earlier spans,
     * repeated calls leave a single span per text. A null preference throws through !!.
     */
    private fun convertPreferenceToUseCustomFont(somePreference: Preference?) {
        val font_title = CustomTypefaceSpan("",
            Tools.getTypeface(activity, "Roboto_Regular.ttf"))
        if (somePreference!!.title != null) {
            val prefNewTitle = SpannableStringBuilder(somePreference.title.toString())
            prefNewTitle.setSpan(font_title, 0, prefNewTitle.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            somePreference.title = prefNewTitle
        }
        if (somePreference.summary != null) {
            val prefNewTitle = SpannableStringBuilder(somePreference.summary.toString())
            prefNewTitle.setSpan(font_title, 0, prefNewTitle.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            somePreference.summary = prefNewTitle
        }
    }
    /**
     * Same steps as convertPreferenceToUseCustomFont, applied to a CheckBoxPreference. As there,
     * one span object is set on both the title and the summary.
     */
    private fun convertCheckboxPreferenceToUseCustomFont(somePreference: CheckBoxPreference?) {
        val font_title = CustomTypefaceSpan("", Tools.getTypeface(activity,
            "Roboto_Regular.ttf"))
        if (somePreference!!.title != null) {
            val prefNewTitle = SpannableStringBuilder(somePreference.title.toString())
            prefNewTitle.setSpan(font_title, 0, prefNewTitle.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            somePreference.title = prefNewTitle
        }
        if (somePreference.summary != null) {
            val prefNewTitle = SpannableStringBuilder(somePreference.summary.toString())
            prefNewTitle.setSpan(font_title, 0, prefNewTitle.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            somePreference.summary = prefNewTitle
        }
    }

    /**
     * Makes two passes over the content. The first uses inJustDecodeBounds to read only the size.
     * The second decodes with an inSampleSize found by halving while both halves stay at least
     * 800. For example, 4000 x 3000 halves once to 2000 x 1500; another halving would give 1000 x
     * 750, so scale is 2.
     */
    @Throws(FileNotFoundException::class)
    private fun decodeUri(selectedImage: Uri?): Bitmap? {
        // Decode image size
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        val contentResolver = requireActivity().contentResolver
        // Each pass opens a new input stream from the content resolver, since the bounds pass
        // reads through the first one.
        BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImage!!), null, o)
        // The new size we want to scale to
        val REQUIRED_SIZE = 800
        // Find the correct scale value. It should be the power of 2.
        var width_tmp = o.outWidth
        var height_tmp = o.outHeight
        var scale = 1
        while (true) {
            // Stopping as soon as either side would fall below 800 keeps both sides at or above
            // 800 whenever the source allows. If bounds decoding fails, outWidth is -1, -1 / 2 is
            // 0, and scale stays 1.
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break
            }
            width_tmp /= 2
            height_tmp /= 2
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        o2.inSampleSize = scale
        return BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(selectedImage), null, o2)
    }

    /**
     * Builds a launcher install-shortcut broadcast whose shortcut opens ActivityNoteEdit with
     * ACTION_VIEW. Its name and icon come from app resources.
     */
    private fun addShortcutNewNote() {
        val shortcutIntent = Intent(activity, ActivityNoteEdit::class.java)
        shortcutIntent.action = Intent.ACTION_VIEW
        val intent = Intent()
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)

        //Set the name of shortcuts
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, resources.getString(R.string.shortcut_newnote))
        val shortcutIconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.alert_icon)
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIconResource)
        intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        // false prevents duplicate shortcuts
        intent.putExtra("duplicate", false)

        //Broadcasting the intent for creating a shortcut
        requireActivity().sendBroadcast(intent)
    }

    /**
     * Only logs a grant for REQUEST_SMS. A denial, an empty result array or any other request code
     * is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == REQUEST_SMS) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                utils.e("Permission", "granted")
            }
        }
    }
    /**
     * Non-cancelable dialog prefilled with the stored app password. OK saves the field text as it
     * is, so an empty field saves an empty password, and the cancel button is the only other way
     * out.
     */
    fun PasswordInputDialog() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.password_dialog_settings, null)

        //Creating the AlertDialog Builder
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)

        //Reference input field
        val pw = view.findViewById<EditText>(R.id.pwInput)
        if (prefs?.passwordApp!!.isNotEmpty()) {
            pw.setText(prefs?.passwordApp)
        }
        //Creating the AlertDialog and setting buttons
        val dialog = builder.setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog,
                                                            which -> prefs!!.passwordApp = pw.text.toString()
            }
            .setNegativeButton(resources.getString(R.string.fprint_cancel)) { dialog,
                                                                                         which -> dialog.dismiss()
            }
            .create()
        dialog.show()
    }


    /**
     * Same flow as PasswordInputDialog, reading and writing prefs.pdfOwnerPassword.
     */
    fun PasswordOwnerDialog() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.password_dialog_settings, null)

        //Creating the AlertDialog Builder
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)

        //Reference input field
        val pw = view.findViewById<EditText>(R.id.pwInput)
        if (prefs?.pdfOwnerPassword!!.isNotEmpty()) {
            pw.setText(prefs?.pdfOwnerPassword)
        }
        //Creating the AlertDialog and setting buttons
        val dialog = builder.setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog,
                                                            which -> prefs!!.pdfOwnerPassword = pw.text.toString()
            }
            .setNegativeButton(resources.getString(R.string.fprint_cancel)) { dialog,
                                                                                         which -> dialog.dismiss()
            }
            .create()
        dialog.show()
    }
    /**
     * Same flow again, reading and writing prefs.pdfUserPassword.
     */
    fun PasswordUserDialog() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.password_dialog_settings, null)

        //Creating the AlertDialog Builder
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)

        //Reference input field
        val pw = view.findViewById<EditText>(R.id.pwInput)
        if (prefs?.pdfUserPassword!!.isNotEmpty()) {
            pw.setText(prefs?.pdfUserPassword)
        }
        //Creating the AlertDialog and setting buttons
        val dialog = builder.setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog,
                                                            which -> prefs!!.pdfUserPassword = pw.text.toString()
            }
            .setNegativeButton(resources.getString(R.string.fprint_cancel)) { dialog,
                                                                                         which -> dialog.dismiss()
            }
            .create()
        dialog.show()
    }


    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and outlives a recreated
         * fragment. Only the password-image result sets it.
         */
        var avatarURI: Uri? = null

        var SHOW_DIALOG = "show_dialog"

        private val DIALOG_ABOUT = "about"
        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
        private const val REQUEST_SMS = 11
        /**
         * Request codes for startActivityForResult. onActivityResult matches results to their
         * flows by these values, so each flow started for a result needs its own code.
         */
        private const val RESULT_LOAD_IMAGE = 1
        private const val RESULT_LOAD_PROFILE_IMAGE = 50
        private const val RESULT_LOAD_PASSWORD_IMAGE = 11
        private const val RESULT_LOAD_USER_IMAGE = 12
        private const val RESULT_BACKGROUND_IMAGE = 20

        /**
         * Returns false at the first permission that is not granted. It returns true when the
         * context is null or the list is empty. A null entry throws through !!.
         */
        fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
            if (context != null && permissions != null) {
                for (permission in permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission!!) !=
                        PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Request codes for the backup-write and restore-pick results handled in onActivityResult.
         */
        private const val BACKUP_WRITE_REQUEST_CODE = 9505
        private const val RESTORE_IMPORT_REQUEST_CODE = 9506

    }
}
