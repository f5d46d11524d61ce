/*
 * Drives the app's main screen: it picks a layout with or without a header image, sets up the
 * toolbar and navigation drawer, and for each drawer item swaps a fragment into frame_content,
 * starts another activity or shows a dialog. onCreate builds its helpers in a set order, because
 * the drawer must exist before the start screen is chosen and the ad banner needs its container.
 * The navigation field tells the floating button whether to open the category editor or the editor
 * choice. Purchase state from two billing helpers gates ads, a trial counter and premium items,
 * and one permission launcher serves notification and audio requests.
 */
package app.notepad.catnotes

import android.app.AlarmManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager

import app.freenotesapp.impressum.PolicyActivity
import app.notepad.alarmclock.alarm.preferences.AlarmPreferencesFragment
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.admobstuff.GetAdInfo
import app.notepad.catnotes.admobstuff.InterstitAdvertising
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.billing.BillingHelperOneTime
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.collapsingtoolbar.AppBarLayoutBehavior
import app.notepad.catnotes.configs.ConstantsArrays
import app.notepad.catnotes.constentstuff.CheckConsent
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ConsentDialogLayoutBinding
import app.notepad.catnotes.fahrtenbuch.FahrtenbuchActivity
import app.notepad.catnotes.fragment.FragExportNotes
import app.notepad.catnotes.fragment.FragmentCategory
import app.notepad.catnotes.fragment.FragmentFavorites
import app.notepad.catnotes.fragment.FragmentNote
import app.notepad.catnotes.gdrivebackupactive.ActivityGdrive
import app.notepad.catnotes.localbackup.LocalBackupActivity
import app.notepad.catnotes.pdfviewer.MainActivityPdf
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.prefs.SharedPref
import app.notepad.catnotes.premiumversion.SubscriptionActivityMulti
import app.notepad.catnotes.settings.SetPreferenceActivity
import app.notepad.catnotes.utils.ConnectionDetector
import app.notepad.catnotes.utils.Tools
import app.notepad.catnotes.utilskotlin.DayNightTools
import app.notepad.catnotes.utilskotlin.Permissions
import app.notepad.checklist.HomeActivity
import app.notepad.currencyconverter.MainActivityCurrency
import app.notepad.discount.MainActivityDiscount
import app.notepad.drawnew.MainActivityDrawNew
import app.notepad.placesneu.activity.HomeActivityPlaces
import app.notepad.record.activities.MainActivityRecords
import app.notepad.tasklist.MainActivityTasks
import app.notepad.websites.WebsiteUrls

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.flaviofaria.kenburnsview.KenBurnsView
import com.google.android.gms.ads.AdRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.kobakei.ratethisapp.RateThisApp

import `in`.myinnos.inappupdate.InAppUpdate

import io.github.tonnyl.whatsnew.WhatsNew
import io.github.tonnyl.whatsnew.item.WhatsNewItem
import io.github.tonnyl.whatsnew.util.PresentationOption

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

/**
 * Passes itself as the PriceInfo callback to both billing helpers.
 */
class ActivityMain : AppCompatActivity(), PriceInfo {

    /**
     * Set in onCreate to the window's content view; doExitApp anchors its Snackbar to it and
     * dereferences it with !!.
     */
    private var parent_view: View? = null
    var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null


    private var drawarray: Array<Drawable>? = null
    /**
     * Filled from R.array.choose_sorting in onCreate; being lateinit, any read before that throws.
     */
    lateinit var sorting: Array<String>
    /**
     * Initial capacity is MENU_ITEMS from the companion object, which is 1.
     */
    private val mMenuItems = ArrayList<View>(MENU_ITEMS)
    /**
     * Looked up in onCreate before any ad code runs; prepareAdmobBanner hands it to
     * AdmobAdsAdaptive, so a banner can only be prepared after that lookup.
     */
    private lateinit var adviewcontainer: FrameLayout
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var getAdInfo: GetAdInfo? = null
    var adRequest: AdRequest? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var floatingActionButton: FloatingActionButton? = null
    /**
     * Assigned only when the header layout is used. The Glide loads in setHeaderBackgroundImage
     * and checkdaynightImage dereference it with !!, and both are reached only while
     * prefs.headerImageActive is true, which keeps the no-header layout from hitting a null here.
     */
    private var headimageview: ImageView? = null
    private var lottiimage: LottieAnimationView? = null
    private var navdraver_headerimage: RelativeLayout? = null
    private var appbar: AppBarLayout? = null
    /**
     * Null with the no-header layout; disableActionBarExpanding and enableActionBarExpanding cast
     * its layout params and are called only from the header image load listeners.
     */
    private var collapsingtoolbarmain: CollapsingToolbarLayout? = null
    private var navigationView: NavigationView? = null

