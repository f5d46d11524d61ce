/*
 * Lets the user pick a PDF with the system document picker and shows it in a PDF view, driven by
 * the open, previous and next entries of a bottom bar. The instance state saves the loaded URI and
 * current page, and onCreate reloads them after recreation. A preference flag makes the intro
 * start only on the first launch.
 */
package app.notepad.catnotes.pdfviewer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.notepad.catnotes.R;
import app.notepad.catnotes.databinding.PdfActivityMainBinding;

import es.dmoral.toasty.Toasty;

/**
 * PDF viewer: opens a PDF the user picks and pages through it; shows its intro on the first start.
 */
public class MainActivityPdf extends AppCompatActivity {

    private static final String INTRO_SHOWN = "pdf_intro_shown";
    private static final String STATE_URI = "pdf_uri";
    private static final String STATE_PAGE = "pdf_page";

    private PdfActivityMainBinding binding;
    /**
     * Set only after a document has loaded with at least one page. It stays null until then, which
     * onCreate checks before restoring.
     */
    private Uri pdfUri;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A cancelled picker delivers null and changes nothing.
     */
    private final ActivityResultLauncher<String[]> openPdf = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri != null) {
                    showPdf(uri, 0);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PdfActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.bottomNavigation.setOnItemSelectedListener(this::onNavigation);
        // The reselect listener lets a tap on the already selected item still act, because these
        // entries work as actions, not pages.
        binding.bottomNavigation.setOnItemReselectedListener(this::onNavigation);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (!sp.getBoolean(INTRO_SHOWN, false)) {
            // The flag is written before the intro starts, so the intro shows only once even if
            // the user leaves it early.
            sp.edit().putBoolean(INTRO_SHOWN, true).apply();
            startActivity(new Intent(this, MainIntroActivity.class));
        }
        if (savedInstanceState != null && savedInstanceState.getParcelable(STATE_URI) != null) {
            showPdf(savedInstanceState.getParcelable(STATE_URI), savedInstanceState.getInt(STATE_PAGE));
        }
    }

    private boolean onNavigation(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.pdf_open) {
            openPdf.launch(new String[]{"application/pdf"});
        } else if (id == R.id.pdf_previous) {
            binding.pdfView.jumpTo(binding.pdfView.getCurrentPage() - 1);
        } else if (id == R.id.pdf_next) {
            binding.pdfView.jumpTo(binding.pdfView.getCurrentPage() + 1);
        }
        // Returning false stops the tapped entry from becoming selected, so the bar never marks
        // open, previous or next as the current one.
        return false;
    }

    private void showPdf(Uri uri, int page) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.pdfView.fromUri(uri)
                .defaultPage(page)
                .onPageChange((current, count) -> getSupportActionBar()
                        .setSubtitle(getString(R.string.pdf_page, current + 1, count)))
                .load();
        binding.progressBar.setVisibility(View.GONE);
        if (binding.pdfView.getPageCount() == 0) {
            Toasty.error(this, getString(R.string.pdf_cannot_open), Toast.LENGTH_SHORT).show();
            return;
        }
        pdfUri = uri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_URI, pdfUri);
        outState.putInt(STATE_PAGE, binding.pdfView.getCurrentPage());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
