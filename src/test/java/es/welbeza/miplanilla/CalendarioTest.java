/*
 * Drives Principal's month view under Robolectric. Each test seeds planilla.xml or the
 * configuration, starts the activity and clicks the buttons around the month and year labels. It
 * then checks the labels, shift buttons, colours and launched activities. Every helper except
 * guardar reads the field p, so p must be built first. Day cells are named LBL<n> and BTN<n>,
 * where n is the day plus the Monday-based column of the month's first day.
 */
package es.welbeza.miplanilla;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import es.welbeza.actividades.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarioTest {
    /**
     * One day element, filled with number, shift, second shift, extra hours as h:m, comment and
     * colour; an empty colour leaves the shift's own colour.
     */
    static final String DIA = "<dia numero=\"%d\"><turno>%s</turno><turnoDoble>%s</turnoDoble><horasExtras>%s</horasExtras><comentario>%s</comentario><color>%s</color></dia>";
    Principal p;

    @Before
    public void internet() { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); }

    /**
     * Replaces planilla.xml with one year holding one month; mes is 1-based, unlike Calendar
     * months.
     */
    static void guardar(int anio, int mes, String dias) throws Exception {
        try (FileOutputStream f = RuntimeEnvironment.getApplication().openFileOutput("planilla.xml", 0)) {
            f.write(("<planilla><anio numero=\"" + anio + "\"><mes numero=\"" + mes + "\">" + dias + "</mes></anio></planilla>").getBytes("UTF-8"));
        }
    }

    <T extends View> T v(String nombre) {
        // Looks an id up by resource name, so numbered cells such as BTN12 can be built as
        // strings.
        return p.findViewById(p.getResources().getIdentifier(nombre, "id", p.getPackageName()));
    }

    String texto(int id) { return ((TextView) p.findViewById(id)).getText().toString(); }

    void fecha(int nombre, int anio) {
        assertEquals(p.getString(nombre), texto(R.id.principalTVnombreMes));
        assertEquals(String.valueOf(anio), texto(R.id.principalTVnumeroAnyo));
    }

    int fondo() { return ((ColorDrawable) p.findViewById(R.id.principalLLYcalendario).getBackground()).getColor(); }

    /**
     * The shift colour sits as a MULTIPLY filter on the first layer of the button's background.
     */
    static Object f(Button b) { return ((LayerDrawable) b.getBackground()).getDrawable(0).getColorFilter(); }

    /**
     * Clicks the sibling at index hijo. Beside the month label the tests expect 0 menu, 1 previous
     * month, 3 next month and 4 today. Beside the year label they expect 0 previous year and 2
     * next year.
     */
    void pulsar(int id, int hijo) { ((ViewGroup) p.findViewById(id).getParent()).getChildAt(hijo).performClick(); }

    @Test
    public void muestraDatosNavegaYAbreElMenu() throws Exception {
        Calendar hoy = Calendar.getInstance();
        int y = hoy.get(Calendar.YEAR), mes = hoy.get(Calendar.MONTH), dia = hoy.get(Calendar.DAY_OF_MONTH);
        guardar(y + 1, 1, String.format(DIA, 1, "M", "N", "1:0", "x", "") + String.format(DIA, 2, "T", "", "", "", "#ff00ff00")
                + String.format(DIA, 3, "L", "", "0:0", "", ""));
        p = Robolectric.buildActivity(Principal.class).setup().get();
        // 12 - mes clicks reach January of next year; in November (mes 10) that is two clicks.
        for (int i = mes; i < 12; i++) pulsar(R.id.principalTVnombreMes, 3);
        fecha(R.string.enero, y + 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 puts Monday at 0 and Sunday
        // at 6; day i sits in cell c + i.
        int c = (new java.util.GregorianCalendar(y + 1, 0, 1).get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Day 1's extra hours and comment add + and *; day 3's 0:0 adds nothing.
        for (int i = 1; i <= 3; i++) assertEquals(i == 1 ? "1+*" : "" + i, ((TextView) v("LBL" + (c + i))).getText().toString());
        Button b1 = v("BTN" + (c + 1)), b2 = v("BTN" + (c + 2)), b3 = v("BTN" + (c + 3));
        assertEquals("M\nN", b1.getText().toString());
        assertEquals("T", b2.getText().toString());
        // Days 1 and 3 take their shifts' colours; day 2's own colour wins over T.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#0080FF"), PorterDuff.Mode.MULTIPLY), f(b1));
        assertEquals(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.MULTIPLY), f(b2));
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.MULTIPLY), f(b3));

        pulsar(R.id.principalTVnombreMes, 1);
        fecha(R.string.diciembre, y);
        // The year arrows keep December: minus one, then plus two, gives y + 1.
        pulsar(R.id.principalTVnumeroAnyo, 0);
        fecha(R.string.diciembre, y - 1);
        pulsar(R.id.principalTVnumeroAnyo, 2);
        pulsar(R.id.principalTVnumeroAnyo, 2);
        fecha(R.string.diciembre, y + 1);
        pulsar(R.id.principalTVnombreMes, 4);
        int[] meses = {R.string.enero, R.string.febrero, R.string.marzo, R.string.abril, R.string.mayo, R.string.junio,
                R.string.julio, R.string.agosto, R.string.septiembre, R.string.octubre, R.string.noviembre, R.string.diciembre};
        fecha(meses[mes], y);
        hoy.set(Calendar.DAY_OF_MONTH, 1);
        int c1 = (hoy.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(Color.BLACK, ((ColorDrawable) v("LBL" + (c1 + dia)).getBackground()).getColor());

        View menu = p.findViewById(R.id.LYmenu);
        pulsar(R.id.principalTVnombreMes, 0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        pulsar(R.id.principalTVnombreMes, 0);
        assertEquals(View.GONE, menu.getVisibility());
        int[] entradas = {R.id.menuTurnos, R.id.menuPatron, R.id.menuEntorno, R.id.menuEstadisticas, R.id.menuReemplazar, R.id.menuBorrar, R.id.menuDefecto, R.id.menuCopias};
        Class<?>[] clases = {ActividadListaTurnos.class, ActividadPatron.class, ActividadEntorno.class, EstadisticasActividad.class,
                ActividadReemplazar.class, ActividadBorrarIntervalo.class, ActividadValoresDefecto.class, ActividadCopiasSeguridad.class};
        // Statistics is started without a result (code -1), so no result is fed back for it.
        int[] codigos = {0, 1, 2, -1, 3, 4, 5, 7};
        Button b5 = v("BTN" + (c1 + 5));
        String turno = "";
        int color = fondo();
        for (int i = 0; i < 8; i++) {
            p.findViewById(entradas[i]).performClick();
            IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(clases[i].getName(), r.intent.getComponent().getClassName());
            assertEquals(codigos[i], r.requestCode);
            if (codigos[i] < 0) continue;
            // Each round stores a new shift on day 5 and an environment colour of 0x111111 * i,
            // e.g. #222222 for i = 2, then returns RESULT_OK.
            guardar(y, mes + 1, String.format(DIA, 5, "X" + i, "", "", "", ""));
            Configuracion cf = new Configuracion(p);
            cf.cargar();
            cf.setC_entorno(String.format("#%06X", 0x111111 * i));
            cf.guardarJSON();
            shadowOf(p).receiveResult(r.intent, Activity.RESULT_OK, null);
            // Expected: every code but 2 reloads the shift, and codes 2, 5 and 7 repaint the
            // background.
            if (codigos[i] != 2) turno = "X" + i;
            if (codigos[i] == 2 || codigos[i] > 4) color = Color.parseColor(cf.getC_entorno());
            assertEquals(turno, b5.getText().toString());
            assertEquals(color, fondo());
        }
    }

    @Test
    public void atrasCierraElMenuYSalirPregunta() {
        p = Robolectric.buildActivity(Principal.class).setup().get();
        // The first back press only closes the open menu.
        pulsar(R.id.principalTVnombreMes, 0);
        p.onBackPressed();
        assertEquals(View.GONE, p.findViewById(R.id.LYmenu).getVisibility());
        assertNull(shadowOf(p).getNextStartedActivityForResult());
        // Later back presses open DialogSalir with code 11; button 0 keeps Principal, button 1
        // finishes it.
        for (int boton = 0; boton < 2; boton++) {
            p.onBackPressed();
            IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(11, r.requestCode);
            DialogSalir d = Robolectric.buildActivity(DialogSalir.class, r.intent).setup().get();
            // The buttons are found by position: child 1 of the layout root.
            ViewGroup raiz = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) raiz.getChildAt(1)).getChildAt(boton).performClick();
            assertTrue(d.isFinishing());
            shadowOf(p).receiveResult(r.intent, shadowOf(d).getResultCode(), null);
            assertEquals(boton == 1, p.isFinishing());
        }
    }
}
