/*
 * Exports notes to a plain text document that the user picks in the system document picker. The
 * export covers either all notes or one category's notes, limited to the from/to dates shown in
 * two clickable labels. onCreateView fills the category spinner, sets the from label to the
 * earliest note's date (or today) and the to label to today, and wires the buttons. Each export
 * button confirms, counts the matching notes, and launches ACTION_CREATE_DOCUMENT only if there
 * are any. onActivityResult then starts the matching AsyncTask, which writes UTF-8 text off the
 * main thread and reports success or the caught error as a toast.
 */
package app.notepad.catnotes.fragment

import android.app.Activity.RESULT_OK
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.FragExportnotesNoHeaderBinding
import app.notepad.catnotes.dateutils.FileDateUtil
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The fragment is its own spinner selection listener and date label click listener, so
 * onItemSelected and onClick below are the callbacks registered in onCreateView.
 */
class FragExportNotes : Fragment(), ActivityCompat.OnRequestPermissionsResultCallback,
    AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Id of the category chosen in the spinner, 0 until onItemSelected runs. The category confirm
     * dialog and the savenotesbycat task both read it, and the task reads it when it runs.
     */
    var selecteditem: Long = 0
    private var saveallnotesuri: Uri? = null
    private var savecatnotesuri: Uri? = null
    private var db: DatabaseManager? = null
    lateinit var categories: Array<String>
    var catnames = ArrayList<String>()
    /**
     * Categories from the database, kept in the same order as catnames so that one spinner
     * position indexes both lists.
     */
    private var catitems: List<Category> = ArrayList()
    private var progressBar1: ProgressBar? = null
    private var myFile: File? = null
    private var mColorBackground = 0
    var spotdialog: AlertDialog? = null
    private lateinit var prefs: Prefs
    private var floatingActionButton: FloatingActionButton? = null
    private var isBackgroundWhite = false
    private var mSpinnerThemes: Spinner? = null
    var btnsaveallnotes: MaterialButton? = null
    var btnsavenotesbycat: MaterialButton? = null
    private var mContext: Context? = null
    /**
     * Created in onCreateView and shown by the init block of either export task, so a task must be
     * constructed after the view exists; each task's onPostExecute dismisses it.
     */
    private lateinit var mProgressDialog: ProgressDialog
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    /**
     * Scratch value for the date picker. It is null between picks, so each opening of the picker
     * starts from the clicked label; the picker's set callback fills it and then resets it to
     * null.
     */
    private var calendar: Calendar? = null
    /**
     * Category name used as the start of the category export's suggested file name.
     */
    private var categoryname: String = ""

    internal var view: View? = null
    /**
     * The stored context is dereferenced with !! in onCreateView, onActivityResult and both tasks,
     * so all of these rely on the fragment being attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        saveInstanceState: Bundle?
    ): View? {

        // binding is lateinit, and the click handlers, the date picker and onActivityResult all
        // read the labels through it, so it must be assigned before any of them run.
        binding = FragExportnotesNoHeaderBinding.inflate(layoutInflater, null, false)
        view = binding.root
        setHasOptionsMenu(true)

        mSpinnerThemes = view?.findViewById<View>(R.id.spinner_themes) as Spinner

        catnames.clear()
        mProgressDialog = ProgressDialog(mContext)
        db = DatabaseManager(activity)

        // Categories are read synchronously on the main thread; an empty list leaves the spinner
        // empty, so onItemSelected has no position to report.
        catitems = db!!.getAllCategory()

        // Copies each category name into catnames in order, keeping positions aligned with
        // catitems.
        var i = 0
        val size = catitems.size
        while (i < size) {

            catnames.add(catitems[i].name)
            if (catitems[i].name == Application.categoryName) {

            }

            i++
        }
        prefs = Prefs(requireActivity())
        binding.tvFromDatePicker.setOnClickListener(this)
        binding.tvToDatePicker.setOnClickListener(this)

        // *********** set earliest and latest date ***********//
        val firstdate: ArrayList<Note>? = db?.getfirstDate()
        // The from label starts at the lastEdit of the first entry returned by getfirstDate, or at
        // today when there is none; getDateWithoutTime drops the time of day before the label is
        // formatted.
        if (firstdate == null || firstdate.isEmpty()) {
            Log.e("Catnotes/", " gefirstdate is empty or null")
            binding.tvFromDatePicker.text = FileDateUtil.getExportDate(
                getDateWithoutTime(
                    Date().time
                ), mContext!!
            )

        } else {
            binding.tvFromDatePicker.text = FileDateUtil.getExportDate(
                getDateWithoutTime(
                    firstdate[0].lastEdit
                ), mContext!!

            )

        }
        // The to label starts at today, and the export queries stretch it to the end of that day,
        // so notes edited later today are still included.
        binding.tvToDatePicker.text =
            FileDateUtil.getExportDate(getDateWithoutTime(Date().time), mContext!!)
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext!!)
        if (prefs.demoAppCount == 0) {
        }
        // AdsAreServing is called only when the purchase flag in Prefs is false.
        if (!prefs.isPurchased) {
            consentFunctionsKotlin.AdsAreServing()
        }
        // The adapter shows catnames directly, so the spinner position passed to onItemSelected is
        // also a valid index into catitems.
        val dataAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, catnames
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpinnerThemes!!.setAdapter(dataAdapter)
        // Selecting position 0 makes the first category the default choice.
        mSpinnerThemes!!.setSelection(0)
        mSpinnerThemes!!.setOnItemSelectedListener(this)


        initButtons()

        return view

    }

    /**
     * Wires the two export buttons. Each shows a non-cancelable confirm dialog whose OK handler
     * checks for matching notes before opening the document picker, so an empty range never
     * creates a file.
     */
    private fun initButtons() {
        binding.btnsavenotesbycat.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(resources.getString(R.string.dlg_save_notescat))
                .setMessage(resources.getString(R.string.dlg_save_notescat_message))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)


            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val list = ArrayList<Note>()
                db!!.getNotesByCategoryId(this.selecteditem)
                // Counts the selected category's notes in the range on the main thread. The to
                // bound is moved to the last millisecond of its day: a to label of 05-03-2024
                // gives local midnight of 5 March plus 86,400,000 minus 1, which is 23:59:59.999
                // on a day without a clock change.
                val list2: List<*> = db!!.getAllNotesByCategoryIdAndFromTo(
                    this.selecteditem,
                    StringDateToTime(binding.tvFromDatePicker.text.toString()),
                    StringDateToTime(binding.tvToDatePicker.text.toString()) + DateUtils.DAY_IN_MILLIS - 1
                )
                Log.e("Notesize is", " " + list2.size)
                // With no matches the user gets only a toast, and no document is created.
                if (list2.size == 0) {
                    Toasty.info(requireActivity(),resources.getString(R.string.nonotescatempty),Toast.LENGTH_SHORT).show();
                } else {
                    // The name is the category name followed by the timestamp twice. hh is the
                    // 12-hour clock, so category Work at 14:05 on 5 March 2024 suggests
                    // Work05-03-2024-02-0505-03-2024-02-05.txt.
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy-hh-mm")
                    val date = Date()
                    val d = dateFormat.format(date)
                    val noteNamePart1 = categoryname
                    val noteNamePart2 = d
                    val noteNamePart3 = d
                    val finalfilename =
                        "$noteNamePart1$noteNamePart2$noteNamePart3.txt"

                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
// Filter to only show results that can be "opened", such as
// a file (as opposed to a list of contacts or timezones)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
// Create a file with the requested MIME type.
                    intent.type = "text/plain"
                    // EXTRA_TITLE only suggests a name; the user may change it in the picker, and
                    // the returned uri is what gets written.
                    intent.putExtra(Intent.EXTRA_TITLE, finalfilename)
                    intent.flags =
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // This request code routes the picker result to the category branch of
                    // onActivityResult, which starts savenotesbycat.
                    startActivityForResult(intent, DOCUMENTCATNOTES_WRITE_REQUEST_CODE)
                }
            }
            // Cancel only closes the dialog, and no picker is opened.
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
// Create and show the AlertDialog
            val dialog = builder.create()
            dialog.show()

        }

        binding.btnsaveallnotes.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(resources.getString(R.string.dlg_save_notescat2))
                .setMessage(resources.getString(R.string.dlg_save_notescat_message2))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)


            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val list = ArrayList<Note>()
                // The same range query as in the category export, but over all notes; only its
                // size decides whether the picker opens.
                val list2: List<*> = db!!.getAllNotesFromTo(
                    StringDateToTime(binding.tvFromDatePicker.text.toString()),
                    StringDateToTime(binding.tvToDatePicker.text.toString()) + DateUtils.DAY_IN_MILLIS - 1
                )
                Log.e("Notesize is", " " + list2.size)
                if (list2.size == 0) {
                    Toasty.info(requireActivity(),resources.getString(R.string.nonotescatempty),Toast.LENGTH_SHORT).show();
                } else {
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy-hh-mm")
                    val date = Date()
                    val d = dateFormat.format(date)
                    // The suggested name is the allnotes string followed by one timestamp in the
                    // dd-MM-yyyy-hh-mm pattern.
                    val noteNamePart1 = resources.getString(R.string.allnotes)
                    val noteNamePart2 = d
                    val finalfilename = "$noteNamePart1$noteNamePart2.txt"

                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
// Filter to only show results that can be "opened", such as
// a file (as opposed to a list of contacts or timezones)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
// Create a file with the requested MIME type.
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TITLE, finalfilename)
                    intent.flags =
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION

                    // DOCUMENT_WRITE_REQUEST_CODE routes the picker result to the saveall branch
                    // of onActivityResult.
                    startActivityForResult(intent, DOCUMENT_WRITE_REQUEST_CODE)
                }
            }
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
// Create and show the AlertDialog
            val dialog = builder.create()
            dialog.show()

        }
    }

    /**
     * Clearing removes every item already in the menu, so the options menu is empty while this
     * fragment is shown; setHasOptionsMenu(true) in onCreate makes the system call this method.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }


    override fun onNothingSelected(parent: AdapterView<*>?) {
//Another interface callback
    }

    /**
     * position indexes catitems because catnames was filled in the same order. The toast echoes
     * the chosen name, and the id and name feed the category export.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Toasty.info(
            requireActivity(),
            catitems[position].name,
            Toast.LENGTH_SHORT
        ).show()
        selecteditem = catitems[position].id
        categoryname = catitems[position].name
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code tells the two exports apart, and the picked uri is stored in a field
        // while its task is started.
        if (requestCode == DOCUMENT_WRITE_REQUEST_CODE && resultCode == RESULT_OK) {
            saveallnotesuri = null
            // data is dereferenced with !!, so a RESULT_OK result without an Intent throws here.
            saveallnotesuri = data!!.data
            if (saveallnotesuri != null) {
                // The labels are read when the picker returns and passed to the task, so the
                // exported range is whatever the labels show at that moment.
                try {
                    // to : von etikett einlesen bzw.von kalender
                    saveall(
                        mContext,
                        saveallnotesuri!!, binding.tvFromDatePicker.text.toString(),
                        binding.tvToDatePicker.text.toString()
                    ).execute()
                } catch (xException: Exception) {
                    Log.e("Textfile", " save erorror $xException")
                }
                // Cleared right after execute; the task keeps its own reference to the uri.
                saveallnotesuri = null
            }
        }
        // A failed or cancelled pick comes here. The delete targets the uri field, which is
        // cleared once a picked document is handed to its task. The null case reaches the
        // NullPointerException handler below, and a document that is already gone reaches the
        // FileNotFoundException handler.
        if (requestCode == DOCUMENT_WRITE_REQUEST_CODE && resultCode != RESULT_OK) {
            try {
                DocumentsContract.deleteDocument(mContext!!.getContentResolver(), saveallnotesuri!!)
            } catch (xe: FileNotFoundException) {
                xe.printStackTrace()
                Log.e("Document", " Export all canceled and delete not found")
            } catch (xe: UnsupportedOperationException) {
                xe.printStackTrace()
                Log.e("Document", " Export all canceled and delete not found")
            } catch (xe: NullPointerException) {
                xe.printStackTrace()
                Log.e("Document", " Export all canceled and delete not found")
            }
        }
        // The same flow as the all notes branch, but it starts savenotesbycat, which also reads
        // selecteditem when it runs.
        if (requestCode == DOCUMENTCATNOTES_WRITE_REQUEST_CODE && resultCode == RESULT_OK) {
            savecatnotesuri = null
            savecatnotesuri = data!!.data
            if (savecatnotesuri != null) {
                try {
                    // to : von etikett einlesen bzw.von kalender
                    savenotesbycat(
                        mContext,
                        savecatnotesuri,
                        binding.tvFromDatePicker.text.toString(),binding.tvToDatePicker.text.toString()
                    ).execute()
                } catch (xException: Exception) {
                    Log.e("Textfile", " save erorror $xException")
                }
                savecatnotesuri = null
            }
        }
        if (requestCode == DOCUMENTCATNOTES_WRITE_REQUEST_CODE && resultCode != RESULT_OK) {
            try {
                DocumentsContract.deleteDocument(mContext!!.getContentResolver(), savecatnotesuri!!)
            } catch (xe: FileNotFoundException) {
                xe.printStackTrace()
                Log.e("Document", " Export catnotes canceled and delete not found")
            } catch (xe: UnsupportedOperationException) {
                xe.printStackTrace()
                Log.e("Document", " Export catnotes canceled and delete not found")
            } catch (xe: NullPointerException) {
                xe.printStackTrace()
                Log.e("Document", " Export catnotes canceled and delete not found")
            }
        }
    }

    /**
     * An AsyncTask that writes every note in the from/to range to the picked document. As an inner
     * class it uses the fragment's db, progress dialog, resources and activity; its init shows the
     * progress dialog on the constructing thread, which is the main thread when called from
     * onActivityResult.
     */
    inner class saveall(
        private val xContext: Context?,
        private val uri: Uri,
        private var fromdate : String,
        private var todate : String
    ) : AsyncTask<Void?, Void?, Void?>() {

        init {
            try {
                mProgressDialog.setMessage(resources.getString(R.string.creatingtext))
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                mProgressDialog.setCancelable(false)
                mProgressDialog.show()
            } catch (e: Exception) {
                Log.e("Create txt Exept", " $e")
            }
        }

        /**
         * Holds the exception caught in doInBackground, so that onPostExecute, on the main thread,
         * can choose between the error toast and the success toast.
         */
        private var error: Exception? = null

        override fun doInBackground(vararg p0: Void?): Void? {

            //// from to anwenden in db abfrage
            try {
                // "wt" mode opens the chosen document for writing and truncates it. Any failure in opening, querying
                // or writing is logged and kept, and onPostExecute then reports it.
                val stream = mContext!!.contentResolver.openOutputStream(uri, "wt")
                val writer = OutputStreamWriter(stream, "UTF-8")
                val list = ArrayList<Note>()
                // The range is queried again here rather than reusing the count from the confirm
                // dialog, with the to bound again at the end of its day.
                val list2: List<*> = db!!.getAllNotesFromTo(StringDateToTime(fromdate),StringDateToTime(todate) + DateUtils.DAY_IN_MILLIS - 1)

                // Each note is written as its title line, its content as stored, and then empty
                // lines as a separator; unlike savenotesbycat, the content is not passed through
                // Tools.stripHtml.
                for (e in list2.indices) {
                    writer.append(
                        """
                        %s
                        %s
                        
                        
                        
                        
                        
                        """.trimIndent().format((list2[e] as Note).tittle, (list2[e] as Note).content)
                    )
                }
                // Closing the writer flushes its buffered text and closes the stream under it.
                writer.close()
                stream!!.close()
            } catch (xException: Exception) {
                Log.e("Except", " $xException")
                error = xException
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            // The dialog is dismissed before the activity check, so it is closed even when the
            // fragment is no longer attached.
            if (mProgressDialog.isShowing) mProgressDialog.dismiss()
            // When the fragment has no activity any more, no toast is shown.
            val act = activity ?: return
            val failure = error
            if (failure != null) {
                Toasty.error(act, failure.toString(), Toast.LENGTH_LONG).show()
                return
            }

            // Success is reported only when doInBackground caught no exception.
            Toasty.info(
                act,
                resources.getString(R.string.filesavedin), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Parses a "dd-MM-yyyy" label into epoch millis at local midnight of that day, for example
     * "05-03-2024" gives the start of 5 March in the default time zone. The export queries move
     * the to bound to the end of its day. A label in any other pattern makes parse throw.
     */
    fun StringDateToTime(thedate : String) : Long{
        val date: Date = SimpleDateFormat("dd-MM-yyyy").parse(thedate)
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
       var time = calendar.getTimeInMillis()
        return time
    }
    /**
     * The same structure as saveall, but limited to the selected category and with HTML stripped
     * from the content. uri is nullable and unwrapped with !! inside the try block, so a null uri
     * ends as a reported error rather than a crash.
     */
    inner class savenotesbycat(
        private val xContext: Context?,
        private val uri: Uri?,
        private var fromDate : String,
        private var toDate : String
    ) : AsyncTask<Void?, Void?, Void?>() {

        init {
            try {
                mProgressDialog.setMessage(resources.getString(R.string.creatingtext))
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                mProgressDialog.setCancelable(false)
                mProgressDialog.show()
            } catch (e: Exception) {
                Log.e("ExportNotes", " export by category error $e")
            }
        }

        private var error: Exception? = null

        override fun doInBackground(vararg p0: Void?): Void? {
            try {
                val stream = mContext!!.contentResolver.openOutputStream(uri!!, "wt")
                val writer = OutputStreamWriter(stream, "UTF-8")
                val list = ArrayList<Note>()
                // selecteditem is read from the fragment when the task runs, so it reflects the
                // spinner at that time.
                val list2: List<*> = db!!.getAllNotesByCategoryIdAndFromTo(this@FragExportNotes.selecteditem,StringDateToTime(fromDate),StringDateToTime(toDate) + DateUtils.DAY_IN_MILLIS - 1)
                Log.e("Notesize is", " " + list2.size)
                // Each note is written as its title line, its content with HTML removed by
                // Tools.stripHtml, and then empty lines as a separator.
                for (e in list2.indices) {

                    writer.append(
                        """
                        %s
                        %s
                        
                        
                        
                        
                        
                        """.trimIndent().format((list2[e] as Note).tittle, Tools.stripHtml((list2[e] as Note).content))
                    )
                }
                writer.close()
                stream!!.close()
            } catch (xException: Exception) {
                Log.e("Except", " $xException")
                error = xException
            }
            return null
        }

        /**
         * Reports the same way as saveall: it dismisses the dialog, stops if the fragment is
         * detached, then shows the error or success toast.
         */
        override fun onPostExecute(result: Void?) {
            if (mProgressDialog.isShowing) mProgressDialog.dismiss()
            val act = activity ?: return
            val failure = error
            if (failure != null) {
                Toasty.error(act, failure.toString(), Toast.LENGTH_LONG).show()
                return
            }
            Toasty.info(
                act,
                resources.getString(R.string.filesavedin), Toast.LENGTH_LONG
            ).show()
        }
    }

    // user clicks the from button or the to button
    override fun onClick(v: View) {
        // Both labels open the same picker, and showDatePickerDialog tells them apart by the
        // view's id.
        if(v.id == R.id.tvFromDatePicker){
            showDatePickerDialog(v)
        }else if (v.id == R.id.tvToDatePicker){
            showDatePickerDialog(v)

        }

    }

    /**
     * Formats the millis as yyyy-MM-dd and parses the text back, which drops the time of day in
     * the default time zone. For example, 5 March 2024 at 14:37 local time gives the millis of 5
     * March 2024 at 00:00 local time.
     */
    fun getDateWithoutTime(datelong: Long): Long {
        // Get entered date and remove the time
        val formatterWithoutTime = SimpleDateFormat("yyyy-MM-dd")
        val d = Date(datelong)
        val dateWithoutTime = formatterWithoutTime.format(d)

        return formatterWithoutTime.parse(dateWithoutTime).time
    }

    // shows the date picker for the from or the to field
    fun showDatePickerDialog(v: View?) {
        // start from the date shown in the clicked field
        val calendarTemp: Calendar
        // calendar is null here after every completed pick, so the picker opens at the date in the
        // clicked label, and that label must parse with StringDateToTime or this call throws.
        if (calendar == null) {
            calendarTemp = Calendar.getInstance()
            val isFromB = v != null && v.id == R.id.tvFromDatePicker
            if (isFromB) calendarTemp.timeInMillis =
                StringDateToTime(binding.tvFromDatePicker.text.toString()) else calendarTemp.timeInMillis =
                StringDateToTime(binding.tvToDatePicker.text.toString())
        } else {
            calendarTemp = calendar!!
        }
        // create a new DatePickerDialog
        val datePickerDialog =
            DatePickerDialog(
                requireActivity(),
                { _, year, month, dayOfMonth ->
                    if (calendar == null) calendar = Calendar.getInstance()
                    // save the chosen values
                    calendar?.set(Calendar.YEAR, year)
                    // DatePickerDialog reports the month zero-based, which is what Calendar.MONTH
                    // expects, so the value is stored unchanged.
                    calendar?.set(Calendar.MONTH, month)
                    calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // if the from button was clicked
                    if (v != null && v.getId() == R.id.tvFromDatePicker) {
                        // The chosen day keeps the current time of day from Calendar.getInstance,
                        // so getDateWithoutTime removes it before the label is formatted.
                        binding.tvFromDatePicker.text = FileDateUtil.getExportDate(
                            getDateWithoutTime(
                                calendar!!.getTimeInMillis()
                            ), mContext!!
                        )

                    } else {
                        // if the to button was clicked
                        calendarTemp.setTimeInMillis(
                            StringDateToTime(
                                binding.tvToDatePicker.text.toString()
                            )
                        )
                        binding.tvToDatePicker.text = FileDateUtil.getExportDate(
                            getDateWithoutTime(
                                calendar!!.timeInMillis
                            ), mContext!!

                        )
                    }
                    // Resetting to null makes the next opening of the picker read the label again
                    // instead of reusing this pick.
                    calendar = null
                },
                calendarTemp[Calendar.YEAR],
                calendarTemp[Calendar.MONTH],
                calendarTemp[Calendar.DAY_OF_MONTH]
            )

        // show the DatePickerDialog
        datePickerDialog.show()

        // The dialog's buttons exist only once it has been shown, so their colors are set after
        // show().
        val button: Button = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        button.setTextColor(resources.getColor(R.color.textcolordaynight))

        val button2: Button = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button2.setTextColor(resources.getColor(R.color.textcolordaynight))
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the all notes export (720) from the
         * category export (725).
         */
        private const val DOCUMENT_WRITE_REQUEST_CODE = 720
        private const val DOCUMENTCATNOTES_WRITE_REQUEST_CODE = 725

        const val TAG = "FragmentExportNotes"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Builds the fragment with the two strings stored in its arguments under param1 and
         * param2.
         */
        fun newInstance(param1: String?, param2: String?): FragExportNotes {
            val fragment = FragExportNotes()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragExportnotesNoHeaderBinding;
}
