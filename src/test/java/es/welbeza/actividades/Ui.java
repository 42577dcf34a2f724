package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import es.welbeza.miplanilla.Anio;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Dia;
import es.welbeza.miplanilla.Mes;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Shared steps: reach a screen from Principal's side menu, click by text, answer a child screen. */
final class Ui {
    /** Starts Principal (INTERNET granted, as on a device), opens its side menu and taps the entry; returns the screen it starts. */
    static <T extends Activity> T menu(int entrada, Class<T> clase) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        clic(principal, "Menú");
        principal.findViewById(entrada).performClick();
        return abrir(principal, clase);
    }

    /** Builds the activity that padre started last, checking its class. */
    static <T extends Activity> T abrir(Activity padre, Class<T> clase) {
        Intent intent = shadowOf(padre).getNextStartedActivityForResult().intent;
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** Hands hijo's result back to padre, as Android does when hijo finishes. */
    static void responder(Activity padre, Activity hijo) {
        shadowOf(padre).receiveResult(hijo.getIntent(), shadowOf(hijo).getResultCode(), shadowOf(hijo).getResultIntent());
    }

    /** Picks a date for a date button through ActividadFecha, which must open on the button's date. */
    static void fecha(Activity p, int boton, int anio, int mes, int dia) {
        Button b = p.findViewById(boton);
        String antes = b.getText().toString();
        b.performClick();
        ActividadFecha f = abrir(p, ActividadFecha.class);
        DatePicker dp = f.findViewById(R.id.fechaDPfecha);
        assertEquals(antes, dp.getDayOfMonth() + "-" + (dp.getMonth() + 1) + "-" + dp.getYear());
        dp.updateDate(anio, mes - 1, dia);
        clic(f, "Aceptar");
        responder(p, f);
        assertEquals(dia + "-" + mes + "-" + anio, b.getText().toString());
    }

    static void clic(Activity a, String texto) {
        buscar(a.getWindow().getDecorView(), texto).performClick();
    }

    static View buscar(View v, String texto) {
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = buscar(((ViewGroup) v).getChildAt(i), texto);
            if (r != null) return r;
        }
        return null;
    }

    static Configuracion config(Context c) {
        Configuracion conf = new Configuracion(c);
        conf.cargar();
        return conf;
    }

    /** The stored shift of a day, or null when planilla.xml holds no such day. */
    static String turno(Context c, int anio, int mes, int dia) throws Exception {
        Planilla p = new Planilla(c);
        p.cargarPlanilla();
        Anio a = p.getAnio(anio);
        Mes m = a == null ? null : a.getMes(mes);
        Dia d = m == null ? null : m.getDia(dia);
        return d == null ? null : d.getTurno();
    }

    /** Stores the shifts over the range (years, months, days) as the pattern screen does. */
    static void guardarDias(Context c, int y1, int y2, int m1, int m2, int d1, int d2, String... turnos) {
        new Planilla(c).insertarDatos(new ArrayList<>(Arrays.asList(turnos)), y1, y2, m1, m2, d1, d2);
    }

    static String leer(Activity a, String fichero) throws Exception {
        return new String(Files.readAllBytes(a.getFileStreamPath(fichero).toPath()), StandardCharsets.UTF_8);
    }
}
