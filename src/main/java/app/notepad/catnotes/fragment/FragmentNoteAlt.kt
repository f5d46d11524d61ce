/*
 * Shows all notes from DatabaseManager in a RecyclerView. Above the list is a horizontal strip of
 * category chips, and the menu adds a search box that filters the adapter, a sort chooser and a
 * planner shortcut; a long press offers view or delete. Notes are read off the main thread by
 * getNotesAll, whose result goes to setListView, which builds a new adapter and click handlers
 * each time. onResume, the sort chooser and a confirmed delete all start that reload. The Context
 * stored in onAttach backs every database, inflater and Intent call. Ads are prepared only when
 * the app is not purchased and consent reports ads serving.
 */
package app.notepad.catnotes.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.ActivityCategoryDetails
import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.ActivityNoteEditRichEdit
import app.notepad.catnotes.ActivityShowNote
import app.notepad.catnotes.ActivityShowNoteRichEdit
import app.notepad.catnotes.CalendarActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.adapter.ListAdapterNote
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.admobstuff.InterstitAdvertising
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.constentstuff.CheckConsent
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.FragmentNoteNoheaderBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.AlertDialogWindow
import app.notepad.catnotes.utils.Log
import app.notepad.catnotes.utils.Tools
import app.notepad.catnotes.widget.WidgetNote
import com.apg.mobile.roundtextview.BadgeView
import com.google.android.gms.ads.AdRequest
import java.io.Serializable
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class FragmentNoteAlt : Fragment() {

    /**
     * Null until onAttach runs; every DatabaseManager, LayoutInflater and Intent built here uses
     * it, so those calls need the fragment attached.
     */
    private var mContext: Context? = null
    var recyclerView: RecyclerView? = null
    var mAdapter: ListAdapterNote? = null
    internal var view: View? = null
    private lateinit var prefs: Prefs
    var catnames: ArrayList<String> = ArrayList()
    private var searchView: SearchView? = null
    private var checkConsent: CheckConsent? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var mInterstitialAd: InterstitAdvertising? = null
    private var no_item: TextView? = null
    private var db: DatabaseManager? = null
    /**
     * Filled once in onCreateView, and only when the category strip is shown; otherwise it stays
     * empty and onResume's rebuild adds no chips.
     */
    private var catitems: List<Category> = ArrayList()
    private lateinit var binding: FragmentNoteNoheaderBinding
    private var menu: Menu? = null
    var adRequest: AdRequest? = null
    lateinit var video_options: Array<String>
    lateinit var image_options: Array<String>
    /**
     * Both arrays are loaded in onCreateView; as lateinit fields, the sort dialog and the note
     * options dialog must not open before that.
     */
    lateinit var sorting: Array<String>
    lateinit var items: Array<String>


    /**
     * Inflates the binding, reads preferences and sets up ads before loading resources and the
     * category strip. The note list itself is not loaded here; the first load starts in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = layoutInflater
        binding = FragmentNoteNoheaderBinding.inflate(inflater, null, false)
        view = binding.getRoot()
        prefs = Prefs(requireActivity())
        consentFunctionsKotlin = ConsentFunctionsKotlin(requireContext())
        prefs.demoAppCount
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareinterstitial()
                prepareAdmobBanner()
            }
        }

        // showSortingChooser and showNoteOptions switch on the position of each entry, so
        // reordering these arrays changes which action runs.
        sorting = resources.getStringArray(R.array.choose_sorting)
        items = resources.getStringArray(R.array.notes_options)
        db = DatabaseManager(mContext)
        setHasOptionsMenu(true)
        recyclerView = binding.root.findViewById(R.id.recyclerView) as RecyclerView
        no_item = binding.root.findViewById(R.id.no_item) as TextView
        if (Application.fontActive) {
            no_item!!.setTypeface(Tools.getTypeface(mContext, "Roboto_Regular.ttf"))
        }

        // When the preference hides categories, the strip is removed from layout and no categories
        // are read; otherwise they are read now and turned into chips.
        if (!prefs.showHorizontalCats) {
            Log.e(
                "Catnotes/", " Cats are hidden on start"
            )
            binding.sliderContent.visibility = View.GONE
        } else {
            binding.sliderContent.setVisibility(View.VISIBLE)
            catitems = db!!.getAllCategory()
            createSlider(catitems)
        }
        return view
    }


    /**
     * Starts an async reload of all notes, then clears the strip before recreating the chips so
     * they are not duplicated. Because createSlider queries each count again, chip counts refresh,
     * though the category list itself is the one read in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        getNotesAll(mContext).execute()
        admobAdsAdaptive?.resume();
        binding.sliderContent.removeAllViews()
        createSlider(catitems)
    }

    override fun onPause() {
        admobAdsAdaptive?.pause();
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_note, menu)

        //option search button
        val item: MenuItem = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView!!.setIconified(false)
        searchView!!.setQueryHint(resources.getString(R.string.app_searchnotes))
        // Typing filters whatever adapter is current; the exception is swallowed because mAdapter
        // stays null until the first load finishes. Submit returns false, leaving the SearchView's
        // default handling in place.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                try {
                    mAdapter!!.filter.filter(newText)
                } catch (e: Exception) {
                }
                return true
            }
        })
        // Opening search hides every other menu item; closing shows them again, and returning
        // false lets the SearchView finish its own close handling.
        searchView!!.setOnSearchClickListener({ v -> setItemsVisibility(menu, item, false) })
        searchView!!.setOnCloseListener(SearchView.OnCloseListener {
            setItemsVisibility(menu, item, true)
            false
        })
        // Collapses the view right after setIconified(false), so the search field starts closed
        // when the menu first appears.
        searchView!!.onActionViewCollapsed()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(options_item: MenuItem): Boolean {
        when (options_item.getItemId()) {
            R.id.action_sortingneu -> {
                showSortingChooser()
                return true
            }

            R.id.action_planner -> {
                val intentNote2 = Intent(mContext, CalendarActivity::class.java)
                mContext!!.startActivity(intentNote2)
                return true
            }
        }
        return super.onOptionsItemSelected(options_item)
    }


    /**
     * Compares by identity, so only the exact search MenuItem is skipped and every other item gets
     * the requested visibility.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        val size = menu.size()
        for (i in 0..<size) {
            val item = menu.getItem(i)
            if (item !== exception) item.setVisible(visible)
        }
    }

    private fun showSortingChooser() {
        val alertDialog = AlertDialog.Builder(
            requireContext()
        )
        alertDialog.setTitle(resources.getString(R.string.choosesortingtitle))
        // Application.defaultSort is 1-based while dialog positions are 0-based, so a stored 3
        // pre-checks position 2.
        val startSelection = (Application.defaultSort - 1)
        // Each chosen position p stores p + 1 as the new defaultSort and starts a fresh load from
        // the database before the dialog closes.
        alertDialog.setSingleChoiceItems(sorting, startSelection) { dialog, item ->
            when (item) {
                0 -> {
                    Application.defaultSort = 1
                    getNotesAll(mContext).execute()
                }

                1 -> {
                    Application.defaultSort = 2
                    getNotesAll(mContext).execute()
                }

                2 -> {
                    Application.defaultSort = 3
                    getNotesAll(mContext).execute()
                }

                3 -> {
                    Application.defaultSort = 4
                    getNotesAll(mContext).execute()
                }

                4 -> {
                    Application.defaultSort = 5
                    getNotesAll(mContext).execute()
                }

                5 -> {
                    Application.defaultSort = 6
                    getNotesAll(mContext).execute()
                }
            }
            dialog.dismiss()
        }
        val alertDialog2 = alertDialog.create()
        alertDialog2.show()
    }

    /**
     * Does nothing for purchased users or when prepareinterstitial never created the ad object.
     */
    fun showInterstitial() {
        if (!prefs.isPurchased) {
            mInterstitialAd?.showInterstitial()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Reads all notes on a background thread and passes them to setListView on the main thread.
     * doInBackground replaces the fragment's db field with a new DatabaseManager built from the
     * Context captured at construction.
     */
    private inner class getNotesAll internal constructor(private val xContext: Context?) :
        AsyncTask<String, Void, ArrayList<Note>>() {
        var values: ArrayList<String> = ArrayList()
        override fun doInBackground(vararg params: String): ArrayList<Note> {
            db = DatabaseManager(xContext)
            return db!!.allNotes
        }

        override fun onPostExecute(result: ArrayList<Note>) {
            setListView(result)
        }
    }

    /**
     * For each category, inflates a chip showing its name, its note count passed through
     * formatValue, and its stored color, then appends it to the strip. Tapping a chip opens
     * ActivityCategoryDetails with that Category as an extra.
     */
    fun createSlider(categoryItems: List<Category>) {
        val inflater = LayoutInflater.from(mContext)
        for (category in categoryItems) {
            @SuppressLint("InflateParams") val item =
                inflater.inflate(R.layout.listview_slider_chip, null)
            val itemView = item as FrameLayout
            val text = itemView.findViewById<BadgeView>(R.id.category_chip)
            // Any exception here, for example an unparsable color string, is swallowed, so the
            // chip is still added with whatever was set before the failure.
            try {
                text.setBadgeMainText(category.name)
                val mCat = db!!.getNotesCountByCategoryId(category.id)
                val res = formatValue(mCat.toDouble())
                text.setBadgeSubText(res)
                val colorcode =
                    Color.parseColor(category.color) //get color from db and apply to textview
                text.setBgColor(colorcode)
            } catch (ignored: Exception) {
                ignored.stackTrace
            }
            text.setOnClickListener {
                val intent = Intent(activity, ActivityCategoryDetails::class.java)
                intent.putExtra("app.notepad.catnotes.EXTRA_OBJECT_CATEGORY", category)
                startActivity(intent)
            }
            binding.sliderContent.addView(itemView)
        }
        // Resets the strip to transparent and fades it in over 500 ms on every rebuild.
        binding.sliderContent.setAlpha(0f)
        binding.sliderContent.animate().alpha(1f).setDuration(500).start()
    }

    /**
     * Position 0 opens the read-only viewer that matches the note's crypted code, and position 1
     * asks before deleting. Codes other than the five listed open nothing.
     */
    private fun showNoteOptions(model: Note) {
        val alertDialog = AlertDialog.Builder(
            requireContext()
        )
        alertDialog.setTitle(resources.getString(R.string.chooseonclickimage))
        alertDialog.setIcon(R.drawable.logosmall)
        alertDialog.setItems(items) { _, item ->
            when (item) {
                0 -> {
                    when (model.crypted) {
                        "0", "1", "" -> {
                            val intentNote = Intent(mContext, ActivityShowNote::class.java)
                            intentNote.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intentNote)
                        }

                        "8", "9" -> {
                            val intentNote = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                            intentNote.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intentNote)
                        }
                    }
                }

                1 -> deleteConfirmation(model)
            }
        }
        val alertDialog2 = alertDialog.create()
        alertDialog2.show()
    }

    /**
     * Only the positive button deletes; the negative button just closes the dialog.
     */
    fun deleteConfirmation(model: Note?) {
        val alertDialog = AlertDialog.Builder(mContext!!)
        alertDialog.setTitle(resources.getString(R.string.app_deletethisnotetitle))
        alertDialog.setIcon(R.drawable.logosmall)
        alertDialog.setMessage(resources.getString(R.string.app_deletethisnotemessage))
        alertDialog.setPositiveButton(resources.getString(R.string.app_deletethisnoteyes)
        ) { _, _ ->

            //delete note
            if (model != null) {
                // Before deleting, reads the note's id_widget. If it is positive and equals an id
                // currently placed for WidgetNote, a message is shown and the handler returns with
                // no delete, toast or reload. A stored id that no placed widget uses does not
                // block deletion.
                val c = db!!.getNoteInfoById(model.id)
                if (c.count > 0) {
                    c.moveToFirst()
                    val id_widget = c.getInt(c.getColumnIndex("id_widget"))
                    if (id_widget > 0) {
                        val ids: IntArray?
                        val appWidgetManager = AppWidgetManager.getInstance(mContext)
                        val componentName = ComponentName(mContext!!, WidgetNote::class.java)
                        ids = appWidgetManager.getAppWidgetIds(componentName)
                        for (id in ids) {
                            if (id == id_widget) {
                                AlertDialogWindow.showMessage(
                                    mContext,
                                    R.string.titleMessage,
                                    R.string.banDeleteNote,
                                    R.drawable.ic_info,
                                    null
                                )
                                return@setPositiveButton
                            }
                        }
                    }
                }
                db!!.deleteNote(model.id)
            }
            Toast.makeText(
                mContext,
                resources.getString(R.string.app_deletethisnotedeleted), Toast.LENGTH_SHORT
            ).show()
            // Calling onResume directly reloads the list and rebuilds the chips, so category
            // counts reflect the removed note.
            onResume()
        }
        alertDialog.setNegativeButton(resources.getString(R.string.app_deletethisnoteno), null)
        alertDialog.show()
    }

    /**
     * onAttachToContext sets the same field as the next line, so mContext ends up as this context
     * either way.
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

    /**
     * Synchronous counterpart of getNotesAll. It creates a DatabaseManager only if none exists yet
     * and returns allNotes unchanged, logging when that is null.
     */
    fun readAllNotesfromDB(): ArrayList<Note>? {
        if (db == null) {
            db = DatabaseManager(mContext)
        }
        val readNotes = db!!.allNotes
        Log.e(
            "Noteitems", " getting noteitems"
        )
        if (readNotes == null) {
            Log.e(
                "Noteitems", " are null"
            )
        }
        return readNotes
    }

    /**
     * Builds a new adapter and layout manager on every call, then attaches the click handlers.
     * noteitems must be non-null.
     */
    fun setListView(noteitems: ArrayList<Note>?) {
        mAdapter = ListAdapterNote(mContext!!, noteitems!! as ArrayList<Note?>)
        recyclerView!!.setLayoutManager(LinearLayoutManager(mContext))
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        recyclerView!!.setAdapter(mAdapter)

        mAdapter!!.setOnItemClickListener(object : ListAdapterNote.OnItemClickListener {
            override fun onItemClick(view: View?, model: Note?) {
                val crypted = model!!.crypted
                Log.e("Notetype ", " is " + crypted)
                // "0", "1" or empty open the plain activities and "8" or "9" the rich-edit ones;
                // showNoteFirst chooses the viewer over the editor. Any other code opens nothing
                // but still advances the ad counter below.
                when (crypted) {
                    "0", "1", "" -> if (prefs.showNoteFirst) {
                        val intentNote = Intent(mContext, ActivityShowNote::class.java)
                        intentNote.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(intentNote)
                    } else {
                        val intentNote1 = Intent(mContext, ActivityNoteEdit::class.java)
                        intentNote1.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(intentNote1)
                    }

                    "8", "9" -> if (prefs.showNoteFirst) {
                        val intentNote2 = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                        intentNote2.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(intentNote2)
                    } else {
                        val intentNote2 = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                        intentNote2.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext!!.startActivity(intentNote2)
                    }
                }
                // The counter lives in shared preferences, so it carries over between sessions.
                // Starting from the default 1, clicks store 2, 3 and 4; the click that finds 4
                // resets it to 1 and calls showInterstitial, giving one call per four clicks.
                val sharedPref = mContext!!.getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
                var counterInterstitialAd = sharedPref.getInt("countereditnote", 1)
                //getint plus 1 every time and show ads every 4th click
                if (counterInterstitialAd == 4) {
                    sharedPref.edit().putInt("countereditnote", 1).apply()
                    showInterstitial()
                } else {
                    sharedPref.edit().putInt("countereditnote", ++counterInterstitialAd).apply()
                }
            }
        })
        mAdapter!!.setOnItemLongClickListener(object : ListAdapterNote.OnItemLongClickListener {
            override fun onItemLongClicked(view: View?, model: Note) {
                showNoteOptions(model)
            }
        })
        // The empty-state layout appears only when the load produced zero notes.
        val cnt = mAdapter!!.itemCount
        if (cnt == 0) {
            binding.noitem.lytNotFound.visibility = View.VISIBLE
        } else {
            binding.noitem.lytNotFound.visibility = View.GONE
        }
    }

    /**
     * Creates the interstitial object; showInterstitial later depends on it being non-null.
     */
    fun prepareinterstitial() {
        if (!prefs.isPurchased) {
            mInterstitialAd = InterstitAdvertising(requireActivity(), requireContext())
        }
    }

    private fun prepareAdmobBanner() {}

    companion object {
        /**
         * Shortens a count to at most a few characters with a letter suffix, for chip badges.
         */
        fun formatValue(value: Double): String {
            //Creates a new NumberFormat instance with "#,###.#" format
            //"suffix" will contain the appropriate suffix, and "newValue" will contain the division of "value" to 10 power of the appropriate exponent
            //(for B, 3*3, for M, 2*3, for K, 1*3)
            var suffix = ""
            if (value > 0) {
                val formatAltDec = DecimalFormat("#,###.#")
                // log10 truncated to Int is the digit count minus one, and power / 3 * 3 rounds it
                // down to a multiple of 3 for the divisor. Example: 12345 gives power 4 and
                // divisor 10^3, so newValue is 12.345.
                val power = log10(value).toInt()
                val newValue = value / 10.0.pow((power / 3 * 3).toDouble())
                // Character power / 3 of " kmbt" is the suffix: index 0 adds a space, 1 adds k, 2
                // adds m. 12.345 formats as "12.3" and becomes "12.3k". Values under 1000 keep a
                // trailing space, so 5 becomes "5 ".
                suffix = formatAltDec.format(newValue) + " kmbt"[power / 3]
                // Results longer than four characters drop their decimals: "12.3k" becomes "12k",
                // while "1.2k" from 1234 keeps its digit.
                if (suffix.length > 4) { //Replaces the ".#" for ""
                    suffix = suffix.replace("\\.[0-9]+".toRegex(), "")
                }
            } else {
                // Zero and negative values return "0" with no suffix.
                return "0"
            }
            return suffix
        }
    }
}
