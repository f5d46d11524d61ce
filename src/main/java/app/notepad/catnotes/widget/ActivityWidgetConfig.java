/*
 * An app widget configuration screen that binds one note to the widget id it was launched with. It
 * reads the id from the intent extras, presets a cancelled result carrying that id, and lists the
 * notes from db.getNotesNotWidget() in a RecyclerView. When a user password is set, it first
 * starts LockActivityAppWidget and closes unless that returns RESULT_OK. Tapping a note stores the
 * widget id for it, redraws the widget through WidgetNote.updateWidgetByIdWidget and switches the
 * result to RESULT_OK before finishing. The toolbar search filters the current adapter, and the
 * sort dialog stores a new default sort and reloads the list.
 */
package app.notepad.catnotes.widget;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.LockActivityAppWidget;
import app.notepad.catnotes.R;
import app.notepad.catnotes.adapter.ListAdapterNote;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.model.Note;
import app.notepad.catnotes.utils.Tools;

import java.util.ArrayList;

public class ActivityWidgetConfig extends AppCompatActivity {

    private final int MENU_ADD_ID = Menu.FIRST;
    public ActionBar actionBar;
    public RecyclerView recyclerView;
    public ListAdapterNote mAdapter;
    private LinearLayout lyt_not_found;
    private TextView no_item;
    private TextView edit_name;
    private TextView user_name;
    private TextView date;
    private TextView nav_all_note;
    CharSequence[] sorting;
    private SearchView searchView;
    private Toolbar toolbar;
    private View view;
    private DatabaseManager db;
    /**
     * Starts at 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID, so an intent without extras
     * is handled the same as one whose extra is missing.
     */
    private int idWidget = 0;
    /**
     * Kept as a field so the item click handler can reuse the same intent, with the widget id
     * already in it, when it sets RESULT_OK.
     */
    private Intent resultIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       try {

           Bundle extra = getIntent().getExtras();
           if (extra != null) {
               idWidget = extra.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
           }
           // finish() only asks for the activity to close; the rest of onCreate still runs
           // afterwards.
           if (idWidget == AppWidgetManager.INVALID_APPWIDGET_ID) {
               // If they gave us an intent without the widget id, just bail.
               finish();

           }
           resultIntent = new Intent();
           resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget);
           // Setting RESULT_CANCELED first means that leaving the screen any way other than
           // picking a note reports the configuration as cancelled to the widget host.
           setResult(RESULT_CANCELED, resultIntent);

           setContentView(R.layout.activity_select_note_for_widget);
           db = new DatabaseManager(this);

           // Request code 105 is matched in onActivityResult, which closes the screen unless the
           // lock activity returns RESULT_OK.
           if (!Application.getUserPassword().isEmpty())
           {
               Log.e("Passwordwidget","Pass for widget activ");
               Intent intentloc = new Intent(this, LockActivityAppWidget.class);
               startActivityForResult(intentloc, 105);
           }
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
           // Returning here skips all of the list setup below when the first block throws.
           return;
       }
        try {
            initToolbar();

            Tools.systemBarLolipop(this);
            sorting = getResources().getStringArray(R.array.choose_sorting);
            recyclerView = findViewById(R.id.recyclerView);
            lyt_not_found = findViewById(R.id.lyt_not_found);
            no_item = findViewById(R.id.no_item);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list is filled straight away; onActivityResult fills it again after the lock
            // screen returns.
            displayData(db.getNotesNotWidget());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_widget, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Opened here but collapsed again just before the method returns, so the search field
        // starts closed.
        searchView.setIconified(false);
        searchView.setQueryHint(getResources().getString(R.string.app_searchnotes));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Filters whichever adapter displayData created most recently; an exception
                    // here, for example before any adapter exists, is ignored and the list stays
                    // as it is.
                    mAdapter.getFilter().filter(newText);
                } catch (Exception e) {
                }
                return true;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every other menu item while the search field is open; the close listener
                // shows them again.
                setItemsVisibility(menu, searchItem, false);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setItemsVisibility(menu, searchItem, true);
                return false;
            }
        });

        searchView.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == R.id.action_sortingneu) {
                showSortingChooser();
            }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Changes visibility of every item in the menu except the one passed as exception, which is
     * compared by reference.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    private void showSortingChooser() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.choosesortingtitle));
        // Converts the stored 1-based sort number into the dialog's 0-based index, e.g. a stored
        // sort of 3 preselects entry 2.
        int myItem = Application.getDefaultSort() - 1;

        builder.setSingleChoiceItems(sorting, myItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each index stores sort number which + 1 and rebuilds the list, e.g. tapping
                // entry 4 stores 5; an index outside 0 to 5 only dismisses the dialog.
                switch (which) {

                    case 0:
                        Application.setDefaultSort(1);
                        displayData(db.getNotesNotWidget());
                        break;
                    case 1:
                        Application.setDefaultSort(2);
                        displayData(db.getNotesNotWidget());
                        break;
                    case 2:
                        Application.setDefaultSort(3);
                        displayData(db.getNotesNotWidget());
                        break;
                    case 3:
                        Application.setDefaultSort(4);
                        displayData(db.getNotesNotWidget());
                        break;
                    case 4:
                        Application.setDefaultSort(5);
                        displayData(db.getNotesNotWidget());
                        break;
                    case 5:
                        Application.setDefaultSort(6);
                        displayData(db.getNotesNotWidget());
                        break;
                }
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The list is reloaded before the lock result is checked, for every request code.
        displayData(db.getNotesNotWidget());
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Builds a new adapter on every call, so the click handlers and the empty-state check always
     * refer to the list just loaded.
     */
    private void displayData(ArrayList<Note> notes) {
        mAdapter = new ListAdapterNote(ActivityWidgetConfig.this, notes);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ListAdapterNote.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Note obj ) {
                try
                {
                    // Binds the chosen note to this widget, then redraws it at once so the host
                    // shows it without waiting for onUpdate.
                    db.setIdWidget(obj.getId(),idWidget);
                    WidgetNote.updateWidgetByIdWidget(getApplicationContext(), idWidget);
                    // Only reached when both calls above succeed; after an exception the result
                    // stays RESULT_CANCELED.
                    setResult(RESULT_OK, resultIntent);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // Runs on success and failure alike, so a tap always closes the screen.
                finish();
            }
        });
        mAdapter.setOnItemLongClickListener(new ListAdapterNote.OnItemLongClickListener() {
            @Override
            public void onItemLongClicked(View view, Note obj) {
            }
        });
        // Shows the not-found layout when the loaded list has no notes and hides it otherwise.
        if (mAdapter.getItemCount() == 0) {
            Log.e("Itemcount" , " "+String.valueOf(mAdapter.getItemCount()));
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Must run before the options menu is built, because setSupportActionBar installs the toolbar
     * that onCreateOptionsMenu fills. Also shows the current date and applies the custom font when
     * that setting is on.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        date = findViewById(R.id.date);
        date.setText(Tools.getNowDate());
        if (Application.getFontActive()) {
            date.setTypeface(Tools.getTypeface(ActivityWidgetConfig.this, "Roboto_Regular.ttf"));
            Tools.applyFontForToolbarTitle(ActivityWidgetConfig.this);
        }
    }
}
