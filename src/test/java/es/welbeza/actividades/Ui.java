package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.welbeza.miplanilla.Anio;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Dia;
import es.welbeza.miplanilla.Mes;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.Principal;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Shared steps: reach a screen from Principal's side menu, click by text, answer a child screen. */
final class Ui {
    static Principal principal;

    /** Starts Principal, opens its side menu and taps the entry; returns the screen it starts. */
    static <T extends Activity> T menu(int entrada, Class<T> clase) {
        principal = Robolectric.buildActivity(Principal.class).setup().get();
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

    static String leer(Activity a, String fichero) throws Exception {
        return new String(Files.readAllBytes(a.getFileStreamPath(fichero).toPath()), StandardCharsets.UTF_8);
    }
}
