/*
 * Shows the stored notes in a RecyclerView, with an optional horizontal row of category chips
 * above it, plus search, sorting and delete actions. The context is captured in onAttach and the
 * DatabaseManager is built in onCreateView; onResume then rebuilds the list through loadall and
 * redraws the chips. loadall creates a fresh NotesModelAdapter on each call and wires its click
 * and long-click listeners, while search text swaps the adapter's data set for database search
 * results. The sorting dialog writes Application.defaultSort and reloads, and the delete dialog
 * removes a note unless a live home screen widget still shows it.
 */
package app.notepad.catnotes.fragment

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.ActivityCategoryDetails
import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.ActivityNoteEditRichEdit
import app.notepad.catnotes.ActivityShowNote
import app.notepad.catnotes.ActivityShowNoteRichEdit
import app.notepad.catnotes.CalendarActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.adapter.NotesModelAdapter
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
import app.notepad.catnotes.widget.WidgetNote
import com.apg.mobile.roundtextview.BadgeView
import com.google.android.gms.ads.AdRequest
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.pow

/**
 * Created through newInstance or the default constructor; all its state is rebuilt from the
 * database and Prefs on each view creation and resume.
 */
class FragmentNote : Fragment() {
    /**
     * Holds binding.root, which onCreateView returns as the fragment's view.
     */
    internal var view: View? = null
    private lateinit var mAdapter: NotesModelAdapter

    /**
     * Filled in onViewCreated from R.array.notes_options; in showNoteOptions, row 0 opens the note
     * and row 1 deletes it.
     */
    lateinit var items: Array<String?>
    lateinit var video_options: Array<String?>
    lateinit var image_options: Array<String?>
    /**
     * Filled in onViewCreated from R.array.choose_sorting; row i stands for
     * Application.defaultSort value i + 1.
     */
    lateinit var sorting: Array<String?>
    /**
     * Built in onCreateView, or built by readAllNotesfromDB if still null.
     */
    private var db: DatabaseManager? = null
    private var mContext: Context? = null
    var catnames = arrayListOf<String>()
    /**
     * Read from the database only when the slider is enabled; otherwise it stays empty, so the
     * createSlider call in onResume adds no chips.
     */
    private var catitems = listOf<Category>()
    private var loadallnotes = true
    /**
     * Holds the rows the adapter was last given by loadall.
     */
    var thedataset = ArrayList<Note>()
    var msearchList = ArrayList<Note>()
    private lateinit var prefs: Prefs
    /**
     * Stays null unless the app is not purchased and the consent check allows ads, in which case
     * showInterstitial does nothing.
     */
    private var mInterstitialAd: InterstitAdvertising? = null
    var adRequest: AdRequest? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private lateinit var binding: FragmentNoteNoheaderBinding
    var recyclerView: RecyclerView? = null
    var searchView: SearchView? = null
    private var menu: Menu? = null
    private var no_item: TextView? = null
    private var checkConsent: CheckConsent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNoteNoheaderBinding.inflate(layoutInflater, null, false)
        view = binding.root
        prefs = Prefs(requireActivity())
        consentFunctionsKotlin = ConsentFunctionsKotlin(requireContext())

