/*
 * Shows the saved website entries in a list and sends the user on to view or edit them. At startup
 * it asks DatabaseManager whether its tables exist. If they do not, it opens the editor for a new
 * record. Otherwise it fills the list. Each entry string starts with a numeric id followed by ')',
 * and that id goes to ActivityWebview on tap or to ActivityAddWeblink on long press, with 0
 * meaning a new record.
 */
package app.notepad.websites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.notepad.catnotes.R
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityUrlistBinding
import app.notepad.catnotes.prefs.Prefs

class WebsiteUrls : AppCompatActivity() {

    private lateinit var prefs: Prefs
    private lateinit var binding: ActivityUrlistBinding

    private var ad_view_container: FrameLayout? = null
    private var toolbar: Toolbar? = null
    var actionBar: ActionBar? = null
    var value = 0
    private var listView: ListView? = null
    lateinit var mydb: DatabaseManager
    /**
     * One Bundle is reused for every launch. Each call overwrites its "id" entry before the Bundle
     * is copied into the Intent.
     */
    val dataBundle = Bundle()
    private lateinit var mContext: Context


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityUrlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this@WebsiteUrls
        prefs = Prefs(mContext)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setIcon(R.drawable.logosmall)
        actionBar!!.setTitle("Websites")

        prefs.isPurchased

        mydb = DatabaseManager(this)

        //check for if table exists,  0  table does not exist
        if (mydb.checkForTables() == 0) {
            //if table is new launch Webpage record edit
            startCRUD(0)
        } else {
            listSites() //db exists run ListSite method
        }
    }

    // Create the toolbar menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Inflate the menu; this adds items to the action bar
        inflater.inflate(R.menu.menu_urllist, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        var result = true
        // The cancel item and the Up arrow both close the activity. The create item opens the
        // editor with id 0 for a new record.
        when (item.itemId) {
            R.id.cancelar -> finish()
            R.id.crear -> startCRUD(0)
            android.R.id.home -> finish()

            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

        //get webpage names and insert in listview
        private fun listSites() {
            // The database is read again on each call, so changes made in the other screens show
            // up when onResume runs this.
            val array_list: List<String?> = mydb.allLugares

            val arrayAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, array_list)
            listView = findViewById(R.id.listView1)
            listView!!.adapter = arrayAdapter
            listView!!.onItemClickListener = OnItemClickListener { parent, view, position, id ->
                val item = parent.getItemAtPosition(position) as String
                // The id is the text before the first ')'. For example, "12) Example" gives "12"
                // and then 12. An entry without ')' or with non-digits before it would throw.
                val tempString = item.substring(0, item.indexOf(")"))
                val id_To_Search = tempString.toInt()
                dataBundle.putInt("id", id_To_Search)
                val intent = Intent(applicationContext, ActivityWebview::class.java)
                intent.putExtras(dataBundle)

                startActivity(intent)
            }
            listView!!.onItemLongClickListener = OnItemLongClickListener { parent, view, position, id ->
                val item = parent.getItemAtPosition(position) as String
                startCRUD(item.substring(0, item.indexOf(")")).toInt())
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                true
            }
        }

    //send id to ActivityAddWeblink for edit, or new if 0
    fun startCRUD(id_To_Search: Int) {
        dataBundle.putInt("id", id_To_Search)
        val intent = Intent(applicationContext, ActivityAddWeblink::class.java)

        intent.putExtras(dataBundle)

        startActivity(intent)
    }

    /**
     * This also runs right after onCreate, so the list is rebuilt every time the activity comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        listSites()
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }
    }
