/*
 * Shows the user's favourite notes in a list, filters them from an action-bar search box, and
 * opens a tapped note in a viewer or editor. onCreateView inflates the binding and creates the
 * preferences and database helpers, and sets up the interstitial only for unpurchased users when
 * the consent helper reports that ads are serving. onResume calls loadall, which reads the
 * favourites and builds a new adapter, layout manager and listeners each time. The search
 * listeners either swap the adapter's data for matching notes or call loadall again to restore the
 * full list. Tapping a note shows an interstitial on every fourth opened note.
 */
package app.notepad.catnotes.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.ActivityNoteEditRichEdit
import app.notepad.catnotes.ActivityShowNote
import app.notepad.catnotes.ActivityShowNoteRichEdit
import app.notepad.catnotes.R
import app.notepad.catnotes.adapter.NotesModelAdapter
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.admobstuff.InterstitAdvertising
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.FragmentFavoritesNoheaderBinding
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController

import java.io.Serializable
import java.util.ArrayList

/**
 * Use the [FragmentFavorites.newInstance] factory method to
 * create an instance of this fragment.
 */
class FragmentFavorites : Fragment() {
    var adRequest: AdRequest? = null
    /**
     * Set in onAttach and used for starting activities and reading shared preferences; the !! uses
     * throw if it is still null.
     */
    private var mContext: Context? = null
    private var db: DatabaseManager? = null
    private lateinit var mAdapter: NotesModelAdapter
    private var prefs: Prefs? = null
    private var recyclerView: RecyclerView? = null
    private var lyt_not_found: LinearLayout? = null
    private var no_item: TextView? = null
    private lateinit var binding: FragmentFavoritesNoheaderBinding
    internal var view: View? = null
    private lateinit var searchView: SearchView
    private var loadallnotes = true
    /**
     * Holds the latest search matches handed to the adapter while a query is typed.
     */
    var msearchList: ArrayList<Note> = ArrayList()
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    var adContainer: CardView? = null
    var mVideoController: VideoController? = null
    private var interstitAdvertising: InterstitAdvertising? = null
    lateinit var sorting: Array<String>
    /**
     * Last favourites list read from the database; loadall reuses it unchanged unless it is called
     * with id 0 and loadByDate false.
     */
    var thedataset: ArrayList<Note> =ArrayList()

    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin

    /**
     * Both the helper call and the direct assignment store the same context in mContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
        mContext = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)


    }

    protected fun onAttachToContext(context: Context) {
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Inflated without a parent; the root is returned from onCreateView and becomes the
        // fragment's view.
        binding = FragmentFavoritesNoheaderBinding.inflate(layoutInflater, null, false)

        view =binding.root

        prefs = Prefs(requireActivity())

        // readAllFavNotesfromDB creates a new helper from mContext if this one is still null.
        db = DatabaseManager(activity)







        // Needed so that onCreateOptionsMenu runs and the search item is added.
        setHasOptionsMenu(true)




        consentFunctionsKotlin = ConsentFunctionsKotlin(requireActivity())


        prefs!!.demoAppCount

        // If either check fails, interstitAdvertising stays null and showInterstitial does
        // nothing.
        if (!prefs!!.isPurchased)
        {
            if(consentFunctionsKotlin.AdsAreServing())
            {
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }









        return view

    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onResume() {

        // Reloads on every resume, so favourite changes made in an opened note's activity show
        // when the user returns.
        loadall(0, false)
        super.onResume()
        admobAdsAdaptive?.resume()




    }

  /**
   * Passes on whatever the database returns, including null; loadall applies !! to the result, so
   * a null list throws there.
   */
  fun readAllFavNotesfromDB():ArrayList<Note>?{

      db = db ?: DatabaseManager(mContext)

var Noteitems: ArrayList<Note>? =  db!!.getAllFavNote()

  Log.e("Noteitems", " getting noteitems")
  if(Noteitems ==null)
  {
      Log.e("Noteitems", " are null")
  }

      return Noteitems
  }

