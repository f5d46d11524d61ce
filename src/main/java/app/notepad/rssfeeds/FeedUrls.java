/*
 * Lists the stored RSS links and sends the user either to read a feed or to edit its entry.
 * onCreate sets up the toolbar and, unless the purchase flag is set, a bottom banner. When no
 * links are stored it opens the editor straight away. listSites fills the list from
 * getAllLugaresRss and treats each row's leading number as the row id: a tap opens RssActivityMain
 * for that feed, a long press opens ActivityAddWeblinkRSS to edit it. onResume rebuilds the list
 * so changes made in the editor show on return.
 */
package app.notepad.rssfeeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.notepad.catnotes.R;
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.prefs.Prefs;
import app.notepad.catnotes.utils.Tools;
import app.notepad.rssfeeds.ui.RssActivityMain;

import java.util.ArrayList;

public class FeedUrls extends AppCompatActivity {


    //ad at bottom
    private FrameLayout ad_view_container;
    /**
     * Created only when ads are shown and null otherwise, which is why onResume and onPause test
     * it first.
     */
    private AdmobAdsAdaptive admobAdsAdaptive;

    private Prefs prefs;
    private Context mContext;

    DatabaseManager mydb;
    ActionBar actionBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_urlist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Show back arrow button on toolbar
        actionBar = getSupportActionBar();
        // The up arrow enabled here is handled as finish in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.logosmall);
        actionBar.setTitle("RSS");


        Tools.systemBarLolipop(this);

        ad_view_container = findViewById(R.id.ad_view_container);
        mContext = this;
        prefs = new Prefs(mContext);

        if (!prefs.isPurchased()) {
            admobAdsAdaptive = new AdmobAdsAdaptive(this, ad_view_container);
            admobAdsAdaptive.prepareAdmobBanner();
        }

        mydb = new DatabaseManager(this);

        // Zero means no links are stored yet, so the editor opens in new-link mode with id 0.
        if (mydb.checkForTablesRss() == 0) {
            startCRUD(0);
        } else {
            listSites();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_rssurllist, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        int itemthatwaschosenid = item.getItemId();

        // Home and cancel both close this screen; create opens the editor for a new link; any
        // other item goes to the superclass.
        if (itemthatwaschosenid == android.R.id.home) {
            finish();
            return true;
        } else
            if (itemthatwaschosenid == R.id.crear) {
            startCRUD(0);
            return true;
        } else if (itemthatwaschosenid == R.id.cancelar) {
            finish();
            return true;


        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * One Bundle shared by the tap handler and startCRUD; each use overwrites its "id" key before
     * the intent copies it, so an earlier id does not carry into the next launch.
     */
    final Bundle dataBundle = new Bundle();

    private ListView listView;
    public int Value;

    //Methos for collect items from Database and put it in a listview
    private void listSites() {
        // Rows are plain strings, and each must start with the numeric row id followed by ")" for
        // the click handlers to parse it.
        ArrayList listSearches = mydb.getAllLugaresRss();

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                listSearches);


        listView = findViewById(R.id.listView1);

        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View itemView, int position, long rowId) {

                        String chosensite = (String) parent.getItemAtPosition(position);


                        // Takes the text before the first ")": a row "12) News" gives 12. A row
                        // without ")" makes indexOf return -1 and substring throw; a non-numeric
                        // prefix makes parseInt throw.
                        int idsite = Integer.parseInt(chosensite.substring(0, chosensite.indexOf(")")));

                        dataBundle.putInt("id", idsite);
                        Intent intent = new Intent(getApplicationContext(), RssActivityMain.class);
                        intent.putExtras(dataBundle);
                        startActivity(intent);

                    }
                });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View itemView, int position, long rowId) {

                String longchosensite = (String)
                        parent.getItemAtPosition(position);



                // Same id parsing as the tap handler; the id then opens the editor in edit mode.
                int longidsite = Integer.parseInt(longchosensite.substring(0, longchosensite.indexOf(")")));


                startCRUD(longidsite);


                // consume the long click
                return true;
            }
        });

    }


    /**
     * value 0 opens the editor for a new link and a positive value names the row to load, matching
     * how ActivityAddWeblinkRSS reads "id".
     */
    public void startCRUD(int value) {

        dataBundle.putInt("id", value);
        Intent intent = new Intent(getApplicationContext(), ActivityAddWeblinkRSS.class);
        intent.putExtras(dataBundle);
        startActivity(intent);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database on every resume, so rows saved, edited or deleted in the
        // editor appear when this screen comes back.
        listSites();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.resume();
        }

    }


    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, mirroring the resume in onResume.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
