/*
 * Tests the home-screen widget under Robolectric's ShadowAppWidgetManager. Each test inserts
 * planilla data and creates a widget, then reads its rendered view through v, which uses the field
 * id. The first test covers the current week, refreshes after saving the planilla or
 * configuration, and opening the app. The second moves the widget's date by reflection across
 * month and year ends.
 */
package es.welbeza.widged;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import es.welbeza.miplanilla.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetEscritorioTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
    int id;

    TextView v(String nombre) {
        return manager.getViewFor(id).findViewById(app.getResources().getIdentifier(nombre, "id", app.getPackageName()));
    }

    static int fondo(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    @Test
    public void muestraLaSemanaSeRefrescaYAbreLaApp() throws Exception {
        Calendar hoy = Calendar.getInstance(), lunes = Calendar.getInstance();
        // Monday of this week: diaHoy is 0 on Monday and 6 on Sunday, so stepping back diaHoy days
        // reaches Monday.
        int diaHoy = (hoy.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        lunes.add(Calendar.DAY_OF_MONTH, -diaHoy);
        Calendar domingo = (Calendar) lunes.clone();
        domingo.add(Calendar.DAY_OF_MONTH, 6);
        Planilla planilla = new Planilla(app);
        String[] siglas = {"M", "T", "N", "L", "P", "V", "F"};
        // Fills every day from Monday to Sunday with the seven shifts; the test expects day j to
        // get siglas[j - 1].
        planilla.insertarDatos(new ArrayList<>(Arrays.asList(siglas)), lunes.get(Calendar.YEAR), domingo.get(Calendar.YEAR),
                lunes.get(Calendar.MONTH) + 1, domingo.get(Calendar.MONTH) + 1, lunes.get(Calendar.DAY_OF_MONTH), domingo.get(Calendar.DAY_OF_MONTH));

        id = manager.createWidget(WidgetEscritorio.class, R.layout.widget);
        Configuracion configuracion = new Configuracion(app);
        configuracion.cargar();
        Calendar dia = (Calendar) lunes.clone();
        for (int j = 1; j <= 7; j++, dia.add(Calendar.DAY_OF_MONTH, 1)) {
            assertEquals(String.valueOf(dia.get(Calendar.DAY_OF_MONTH)), v("Label" + j).getText().toString());
            assertEquals(siglas[j - 1], v("botn" + j).getText().toString());
            assertEquals(Color.parseColor(configuracion.obtenerColor(siglas[j - 1])), fondo(v("botn" + j)));
            // Labels: today is black; otherwise columns 1 to 5 take the weekday colour and columns
            // 6 and 7 the weekend colour.
            assertEquals(j == diaHoy + 1 ? Color.BLACK : Color.parseColor(j < 6 ? configuracion.getC_diarios() : configuracion.getC_findes()), fondo(v("Label" + j)));
        }

        planilla.cargarPlanilla();
        Dia d = planilla.getAnio(lunes.get(Calendar.YEAR)).getMes(lunes.get(Calendar.MONTH) + 1).getDia(lunes.get(Calendar.DAY_OF_MONTH));
        d.setTurnoDoble("N");
        d.setComentario("c");
        planilla.guardarPlanilla();
        // Idling the main looper lets the refresh triggered by the save run before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("M\nN", v("botn1").getText().toString());
        // A comment adds * to the day number.
        assertEquals(lunes.get(Calendar.DAY_OF_MONTH) + "*", v("Label1").getText().toString());

        // The test expects variable 0 to be the one that colours Monday's M.
        configuracion.getVariables().get(0).setColor("#123456");
        configuracion.guardarJSON();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff123456, fondo(v("botn1")));

        v("botn3").performClick();
        assertEquals(Principal.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laSemanaCruzaMesYAnio() throws Exception {
        String[] siglas = {"M", "T", "N", "L", "P", "V", "F"};
        // Inserts 2024-01-29, a Monday, to 2026-01-04, a Sunday, so each week in the range gets M
        // to F in order.
        new Planilla(app).insertarDatos(new ArrayList<>(Arrays.asList(siglas)), 2024, 2026, 1, 1, 29, 4);
        id = manager.createWidget(WidgetEscritorio.class, R.layout.widget);
        // Dates are given as year, 1-based month and day. The weeks around them are Jan 29 to Feb
        // 4 2024, Dec 30 2024 to Jan 5 2025, and Dec 29 2025 to Jan 4 2026.
        for (int[] f : new int[][] {{2024, 2, 4}, {2025, 1, 1}, {2025, 12, 31}}) {
            for (int k = 0; k < 3; k++) {
                Field c = WidgetEscritorio.class.getDeclaredField(new String[] {"numAnio", "numMes", "numDia"}[k]);
                c.setAccessible(true);
                // These are static fields, so they are set on null; actualizarWidget is expected
                // to show the week of this date.
                c.set(null, f[k]);
            }
            WidgetEscritorio.actualizarWidget(app, AppWidgetManager.getInstance(app), id);
            Calendar dia = new GregorianCalendar(f[0], f[1] - 1, f[2]);
            dia.add(Calendar.DAY_OF_MONTH, -((dia.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            for (int j = 1; j <= 7; j++, dia.add(Calendar.DAY_OF_MONTH, 1)) {
                assertEquals(String.valueOf(dia.get(Calendar.DAY_OF_MONTH)), v("Label" + j).getText().toString());
                assertEquals(siglas[j - 1], v("botn" + j).getText().toString());
            }
        }
    }
}