    /**
     * True after enableActionBarExpanding, false after disableActionBarExpanding. The success
     * listeners test it so that a second successful load, such as the one each onResume starts,
     * does not call setExpanded(true) again on an app bar the user may have collapsed.
     */
    private var mIsAppBarExpandEnabled: Boolean = false
    lateinit var  bitmap: Bitmap
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint, because the current time is far more than 2000 ms past
     * it.
     */
    private var exitTime: Long = 0
    var picture: String? = null
    /**
     * Holds nav_all_note, nav_category or nav_settings as set by onCreate and displayContentView.
     * The floating button and showTrialDialog open the category editor for nav_category and the
     * editor choice dialog for any other value.
     */
    private var navigation: Int = 0
    var cd: ConnectionDetector? = null
    var isInternetPresent = false
    private var iv_photo: KenBurnsView? = null
    private var writebackup = false
    private var readbackup = false
    private var backupactive = false
    private lateinit var dayNightTools: DayNightTools
    /**
     * Set to the activity itself first thing in onCreate because GetAdInfo and the later helpers
     * take it; displayContentView declares a local with the same name that hides this field inside
     * that method.
     */
    private lateinit var context: Context
    /**
     * Read for nearly every decision here: layout choice, purchase state, demo counter, ad id and
     * header image path. It is built before setContentView because the layout itself depends on
     * headerImageActive.
     */
    private lateinit var prefs: Prefs
    private var sharedPref: SharedPref? = null
    private var db: DatabaseManager? = null
    private var interstitAdvertising: InterstitAdvertising? = null
    private  var consentFunctionsKotlin: ConsentFunctionsKotlin? = null
    private lateinit var checkConsent: CheckConsent
    /**
     * Always this activity, set in onCreate before the billing helpers are built; onResume reuses
     * it when it has to rebuild a helper.
     */
    private lateinit var priceInfo: PriceInfo
    /**
     * Nullable so onResume can tell whether a helper still has to be built; onStop ends their
     * connections without clearing the fields.
     */
    private   var billingHelperOneTime: BillingHelperOneTime? = null
    private   var billingHelperSubscriptionSubsPrefMultiSKUS:BillingHelperSubscriptionSubsPrefMultiSKUS? = null

