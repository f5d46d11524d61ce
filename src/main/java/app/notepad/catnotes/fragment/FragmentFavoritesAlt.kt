/*
 * Shows the user's favorite notes in a list, using a toolbar search box to filter them and opening
 * a tapped note in a viewer or editor. The list is loaded from DatabaseManager and rebuilt with a
 * new adapter in both onCreateView and onResume, so changes made in an opened note appear on
 * return. Each tap also advances a counter kept in shared preferences, and every fourth tap asks
 * for an interstitial. Ad objects are created in onCreateView only when the app is not purchased
 * and the consent helper reports that ads are serving; the lifecycle callbacks and the tap handler
 * only use them when they are non-null.
 */
package app.notepad.catnotes.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.ActivityNoteEditRichEdit
import app.notepad.catnotes.ActivityShowNote
import app.notepad.catnotes.ActivityShowNoteRichEdit
import app.notepad.catnotes.R
import app.notepad.catnotes.adapter.ListAdapterNote
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.admobstuff.InterstitAdvertising
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.FragmentFavoritesNoheaderBinding
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Log
import app.notepad.catnotes.utils.Tools

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController

import java.io.Serializable
import java.util.ArrayList

class FragmentFavoritesAlt : Fragment() {

    private var prefs: Prefs? = null
    /**
     * Holds the binding root created in onCreateView, which is also the view that method returns.
     */
    internal var view: View? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: ListAdapterNote? = null
    private var searchView: SearchView? = null

    private var lyt_not_found: LinearLayout? = null
    private var no_item: TextView? = null
    /**
     * Set on attach, and used by the tap handler to start activities and to open the interstitial
     * counter preferences.
     */
    private var mContext: Context? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    var adRequest: AdRequest? = null
    var adContainer: CardView? = null
    var mVideoController: VideoController? = null

    lateinit var sorting: Array<String>

    //Required Variables and others
    private var binding: FragmentFavoritesNoheaderBinding? = null
    private var interstitAdvertising: InterstitAdvertising? = null
    private var consentFunctionsKotlin: ConsentFunctionsKotlin? = null
    private var db: DatabaseManager? = null



    /**
     * onAttachToContext and the line after it assign the same context to mContext, so the result
     * is a single stored value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        onAttachToContext(context)
        this.mContext = context


    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    /**
     * Do stuff with context here.
     * @param context context
     */
    protected fun onAttachToContext(context: Context) {
        this.mContext = context

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflated without a parent and not attached to one, so the fragment manager places the
        // returned root itself.
        binding = FragmentFavoritesNoheaderBinding.inflate(layoutInflater, null, false)
        view = binding!!.root
        prefs = Prefs(requireActivity())
        db = DatabaseManager(activity)


        // Without this call onCreateOptionsMenu is not called and the search box never appears.
        setHasOptionsMenu(true)

        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        lyt_not_found = view?.findViewById<View>(R.id.lyt_not_found) as LinearLayout
        no_item = view?.findViewById<View>(R.id.no_item) as TextView
        // The custom font is applied to the empty-state text only when Application.fontActive is
        // set.
        if (Application.fontActive) no_item!!.typeface = Tools.getTypeface(activity, "Roboto_Regular.ttf")
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.itemAnimator = DefaultItemAnimator()



        val items: ArrayList<Note> = db!!.allFavNote
        displayData(items)


        //Banneradds
        consentFunctionsKotlin = ConsentFunctionsKotlin(requireActivity() as Context)
        prefs!!.demoAppCount
        // Ad helpers are created only when both checks pass; otherwise interstitAdvertising stays
        // null, so showInterstitial does nothing.
        if (!prefs!!.isPurchased) {
            if (consentFunctionsKotlin!!.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()

            }


        }

        return view
    }


