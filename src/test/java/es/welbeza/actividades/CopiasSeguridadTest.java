/*
 * Robolectric tests of the backup screen opened from Principal's menu. They cover creating a named
 * copy as a .xml and .json pair in Documents/Planilla, overwriting and restoring it after a
 * confirmation, and deleting it. They also check that an empty name is rejected, that an older
 * copy with a .txt configuration restores, and that names containing dots keep their own files
 * apart. Each test starts from preparar, which writes a planilla with shift M on day 1 of the
 * current month.
 */
package es.welbeza.actividades;

import static es.welbeza.actividades.EntornoTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CopiasSeguridadTest {
    Application app;
    File dir;
    /**
     * The current date places the seeded day in the month that Principal's calendar shows, which
     * the check on the BTN label relies on.
     */
    Calendar hoy = Calendar.getInstance();

    @Before
    public void preparar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The copies go to public external storage, so the test grants the write permission and
        // reports the storage as mounted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Folder where the screen is expected to write and list the copies.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Planilla");
        escribir(app.getFileStreamPath("planilla.xml"), planilla("M"));
    }

    /**
     * Builds a planilla with one year, one month and day 1 holding the given shift; the month is
     * MONTH + 1 because Calendar months start at 0.
     */
    String planilla(String turno) {
        return "<planilla><anio numero=\"" + hoy.get(Calendar.YEAR) + "\"><mes numero=\"" + (hoy.get(Calendar.MONTH) + 1)
                + "\"><dia numero=\"1\"><turno>" + turno + "</turno></dia></mes></anio></planilla>";
    }

    static void escribir(File f, String s) throws Exception { Files.write(f.toPath(), s.getBytes("UTF-8")); }

    static String leer(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), "UTF-8"); }

    /**
     * Reaches the screen as a user would, through Menú and then the copies item, and builds it
     * from the intent Principal started with request code 7.
     */
    ActividadCopiasSeguridad abrir(Principal p) {
        pulsar(p, "Menú");
        p.findViewById(R.id.menuCopias).performClick();
        IntentForResult ir = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(7, ir.requestCode);
        return Robolectric.buildActivity(ActividadCopiasSeguridad.class, ir.intent).setup().get();
    }

    /**
     * Expects a confirmation started with the given request code, presses Aceptar on it and hands
     * its result code back to the screen under test.
     */
    void confirmar(Activity a, int peticion) {
        IntentForResult ir = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActividadConfirmacion.class.getName(), ir.intent.getComponent().getClassName());
        assertEquals(peticion, ir.requestCode);
        Activity c = Robolectric.buildActivity(ActividadConfirmacion.class, ir.intent).setup().get();
        pulsar(c, "Aceptar");
        // No result intent is passed, because the confirmation returns only a code.
        shadowOf(a).receiveResult(ir.intent, shadowOf(c).getResultCode(), null);
        // Running the main looper lets any work posted by the result handler finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void creaSobrescribeRestauraYBorraCopias() throws Exception {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        ActividadCopiasSeguridad c = abrir(p);
        EditText nombre = c.findViewById(R.id.copiasSeguridadETnombre);
        ListView lista = c.findViewById(R.id.copiasSeguridadLVcopias);
        nombre.setText("c1");
        pulsar(c, "Crear copia");
        assertEquals(app.getString(R.string.toastCopiaCreada), ShadowToast.getTextOfLatestToast());
        assertTrue(leer(new File(dir, "c1.xml")).contains("<turno>M</turno>"));
        // The .json half of the copy is expected to carry a variables array with seven entries.
        assertEquals(7, new JSONObject(leer(new File(dir, "c1.json"))).getJSONArray("variables").length());
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("c1", lista.getAdapter().getItem(0));

        // With the planilla changed to T, saving under the same name must ask for an overwrite
        // with request code 2 before replacing c1.xml.
        escribir(app.getFileStreamPath("planilla.xml"), planilla("T"));
        nombre.setText("c1");
        pulsar(c, "Crear copia");
        confirmar(c, 2);
        assertTrue(leer(new File(dir, "c1.xml")).contains("<turno>T</turno>"));

        escribir(app.getFileStreamPath("planilla.xml"), planilla("N"));
        // The configuration is replaced by one with no variables, so the check that seven come
        // back proves the restore also copies the .json.
        escribir(app.getFileStreamPath("configuracion.json"), "{\"diarios\":\"#123456\",\"variables\":[]}");
        // Tapping a copy in the list asks for confirmation with request code 0; once accepted, the
        // screen finishes.
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        confirmar(c, 0);
        assertTrue(c.isFinishing());
        assertTrue(leer(app.getFileStreamPath("planilla.xml")).contains("<turno>T</turno>"));
        assertEquals(7, new JSONObject(leer(app.getFileStreamPath("configuracion.json"))).getJSONArray("variables").length());
        // Passing the result on to Principal makes it show the restored data, which the next
        // assert reads from the calendar.
        shadowOf(p).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), null);
        Calendar primero = (Calendar) hoy.clone();
        primero.set(Calendar.DAY_OF_MONTH, 1);
        // Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into a column from Monday 1 to Sunday 7:
        // Monday 2 gives 7 % 7 + 1 = 1, and Sunday 1 gives 6 % 7 + 1 = 7.
        int col = (primero.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        assertEquals("T", ((Button) p.findViewById(p.getResources().getIdentifier("BTN" + col, "id", p.getPackageName()))).getText().toString());

        c = abrir(p);
        lista = c.findViewById(R.id.copiasSeguridadLVcopias);
        // The delete icon inside the row asks for confirmation with request code 1, and both files
        // of the copy must then be gone.
        lista.getChildAt(0).findViewById(R.id.listaSimpleConFondoIVborrar).performClick();
        confirmar(c, 1);
        assertEquals(app.getString(R.string.toastCopiaBorrada), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "c1.xml").exists());
        assertFalse(new File(dir, "c1.json").exists());
        assertEquals(0, lista.getAdapter().getCount());
    }

    @Test
    public void nombreVacioSeRechazaYUnaCopiaAntiguaRestauraSuTxt() throws Exception {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // No copy has been created yet, so the folder is made here to hold the older files.
        dir.mkdirs();
        escribir(new File(dir, "vieja.xml"), planilla("L"));
        // Older copy whose configuration is the sectioned text format: @entorno with five colours,
        // then @variables with one dash-separated line.
        escribir(new File(dir, "vieja.txt"), "@entorno\n#111111\n#222222\n#333333\n#444444\n#555555\n@variables\nL-0-0-L-Libre-#00FF00\n");
        ActividadCopiasSeguridad c = abrir(p);
        // The name field is left empty, so only the toast is expected; the folder still holds only
        // the two seeded files.
        pulsar(c, "Crear copia");
        assertEquals(app.getString(R.string.toastNingunNombre), ShadowToast.getTextOfLatestToast());
        assertEquals(2, dir.list().length);
        ListView lista = c.findViewById(R.id.copiasSeguridadLVcopias);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        confirmar(c, 0);
        assertTrue(leer(app.getFileStreamPath("planilla.xml")).contains("<turno>L</turno>"));
        JSONObject conf = new JSONObject(leer(app.getFileStreamPath("configuracion.json")));
        // Restoring converts the .txt: the first colour under @entorno becomes "entorno", and the
        // single variables line becomes one variable named Libre.
        assertEquals("#111111", conf.getString("entorno"));
        assertEquals("Libre", conf.getJSONArray("variables").getJSONObject(0).getString("nombre"));
        assertEquals(1, conf.getJSONArray("variables").length());
    }

    /**
     * Finds a copy's row by its name, since the test does not rely on the order of the list.
     */
    int indice(ListView lista, String nombre) {
        for (int i = 0; i < lista.getAdapter().getCount(); i++) if (nombre.equals(lista.getAdapter().getItem(i))) return i;
        throw new AssertionError(nombre);
    }

    /**
     * Copies named "v" and "v.2" must be told apart by removing only the last extension, and a
     * file with no extension must not be listed.
     */
    @Test
    public void unNombreConPuntoRestauraYBorraSusPropiosFicheros() throws Exception {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        dir.mkdirs();
        escribir(new File(dir, "v.xml"), planilla("L"));
        escribir(new File(dir, "v.json"), "{\"diarios\":\"#111111\"}");
        escribir(new File(dir, "v.2.xml"), planilla("T"));
        escribir(new File(dir, "v.2.json"), "{\"diarios\":\"#222222\"}");
        escribir(new File(dir, "sinextension"), "");
        // Only v and v.2 count as copies; "sinextension" is left out.
        assertEquals(2, new es.welbeza.miplanilla.Planilla(app).cargarCopias().size());

        ActividadCopiasSeguridad c = abrir(p);
        ListView lista = c.findViewById(R.id.copiasSeguridadLVcopias);
        int i = indice(lista, "v.2");
        lista.performItemClick(lista.getChildAt(i), i, 0);
        confirmar(c, 0);
        assertTrue(leer(app.getFileStreamPath("planilla.xml")).contains("<turno>T</turno>"));
        // The "diarios" value of #222222 proves the configuration came from v.2.json and not from
        // v.json.
        assertEquals("#222222", new JSONObject(leer(app.getFileStreamPath("configuracion.json"))).getString("diarios"));

        c = abrir(p);
        lista = c.findViewById(R.id.copiasSeguridadLVcopias);
        lista.getChildAt(indice(lista, "v.2")).findViewById(R.id.listaSimpleConFondoIVborrar).performClick();
        confirmar(c, 1);
        // Deleting v.2 removes its own .json and leaves v.json in place.
        assertFalse(new File(dir, "v.2.json").exists());
        assertTrue(new File(dir, "v.json").exists());
    }
}