    /**
     * Order matters below: Prefs before the layout choice, view lookups before ads and drawer,
     * initToolbar before initDrawerMenu so the drawer toggle can attach to the support action bar,
     * and initDrawerMenu before the start screen is chosen, since that step dereferences
     * navigationView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        prefs = Prefs(this)
        getAdInfo = GetAdInfo(context)
        getAdInfo!!.getAdId()
        // The header layout holds head_imageview, collapsing_toolbar_main and appbar; with the
        // other layout these fields stay null, which is why each later header step checks the same
        // preference first.
        if (prefs.headerImageActive== true){
            setContentView(R.layout.activity_main_active)
            headimageview = findViewById<View>(R.id.head_imageview) as ImageView
            collapsingtoolbarmain = findViewById(R.id.collapsing_toolbar_main) as CollapsingToolbarLayout
            appbar = findViewById<View>(R.id.appbar) as AppBarLayout
            // A failure setting the title colours is caught so the rest of onCreate still runs.
            try {
                collapsingtoolbarmain?.setCollapsedTitleTextColor(ContextCompat.getColor(context,R.color.white))
                collapsingtoolbarmain?.setExpandedTitleColor(ContextCompat.getColor(context,R.color.white))
            }catch (e:Exception){
                e.stackTrace
            }
        }else {
            setContentView(R.layout.activity_main_active_noheader)
        }

        // Both layouts must define ad_view_container, toolbar, fab and the ids initDrawerMenu
        // looks up, since these lookups run for either choice.
        adviewcontainer =findViewById<FrameLayout>(R.id.ad_view_container)
        toolbar = findViewById(R.id.toolbar)
        parent_view = findViewById(android.R.id.content)
        dayNightTools = DayNightTools(context)
        arrayOf(R.drawable.background, R.drawable.bg_card_01, R.drawable.bg_card_03)
        priceInfo = this
        // Both helpers get this activity as PriceInfo; their purchase queries are started from
        // onResume, not here.
        billingHelperOneTime = BillingHelperOneTime(context,this@ActivityMain,resources.getString(R.string.product_id_purchase),false,priceInfo)
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(context,this@ActivityMain,priceInfo)
        // Checks for an app update in immediate mode; onResume repeats the check with
        // setImmediateUpdateOnResume.
        appUpdateManager = AppUpdateManagerFactory.create(context)
        InAppUpdate.setImmediateUpdate(appUpdateManager, this@ActivityMain)
        sorting = resources.getStringArray(R.array.choose_sorting)
        floatingActionButton = findViewById(R.id.fab)
        sharedPref = SharedPref(this)
        db = DatabaseManager(this)
        initToolbar()
        initDrawerMenu()
        checkNotification()
        checkConsent = CheckConsent(this@ActivityMain, context)
        consentFunctionsKotlin = ConsentFunctionsKotlin(context)
        // For unpaid users, banner and interstitial are prepared when the user is outside Europe,
        // or inside Europe once AdsAreServing is true; inside Europe the consent check starts
        // first. Users already purchased get neither, so showInterstitial later finds
        // interstitAdvertising null and does nothing.
        if (prefs.isPurchased != true) {
            if (checkConsent.IsUserinEurope()) {
                checkConsent.initConsentCheck()
                Log.e("Catnotes/", "User is in europe")
            }
            if (!checkConsent.IsUserinEurope()) {
                prepareAdmobBanner()
                prepareinterstitial()
            } else if (checkConsent.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()
            }
            if (!checkConsent.AdsAreServing()) {
                Log.e("CONSENTSTUFF", " Ads are not serving")
            } else {
                Log.e("CONSENTSTUFF", " Ads are serving OK")
            }
        } else {
            Log.e("Catnotes/", " MainActivity App is Purchased")
        }
        // Application.categoriesOnStart chooses the first list, and setCheckedItem keeps the
        // drawer highlight in step with the fragment just shown.
        if (!Application.categoriesOnStart ){
            displayContentView(R.id.nav_all_note)
            navigationView!!.setCheckedItem(R.id.nav_all_note)
        }else {
            displayContentView(R.id.nav_category)
            navigationView!!.setCheckedItem(R.id.nav_category)
        }
        navigation = R.id.nav_all_note
        // Unpaid users with AdsAreServing false go through showTrialDialog, which spends demo
        // credits; unpaid users with ads serving get the action at once, followed by an
        // interstitial; purchased users get the action with no trial check. The two ifs cannot
        // both run on one click because isPurchased is compared with true in opposite ways.
        floatingActionButton!!.setOnClickListener {
            if (prefs.isPurchased != true) {
                if (!checkConsent.AdsAreServing()) {
                    showTrialDialog(prefs.demoAppCount)
                } else if (navigation == R.id.nav_category) {
                    startActivity(Intent(context, ActivityCategoryEdit::class.java))
                    showInterstitial()
                } else {
                    EditorChoiceDialog()
                }
            }
            if (prefs.isPurchased == true) {
                if (navigation == R.id.nav_category) {
                    startActivity(Intent(context, ActivityCategoryEdit::class.java))
                } else {
                    EditorChoiceDialog()
                }
            }
        }
        Tools.systemBarLolipop(this)
        // When writePermissionoverR is true the check only logs; below Android R only
        // hasPermissions is called with Permissions.PERMISSIONS.
        if (Permissions.writePermissionoverR(context)) {
            Log.e("Catnotes/", " Permission is true because >= R")
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Permissions.hasPermissions(context, *Permissions.PERMISSIONS)
        }
        // The attention notice is tracked in the private localPreferences file rather than in
        // Prefs. The dialog cannot be cancelled, so pressing OK is the only way to clear the flag;
        // until then it appears on each creation of this activity.
        val preferences = getSharedPreferences("localPreferences", MODE_PRIVATE)
        //check first time open
        val firstTime = preferences.getBoolean("attention", true)
        if (firstTime) {
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setCancelable(false)
            alertDialog.setTitle(resources.getString(R.string.attention))
            alertDialog.setMessage(getString(R.string.attention_info))
            alertDialog.setIcon(R.mipmap.ic_launcher)
            alertDialog.setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                preferences.edit().putBoolean("attention", false).apply()
                dialog.dismiss()
            }
            alertDialog.show()
        }
        hideKeyboard()
        // RateThisApp.onCreate runs outside the try, before the dialog check.
        // showRateDialogIfNeeded and init share one try block, so an exception from the first
        // skips the second.
        RateThisApp.onCreate(context)
        try {
            RateThisApp.showRateDialogIfNeeded(this)
            RateThisApp.init(RateThisApp.Config(7, 5))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts, as the activity result API requires. One launcher serves the notification
     * and audio requests; the permnotification and permaudio flags set before each launch tell
     * this callback which follow-up to run.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions())
    { permissions ->
        permissions.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
        }
        // ok is 1 only when the result holds at least one entry and every entry is granted. A
        // single denial gives 0.
        var ok = if (permissions.isEmpty()) 0 else 1
        // Example: a result with one true and one false entry starts at 1 and drops to 0 on the
        // false entry; two true entries keep it at 1.
        for (isGranted in permissions.values) {
            if (!isGranted) ok = 0
        }
        //show notification check alarm
        if (ok ==1 && permnotification ==true) {
            permnotification = false
            Log.e("Catnotes/", "Permission for notification is granted")
            Permissions.checkExactAlarm(context,this@ActivityMain)
        }

        if (backupactive ==true) {
            if (ok ==1) {
                backupactive = false
            }
        }
        // On a full grant after the recorder request the flag is cleared and the recorder opens;
        // on any denial nothing opens and permaudio stays true.
        if (permaudio ==true) {
            if (ok ==1) {
                permaudio = false
                // This assigns the activity's own intent property through setIntent, not a local
                // variable, before starting the recorder.
                intent = Intent()
                intent!!.setClass(this@ActivityMain, MainActivityRecords::class.java)
                startActivity(intent!!)
            }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        // The field keeps the action bar; the local declared next hides the field for the rest of
        // this method and is the one configured.
        actionBar = supportActionBar
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        // Ask for the exact alarm permission on Android 12 and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // When exact alarms are not allowed, the system settings page for this package opens
            // on each activity creation; nothing here waits for or reads the user's answer.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + packageName))
                startActivity(intent)
            }
        }
    }

 //initdrawermenu
    private fun initDrawerMenu() {
        // The anonymous toggle refreshes the note and favorite counters and hides the keyboard
        // each time the drawer opens, so counts reflect edits made since the last opening.
        val drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                updateDrawerCounter()
                hideKeyboard()
            }
        }
        drawerLayout.addDrawerListener(toggle)
        // syncState aligns the toolbar's drawer icon with whether the drawer is currently open.
        toggle.syncState()
        navigationView = findViewById<View>(R.id.nav_view) as NavigationView
        val menu: Menu = navigationView!!.getMenu()
        // Purchased users lose the premium and consent items, everyone else sees them; each empty
        // catch keeps a missing menu item from stopping the drawer setup.
        if (prefs.isPurchased == true) {
            try {
                menu.findItem(R.id.nav_premiumversion).isVisible = false
            } catch (e: Exception) {
            }
        } else {
            try {
                menu.findItem(R.id.nav_premiumversion).isVisible = true
            } catch (e: Exception) {
            }
        }
        if (prefs.isPurchased == true) {
            try {
                menu.findItem(R.id.nav_consent).isVisible = false
            } catch (e: Exception) {
            }
        } else {
            try {
                menu.findItem(R.id.nav_consent).isVisible = true
            } catch (e: Exception) {
            }
        }
        // With the font option on, each top-level item and each item of a non-empty submenu gets
        // the asset font through applyFontToMenuItem; deeper submenu levels are not walked.
        if (Application.fontActive) {
            val m: Menu = navigationView!!.getMenu()
            var i = 0
            val size = m.size()
            while (i < size) {
                val mi = m.getItem(i)
                //for applying a font to subMenu ...
                val subMenu = mi.subMenu
                if (subMenu != null && subMenu.size() > 0) {
                    for (j in 0 until subMenu.size()) {
                        val subMenuItem = subMenu.getItem(j)
                        applyFontToMenuItem(subMenuItem)
                    }
                }
                applyFontToMenuItem(mi)
                i++
            }
        }
        // Each selection checks the item, closes the drawer, hands the title to setToolbarTitle
        // and dispatches on the id. Returning true keeps the item shown as selected, even for
        // items that only start another activity.
        navigationView!!.setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            drawerLayout.closeDrawers()
            setToolbarTitle(menuItem.title.toString())
            displayContentView(menuItem.itemId)
            true
        })

        // Loads the header image as soon as the drawer is set up; onResume loads it again.
        if (prefs.headerImageActive == true) {
            setHeaderBackgroundImage()
        }
        if (Application.fontActive) {
        }
    }

    /**
     * With the drawer closed, back opens it instead of leaving. With the drawer open,
     * checkPurchase refreshes the flag and doExitApp finishes only on a second press within 2000
     * ms.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START)
        } else {
            checkPurchase()
            doExitApp()
        }
    }

    /**
     * updateDrawerCounter dereferences db and navigationView, both set in onCreate, which the
     * lifecycle runs before onResume.
     */
    override fun onResume() {
        Log.e("Catnotes/", "ActivityMain resumed")
        updateDrawerCounter()
        if (prefs.headerImageActive == true) {
            setHeaderBackgroundImage()
        }
  //init helper
        if (billingHelperOneTime == null) {
            // Rebuilt only when null. onStop ends the connections but keeps the objects, so the
            // next onResume calls queryPurchases on the same instances.
            billingHelperOneTime = BillingHelperOneTime(context,this@ActivityMain,resources.getString(R.string.product_id_purchase),false,priceInfo)
        }
        if (billingHelperSubscriptionSubsPrefMultiSKUS== null) {
            billingHelperSubscriptionSubsPrefMultiSKUS= BillingHelperSubscriptionSubsPrefMultiSKUS(context,this@ActivityMain,priceInfo)
        }
        //restore purchases
        billingHelperOneTime!!.queryPurchases()
        billingHelperSubscriptionSubsPrefMultiSKUS!!.queryPurchases()
//check activate ads or not
        checkPurchase()
        super.onResume()
        //check update on resume
        InAppUpdate.setImmediateUpdateOnResume(appUpdateManager, this@ActivityMain)
    }