    /**
     * Reloads favorites every time the fragment returns to the foreground. Because this installs a
     * new adapter, any search text typed earlier no longer filters the list.
     */
    override fun onResume() {

        // on open note set
        val items: ArrayList<Note> = db!!.allFavNote
        displayData(items)

        super.onResume()
        // The banner helper is only resumed if it was created.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
    }



    private fun displayData(items: ArrayList<Note>) {

        // The same list is passed to the adapter as a list of nullable notes, which its
        // constructor expects.
        mAdapter = ListAdapterNote(requireActivity(), items as ArrayList<Note?>)
        recyclerView!!.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { view, model ->
            val crypted = model!!.crypted
            Log.e("Notetype ", " is $crypted")

            when (crypted) {

                "1", "0", "" -> if (prefs!!.showNoteFirst) {

                    var intent = Intent(mContext, ActivityShowNote::class.java)
                    intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT,model)
                     mContext!!.startActivity(intent)

                } else {

                    var intent = Intent(mContext, ActivityNoteEdit::class.java)
                    intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT,model)
                      mContext!!.startActivity(intent)


                }

                "8", "9" ->if (prefs!!.showNoteFirst) {

                    var intent =Intent(mContext, ActivityShowNoteRichEdit::class.java)
                    intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT,model)
                    mContext!!.startActivity(intent)

                } else {

                    var intent = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                    intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT,model)
                    mContext!!.startActivity(intent)


                }


            }

            //interstitialcall
            val interstit = mContext!!.getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
            val counteditnote = interstit.getInt("countereditnote", 1)

            if (counteditnote == 4) {
                interstit.edit().putInt("countereditnote", 1).apply()
                showInterstitial()
            } else {
                val newcounteditnote = counteditnote + 1
                interstit.edit().putInt("countereditnote", newcounteditnote).apply()
            }
        }

        // set no item message
        if (mAdapter!!.itemCount == 0) {
            lyt_not_found!!.visibility = View.VISIBLE
        } else {
            lyt_not_found!!.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_fragment_note_favorite, menu)

        val searchItem = menu.findItem(R.id.action_search)

        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        // The search view is expanded here and collapsed again at the end of this method, so the
        // menu opens with the search icon only.
        searchView!!.isIconified = false
        searchView!!.queryHint =resources.getString(R.string.app_searchnotes)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                try {
                    // this is the filter adapter for notes-list
                    mAdapter!!.filter.filter(newText)

                } catch (e: Exception) {
                }

                return true
            }
        })

        val item = searchItem
        // Opening the search box hides every other toolbar item, and closing it shows them again.
        searchView!!.setOnSearchClickListener(View.OnClickListener { v ->
            // Search opened: Hide other toolbar items
            setItemsVisibility(menu, item, false)
        })

        searchView!!.setOnCloseListener {
            setItemsVisibility(menu, item, true)
            // Returning false lets SearchView carry out its default collapse after the items are
            // restored.
            false
        }

        // to close the search results opened with the first symbol
        searchView!!.onActionViewCollapsed()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Items are compared by reference, so only the exact search MenuItem keeps its visibility.
     * This is the same item the caller found with findItem.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) {
                item.isVisible = visible
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        // The banner helper is paused only if it exists, before the superclass pause runs.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {



        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

    }

    //Admobstuff_Kotlin



    fun showInterstitial() {
        // Nothing is shown for purchased users or when no interstitial helper was prepared in
        // onCreateView.
        if (!prefs!!.isPurchased){
            if (interstitAdvertising!=null) {
                if (interstitAdvertising!=null) {
                    interstitAdvertising!!.showInterstitial()

                }
            }
        }
    }

    fun prepareinterstitial() {
        if (!prefs!!.isPurchased) {
            // The helper is built with both the hosting activity and a context. This runs only
            // from onCreateView after the purchase and consent checks.
            interstitAdvertising = InterstitAdvertising(requireActivity() as Activity,requireContext())

        }
    }




    private fun prepareAdmobBanner() {
    }


    companion object {
        private val LOG_TAG = "ADS"

    }
}
