/*
 * Robolectric tests of what differs between free and premium users: consent checks read from the
 * IABTCF preference strings, the trial counter behind the main button, drawer entries, the ad
 * banner, the subscription screen with no billing store, the currency converter and the places
 * list. Purchase state is set directly through Prefs fields before a screen is built, and the
 * screens read it at creation. The places tests start a local HTTP server, point the app at it
 * through a preference, and simulate a GPS fix before building the activity. The server is held in
 * a field so stopServer can close it after each test.
 */
package app.notepad.catnotes

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.constentstuff.ConsentFunctions
import app.notepad.catnotes.constentstuff.ConsentFunctionsAlt
import app.notepad.catnotes.databinding.ActivityMainCurrencyBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.premiumversion.SubscriptionActivityMulti
import app.notepad.currencyconverter.MainActivityCurrency
import app.notepad.placesneu.activity.HomeActivityPlaces
import app.notepad.placesneu.activity.PlaceDetailActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import placesserver.PlacesServer

/** Premium: the paywall, the purchase state with no store, ads for free users, currency and places. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * One application and Prefs per test instance; preference changes made in a test are seen by
     * every screen built later in that test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(app)
    /**
     * Set only by startPlaces; null in the other tests, so stopServer skips it.
     */
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** ActivityMain is the lead's and joins the build on its own; until it does, its tests are skipped. */
    @Suppress("UNCHECKED_CAST")
    private fun startMain(): Activity {
        val main = try { Class.forName("app.notepad.catnotes.ActivityMain") } catch (e: ClassNotFoundException) { null }
        assumeTrue("ActivityMain is not in the build yet", main != null)
        Robolectric.buildActivity(LockActivityAppShortCuts::class.java).setup() // the launcher first, as the app starts
        val activity = Robolectric.buildActivity(main as Class<Activity>).setup().get()
        ShadowLooper.idleMainLooper()
        // Takes every activity started during startup off the queue, so a later drawer call sees
        // only what its own tap starts.
        while (shadowOf(activity).nextStartedActivity != null) { }
        return activity
    }

    /**
     * Runs the drawer item's action as if it were tapped and returns the class of the activity it
     * starts, or null when it starts none, for example when it shows a dialog instead.
     */
    private fun drawer(main: Activity, item: Int): Class<*>? {
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return shadowOf(main).nextStartedActivity?.component?.className?.let { Class.forName(it) }
    }

    /**
     * The id is resolved by name at runtime; if no such view is found, findViewById gives null and
     * !! fails the test.
     */
    private fun adContainer(main: Activity) =
        main.findViewById<FrameLayout>(main.resources.getIdentifier("ad_view_container", "id", main.packageName))!!

    /**
     * android.R.id.message is the view in which an AlertDialog shows its message.
     */
    private fun latestDialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The TCF strings the consent form leaves when the user agrees to personalised ads. */
    private fun adsConsentGiven() {
        // The purpose string grants all ten purposes; the vendor string is a bit field where
        // position n is vendor n, so 754 zeros then a 1 grant consent to vendor 755 only.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "0".repeat(754) + "1").commit()
    }

    @Test
    fun contextConsentChecksServeAdsOnlyWithTheAdVendorsOwnConsent() {
        // Same purposes, but the vendor string "1" grants only vendor 1, so neither consent check
        // may report ads as serving.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_PurposeLegitimateInterests", "0100111011").putString("IABTCF_VendorConsents", "1").commit()
        assertFalse(ConsentFunctions(app).AdsAreServing() || ConsentFunctionsAlt(app).AdsAreServing()) // another vendor only
        adsConsentGiven()
        // After adsConsentGiven both consent implementations must agree that ads serve.
        assertTrue(ConsentFunctions(app).AdsAreServing() && ConsentFunctionsAlt(app).AdsAreServing())
    }

    @Test
    fun freeStartOffersPremiumPageConsentAndTheTrialWhoseUsesCountDown() {
        val main = startMain()
        assertFalse(prefs.isPurchased)
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertTrue(menu.findItem(R.id.nav_premiumversion).isVisible && menu.findItem(R.id.nav_consent).isVisible)
        assertEquals(SubscriptionActivityMulti::class.java, drawer(main, R.id.nav_premiumversion))
        // Three taps in a row: each shows the trial message with the count of uses left (10, then
        // 9, then 8), and OK opens the editor choice.
        for (left in 10 downTo 8) {
            main.findViewById<View>(R.id.fab)!!.performClick() // consent unknown offline: ads are not serving
            assertEquals(app.getString(R.string.free_trial_info, "$left"), latestDialogMessage())
            trialOk()
            assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.standartbutton)) // the editor choice
        }
        // The negative button of the trial dialog leads to the premium options dialog instead of
        // the editor.
        main.findViewById<View>(R.id.fab)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        val options = ShadowDialog.getLatestDialog() // the premium options: a title, a sentence, the choices
        val texts = listOf(R.id.textTitle, R.id.basicappbutton, R.id.proversionbutton)
            .map { options.findViewById<TextView>(it)!!.text.toString() }
        // The expected texts are the English strings, so this depends on the test locale.
        assertEquals(listOf("Premium options", "Keep the free app", "Go premium"), texts)
        assertTrue(options.findViewById<TextView>(R.id.textDesc)!!.text.endsWith("how ads use your data."))
        prefs.demoAppCount = 0 // the test's own call: the trial used up
        main.findViewById<View>(R.id.fab)!!.performClick()
        // With no uses left, OK opens no new dialog and starts no activity, so the trial dialog
        // stays the latest one.
        val trial = trialOk()
        assertEquals(trial, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Returns the dialog it pressed, so the caller can check whether a newer dialog replaced it.
     */
    private fun trialOk() = (ShadowDialog.getLatestDialog() as AlertDialog).also {
        it.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun freeStartWithAdsConsentShowsTheBanner() {
        adsConsentGiven()
        // A free user with consent gets a visible container holding an AdView.
        val container = adContainer(startMain())
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)
    }

    @Test
    fun freeUserGetsTheProOnlyDialogForCurrencyAndPlaces() {
        val main = startMain()
        // For a free user neither item starts an activity; each shows the pro-only message
        // instead.
        for (item in listOf(R.id.nav_currency, R.id.nav_places)) {
            assertNull(drawer(main, item))
            assertEquals(app.getString(R.string.pro_version_only_summary), latestDialogMessage())
        }
    }

    @Test
    fun purchasedStartHidesAdsAndPremiumItemsAndOpensCurrencyAndPlaces() {
        adsConsentGiven()
        prefs.oneTimePurchase = true // the test's own call stands for a bought premium,
        prefs.isPurchased = true // as the paywall's purchase check leaves it
        val main = startMain()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertFalse(menu.findItem(R.id.nav_premiumversion).isVisible || menu.findItem(R.id.nav_consent).isVisible)
        // A purchased user gets no ad view, even though consent is given.
        assertEquals(0, adContainer(main).childCount)
        assertEquals(MainActivityCurrency::class.java, drawer(main, R.id.nav_currency))
        assertEquals(HomeActivityPlaces::class.java, drawer(main, R.id.nav_places))
        assertTrue(prefs.isPurchased)
    }

    @Test
    fun premiumPageShowsThreePlansAndOpensSubscriptionManagement() {
        val activity = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup().get()
        val labels = listOf(R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly)
            .map { activity.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Monthly", "3 months", "Yearly"), labels)
        // The manage button opens the store's subscription page by URL.
        activity.findViewById<View>(R.id.managesubsbutton)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), next.data)
    }

    @Test
    fun withTheStoreUnreachableEveryStartStaysFree() {
        prefs.isPurchased = true // a stale flag: the screen derives it from the two purchase sources
        val activity = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // With no store reachable, setup leaves both purchase sources false, and isPurchased is
        // recomputed from them.
        assertFalse(prefs.oneTimePurchase || prefs.subscriptionPurchase)
        assertFalse(prefs.isPurchased)
        activity.findViewById<View>(R.id.premiumbuttonyearly)!!.performClick()
        assertNull(ShadowToast.getLatestToast()) // no product details from the store: nothing to buy, no refusal
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun eitherPurchaseMakesPremiumAndBuyButtonsRefuse() {
        prefs.subscriptionPurchase = true // the test's own call stands for a bought subscription
        val activity = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup().get()
        // A subscription alone is enough for isPurchased.
        assertTrue(prefs.isPurchased)
        activity.findViewById<View>(R.id.premiumbuttonmonthly)!!.performClick()
        assertEquals(app.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bannerContainerShowsForFreeUsersAndHidesWhenPurchased() {
        val container = FrameLayout(app)
        // The free case gets a visible container with an AdView; after isPurchased is set, a new
        // container is hidden.
        AdmobAdsAdaptive(app, container).prepareAdmobBanner()
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)

        prefs.isPurchased = true
        val bought = FrameLayout(app)
        AdmobAdsAdaptive(app, bought).prepareAdmobBanner()
        assertEquals(View.GONE, bought.visibility)
    }

    @Test
    fun currencyConverterUsesTheShippedRates() {
        val activity = Robolectric.buildActivity(MainActivityCurrency::class.java).setup().get()
        // The activity's layout root is the first child of the content frame; binding it gives
        // typed access to the converter's views.
        val binding = ActivityMainCurrencyBinding.bind(activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0))
        // Sets the amount, selects index 0 as the source and the target whose item equals the
        // code, then reads the result; first throws if the code is not in the list.
        fun convert(amount: String, to: String): String {
            binding.currencyAmount.setText(amount)
            binding.currencyFrom.setSelection(0) // EUR, the file's base
            binding.currencyTo.setSelection((0 until binding.currencyTo.count).first { binding.currencyTo.getItemAtPosition(it) == to })
            binding.currencyConvert.performClick()
            return binding.currencyResult.text.toString()
        }
        // 100 EUR becoming 107.05 USD implies a shipped rate of 1.0705; the result is printed with
        // two decimals on both sides.
        assertEquals("100.00 EUR = 107.05 USD", convert("100", "USD"))
        assertEquals("100.00 EUR = 84.64 GBP", convert("100", "GBP"))
        // An empty amount gives an empty result rather than an error text.
        assertEquals("", convert("", "USD"))
    }

    /**
     * With serverUp false the server is stopped at once, but its port is still written into the
     * URL, so requests go to a closed port. Permission, GPS provider and one location fix are set
     * before the activity is built.
     */
    private fun startPlaces(serverUp: Boolean = true): HomeActivityPlaces {
        server = PlacesServer.start(0)
        if (!serverUp) server!!.stop(0)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(HomeActivityPlaces.SERVER_URL_KEY, "http://localhost:" + server!!.address.port + "/").commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2082; longitude = 16.3738; time = System.currentTimeMillis()
        })
        return Robolectric.buildActivity(HomeActivityPlaces::class.java).setup().get()
    }

    /**
     * Waits up to 100 × 50 ms for the adapter to fill, then lays the list out 4000 px tall so
     * RecyclerView creates every row. Only laid-out children are read; if nothing arrives in time,
     * the list is empty.
     */
    private fun names(list: RecyclerView): List<String> {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(50)
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
    }

    @Test
    fun placesNearTheLocationAreListedNearestFirstAndTheDistanceFilterDropsFartherOnes() {
        val activity = startPlaces()
        val list = activity.findViewById<RecyclerView>(R.id.place_list)!!
        assertEquals(listOf("Corner Bakery", "Riverside Pharmacy", "Museum of Clocks", "Green Park Playground",
            "Old Town Bookshop", "Hillside Restaurant"), names(list)) // the camping ground, 35 km off, is beyond 20 km

        shadowOf(activity).clickMenuItem(android.view.Menu.FIRST) // the distance filter
        val filter = ShadowDialog.getLatestDialog()
        // Progress 2 leaves only the three nearest places.
        filter.findViewById<SeekBar>(R.id.seekbar_distance)!!.progress = 2
        filter.findViewById<View>(R.id.btn_apply)!!.performClick()
        assertEquals(listOf("Corner Bakery", "Riverside Pharmacy", "Museum of Clocks"), names(list))
    }

    @Test
    fun placeDetailShowsItsReviewsAndDialsItsNumber() {
        val activity = startPlaces()
        val list = activity.findViewById<RecyclerView>(R.id.place_list)!!
        names(list)
        // The row tap only records the detail intent; the test builds PlaceDetailActivity from it
        // itself.
        list.getChildAt(0).performClick()
        val detailIntent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, detailIntent).setup().get()
        val reviews = detail.findViewById<RecyclerView>(R.id.review_list)!!
        // Layout is needed before getChildAt can return a review row.
        reviews.measure(0, 0); reviews.layout(0, 0, 1080, 2000)
        assertEquals(2, reviews.adapter!!.itemCount)
        assertEquals("Anna K.", reviews.getChildAt(0).findViewById<TextView>(R.id.tv_reviewer)!!.text.toString())
        // The call icon uses ACTION_DIAL with a tel: URI, which opens the dialer without placing
        // the call.
        detail.findViewById<View>(R.id.imgViewCall)!!.performClick()
        val dial = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+43 1 5550101"), dial.data)
    }

    @Test
    fun placesSayWhenTheServiceCannotBeReached() {
        startPlaces(serverUp = false)
        // Waits up to about 5 s for any toast, then checks that it is the unreachable message.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (ShadowToast.getLatestToast() != null) break
            Thread.sleep(50)
        }
        assertEquals(app.getString(R.string.places_server_unreachable), ShadowToast.getTextOfLatestToast())
    }
}