    /**
     * Only the call with theid 0 and loadByDate false rereads the database; thedate is not used. A
     * fresh adapter and new click listeners replace the old ones on every call.
     */
    fun loadall(theid: Int, loadByDate: Boolean, thedate:Long = 0)
    {

        mAdapter = NotesModelAdapter(requireContext())
        if(!loadByDate && theid ==0) {
            thedataset = readAllFavNotesfromDB()!!
        }




        mAdapter.setDataSet(thedataset)




        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : NotesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, model : Note) {
                // The crypted value picks the screen: "", "0" and "1" open the plain note screens,
                // "8" and "9" the rich-edit ones, and the showNoteFirst preference picks viewer or
                // editor. Any other value opens nothing but still advances the ad counter.
                val notetype = model.crypted
                Log.e("Notetype ", " is " + notetype)



                when (notetype) {
                    "", "0", "1" -> if (prefs!!.showNoteFirst) {
                        val i = Intent(mContext, ActivityShowNote::class.java)
                        i.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(i)
                    } else {
                        val i = Intent(mContext, ActivityNoteEdit::class.java)
                        i.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(i)
                    }
                    "8", "9" -> if (prefs!!.showNoteFirst) {
                        val i = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                        i.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(i)
                    } else {
                        val i = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                        i.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(i)
                    }
                }

                // Show an interstitial on every fourth opened note
                val sharedpref = mContext!!.getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
                // The counter starts at 1. The first three opens store 2, 3 and 4. The fourth open
                // reads 4, resets the counter to 1 and shows the interstitial.
                val counter = sharedpref.getInt("countereditnote", 1)

                if (counter == 4) {
                    sharedpref.edit().putInt("countereditnote", 1).apply()
                    showInterstitial()
                } else sharedpref.edit().putInt("countereditnote", counter + 1).apply()

            }
        })


        mAdapter.setOnItemLongClickListener(object : NotesModelAdapter.OnItemLongClickListener{
            override fun onItemLongClicked(view: View?, model: Note, position: Int) {
            }
        }
        )

        // With no favourites the adapter is empty, so the not-found layout is shown instead of a
        // blank list.
        if(mAdapter.itemCount ==0)
        {
            binding.noitem.lytNotFound.visibility= View.VISIBLE

        }

        else{
            binding.noitem.lytNotFound.visibility= View.GONE
        }


    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_fragment_note_favorite, menu)

        // The same menu item is looked up twice: once to collapse it here and once to get its
        // SearchView.
        val searchItem = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView

        searchView.isIconified = false



        searchView.queryHint = getString(R.string.search)

        // When focus is lost, the item collapses and the query is cleared. Clearing the query
        // sends empty text to onQueryTextChange, which reloads the full list.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if(!hasFocus)
            {
                searchItem.collapseActionView()
                searchView.setQuery("",false)
            }
        }



        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {

                android.util.Log.e("Catnotes/", " the query is " + query)

                // A non-empty query puts the database matches into the current adapter. An empty
                // query rebuilds everything through loadall.
                if (query.length != 0) {

                    msearchList = searchItems(query)
                    if (msearchList != null) {
                        android.util.Log.e("Catnotes/", " list size is " + msearchList.size)
                        mAdapter.setDataSet(msearchList) // Items now available

                    }
                        else {
                        mAdapter.setDataSet(null)
                    }

                }

                else  {                                                        // query.length = 0
                    loadallnotes = true
                    loadall(0, false)                              // Where we load All
                }

                return true
            }



            // Submitting is consumed with no extra action, since filtering already happens as the
            // user types.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })

        // Opening search hides every other menu item, and closing it shows them again.
        searchView.setOnSearchClickListener {
            setItemsVisibility(menu, searchItem, false)
        }

        searchView.setOnCloseListener {
            setItemsVisibility(menu, searchItem, true)

            android.util.Log.e("Catnotes/", " Closing search")
            loadallnotes = true

            loadall(0, false) // Where we re-load All

            // Returning false lets the SearchView carry out its default close handling after the
            // list is reloaded.
            false
        }


        // Leaves the search view collapsed when the menu is first shown, even though isIconified
        // was set to false above.
        searchView.onActionViewCollapsed()
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * On SQLiteException the error is logged and the empty list is returned, so a failed search
     * shows no matches.
     */
    private fun searchItems(where: String): ArrayList<Note> {

        var list: ArrayList<Note> = ArrayList()

        try {

            list = db!!.searchAllFavNote(where)

        } catch (e: SQLiteException) {
            android.util.Log.e("Catnotes/", "Content cannot be prepared probably a DB issue.", e)
        }
        return list

    }


    /**
     * Compares items by identity, so only the given item keeps its visibility unchanged.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) item.isVisible = visible
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        return super.onOptionsItemSelected(item)
    }



    /**
     * Pauses the banner ad helper if one exists; onResume resumes it.
     */
    override fun onPause() {
        admobAdsAdaptive?.pause()
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Does nothing for purchased users or when prepareinterstitial never created the ad helper.
     */
    fun showInterstitial() {
        if (!prefs!!.isPurchased) {
            if (interstitAdvertising != null) {
                interstitAdvertising?.showInterstitial()
            }
        }
    }

    fun prepareinterstitial() {
        if (!prefs!!.isPurchased) {
            interstitAdvertising = InterstitAdvertising(requireActivity(), requireContext())
        }
    }

    private fun prepareAdmobBanner() {
    }

    companion object {
        @Keep
        const val TAG = "FragmentFavorites"

        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val LOG_TAG = "ADS"

        /**
         * Stores both strings, which may be null, in the arguments bundle under the ARG_PARAM
         * keys.
         */
        @Keep
        fun newInstance(param1: String?, param2: String?): FragmentFavorites {
            val fragment = FragmentFavorites()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
