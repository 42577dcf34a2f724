/*
 * Robolectric test of EstadisticasActividad's three tabs over a fixed set of variables and a
 * planilla written by sembrar. The tabs are general totals for month, year and all data; a date
 * interval chosen with ActividadFecha; and per-shift rows that are added and then removed.
 * sembrar, textos and fecha are also used by EstadisticasMesAnioTest, which expects the same
 * seeded numbers.
 */
package es.welbeza.actividades;

import static es.welbeza.actividades.EntornoTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest {
    static final Calendar HOY = Calendar.getInstance();
    /**
     * Dates are taken from the current day, so the seeded month M is always the month the screens
     * count as current.
     */
    static final int Y = HOY.get(Calendar.YEAR), M = HOY.get(Calendar.MONTH) + 1;

    /**
     * JSON for one variable whose name equals its sigla and whose colour is white; h and m are its
     * hour and minute count.
     */
    static String v(String s, int h, int m, String id) {
        return "{\"sigla\":\"" + s + "\",\"computoHoras\":" + h + ",\"computoMinutos\":" + m + ",\"identificativo\":\"" + id
                + "\",\"nombre\":\"" + s + "\",\"color\":\"#FFFFFF\"}";
    }

    /**
     * XML for one day with its shift, second shift and extra time.
     */
    static String d(int n, String t, String doble, String extras) {
        return "<dia numero=\"" + n + "\"><turno>" + t + "</turno><turnoDoble>" + doble + "</turnoDoble><horasExtras>" + extras
                + "</horasExtras></dia>";
    }

    static String mes(int n, String dias) { return "<mes numero=\"" + n + "\">" + dias + "</mes>"; }

    /** Month M: M+N (1:45 extra), N (0:30 extra), L, P, V, F; another month of Y: M; year Y-1: N. */
    static void sembrar() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Six variables: M counts 7:20 under identifier D, N counts 10:45 under N, and L, P, V and
        // F count no time.
        Files.write(c.getFileStreamPath("configuracion.json").toPath(), ("{\"entorno\":\"#FFFFFF\",\"diarios\":\"#FFFFFF\","
                + "\"findes\":\"#FFFFFF\",\"nombreDias\":\"#000000\",\"numeroDia\":\"#000000\",\"variables\":[" + v("M", 7, 20, "D") + ","
                + v("N", 10, 45, "N") + "," + v("L", 0, 0, "L") + "," + v("P", 0, 0, "P") + "," + v("V", 0, 0, "V") + ","
                + v("F", 0, 0, "F") + "]}").getBytes("UTF-8"));
        // M % 12 + 1 is the next month inside the same year element; for M = 12 it gives 1, so
        // that day still counts toward year Y.
        String xml = "<planilla><anio numero=\"" + (Y - 1) + "\">" + mes(5, d(1, "N", "", "")) + "</anio><anio numero=\"" + Y + "\">"
                + mes(M, d(1, "M", "N", "1:45") + d(2, "N", "", "0:30") + d(3, "L", "", "") + d(4, "P", "", "") + d(5, "V", "", "")
                + d(6, "F", "", "")) + mes(M % 12 + 1, d(1, "M", "", "")) + "</anio></planilla>";
        Files.write(c.getFileStreamPath("planilla.xml").toPath(), xml.getBytes("UTF-8"));
    }

    static void textos(Activity a, int[] ids, String... esperados) {
        for (int i = 0; i < ids.length; i++) {
            // Compares each id's text with the string at the same position; the arrays must have
            // matching lengths.
            assertEquals(esperados[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        }
    }

    /**
     * Opens the date picker from the given button, sets d, m and y (with m - 1 because DatePicker
     * months start at 0), accepts, and passes back the result intent carrying the "fecha" extra.
     */
    static void fecha(Activity a, int boton, int d, int m, int y) {
        a.findViewById(boton).performClick();
        IntentForResult ir = shadowOf(a).getNextStartedActivityForResult();
        ActividadFecha f = Robolectric.buildActivity(ActividadFecha.class, ir.intent).setup().get();
        ((DatePicker) f.findViewById(R.id.fechaDPfecha)).updateDate(y, m - 1, d);
        pulsar(f, "Aceptar");
        shadowOf(a).receiveResult(ir.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    @Test
    public void tresPestanasDeEstadisticas() throws Exception {
        sembrar();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        pulsar(p, "Menú");
        p.findViewById(R.id.menuEstadisticas).performClick();
        Intent i = shadowOf(p).getNextStartedActivity();
        EstadisticasActividad e = Robolectric.buildActivity(EstadisticasActividad.class, i).setup().get();

        // Global adds year Y-1's N: the night shifts grow from the year's 2 to 3, and the time
        // from 38 h 25 plus 10 h 45 to 49 h 10.
        textos(e, new int[]{R.id.estadisticasGeneralesTVmesTrabajoDiurno, R.id.estadisticasGeneralesTVmesTrabajoNocturno,
                R.id.estadisticasGeneralesTVmesLibre, R.id.estadisticasGeneralesTVmesAsuntosPersonales,
                R.id.estadisticasGeneralesTVmesVacaciones, R.id.estadisticasGeneralesTVmesFestivo,
                R.id.estadisticasGeneralesTVmesHoras, R.id.estadisticasGeneralesTVmesMinutos,
                R.id.estadisticasGeneralesTVanyoTrabajoDiurno, R.id.estadisticasGeneralesTVanyoTrabajoNocturno,
                R.id.estadisticasGeneralesTVanyoLibre, R.id.estadisticasGeneralesTVanyoHoras, R.id.estadisticasGeneralesTVanyoMinutos,
                R.id.estadisticasGeneralesTVglobalTrabajoDiurno, R.id.estadisticasGeneralesTVglobalTrabajoNocturno,
                R.id.estadisticasGeneralesTVglobalFestivo, R.id.estadisticasGeneralesTVglobalHoras,
                R.id.estadisticasGeneralesTVglobalMinutos},
                "1", "2", "1", "1", "1", "1", "31", "5", "2", "2", "1", "38", "25", "2", "3", "1", "49", "10");

        ((TabHost) e.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Days 1 to 2 of month M hold M+N and N, so the interval repeats the month's worked
        // figures, while libre is 0 because L falls on day 3.
        fecha(e, R.id.estadisticasIntervaloBTNdesde, 1, M, Y);
        fecha(e, R.id.estadisticasIntervaloBTNhasta, 2, M, Y);
        pulsar(e, "Calcular");
        textos(e, new int[]{R.id.estadisticasIntervaloTVtrabajadoDiurno, R.id.estadisticasIntervaloTVtrabajadoDiurnoTotal,
                R.id.estadisticasIntervaloTVtrabajadoNocturno, R.id.estadisticasIntervaloTVtrabajadoNocturnoTotal,
                R.id.estadisticasIntervaloTVlibre, R.id.estadisticasIntervaloTVhoras, R.id.estadisticasIntervaloTVminutos,
                R.id.estadisticasIntervaloTVhorasTotal, R.id.estadisticasIntervaloTVminutosTotal},
                "1(0)", "1", "1(1)", "2", "0", "28 + 2", "50 + 15", "31", "5");
        // Extending the end to day 6 brings in L, P, V and F, one day each.
        fecha(e, R.id.estadisticasIntervaloBTNhasta, 6, M, Y);
        pulsar(e, "Calcular");
        textos(e, new int[]{R.id.estadisticasIntervaloTVlibreTotal, R.id.estadisticasIntervaloTVpersonalesTotal,
                R.id.estadisticasIntervaloTVvacacionesTotal, R.id.estadisticasIntervaloTVfestivoTotal}, "1", "1", "1", "1");

        ((TabHost) e.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The range covers all of Y-1 and Y, so every seeded day is included.
        fecha(e, R.id.estadisticasEspecificasBTNdesde, 1, 1, Y - 1);
        fecha(e, R.id.estadisticasEspecificasBTNhasta, 31, 12, Y);
        Spinner sp = e.findViewById(R.id.estadisticasEspecificasSPturnos);
        LinearLayout filas = e.findViewById(R.id.estadisticasEspecificasLYturnosCalculados);
        // Each Añadir adds one row for the shift chosen in the spinner, with the current range.
        sp.setSelection(1);
        pulsar(e, "Añadir");
        sp.setSelection(2);
        pulsar(e, "Añadir");
        assertEquals(2, filas.getChildCount());
        TextView[] f = {filas.getChildAt(0).findViewById(R.id.listaEstadisticasEspecificasTVturno),
                filas.getChildAt(0).findViewById(R.id.listaEstadisticasEspecificasTVinicio),
                filas.getChildAt(0).findViewById(R.id.listaEstadisticasEspecificasTVfin),
                filas.getChildAt(0).findViewById(R.id.listaEstadisticasEspecificasTVtotal),
                filas.getChildAt(1).findViewById(R.id.listaEstadisticasEspecificasTVtotal)};
        // N totals 3: day 1's second shift, day 2 and year Y-1's day; dates show as d-m-yyyy
        // without zero padding.
        String[] esperado = {"N (N)", "1-1-" + (Y - 1), "31-12-" + Y, "3", "1"};
        for (int k = 0; k < f.length; k++) assertEquals(esperado[k], f[k].getText().toString());
        pulsar(e, "Borrar última");
        assertEquals(1, filas.getChildCount());
        assertEquals("N (N)", ((TextView) filas.getChildAt(0).findViewById(R.id.listaEstadisticasEspecificasTVturno)).getText().toString());
        pulsar(e, "Borrar todo");
        assertEquals(0, filas.getChildCount());
    }
}
