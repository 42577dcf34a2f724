/*
 * Robolectric tests of the day-detail screen, opened from the button for day 10 in Principal's
 * current month. After each close, the result is handed back to Principal and planilla.xml is
 * reloaded with Planilla to read the stored Dia. The tests check what is saved, what is cleared
 * and how Principal's button and label redraw. They also check that a failed write keeps the
 * screen open, and that a planilla that cannot be read makes the screen finish as soon as it
 * opens.
 */
package es.welbeza.actividades;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import es.welbeza.miplanilla.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DetallesDiaTest {
    Principal p;
    /**
     * y and m are the current year and month from 1 to 12, and c1 is the 0-based Monday-first
     * column of day 1, so day 10 sits on button c1 + 10.
     */
    int y, m, c1;

    <T> T v(String nombre) { return (T) p.findViewById(p.getResources().getIdentifier(nombre, "id", p.getPackageName())); }

    /**
     * Presses day 10's button and builds the detail screen from the intent Principal started,
     * which must use request code 6.
     */
    ActividadDetallesDia abrir() {
        ((Button) v("BTN" + (c1 + 10))).performClick();
        IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(6, r.requestCode);
        return Robolectric.buildActivity(ActividadDetallesDia.class, r.intent).setup().get();
    }

    /**
     * Presses button boton in the bar that is the third child of the layout; the tests use 1 to
     * save and 0 to clear.
     */
    Dia cerrar(ActividadDetallesDia d, int boton) throws Exception {
        ((ViewGroup) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).getChildAt(boton).performClick();
        shadowOf(p).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), null);
        // Reading the stored file again, instead of the screen's state, proves what was actually
        // written.
        Planilla planilla = new Planilla(p);
        planilla.cargarPlanilla();
        return planilla.getAnio(y).getMes(m).getDia(10);
    }

    String texto(String id) { return ((TextView) v(id)).getText().toString(); }

    void iniciar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Calendar hoy = Calendar.getInstance();
        y = hoy.get(Calendar.YEAR);
        m = hoy.get(Calendar.MONTH) + 1;
        hoy.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 gives Monday 0 through Sunday 6; for example, a month starting on
        // Wednesday (4) gives 2.
        c1 = (hoy.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        p = Robolectric.buildActivity(Principal.class).setup().get();
    }

    void horasExtras(ActividadDetallesDia d, int h, int min) {
        ((Spinner) d.findViewById(R.id.detallesDiaSPhorasExtras)).setSelection(h);
        ((Spinner) d.findViewById(R.id.detallesDiaSPminutosExtras)).setSelection(min);
    }

    @Test
    public void guardaColoreaYBorraElDia() throws Exception {
        iniciar();

        ActividadDetallesDia d = abrir();
        ((Spinner) d.findViewById(R.id.detallesDiaSPturnos)).setSelection(2);
        ((Spinner) d.findViewById(R.id.detallesDiaSPturnosDobles)).setSelection(3);
        // Selects 2 hours and 30 minutes, which the spinner positions map to directly, as the
        // "2:30" assert shows.
        horasExtras(d, 2, 30);
        ((TextView) d.findViewById(R.id.detallesDiaETcomentario)).setText("nota");
        Dia dia = cerrar(d, 1);
        // No colour was picked, so the colour stays empty.
        assertEquals("T|N|2:30|nota|", dia.getTurno() + "|" + dia.getTurnoDoble() + "|" + dia.getHorasExtras() + "|" + dia.getComentario() + "|" + dia.getColor());
        // The day's button shows the shift and the second shift on two lines.
        assertEquals("T\nN", texto("BTN" + (c1 + 10)));
        // The label shows the day number followed by markers; after clearing, "*" disappears along
        // with the comment while "+" remains.
        assertEquals("10+*", texto("LBL" + (c1 + 10)));

        // Opens the colour dialog next to the current-colour view and accepts its preset with the
        // positive button.
        d = abrir();
        ((ViewGroup) d.findViewById(R.id.detallesDiaVcolorActual).getParent()).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked colour is stored as an "#aarrggbb" string.
        assertEquals("#ff80ff00", cerrar(d, 1).getColor());

        dia = cerrar(abrir(), 0);
        // The clear button empties the shift, comment and colour but keeps the second shift and
        // the extra time.
        assertEquals("|N|2:30||", dia.getTurno() + "|" + dia.getTurnoDoble() + "|" + dia.getHorasExtras() + "|" + dia.getComentario() + "|" + dia.getColor());
        assertEquals("\nN", texto("BTN" + (c1 + 10)));
        assertEquals("10+", texto("LBL" + (c1 + 10)));
    }

    @Test
    public void soloHorasExtrasSeGuardanYUnFicheroQueFallaNoSeDaPorGuardado() throws Exception {
        iniciar();
        ActividadDetallesDia d = abrir();
        horasExtras(d, 1, 15);
        assertEquals("1:15", cerrar(d, 1).getHorasExtras());
        d = abrir();
        horasExtras(d, 0, 0);
        // Zero extra time is still stored as "0:0", not as an empty value.
        assertEquals("0:0", cerrar(d, 1).getHorasExtras());

        d = abrir();
        ((Spinner) d.findViewById(R.id.detallesDiaSPturnos)).setSelection(2);
        // Swapping planilla.xml for a directory makes the next save fail, and the original text is
        // kept to be written back later.
        java.io.File fichero = p.getFileStreamPath("planilla.xml");
        String guardado = Ui.leer(p, "planilla.xml");
        fichero.delete();
        fichero.mkdir();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).getChildAt(1).performClick();
        // A failed save must keep the screen open and show the planilla error toast instead of
        // reporting the day as saved.
        assertFalse(d.isFinishing());
        assertEquals(p.getString(R.string.toastErrorPlanilla), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        try {
            // escribirXML must pass a stream's IOException on to the caller rather than swallow
            // it.
            new ManejadorXML(new java.util.Vector<>(), p).escribirXML(new java.io.OutputStream() {
                public void write(int b) throws java.io.IOException { throw new java.io.IOException("lleno"); }
            });
            fail();
        } catch (java.io.IOException e) {
            assertEquals("lleno", e.getMessage());
        }

        fichero.delete();
        // The file is restored but cut 20 characters short, so it no longer parses, and the detail
        // screen then finishes as soon as it opens.
        CopiasSeguridadTest.escribir(fichero, guardado.substring(0, guardado.length() - 20));
        assertTrue(abrir().isFinishing());
    }
}
