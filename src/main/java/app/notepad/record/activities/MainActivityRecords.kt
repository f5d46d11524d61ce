/*
 * Hosts the voice-recording screen: a toolbar, an optional ad banner and a two-page ViewPager
 * whose tabs switch between recording and saved recordings. onCreate inflates the view binding,
 * then adds an adaptive banner only for users who have not purchased and whose consent state lets
 * ads serve. It then wires MyAdapter to the pager and the tab strip, and installs the toolbar.
 * onPause and onResume forward to the banner so it pauses and resumes with the activity.
 */
package app.notepad.record.activities

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import app.notepad.catnotes.R
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.databinding.ActivityMainRecordBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utilskotlin.DayNightTools
import app.notepad.record.fragments.FileViewerFragment
import app.notepad.record.fragments.LicensesFragment
import app.notepad.record.fragments.RecordFragment

import com.astuetz.PagerSlidingTabStrip

class MainActivityRecords : AppCompatActivity() {
    var toolbar: Toolbar? = null
    /**
     * Stays null when no banner is created, which is why onPause and onResume check it first.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    private lateinit var mContext: Context
    private lateinit var pager: ViewPager
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private var tabs: PagerSlidingTabStrip? = null
    private var mIsBackgroundWhite = false
    private lateinit var prefs: Prefs

    private var dayNightTools:DayNightTools? =null

    companion object{
        private const val LOG_TAG = "MainActivityRecords"
    }
    private lateinit var binding: ActivityMainRecordBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = Prefs(this)
        mContext=this
        dayNightTools= DayNightTools(mContext)
        binding= ActivityMainRecordBinding.inflate(layoutInflater)
        // setContentView must come before the findViewById calls and the toolbar setup below, or
        // those lookups find nothing.
        setContentView(binding.root)

        //display inner banners if is not purchased
        consentFunctionsKotlin= ConsentFunctionsKotlin(mContext)
        prefs.demoAppCount
        // Ads need both conditions: not purchased, and AdsAreServing returning true.
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                val adView: FrameLayout = binding.adViewContainer
                admobAdsAdaptive = AdmobAdsAdaptive(mContext, adView)
                // The banner is loaded into the adViewContainer frame from the binding.
                admobAdsAdaptive!!.prepareAdmobBanner()
            }
        }


        pager = findViewById<View>(R.id.pager) as ViewPager
        pager.setAdapter(MyAdapter(supportFragmentManager))
        tabs = findViewById<View>(R.id.tabs) as PagerSlidingTabStrip
        // The tab strip reads page count and titles from the pager's adapter, so the adapter has
        // to be set first.
        tabs!!.setViewPager(pager)

        prefs = Prefs(this)

        // Must come before supportActionBar is used, because it stays null until a toolbar is
        // installed and the !! would then throw.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setIcon(R.drawable.logosmall)
        supportActionBar!!.setTitle(resources.getString(R.string.action_voice_recording_title))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main_records, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId

        return super.onOptionsItemSelected(item)
    }



    /**
     * show commits the given transaction and adds the dialog under the tag dialog_licenses.
     */
    fun openLicenses() {
        LicensesFragment().show(supportFragmentManager.beginTransaction(), "dialog_licenses")
    }


    override fun onPause() {
        if (admobAdsAdaptive != null) admobAdsAdaptive!!.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (admobAdsAdaptive != null) admobAdsAdaptive!!.resume()
    }



    /**
     * Off-screen pages are destroyed with their state saved, and only the visible page reaches the
     * resumed state. A null FragmentManager throws at the !!.
     */
    inner class MyAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Built when the adapter is created; being an inner class lets it read the activity's
         * string resources. Its size sets the page count.
         */
        private val titles = arrayOf(
                getString(R.string.tab_title_record),
                getString(R.string.tab_title_saved_recordings)
        )

        /**
         * Position 0 gives the recorder and 1 the saved-recordings list. With two titles, no other
         * position is requested.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return RecordFragment.Companion.newInstance(position)
                1 -> return FileViewerFragment.Companion.newInstance(position)
            }
            // Any other position falls back to a recorder page.
            return RecordFragment.Companion.newInstance(position)
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Indexes the titles array directly, so a position outside 0 to 1 would throw.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
