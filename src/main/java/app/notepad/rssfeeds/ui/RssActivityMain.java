/*
 * Shows one RSS feed as a list of posts and opens a post in RssDetailActivity when tapped.
 * onCreate turns the "id" extra into a feed url through DatabaseManager, falling back to a
 * built-in feed for id 0, and starts MyTask. MyTask downloads and parses the XML off the main
 * thread with RSSHandler and stores the result in myRssFeed. Back on the main thread it binds
 * RssAdapter, hides the progress holder and reveals the list. RssAdapter and the info menu both
 * read myRssFeed, so they work only after a successful parse.
 */
package app.notepad.rssfeeds.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.notepad.catnotes.R;
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive;
import app.notepad.catnotes.admobstuff.InterstitAdvertising;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.prefs.Prefs;
import app.notepad.catnotes.utils.Log;
import app.notepad.catnotes.utils.Tools;
import app.notepad.rssfeeds.Helper;
import app.notepad.rssfeeds.RSSFeed;
import app.notepad.rssfeeds.RSSHandler;
import app.notepad.rssfeeds.RSSItem;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssActivityMain extends AppCompatActivity {


    //Interstitial ad
    private InterstitAdvertising mInterstitialAd = null;


    private AdmobAdsAdaptive admobAdsAdaptive;

    //ad at bottom
    private FrameLayout ad_view_container;
    private Prefs prefs;

    /**
     * Written by MyTask on a background thread and read on the main thread from onPostExecute on;
     * null until the first parse succeeds, and a failed refresh leaves the previous feed in place.
     */
    private RSSFeed myRssFeed = null;
    private Activity mAct;
    private Context mContext;

    private DatabaseManager mydb;
    private String url;
    /**
     * ll wraps the list, and pDialog is the progress holder that MyTask.onPreExecute finds inside
     * it.
     */
    private RelativeLayout ll, pDialog;
    private Toolbar mToolbar;
    AdRequest adRequest;
    public int Value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rss_list);

        mContext = this;
        prefs = new Prefs(mContext);

        // Both kinds of ad are skipped for purchased users, leaving admobAdsAdaptive and
        // mInterstitialAd null.
        if (!prefs.isPurchased()) {
            ad_view_container = findViewById(R.id.ad_view_container);
            admobAdsAdaptive = new AdmobAdsAdaptive(this, ad_view_container);
            admobAdsAdaptive.prepareAdmobBanner();
            prepareInterstitAds();
        }

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logosmall);
        getSupportActionBar().setTitle("RSS");

        Tools.systemBarLolipop(this);

        ll = findViewById(R.id.ll);

        mAct = this;

        //Database connection to get url
        mydb = new DatabaseManager(this);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // A missing key gives 0, which selects the built-in feed below.
            int value = extras.getInt("id");
            Value = value;

            if (value > 0) {
                Cursor rs = mydb.getDataRss(value);
                // Assumes the row exists; only its url column is read before the cursor is closed.
                rs.moveToFirst();
                String cat = rs.getString(rs.getColumnIndex("url"));

                Log.e("The url is"," "+cat);


                if (!rs.isClosed()) {
                    rs.close();
                }

                url = cat;
            } else {

                // No stored url, use a default feed
                url = "https://feeds.feedburner.com/AndroidPolice";
            }
        }
        // The first load starts at once; the refresh menu item runs a new MyTask the same way.
        new MyTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info:
                // The info item does nothing until a feed has loaded.
                if (myRssFeed != null) {
                    // Show feed info dialog
                    String rss_title = myRssFeed.getTitle();
                    String rss_description = myRssFeed.getDescription();
                    String rss_link = myRssFeed.getLink();

                    AlertDialog.Builder alert_dialog = new AlertDialog.Builder(mAct);


                    String feedTitle = getResources().getString(R.string.feed_title_value);
                    String feedDesc = getResources().getString(R.string.feed_description_value);
                    String feedLink = getResources().getString(R.string.feed_link_value);

                    // The link section is left out when the feed gave an empty link, so the dialog
                    // then shows only the title and the description.
                    if (rss_link.equals("")) {
                        alert_dialog.setMessage(
                                feedTitle + ": \n" +
                                        rss_title + "\n\n" +
                                        feedDesc + ": \n" +
                                        rss_description
                        );
                    } else {
                        alert_dialog.setMessage(
                                feedTitle + ": \n" +
                                        rss_title + "\n\n" +
                                        feedDesc + ": \n" +
                                        rss_description + "\n\n" +
                                        feedLink + ": \n" +
                                        rss_link

                        );
                    }

                    String okBtnTxt = getResources().getString(R.string.ok);
                    // The single button just closes the dialog, and tapping outside closes it too.
                    alert_dialog.setNegativeButton( okBtnTxt, null ).setCancelable( true );


                    AlertDialog alert = alert_dialog.create();
                    alert.show();
                }
                return true;
            case R.id.refresh_rss:
                new MyTask().execute();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();

    }


    //Prepare Interstitial advertising
    private void prepareInterstitAds() {
        mInterstitialAd = new InterstitAdvertising(this, mContext);
    }

    public void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.showInterstitial();
        }
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView listTitle;
        TextView listPubdate;
        TextView listDescription;
        ImageView listThumb;
        int position;
    }

    /**
     * The item list passed in sets the row count, but getView reads each row straight from
     * myRssFeed by position, so both must be the same list.
     */
    public class RssAdapter extends ArrayAdapter<RSSItem> {
        public RssAdapter(Context context, int layoutResourceId, List<RSSItem> RSSItems) {
            super(context, layoutResourceId, RSSItems);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row is inflated only when the list has none to recycle; otherwise its holder comes
            // back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = mAct.getLayoutInflater();
                convertView = inflater.inflate(R.layout.rss_row, null);

                holder = new ViewHolder();
                holder.listTitle = convertView.findViewById(R.id.listtitle);
                holder.listPubdate = convertView.findViewById(R.id.listpubdate);
                holder.listDescription = convertView.findViewById(R.id.shortdescription);
                holder.listThumb = convertView.findViewById(R.id.listthumb);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.listTitle.setText(myRssFeed.getList().get(position).getTitle());
            holder.listPubdate.setText(myRssFeed.getList().get(position).getPubdate());

            String shortDescription = myRssFeed.getList().get(position).getRowDescription();

            holder.listDescription.setText(shortDescription);

            // Clears any image left from the row's previous use before a new one loads.
            holder.listThumb.setImageDrawable(null);
            String thumb_url = myRssFeed.getList().get(position).getThumburl();

            // An empty thumbnail url hides the image view; any other url is loaded through
            // Picasso.
            if (!thumb_url.equals("") && thumb_url != null) {
                Target loadtarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Hide thumbnails smaller than 10x10 pixels
                        if(10 <= bitmap.getWidth() && 10 <= bitmap.getHeight()) {
                            // Reached for 10x10 and larger; a 1x1 or 200x5 bitmap takes the else
                            // branch. The view is made visible again because a recycled row may
                            // have been hidden.
                            holder.listThumb.setVisibility(View.VISIBLE);
                            holder.listThumb.setImageBitmap(bitmap);
                        } else {
                            holder.listThumb.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {}
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                };
                // Picasso keeps only a weak reference to a Target, so the view's tag holds it and
                // keeps it from being collected before the bitmap arrives.
                holder.listThumb.setTag(loadtarget);
                Picasso.get().load(myRssFeed.getList().get(position).getThumburl()).into(loadtarget);
            } else {
                holder.listThumb.setVisibility(View.GONE);
            }


            return convertView;
        }
    }

    private class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Only looks up the progress holder, which onPostExecute later hides.
            pDialog = ll.findViewById(R.id.progressBarHolder);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread, where the network read and the parse must stay.
            try {
                URL u = new URL(url);

                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xr = saxParser.getXMLReader();
                RSSHandler rssHandler = new RSSHandler();
                xr.setContentHandler(rssHandler);
                // openStream fetches the feed, and RSSHandler receives SAX events as the XML is
                // parsed.
                xr.parse(new InputSource(u.openStream()));

                // Assigned only after a parse ends without exception; every caught failure is
                // logged and leaves myRssFeed as it was.
                myRssFeed = rssHandler.getFeed();
            } catch (MalformedURLException e) {
                Log.printStackTrace(e);
            } catch (ParserConfigurationException e) {
                Log.printStackTrace(e);
            } catch (SAXException e) {
                Log.printStackTrace(e);
            } catch (IOException e) {
                Log.printStackTrace(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ListView list = findViewById(R.id.list);

            if (myRssFeed != null) {

                // Use custom adapter to include thumbnails/images
                list.setAdapter(new RssAdapter(mAct, R.layout.rss_row, myRssFeed.getList()));

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(mAct, RssDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        // Passes the tapped RSSItem to the detail screen as the "postitem" extra.
                        intent.putExtra("postitem", myRssFeed.getItem(position));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        // Counts post opens in SharedPreferences so the count outlives the
                        // activity. With the default of 1, the first three opens raise it to 2, 3
                        // and 4. The fourth open resets it to 1 and shows an interstitial, so
                        // every fourth tap shows an ad.
                        SharedPreferences mySharededitPreferences = getSharedPreferences( "Interstit", Context.MODE_PRIVATE );
                        int counter = mySharededitPreferences.getInt( "countereditrss", 1 );
                        switch( counter ) {
                            case 4:
                                counter = 1;
                                mySharededitPreferences.edit().putInt( "countereditrss", counter ).apply();
                                showInterstitial();


                                break;
                            default:
                                counter = counter + 1;
                                mySharededitPreferences.edit().putInt( "countereditrss", counter ).apply();
                                break;
                        }
                        
                    }
                });
            } else {
                String debugInfo = null;
                // A hint is added only when the url lacks an http prefix; otherwise
                // Helper.noConnection receives null.
                if(!url.startsWith("http")) {
                    debugInfo = "Debug info: '" + url + "' is most likely not a valid RSS url. Make sure the url entered in your configuration starts with 'http' and verify if it's valid XML using https://validator.w3.org/feed/";
                }
                Helper.noConnection(mAct, debugInfo);
            }

            // The holder is visible only until the first load completes; later refreshes find it
            // gone and skip the reveal.
            if (pDialog.getVisibility() == View.VISIBLE) {
                pDialog.setVisibility(View.GONE);
                Helper.revealView(list, ll);
            }

            super.onPostExecute(result);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when ads are off.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.pause();
        }
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();


        // Resumes the banner after the activity's own resume steps have finished.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.resume();
        }

    }
}
