/*
 * Form screen for adding, editing or deleting one stored RSS link, built from the text fields
 * nombre and url. The "id" extra picks the mode. A positive id loads that row through
 * DatabaseManager and shows the edit and delete buttons. Zero or less shows only the save button.
 * The buttons call run, editar and eliminar, which write through DatabaseManager and then return
 * to the FeedUrls list through iniciarLugar, ending this screen; id_To_Update carries the loaded
 * row id from onCreate to editar and eliminar.
 */
package app.notepad.rssfeeds;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.notepad.catnotes.R;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.prefs.Prefs;
import app.notepad.catnotes.utils.Tools;

import com.google.android.material.button.MaterialButton;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Pattern;

public class ActivityAddWeblinkRSS extends AppCompatActivity {

    /**
     * Bound in onCreate and read by run and editar, which both require each field to hold text
     * before any write.
     */
    TextView nombre, url;
    /**
     * Row id loaded in onCreate; stays 0 when the screen opened for a new link, and is the row
     * that editar updates and eliminar deletes.
     */
    int id_To_Update = 0;
    private DatabaseManager mydb;
    private Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrsslink);

        prefs = new Prefs(this);
        Tools.systemBarLolipop(this);

        nombre = findViewById(R.id.txtNombre);
        url = findViewById(R.id.txtUrl);
        MaterialButton save = findViewById(R.id.btnGuardar);
        MaterialButton edit = findViewById(R.id.btnEditar);
        MaterialButton delete = findViewById(R.id.btnEliminar);

        mydb = new DatabaseManager(this);
        // Without extras neither branch below runs, so the buttons keep whatever visibility the
        // layout gives them.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getInt yields 0 when the key is absent, which falls into the new-link branch.
            int value = extras.getInt("id");

            if (value > 0) {
                Cursor rs = mydb.getDataRss(value);
                id_To_Update = value;
                // Assumes the id exists; the row's nombre and url columns are copied out before
                // the cursor is closed.
                rs.moveToFirst();
                String nom = rs.getString(rs.getColumnIndex("nombre"));
                String cat = rs.getString(rs.getColumnIndex("url"));
                if (!rs.isClosed())  {
                    rs.close();
                }
                nombre.setText(nom);
                url.setText(cat);
                // In edit mode the save button is hidden, so a loaded row can only be changed or
                // removed, not inserted again.
                save.setVisibility(View.INVISIBLE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                nombre.setEnabled(true);
                nombre.setFocusableInTouchMode(true);
                nombre.setClickable(true);
                url.setEnabled(true);
                url.setFocusableInTouchMode(true);
                url.setClickable(true);
            } else {
                save.setVisibility(View.VISIBLE);
                edit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_addlink, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.cancelar:
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                // Cancel discards the form; nothing is written before returning to the list.
                iniciarLugar();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    //Guardar datos
    public void run(View view) {


        // Both fields must be non-empty; text made only of spaces still counts as filled because
        // nothing trims it.
        if (!nombre.getText().toString().isEmpty() && !url.getText().toString().isEmpty()) {
            // The boolean from insertLugarRss only chooses which toast appears; the list is
            // reopened either way.
            if (mydb.insertLugarRss(nombre.getText().toString(), url.getText().toString())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.guardardo),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noguardado),
                        Toast.LENGTH_SHORT).show();
            }

            iniciarLugar();
        } else {

            Toast.makeText(this, getResources().getString(R.string.cannotbeempty), Toast.LENGTH_SHORT).show();

        }
    }

    //Actualizar datos
    public void editar(View view) {
        if (!nombre.getText().toString().isEmpty() && !url.getText().toString().isEmpty()) {
            // Writes over the row loaded in onCreate; the edit button that calls this is made
            // visible only in edit mode, where id_To_Update is positive.
            if (mydb.updateLugarRss(id_To_Update, nombre.getText().toString(), url.getText().toString())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.actualizado),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noactualizado),
                        Toast.LENGTH_SHORT).show();
            }
            iniciarLugar();
        } else {
            Toast.makeText(this, getResources().getString(R.string.cannotbeempty), Toast.LENGTH_SHORT).show();
        }
    }

    //Borar datos con dialogo interactivo
    public void eliminar(View view) {
        // Deletion happens only on the positive button; the negative button just dismisses the
        // dialog and the form stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.borrarLugar)
                .setPositiveButton(R.string.dialog_action_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Runs after the user confirms; the toast and the return to the list
                        // follow whatever deleteLugarRss does.
                        mydb.deleteLugarRss(id_To_Update);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.eliminado),
                                Toast.LENGTH_SHORT).show();
                        iniciarLugar();

                    }
                })
                .setNegativeButton(R.string.dialog_action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object
        AlertDialog d = builder.create();
        d.setTitle(getResources().getString(R.string.seguroborrar));
        d.show();
    }

    /**
     * Starts a fresh FeedUrls, which reloads its list from the database, and finishes this screen
     * so Back does not return to the form.
     */
    private void iniciarLugar() {
        Intent crudLugar = new Intent(getApplicationContext(), FeedUrls.class);
        startActivity(crudLugar);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without starting a new FeedUrls, so the list screen underneath resumes and
        // reloads itself; nothing typed is saved.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isURL(String url) {
        // try creating a URL:
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        try {
            URL u = new URL(url);
            // toURI rejects some strings that URL accepts, such as ones holding spaces or other
            // characters not allowed in a URI.
            u.toURI(); //Extra checks to URL syntax
        } catch (MalformedURLException | URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        // Last step matches the prefixed text against the platform's web-URL pattern.
        Pattern URL_PATTERN = Patterns.WEB_URL;
        return URL_PATTERN.matcher(url).matches();
    }
}