    /**
     * A non-empty path to an existing file is loaded into head_imageview and the method returns. A
     * non-empty path whose file no longer exists loads nothing, an empty path falls back to
     * checkdaynightImage, and a null path throws at the !! and is caught. Load failure collapses
     * and locks the app bar; success unlocks it once.
     */
    fun setHeaderBackgroundImage() {
        try {
            if (!prefs.userHeaderImage!!.isEmpty()) {
                val fileuri = File(prefs.userHeaderImage)
                if (fileuri.exists() == true) {
                    Glide.with(this)
                            .load(fileuri)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .listener(object : RequestListener<Drawable> {
                                // Returning false from both callbacks lets Glide go on with its
                                // normal handling of the target; the listener only adjusts the app
                                // bar.
                                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                    disableActionBarExpanding(false)
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    if (!mIsAppBarExpandEnabled) {
                                        enableActionBarExpanding(true)
                                    }
                                    return false
                                }
                            })
                            .into(headimageview!!)
                    return
                }
            } else {
                checkdaynightImage()
}
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Counts are the sizes of the full lists db returns, reread each time the drawer opens and on
     * every onResume.
     */
    fun updateDrawerCounter() {
        setMenuAdvCounter(R.id.nav_all_note, db!!.allNotes.size)
        setMenuAdvCounter(R.id.nav_fav, db!!.allFavNote.size)
    }

    /**
     * The menu item's action view must contain a TextView with id counter; an item without an
     * action view makes the cast fail.
     */
    private fun setMenuAdvCounter(navid: Int, count: Int) {
        val viewObject =
            navigationView!!.menu.findItem(navid).actionView
        val tv_counter = viewObject?.findViewById<View?>(R.id.counter) as TextView
        tv_counter.text = count.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    //Catnotes: Show Selected Fragment based on item id
    private fun displayContentView(itemId: Int) {
        // Fragment items (all notes, categories, favorites) replace frame_content through
        // openFragment and update navigation. The export item only assigns the local fragment,
        // which the block after the when commits without a tag. All other items start an activity
        // or show a dialog and leave the current fragment in place.
        var fragment: Fragment? = null
        // This local hides the context field; only the voice recorder branch uses it, setting it
        // to this first.
        var context: Context? = null
        when (itemId) {
            R.id.nav_all_note -> {
                navigation = R.id.nav_all_note
                openFragment(FragmentNote.newInstance("", ""),"FragmentNote")
                showFloatingActionButton(floatingActionButton)
            }
            // A separately installed logbook app is launched when the package manager returns a
            // launch intent for that package; otherwise the built-in FahrtenbuchActivity opens.
            R.id.nav_carlogbook -> {
                val launchIntent = packageManager.getLaunchIntentForPackage("com.fahrtenbuch.carlogbook")
                if (launchIntent != null) {
                    startActivity(launchIntent) //null pointer check in case package name was not found
                }else {
                    val intent = Intent()
                    intent.setClass(this@ActivityMain, FahrtenbuchActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_category -> {
                navigation = R.id.nav_category
                openFragment(FragmentCategory.newInstance("", ""),"FragmentCategory")
                showFloatingActionButton(floatingActionButton)
            }
            R.id.nav_checklist -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, HomeActivity::class.java)
                startActivity(intent)
            }
            // Only unpaid users in Europe get an action: depending on the stored ad id they are
            // sent either to the system ads privacy settings or to the consent form options. For
            // anyone else this item does nothing.
            R.id.nav_consent -> {
                if (prefs.isPurchased!= true) {
                    //for free app users
                    if (checkConsent.IsUserinEurope()) {
                        //check consent
                        if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                            //device settings tags limit
                            startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                        } else {
                            checkConsent.loadFormoptionsfromUserlink()
                        }
                    }
                }
            }
            R.id.nav_contact -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, Contact::class.java)
                startActivity(intent)
            }
            // Currency converter and places are premium only; unpaid users get
            // showProVersionOnlyDialog instead.
            R.id.nav_currency -> {
                if (prefs.isPurchased!= true) {
                    showProVersionOnlyDialog()
                }else {
                    val intent = Intent()
                    intent.setClass(this@ActivityMain, MainActivityCurrency::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_discount -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, MainActivityDiscount::class.java)
                startActivity(intent)

            }
            R.id.nav_drawing -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, MainActivityDrawNew::class.java)
                startActivity(intent)
            }
        R.id.nav_exportnotes -> {
            // The floating button is hidden for the export screen with auto-hide off; the next
            // notes or categories selection shows it again.
            hideFloatingActionButton(floatingActionButton)
            fragment = FragExportNotes()
        }
            // Stores nav_all_note rather than a favorites value, so on this screen the floating
            // button opens the editor choice just as on the full list.
            R.id.nav_fav -> {
                navigation = R.id.nav_all_note
                openFragment(FragmentFavorites.newInstance("", ""),"FragmentFavorites")
            }
            // The direct link is tried first; if no activity can handle it, the
            // link_play_store_dev address is opened instead.
            R.id.nav_moreapps -> {
                val appStorePackage = getString(R.string.link_play_store_dev)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.link_play_store_devdirect))))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStorePackage)))
                }
            }
            R.id.nav_news -> {
                showWhatsNew()
            }
            R.id.nav_pdfviewer -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, MainActivityPdf::class.java)
                startActivity(intent)
            }
            R.id.nav_places -> {
                if (prefs.isPurchased!= true) {
                    showProVersionOnlyDialog()
                }else {
                    val intent = Intent()
                    intent.setClass(this@ActivityMain, HomeActivityPlaces::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_premiumversion -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, SubscriptionActivityMulti::class.java)
                startActivity(intent)
            }
            R.id.nav_privacy -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, PolicyActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_rate -> {
                Tools.rateAction(this@ActivityMain)
            }
            // navigation becomes nav_settings, so after returning from settings the floating
            // button takes the editor choice path, as for any value other than nav_category.
            R.id.nav_settings -> {
                navigation = R.id.nav_settings
                val intent = Intent()
                intent.setClass(this@ActivityMain,SetPreferenceActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_settingsbackup -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, LocalBackupActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_sync -> {

                val intent = Intent()
                intent.setClass(this@ActivityMain, ActivityGdrive::class.java)
                startActivity(intent)
            }
            R.id.nav_taskmanager -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, MainActivityTasks::class.java)
                startActivity(intent)
            }
            // When writePermissionoverR is true only PERMISSIONSAUDIO is checked; below Android R
            // it is PERMISSIONSAUDIOANDWRITE. If anything is missing, permaudio is set and the
            // launcher callback opens the recorder after a full grant; if all is granted the
            // recorder opens at once. The final else is reached only when writePermissionoverR is
            // false on Android R or newer.
            R.id.nav_voicerecorder -> {
                //Catnotes permissions
                if (Permissions.writePermissionoverR(this)) {
                    Log.e("Catnotes/", " Permission is true because >= R")
                    context = this
                    if (!Permissions.hasPermissions(context!!, *Permissions.PERMISSIONSAUDIO)) {
                        permaudio = true
                        context = this
                        requestMultiplePermissions.launch(Permissions.PERMISSIONSAUDIO)
                    } else {
                        val intent = Intent()
                        intent.setClass(this@ActivityMain, MainActivityRecords::class.java)
                        startActivity(intent)
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    context = this
                    if (!Permissions.hasPermissions(context!!, *Permissions.PERMISSIONSAUDIOANDWRITE)) {
                        permaudio = true
                        context = this
                        requestMultiplePermissions.launch(Permissions.PERMISSIONSAUDIOANDWRITE)
                    } else {
                        val intent = Intent()
                        intent.setClass(this@ActivityMain, MainActivityRecords::class.java)
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent()
                    intent.setClass(this@ActivityMain, MainActivityRecords::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_websites -> {
                val intent = Intent()
                intent.setClass(this@ActivityMain, WebsiteUrls::class.java)
                startActivity(intent)
            }
        }
        // Only the export branch assigns fragment, so this commit runs for that item alone.
        if (fragment != null) {
            val fragmentManager: FragmentManager = getSupportFragmentManager()
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.frame_content, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Uses the focused view's window token, so it does nothing when no view has focus.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Example: a hint shown at 9,000 ms and a press at 10,000 ms differ by 1,000, not over 2,000,
     * so the activity finishes; a press at 12,500 ms would show the hint again and restart the
     * two-second window.
     */
    fun doExitApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Snackbar.make(parent_view!!, R.string.press_again_exit_app, Snackbar.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /**
     * The typeface is read from assets on every call, once per menu item. The span covers the
     * whole title, from 0 to its length.
     */
    private fun applyFontToMenuItem(mi: MenuItem) {
        val font = Typeface.createFromAsset(assets, "Roboto_Regular.ttf")
        val mNewTitle = SpannableString(mi.title)
        mNewTitle.setSpan(CustomTypefaceSpan("", font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    companion object {
        private const val RESULT_LOAD_IMAGE = 1
        var avatarURI: Uri? = null

        //dialogs
        private const val DIALOG_ABOUT = "about"
        /**
         * Used only as the initial capacity of mMenuItems.
         */
        private const val MENU_ITEMS = 1

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the stream twice: first with inJustDecodeBounds to get the size without decoding
     * pixels, then with the power-of-two inSampleSize found in the loop, which keeps halving while
     * both sides stay at least 400 after halving.
     */
    @Throws(FileNotFoundException::class)
    private fun decodeUri(selectedImage: Uri?): Bitmap? {
        // Decode image size
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImage!!), null, o)
        // The new size we want to scale to
        val REQUIRED_SIZE = 400

        // Find the correct scale value. It should be the power of 2.
        var width_tmp = o.outWidth
        var height_tmp = o.outHeight
        var scale = 1
        // Example: 3000x2000 halves to 1500x1000 (scale 2) and 750x500 (scale 4); halving again
        // would give 375x250, under 400, so the loop stops and the image decodes at about 750x500.
        // If the bounds could not be read, outWidth is -1, the first test breaks and scale stays
        // 1.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                || height_tmp / 2 < REQUIRED_SIZE
            ) {
                break
            }
            width_tmp /= 2
            height_tmp /= 2
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        o2.inSampleSize = scale
        return BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImage), null, o2)
    }

    /**
     * Auto-hide is turned off before hiding so the coordinator behavior does not bring the button
     * back on its own while the export screen is shown; showFloatingActionButton undoes both
     * steps.
     */
    private fun hideFloatingActionButton(fab: FloatingActionButton?) {
        val lpp = fab!!.layoutParams as CoordinatorLayout.LayoutParams
        val fabb = lpp.behavior as FloatingActionButton.Behavior?
        fabb?.isAutoHideEnabled = false
        fab.hide()
    }

    private fun showFloatingActionButton(fab: FloatingActionButton?) {
        fab!!.show()
        val lpp = fab.layoutParams as CoordinatorLayout.LayoutParams
        val fabb = lpp.behavior as FloatingActionButton.Behavior?
        fabb?.isAutoHideEnabled = true
    }

    /**
     * Save SharedPreferences data to file
     * dst - The destination file
     */
    private fun saveSharedPreferencesToFile(dst: File): Boolean {
        // Writes the whole map of default shared preferences with Java object serialization and
        // returns true only when writeObject completed. The stream is flushed and closed in
        // finally, even after a failed write, and a close error is only printed. The local prefs
        // hides the Prefs field.
        var res = false
        var output: ObjectOutputStream? = null
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            output = ObjectOutputStream(FileOutputStream(dst))
            output.writeObject(prefs.all)
            res = true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (output != null) {
                try {
                    output.flush()
                    output.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return res
    }

    /**
     * Builds a new AdmobAdsAdaptive around adviewcontainer on each call, so it must run after
     * onCreate's lookup of that container.
     */
    fun prepareAdmobBanner() {
        admobAdsAdaptive = AdmobAdsAdaptive(context, adviewcontainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    //loading interstitials
    fun prepareinterstitial() {
        // Only creates the InterstitAdvertising object; showInterstitial uses it later.
        interstitAdvertising = InterstitAdvertising(this@ActivityMain, context)
    }

    //show interstitial from class InterstitAdvertising
    fun showInterstitial() {
        // Does nothing when prepareinterstitial never ran, as for users purchased at creation time
        // or in Europe without ads serving.
        if (interstitAdvertising != null) {
            interstitAdvertising!!.showInterstitial()
        }
    }

    //header stuff
    private fun disableActionBarExpanding(animate: Boolean = false) {
        // Called when a header image fails to load: the bar is collapsed and its
        // AppBarLayoutBehavior stops it scrolling open, so an empty header stays hidden. The cast
        // requires appbar's behavior to be AppBarLayoutBehavior, and the callers pass animate
        // false.
        val params = collapsingtoolbarmain?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        collapsingtoolbarmain?.layoutParams = params

        // Collapse the toolbar
        appbar?.setExpanded(false, animate)

        // Disable ability to scroll
        ((appbar?.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayoutBehavior)
            .setShouldScroll(false)

        mIsAppBarExpandEnabled = false
    }
    /**
     * Reverse of disableActionBarExpanding, called after a header image loads. The scroll flags
     * depend on orientation, expand true forces the bar open, and the behavior is allowed to
     * scroll again. Both image listeners pass true.
     */
    private fun enableActionBarExpanding(expand: Boolean) {
        val params = collapsingtoolbarmain?.layoutParams as AppBarLayout.LayoutParams

        // In landscape let the toolbar scroll in and out of view
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
            collapsingtoolbarmain?.layoutParams = params
        } else {

            // Change scroll flags from scroll to add exit until collapsed flag. This causes the
            // toolbar to remain collapsed once scrolled off the screen
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            collapsingtoolbarmain?.layoutParams = params
        }

        // Make sure the toolbar always is in expanded state
        if (expand) {
            appbar?.setExpanded(true)
        }

        // Enable ability to scroll
        ((appbar?.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayoutBehavior)
            .setShouldScroll(true)

        mIsAppBarExpandEnabled = true
    }

    /**
     * Receives the drawer item's title; the body is empty, so the toolbar title stays as it was.
     */
    fun setToolbarTitle(title: String?) {
    }

    /**
     * Reached from the trial dialog's options button. The first button follows the same consent
     * branching as the consent drawer item, the second opens the subscription screen, the third
     * only closes the dialog.
     */
    fun customdialog() {
        val dialog = Dialog(this@ActivityMain, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ConsentDialogLayoutBinding.inflate(layoutInflater).root)
        dialog.setCancelable(true)
        dialog.show()
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
        val textDesc = dialog.findViewById<TextView>(R.id.textDesc)
        val showadsfnpuupbutton = dialog.findViewById<View>(R.id.showadsbutton) as MaterialButton
        val proversionbutton = dialog.findViewById<View>(R.id.proversionbutton) as MaterialButton
        val basicappbutton = dialog.findViewById<View>(R.id.basicappbutton) as MaterialButton
        // In Europe, when the stored ad id matches the literal below, the first button gets the
        // enable_person_ads label instead of its layout text.
        if (checkConsent.IsUserinEurope()) {
            if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                showadsfnpuupbutton.text = resources.getString(R.string.enable_person_ads)
            }
        }

        showadsfnpuupbutton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if (checkConsent.IsUserinEurope()) {
                //check consent
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    //device settings tags limit
                    startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                } else {
                    checkConsent.loadFormoptionsfromUserlink()
                }
            }

        })


        proversionbutton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val showsubscribe = Intent(this@ActivityMain, SubscriptionActivityMulti::class.java)
                .also {
                    // With CLEAR_TOP, if the subscription screen is already in the task, the
                    // activities above it are finished instead of a second copy being stacked.
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            startActivity(showsubscribe)
        })

        basicappbutton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()

        }) // end onclicklistener

    }// end customdialog

    /**
     * remainingcoins is the demo counter from prefs and is also shown in the message. OK with a
     * positive count stores one less and runs what the floating button would do, with an
     * interstitial for categories; at zero OK only closes. The options button opens customdialog.
     * Example: a count of 3 stores 2 and, on the notes list, opens the editor choice.
     */
    fun showTrialDialog(remainingcoins: Int) {
        try {
            val builder = AlertDialog.Builder(this@ActivityMain,R.style.AlertDialogThemeMaterialDark)
            builder.setTitle(R.string.free_trial_version)
                    .setMessage(String.format(resources.getString(R.string.free_trial_info), remainingcoins))
                    .setIcon(R.drawable.alert_icon)
                    .setCancelable(false)
            builder.setNegativeButton(resources.getString(R.string.trial_options)) { dialog: DialogInterface, id: Int ->
                customdialog()
                dialog.dismiss()
            }
            builder.setPositiveButton(resources.getString(R.string.ok)) { dialog: DialogInterface, id: Int ->
                if (remainingcoins > 0) {
                    prefs.demoAppCount = remainingcoins - 1
                    if (navigation == R.id.nav_category) {
                        startActivity(Intent(context, ActivityCategoryEdit::class.java))
                        showInterstitial()
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                        EditorChoiceDialog()
                    }
                } else {
                    dialog.dismiss()
                }
            }
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //editorchoicedialog
    fun EditorChoiceDialog() {
        // Dismissing the dialog without a choice opens nothing; each button starts its editor,
        // closes the dialog and then tries an interstitial, which showInterstitial skips when none
        // was prepared.
        val builder = AlertDialog.Builder(this@ActivityMain)
        val inflater = layoutInflater
        val simpleview = inflater.inflate(R.layout.dialog_editorchoice, null)
        val standartbutton = simpleview.findViewById<View>(R.id.standartbutton) as MaterialButton
        val advancedbutton = simpleview.findViewById<View>(R.id.advancedbutton) as MaterialButton
        builder.setView(simpleview)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        standartbutton.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@ActivityMain, ActivityNoteEdit::class.java))
            dialog.dismiss()
            showInterstitial()
        })

        advancedbutton.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@ActivityMain, ActivityNoteEditRichEdit::class.java))
            dialog.dismiss()
            showInterstitial()
        })

    }

    //what's new when update
    fun showWhatsNew() {
        // 1. Define your items in your activity/fragment
        val whatsNewItems = arrayOfNulls<WhatsNewItem>(6)
        // requireNoNulls below throws if any of the six slots is left unset, so a new entry needs
        // both a larger array and an assignment.
        whatsNewItems[0] = WhatsNewItem(getString(R.string.news_november), getString(R.string.news_message_november), R.drawable.ic_thumb_up)
        whatsNewItems[1] = WhatsNewItem(getString(R.string.news_septemb), getString(R.string.news_september), R.drawable.ic_thumb_up)
        whatsNewItems[2] = WhatsNewItem(getString(R.string.whatsnewjune_title), getString(R.string.whatsnewjunetwo), R.drawable.ic_thumb_up)
        whatsNewItems[3] = WhatsNewItem(getString(R.string.whatsnewjune_title), getString(R.string.whatsnewjuneone), R.drawable.ic_thumb_up)
        whatsNewItems[4] = WhatsNewItem(getString(R.string.whatsnewjune_title), getString(R.string.whatsnewjunethree), R.drawable.ic_thumb_up)
        whatsNewItems[5] = WhatsNewItem(getString(R.string.whatsnewjune_title), getString(R.string.whatsnewjunefour), R.drawable.ic_thumb_up)
        // 2. Built-in UI with default style
        val whatsNew = WhatsNew.newInstance(
                *whatsNewItems.requireNoNulls()
        )
        whatsNew.presentationOption = PresentationOption.DEBUG
// set title color
        whatsNew.titleColor = ContextCompat.getColor(context, R.color.colorAccent)
// customize title text
        whatsNew.titleText = "CatNotes News"
// customize button text
        whatsNew.buttonText = resources.getString(R.string.ok)
// set button background tint list
        whatsNew.buttonBackground = ContextCompat.getColor(context, R.color.bluebutton)
// set button text color
        whatsNew.buttonTextColor = ContextCompat.getColor(context, R.color.white)
// set item setting
// color
        val nightmodeactive = dayNightTools.NightModeActive()!!
        // Night mode picks grey item text with a black background further down, day mode black
        // text on white.
        if (nightmodeactive) {
            whatsNew.itemContentColor = ContextCompat.getColor(context, R.color.grey_medium)
        } else {
            whatsNew.itemContentColor = ContextCompat.getColor(context, R.color.black)
        }
        whatsNew.itemTitleColor = ContextCompat.getColor(context, R.color.colorAccent)
//background
        val nightmodeactive1 = dayNightTools.NightModeActive()!!
        if (nightmodeactive1) {
            whatsNew.backgroundColor = ContextCompat.getColor(context, R.color.black)
        } else {
            whatsNew.backgroundColor = ContextCompat.getColor(context, R.color.white)
        }
// 3. Show whats new
        whatsNew.presentAutomatically(this)
    }

    /**
     * Cannot be cancelled, so OK is the only way out, and it offers no route to the premium
     * screen.
     */
    fun showProVersionOnlyDialog() {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.pro_version_only_title))
                .setMessage(getString(R.string.pro_version_only_summary))
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Acts only when no user header image is set and picks a random built-in header:
     * imagesheadernight in night mode, imagesheader otherwise. The undefined-mode branch sets the
     * drawable as the ImageView background through a CustomTarget and skips the app bar listeners,
     * while the day and night branches load into the image and lock or unlock the app bar as
     * setHeaderBackgroundImage does.
     */
    fun  checkdaynightImage() {
        try {
            if (prefs.userHeaderImage!!.isEmpty()) {
                try {
                    Log.e("HeaderImage ", "Image loaded")
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            Glide.with(this)
                                .load(ConstantsArrays.imagesheader.random())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .centerCrop()
                                .into(object : CustomTarget<Drawable?>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable?>?
                                    ) {
                                        if (headimageview != null) headimageview!!.background =
                                            resource
                                    }
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                })
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            Glide
                                .with(this)
                                .load(ConstantsArrays.imagesheader.random())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        disableActionBarExpanding(false)
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable?>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        if (!mIsAppBarExpandEnabled) {
                                            enableActionBarExpanding(true)
                                        }
                                        return false
                                    }
                                })
                                .into(headimageview!!)
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            Glide
                                .with(this)
                                .load(ConstantsArrays.imagesheadernight.random())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        disableActionBarExpanding(false)
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable?>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        if (!mIsAppBarExpandEnabled) {
                                            enableActionBarExpanding(true)
                                        }
                                        return false
                                    }
                                })
                                .into(headimageview!!)
                        }
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        } catch (e: java.lang.Exception) {
            e.stackTrace
        }
    }

    /**
     * Replaces whatever frame_content holds and tags it so findFragmentByTag can find it under
     * that name. Nothing is added to the back stack, so back presses go to onBackPressed's drawer
     * logic. A null fragment throws at the !!.
     */
    fun openFragment(fragment: Fragment?,tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_content, fragment!!, tag)
        transaction.commit()
    }
