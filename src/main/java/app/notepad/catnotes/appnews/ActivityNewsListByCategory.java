/*
 * Fetches the news XML from the apps server named in preferences, parses it as RSS, and lists the
 * items in a RecyclerView whose rows open the detail screen. onCreate wires the views and queues
 * one Volley request. Its success callback, showNews, parses into the shared feed field and only
 * then attaches NewsAdapter, which reads that field for both the count and the rows. Every failure
 * ends with the progress bar hidden and the empty view shown; a network error also puts the
 * connection message in it.
 */
package app.notepad.catnotes.appnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.databinding.NewsItemNewsListBinding;
import app.notepad.catnotes.utils.Tools;
import app.notepad.rssfeeds.RSSFeed;
import app.notepad.rssfeeds.RSSHandler;
import app.notepad.rssfeeds.RSSItem;
import app.notepad.rssfeeds.ui.RssDetailActivity;

import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The app's news: the items of the news feed on the apps server; a tap opens the item. */
public class ActivityNewsListByCategory extends AppCompatActivity {

    /**
     * Null until showNews parses a response. The adapter reads it without checks, so the adapter
     * is attached only once a non-empty feed is held.
     */
    private RSSFeed feed;
    private RecyclerView list;
    private ProgressBar progressBar;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.news_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        Tools.systemBarLolipop(this);

        list = findViewById(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar);
        empty = findViewById(R.id.news_empty);

        // A saved preference wins, and the string resource is only the fallback. The path is
        // appended as is, so a saved value ending in a slash gives a double slash before news.xml.
        String server = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("apps_server", getString(R.string.apps_server));
        // Volley delivers both callbacks on the main thread, so they touch views directly. Only
        // the error branch replaces the empty view's text; a parse failure or an empty feed keeps
        // the layout's own text.
        Application.getInstance().addToRequestQueue(new StringRequest(server + "/news.xml", this::showNews, error -> {
            progressBar.setVisibility(View.GONE);
            empty.setText(R.string.connectionfailed);
            empty.setVisibility(View.VISIBLE);
        }));
    }

    private void showNews(String xml) {
        progressBar.setVisibility(View.GONE);
        try {
            // Any parser setup or parse failure is caught below and leaves feed null, which falls
            // into the empty branch.
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            RSSHandler handler = new RSSHandler();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(xml)));
            feed = handler.getFeed();
        } catch (Exception e) {
            app.notepad.catnotes.utils.Log.printStackTrace(e);
        }
        // Covers both a failed parse and a feed without items. Returning here leaves the list with
        // no adapter at all.
        if (feed == null || feed.getList().isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            return;
        }
        list.setAdapter(new NewsAdapter());
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {
        @NonNull
        @Override
        public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewsHolder(NewsItemNewsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
            // position is always below getItemCount, which is the size of this same feed's list.
            RSSItem item = feed.getItem(position);
            holder.binding.newsTitle.setText(item.getTitle());
            holder.binding.newsDate.setText(item.getPubdate());
            // An empty thumbnail URL skips Picasso, and the image view keeps whatever it held
            // before.
            if (!item.getThumburl().isEmpty()) {
                Picasso.get().load(item.getThumburl()).into(holder.binding.newsImage);
            }
            // The listener captures this row's item, so rebinding a recycled holder replaces it
            // with the item for the new position.
            holder.binding.ripple.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityNewsListByCategory.this, RssDetailActivity.class);
                // The whole RSSItem is passed in the intent under the key postitem.
                intent.putExtra("postitem", item);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return feed.getList().size();
        }
    }

    /**
     * Keeps the generated binding, so binding a row reaches its views without a lookup each time.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        final NewsItemNewsListBinding binding;

        NewsHolder(NewsItemNewsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
