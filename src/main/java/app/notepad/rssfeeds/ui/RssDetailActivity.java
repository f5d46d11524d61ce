package app.notepad.rssfeeds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.notepad.catnotes.databinding.NewsDetailBinding;
import app.notepad.catnotes.utils.Tools;
import app.notepad.rssfeeds.RSSItem;

import com.squareup.picasso.Picasso;

/** Shows one feed item ("postitem"); its title opens the article in the in-app browser. */
public class RssDetailActivity extends AppCompatActivity {

    private NewsDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("RSS");
        Tools.systemBarLolipop(this);

        RSSItem item = (RSSItem) getIntent().getSerializableExtra("postitem");
        binding.progressBar.setVisibility(View.GONE);
        if (item == null) {
            finish();
            return;
        }
        binding.title.setText(item.getTitle());
        binding.date.setText(item.getPubdate());
        binding.desc.loadDataWithBaseURL(item.getLink(), item.getDescription(), "text/html", "UTF-8", null);
        if (item.getThumburl().isEmpty()) {
            binding.image.setVisibility(View.GONE);
        } else {
            Picasso.get().load(item.getThumburl()).into(binding.image);
        }
        binding.title.setOnClickListener(v -> {
            if (item.getLink().isEmpty()) return;
            Intent intent = new Intent().setClassName(getPackageName(), "app.notepad.websites.ActivityWebview");
            intent.putExtra("fromrssurl", item.getLink());
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
