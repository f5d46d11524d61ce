/*
 * Shows a month calendar from the Caldroid library above a list of the notes that fall on the
 * selected day. onCreate loads today's notes before it attaches the list adapter, then creates the
 * calendar fragment, restoring its month and selection from the saved bundle when there is one.
 * Picking a date stores it in mCurrentDate and reloads the list through refreshList, which queries
 * DatabaseManager with a yyyy-MM-dd string and rebuilds the adapter. onResume reloads the list for
 * the remembered date. Tapping a row opens a viewer or an editor, chosen by the note's crypted
 * field and a preference.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.adapter.DiaryCalendarItemAdapterActive
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityCalendarBinding
import app.notepad.catnotes.fragment.CaldroidCustomFragment
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools

import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CalendarActivity : AppCompatActivity() {
    private lateinit var prefs: Prefs
    private var db: DatabaseManager? = null

    private lateinit var mContext: Context
    /**
     * Day whose notes are listed; it stays null until a date is picked or getCurrentDate fills it
     * with the current moment.
     */
    private var mCurrentDate: Date? = null

    private lateinit var caldroidFragment: CaldroidFragment

    lateinit var mSelectedRecyclerView: RecyclerView

    /**
     * Notes for the selected day as returned by the database; after the first load each refresh
     * replaces it with a new list object.
     */
    private var mDiaryList: ArrayList<Note>? = null
    private lateinit var mArrayAdapterDiary: DiaryCalendarItemAdapterActive

    var mEmptyInfo: TextView? = null

    private lateinit var binding: ActivityCalendarBinding
    /**
     * Fills the date lazily on first use, so a resume before any selection lists today's notes.
     */
    private fun getCurrentDate(): Date? {
        if (mCurrentDate == null) mCurrentDate = Calendar.getInstance().time
        return mCurrentDate
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and on each return to the activity, so caldroidFragment is already
        // set here; it reloads the remembered day and redraws the grid.
        refreshList(getCurrentDate()!!)
        caldroidFragment.refreshView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mSelectedRecyclerView = findViewById(R.id.selectedList)
        mEmptyInfo = findViewById(R.id.emptyInfo)

        mContext = this
        prefs = Prefs(mContext)
        db = DatabaseManager(mContext)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.calendar_title)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setFontsStyle()
        Tools.systemBarLolipop(this)

        val cal = Calendar.getInstance()
        val date = cal.time
        // Fills mDiaryList before setadapter, which dereferences it with !!; calling setadapter
        // first would throw on a null list.
        refreshList(date)

        binding.selectedList.layoutManager = LinearLayoutManager(mContext)
        binding.selectedList.setHasFixedSize(true)
        binding.selectedList.itemAnimator = DefaultItemAnimator()
        setadapter()

        caldroidFragment = CaldroidCustomFragment()
        // After a recreation the month, year and selection come from the saved key; only a fresh
        // start passes arguments.
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE")
        } else {
            val args = Bundle()
            // Calendar.MONTH counts from 0 while the fragment takes 1 to 12, so January, 0, is
            // passed as 1.
            args.putInt(CaldroidFragment.MONTH, cal[Calendar.MONTH] + 1)
            args.putInt(CaldroidFragment.YEAR, cal[Calendar.YEAR])
            args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true)
            args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true)
            caldroidFragment.arguments = args
        }
        caldroidFragment.setSelectedDate(date)

        val t = supportFragmentManager.beginTransaction()
        t.replace(R.id.calendar1, caldroidFragment)
        t.commit()
        val listener: CaldroidListener = object : CaldroidListener() {
            override fun onSelectDate(date: Date, view: View) {
                // Clearing before setting keeps the new date as the only highlighted day;
                // refreshView then redraws the grid with it.
                caldroidFragment.clearSelectedDates()
                caldroidFragment.setSelectedDate(date)
                caldroidFragment.refreshView()
                mCurrentDate = date
                refreshList(date)
            }

            override fun onChangeMonth(month: Int, year: Int) {}
            override fun onLongClickDate(date: Date, view: View) {}
            override fun onCaldroidViewCreated() {
                caldroidFragment.leftArrowButton
            }
        }
        caldroidFragment.caldroidListener = listener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate restores from, and the two strings must match for the
        // month and selection to survive recreation.
        caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the notes whose date equals the day formatted with a zero-padded pattern, so day 5 of
     * month 3 ends in -03-05.
     */
    fun refreshList(date: Date) {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // On the first call only the list is loaded, because onCreate sets the adapter right
        // after; later calls rebuild the adapter, since the query returns a new list that the old
        // adapter does not hold.
        if (mDiaryList == null) {
            mDiaryList = db!!.getNotesonlySameDate(formatter.format(date))
            Log.e("Mdiary size is = null ", " " + mDiaryList?.size)
        } else if (mDiaryList != null) {
            mDiaryList!!.clear()
            Log.e("Formatted date is", " " + formatter.format(date))
            mDiaryList = db!!.getNotesonlySameDate(formatter.format(date))
            Log.e("Mdiary size is", " " + mDiaryList?.size)
            setadapter()
        }

        // Shows the list when the day has notes and the empty-state text when it has none.
        if (mDiaryList!!.size > 0) {
            mSelectedRecyclerView.visibility = View.VISIBLE
            mEmptyInfo!!.visibility = View.GONE
        } else {
            mSelectedRecyclerView.visibility = View.GONE
            mEmptyInfo!!.visibility = View.VISIBLE
        }
    }

    fun setadapter() {
        Log.e("Catnotes/", " Setting Adapter ")
        // Each call builds a new adapter and click listener around the current mDiaryList.
        mArrayAdapterDiary = DiaryCalendarItemAdapterActive(this, mDiaryList!!)
        mSelectedRecyclerView.adapter = mArrayAdapterDiary

        mArrayAdapterDiary.setOnItemClickListener(object: DiaryCalendarItemAdapterActive.OnItemClickListener {
            override fun onItemClick(view: View?, model: Note?) {
                // crypted picks the screen: 0, 1 and the empty value open the plain note screens,
                // 8 and 9 the rich-edit screens, and any other value opens nothing.
                val noteType = model!!.crypted
                Log.e("Notetype ", " is $noteType")
                when (noteType) {
                    "0", "1", "" -> if (prefs.showNoteFirst) {
                        // With showNoteFirst set the read-only viewer opens, otherwise the editor,
                        // and both get the note under the plain editor's extra key.
                        val intent = Intent(mContext, ActivityShowNote::class.java)
                        intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext.startActivity(intent)
                    } else {
                        val intent = Intent(mContext, ActivityNoteEdit::class.java)
                        intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
                        mContext.startActivity(intent)
                    }
                    "8", "9" -> if (prefs.showNoteFirst) {
                        // For rich-edit notes both the viewer and the editor receive the note
                        // under the rich editor's extra key.
                        val intent = Intent(mContext, ActivityShowNoteRichEdit::class.java)
                        intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext.startActivity(intent)
                    } else {
                        val intent = Intent(mContext, ActivityNoteEditRichEdit::class.java)
                        intent.putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
                        mContext.startActivity(intent)
                    }
                }
            }
        })
    }

    private fun setFontsStyle() {
    }

}