//check purchases
    fun checkPurchase(){
        // Both stored flags false gives false; any other combination gives true. Example:
        // subscription false and one-time true makes the second comparison fail, so isPurchased
        // becomes true.
        if (prefs.subscriptionPurchase ==false && prefs.oneTimePurchase == false ) {
            prefs.isPurchased= false
        }else {
            prefs.isPurchased= true
        }
    }

    /**
     * Ends both billing connections each time the activity leaves the screen; onResume queries
     * again with the same objects.
     */
    override fun onStop() {
        super.onStop()
        Log.e("Catnotes/", " Stopping MainActivity")
        billingHelperOneTime?.endConnection()
        billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()
    }
    override fun onStart() {
        super.onStart()
        Log.e("Catnotes/", " Stopping MainActivity")
    }
    /**
     * The three PriceInfo callbacks from the billing helpers; nothing on this screen shows prices,
     * so their bodies are empty.
     */
    override fun theProductsList(skulist: MutableList<ProductDetails>?) {

    }
    //interface purchases *****************
    override fun theSKUList(skulist: MutableList<SkuDetails>?) {

    }

    override fun ThePurchaseInfo(sku: String?,price:String?) {

    }

    //reload notes execute
    fun reloadNotes() {
        var fragment :Fragment? = null
        val fm = getSupportFragmentManager()
      val maovlfragment = fm.findFragmentByTag("Alarmpfreffragment")
        if (maovlfragment != null ) {
            fragment = AlarmPreferencesFragment()
        }

    }

    // notifications
    private var permnotification = false
    /**
     * Set with permnotification just before a permission launch; the launcher callback reads them
     * to pick the follow-up. Both are property initializers run during construction, so they are
     * false before any callback can fire.
     */
    private var permaudio = false


    /**
     * Explains the request first; on OK it asks for the notification permissions only if they are
     * still missing, and the answer arrives in requestMultiplePermissions, which runs the exact
     * alarm check on a full grant.
     */
    fun showNotificationsDialog(mContext: Context, theTitle: String, theMessage: String) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(theTitle)
                .setMessage(theMessage)
                .setIcon(R.drawable.alertlogo)
                .setCancelable(false)
        builder.setPositiveButton(mContext.getString(R.string.dialog_ok)) { dialog, which ->
            dialog.dismiss()
            if (!Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION)) {
                permnotification = true
                requestMultiplePermissions.launch(Permissions.PERMISSIONSNOTIFICATION)
            }
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }
    //Catnotes : Check if Android13 and check notification permission
    fun checkNotification() {
        // Only on Android 13 or newer, where posting notifications needs a runtime permission:
        // without it the explanation dialog opens, with it the exact alarm check runs directly.
        // onCreate calls this, so it repeats on each creation of the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val context: Context = this
            val hasPermissions: Boolean = Permissions.hasPermissions(context, *Permissions.PERMISSIONSNOTIFICATION)
            if (!hasPermissions) {
                showNotificationsDialog(context, resources.getString(R.string.attention_title), resources.getString(R.string.attention_summary))
            } else {
                Permissions.checkExactAlarm(context,this)
            }
        }
    }

}
