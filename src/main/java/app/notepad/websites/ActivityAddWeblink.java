package app.notepad.websites;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import app.notepad.catnotes.utils.Tools;

import com.google.android.material.button.MaterialButton;

/** Adds ("id" 0), edits or deletes a website bookmark of the lugares table, then returns to WebsiteUrls. */
public class ActivityAddWeblink extends AppCompatActivity {

    TextView nombre, url;
    int id_To_Update = 0;
    private DatabaseManager mydb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrsslink);
        Tools.systemBarLolipop(this);

        nombre = findViewById(R.id.txtNombre);
        url = findViewById(R.id.txtUrl);
        MaterialButton save = findViewById(R.id.btnGuardar);
        MaterialButton edit = findViewById(R.id.btnEditar);
        MaterialButton delete = findViewById(R.id.btnEliminar);

        mydb = new DatabaseManager(this);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            int value = extras.getInt("id");

            if (value > 0) {
                Cursor rs = mydb.getData(value);
                id_To_Update = value;
                rs.moveToFirst();
                String nom = rs.getString(rs.getColumnIndex("nombre"));
                String cat = rs.getString(rs.getColumnIndex("url"));
                if (!rs.isClosed()) {
                    rs.close();
                }
                nombre.setText(nom);
                url.setText(cat);
                save.setVisibility(View.INVISIBLE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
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
        if (item.getItemId() == R.id.cancelar) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
            iniciarLugar();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Guardar datos
    public void run(View view) {
        if (!nombre.getText().toString().isEmpty() && !url.getText().toString().isEmpty()) {
            if (mydb.insertLugar(nombre.getText().toString(), url.getText().toString())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.guardardo), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noguardado), Toast.LENGTH_SHORT).show();
            }
            iniciarLugar();
        } else {
            Toast.makeText(this, getResources().getString(R.string.cannotbeempty), Toast.LENGTH_SHORT).show();
        }
    }

    //Actualizar datos
    public void editar(View view) {
        if (!nombre.getText().toString().isEmpty() && !url.getText().toString().isEmpty()) {
            if (mydb.updateLugar(id_To_Update, nombre.getText().toString(), url.getText().toString())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.actualizado), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noactualizado), Toast.LENGTH_SHORT).show();
            }
            iniciarLugar();
        } else {
            Toast.makeText(this, getResources().getString(R.string.cannotbeempty), Toast.LENGTH_SHORT).show();
        }
    }

    //Borrar datos con dialogo interactivo
    public void eliminar(View view) {
        AlertDialog d = new AlertDialog.Builder(this)
                .setMessage(R.string.borrarLugar)
                .setPositiveButton(R.string.dialog_action_yes, (dialog, id) -> {
                    mydb.deleteLugar(id_To_Update);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.eliminado), Toast.LENGTH_SHORT).show();
                    iniciarLugar();
                })
                .setNegativeButton(R.string.dialog_action_no, null)
                .create();
        d.setTitle(getResources().getString(R.string.seguroborrar));
        d.show();
    }

    private void iniciarLugar() {
        Intent crudLugar = new Intent(getApplicationContext(), WebsiteUrls.class);
        startActivity(crudLugar);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