        prefs.demoAppCount
        // Ads are prepared only for unpurchased installs whose consent state lets ads be served.
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareinterstitial()
                prepareAdmobBanner()
            }
        }
        // mContext is already set here because onAttach runs before onCreateView in the fragment
        // lifecycle.
        db = DatabaseManager(mContext)
        setHasOptionsMenu(true)
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        // adding category chips to the slider
        if (!prefs.showHorizontalCats) {
            Log.e("Catnotes/", " Cats are hidden on start")
            binding.sliderContent.visibility = View.GONE
        } else {
            binding.sliderContent.visibility = View.VISIBLE
            catitems = db!!.getAllCategory()
            createSlider(catitems)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both dialogs read these arrays, so they must be loaded before any menu action or long
        // press can open one.
        sorting = resources.getStringArray(R.array.choose_sorting)
        items = resources.getStringArray(R.array.notes_options)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up notes added, edited or deleted in the activities this
        // fragment starts.
        loadall(0, false)
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
        // Old chips are cleared first so the row is not duplicated; only the note counts are
        // queried again, while the category list is the one read in onCreateView.
        binding.sliderContent.removeAllViews()
        createSlider(catitems)
    }

    override fun onPause() {
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Keeps the menu so the search listeners can hide and show its other items.
        this.menu = menu
        inflater.inflate(R.menu.menu_fragment_note, menu)
        val item = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView!!.isIconified = false
        searchView!!.queryHint = getString(R.string.search)
        // When the search field loses focus, the action view collapses, the query is cleared and
        // the search flag in Prefs is turned off.
        searchView!!.setOnQueryTextFocusChangeListener { view, b ->
            if (!b) {
                item.collapseActionView()
                searchView!!.setQuery("", false)
                prefs.isSearchactive = false
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(searchquery: String): Boolean {
                return true
            }

            // isquerychanged is true only for an empty query. A non-empty query is saved in Prefs
            // and replaces the adapter's rows with the search results. Clearing the text reloads
            // the full list through loadall.
            override fun onQueryTextChange(searchquery: String): Boolean {
                Log.e("Catnotes/", " the query is $searchquery")
                val isquerychanged = searchquery.length == 0
                if (!isquerychanged) {
                    prefs.isSearchactive = true
                    prefs.searchValue = searchquery
                    msearchList = searchItems(searchquery)
                    if (msearchList != null) {
                        Log.e("Catnotes/", " list searchsize is " + msearchList.size)
                        mAdapter.setDataSet(msearchList)
                    } else {
                        mAdapter.setDataSet(null)
                    }
                } else {
                    prefs.isSearchactive = false
                    loadallnotes = true
                    loadall(0, false)
                }
                return true
            }
        })
        // Opening search hides every other menu item; the close listener below shows them again.
        searchView!!.setOnSearchClickListener { setItemsVisibility(menu, item, false) }
        searchView!!.setOnCloseListener {
            setItemsVisibility(menu, item, true)
            android.util.Log.e("Catnotes/", " Closing search")
            prefs.isSearchactive = false
            loadallnotes = true
            loadall(0, false)
            // Returning false lets SearchView do its default close handling after the full list is
            // reloaded.
            false
        }
        // The search starts collapsed even though isIconified was set false above.
        searchView!!.onActionViewCollapsed()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns an empty list when the search query throws SQLiteException, so the adapter then
     * shows no rows.
     */
    private fun searchItems(quers: String): ArrayList<Note> {
        var items = ArrayList<Note>()
        try {
            items = db!!.searchAllNotes(quers)
        } catch (e: SQLiteException) {
        }
        return items
    }

    /**
     * Changes visibility of every item except the one passed as exception, compared by identity.
     */
    fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) item.isVisible = visible
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sortingneu -> {
                showSortingChooser()
                true
            }
            R.id.action_planner -> {
                val intent = Intent(mContext, CalendarActivity::class.java)
                // The planner is started through the attached context rather than through the
                // fragment.
                mContext!!.startActivity(intent)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    private fun showSortingChooser() {
        val alertDialog: AlertDialog
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(
            requireContext()
        )
        alertDialogBuilder.setTitle(resources.getString(R.string.choosesortingtitle))
        // The preselected row is defaultSort - 1, so values 1 to 6 map to rows 0 to 5. For
        // example, tapping row 2 stores 3 and reloads. A row outside 0 to 5 changes nothing but
        // still dismisses the dialog.
        alertDialogBuilder.setSingleChoiceItems(sorting, Application.defaultSort - 1) { dialog, which ->
            when (which) {
                0 -> {
                    Application.defaultSort = 1
                    loadall(0, false)
                }
                1 -> {
                    Application.defaultSort = 2
                    loadall(0, false)
                }
                2 -> {
                    Application.defaultSort = 3
                    loadall(0, false)
                }
                3 -> {
                    Application.defaultSort = 4
                    loadall(0, false)
                }
                4 -> {
                    Application.defaultSort = 5
                    loadall(0, false)
                }
                5 -> {
                    Application.defaultSort = 6
                    loadall(0, false)
                }
            }
            dialog.dismiss()
        }
        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Does nothing for purchased installs or when prepareinterstitial never created the ad.
     */
    fun showInterstitial() {
        if (!prefs.isPurchased) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.showInterstitial()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        android.util.Log.e("Catnotes/", " FragmentNote  destroyed")
    }


    /**
     * Adds one chip per category, showing its name, its note count passed through formatValue, and
     * its color. Any exception while filling a chip, such as an unparseable color string, is
     * caught, and the chip is still added and clickable with whatever was set. The whole row then
     * fades in over 500 ms.
     */
    fun createSlider(categoryItems: List<Category>) {
        val inflater = LayoutInflater.from(mContext)
        for (category in categoryItems) {
            val layout = inflater.inflate(R.layout.listview_slider_chip, null) as FrameLayout
            val catchip: BadgeView = layout.findViewById(R.id.category_chip)
            try {
                catchip.setBadgeMainText(category.name)
                catchip.setBadgeSubText(formatValue(db!!.getNotesCountByCategoryId(category.id).toDouble()))
                catchip.setBgColor(Color.parseColor(category.color))
            } catch (e: Exception) {
                e.stackTrace
            }
            catchip.setOnClickListener {
                // A tap opens ActivityCategoryDetails with the Category object as an extra.
                val intent = Intent(activity, ActivityCategoryDetails::class.java)
                intent.putExtra("app.notepad.catnotes.EXTRA_OBJECT_CATEGORY", category)
                startActivity(intent)
            }
            binding.sliderContent.addView(layout)
        }
        binding.sliderContent.alpha = 0.0f
        binding.sliderContent.animate().alpha(1.0f).setDuration(500).start()
    }

    /**
     * Long-press menu. The crypted field picks the viewer: "0", "1" and "" open the plain viewer,
     * and "8" and "9" open the rich viewer. Any other value opens nothing.
     */
    private fun showNoteOptions(model: Note) {
        val alertDialog: AlertDialog
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(
            requireContext()
        )
        alertDialogBuilder.setTitle(resources.getString(R.string.chooseonclickimage))
        alertDialogBuilder.setIcon(R.drawable.logosmall)
        alertDialogBuilder.setItems(items) { dialog, which ->
            when (which) {
                0 -> {
                    when (model.crypted) {
                        "0", "1", "" -> {
                            val intent = Intent(mContext, ActivityShowNote::class.java)
                            intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        }
                        "8", "9" -> {
                            val intent = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                            intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        }
                    }
                }
                1 -> deleteConfirmation(model)
            }
        }
        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * On confirmation, deletes the note and then shows a toast and calls onResume to refresh the
     * list and the chip counts. If a placed WidgetNote instance shows the note, it shows a message
     * and returns before the delete, toast and refresh. The toast and refresh also run when model
     * is null.
     */
    fun deleteConfirmation(model: Note?) {
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(
            mContext!!
        )
        alertDialogBuilder.setTitle(resources.getString(R.string.app_deletethisnotetitle))
        alertDialogBuilder.setIcon(R.drawable.logosmall)
        alertDialogBuilder.setMessage(resources.getString(R.string.app_deletethisnotemessage))
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.app_deletethisnoteyes)) { _, _ ->
            if (model != null) {
                val _allwidgetids = db!!.getNoteInfoById(model.id)
                // Only the first row's id_widget is checked, and a value of 0 or less means the
                // note is not tied to a widget.
                if (_allwidgetids.count > 0) {
                    _allwidgetids.moveToFirst()
                    val widgetid = _allwidgetids.getInt(_allwidgetids.getColumnIndex("id_widget"))
                    if (widgetid > 0) {
                        val appWidgetManager = AppWidgetManager.getInstance(mContext)
                        val ids = appWidgetManager.getAppWidgetIds(ComponentName(mContext!!, WidgetNote::class.java))
                        // A stored widget id blocks deletion only while a WidgetNote with that id
                        // is still placed; a stale id lets the delete go ahead.
                        for (id in ids) {
                            if (id == widgetid) {
                                // a note shown in a home screen widget must not be deleted
                                AlertDialogWindow.showMessage(mContext, R.string.titleMessage, R.string.banDeleteNote, R.drawable.ic_info, null)
                                return@setPositiveButton
                            }
                        }
                    }
                }
                db!!.deleteNote(model.id)
            }
            Toast.makeText(mContext, resources.getString(R.string.app_deletethisnotedeleted), Toast.LENGTH_SHORT).show()
            onResume()
        }
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.app_deletethisnoteno), null)
        alertDialogBuilder.show()
    }

    /**
     * mContext ends up set to the same context both through onAttachToContext and directly.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
        mContext = context
    }

    @Suppress("deprecation")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    protected fun onAttachToContext(context: Context?) {
        mContext = context
    }

    /**
     * Returns db.allNotes unchanged, possibly null; loadall applies !!, so a null result there
     * throws.
     */
    fun readAllNotesfromDB(): ArrayList<Note>? {
        if (db == null) {
            db = DatabaseManager(mContext)
        }
        val theitems: ArrayList<Note>? = db!!.allNotes
        Log.e("Noteitems", " getting noteitems")
        if (theitems == null) {
            Log.e("Noteitems", " are null")
        }
        return theitems
    }


    /**
     * Builds a new adapter on every call. All notes are re-read only for theid 0 with loadByDate
     * false, which is what every call in this class passes; other arguments reuse the current
     * thedataset as is.
     */
    fun loadall(theid: Int, loadByDate: Boolean, thedate: Long = 0) {
        mAdapter = NotesModelAdapter(requireContext())
        if (!loadByDate and (theid == 0)) {
            thedataset = readAllNotesfromDB()!!
        }
        mAdapter.setDataSet(thedataset)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : NotesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, model: Note) {
                // crypted selects plain or rich activities, and prefs.showNoteFirst chooses the
                // viewer over the editor.
                val choiceid = model.crypted
                Log.e("Notetype ", " is $choiceid")
                when (choiceid) {
                    "0", "1", "" ->
                        if (prefs.showNoteFirst) {
                            val intent = Intent(mContext, ActivityShowNote::class.java)
                            intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, ActivityNoteEdit::class.java)
                            intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        }
                    "8", "9" ->
                        if (prefs.showNoteFirst) {
                            val intent = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                            intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                            intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                            mContext!!.startActivity(intent)
                        }
                }
                // show an interstitial on every fourth opened note
                val internaldata = mContext!!.getSharedPreferences("Interstitad", Context.MODE_PRIVATE)
                val editforinternal = internaldata.edit()
                val howOftenaftereditvisit = internaldata.getInt("countereditnote", 1)
                if (howOftenaftereditvisit == 4) {
                    editforinternal.putInt("countereditnote", 1).apply()
                    showInterstitial()
                } else {
                    editforinternal.putInt("countereditnote", howOftenaftereditvisit + 1).apply()
                }
            }
        })
        mAdapter.setOnItemLongClickListener(object : NotesModelAdapter.OnItemLongClickListener {
            override fun onItemLongClicked(view: View?, model: Note, position: Int) {
                // Handle the long click item.
                showNoteOptions(model)
            }
        })
        // The empty-state view is toggled only here; search results replace the data set without
        // changing it.
        if (mAdapter.itemCount == 0) {
            binding.noitem.lytNotFound.visibility = View.VISIBLE
        } else {
            binding.noitem.lytNotFound.visibility = View.GONE
        }
    }


    fun prepareinterstitial() {
        if (!prefs.isPurchased) {
            // Needs an attached activity, so it is only called from onCreateView.
            mInterstitialAd = InterstitAdvertising(requireActivity(), requireContext())
        }
    }

    private fun prepareAdmobBanner() {}


    companion object {
        const val TAG = "FragmentNote"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * Shortens a count with a magnitude suffix. power is the integer log10, the value is
         * divided by 10^(power / 3 * 3), and suffix[power / 3] is appended, where index 0 is a
         * space. For 1234, power is 3, giving 1.234, formatted as "1.2", so the result is "1.2k".
         * For 12345, power is 4, giving "12.3k"; that is longer than four characters, so the
         * decimals are stripped to "12k". For 5 the result is "5 ". Zero or negative input gives
         * "0".
         */
        fun formatValue(value: Double): String {
            var value = value
            val suffix = " kmbt"
            var formattedNumber: String = ""
            if (value > 0) {
                val formatter: NumberFormat = DecimalFormat("#,###.#")
                val power = StrictMath.log10(value).toInt()
                value /= 10.0.pow((power / 3 * 3).toDouble())
                formattedNumber = formatter.format(value)
                // append the magnitude suffix
                formattedNumber = formattedNumber + suffix[power / 3]
                if (formattedNumber.length > 4) {
                    formattedNumber = formattedNumber.replace("\\.[0-9]+".toRegex(), "")
                }
            } else {
                formattedNumber = "0"
            }
            return formattedNumber
        }


        /**
         * Stores both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
         */
        fun newInstance(param1: String?, param2: String?): FragmentNote {
            val fragment = FragmentNote()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
