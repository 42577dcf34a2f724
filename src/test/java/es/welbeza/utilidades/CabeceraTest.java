/*
 * Checks the shared header buttons on a day-detail screen. The info button opens ActividadAyuda
 * with that screen's help text and leaves the screen open; the back button finishes it.
 */
package es.welbeza.utilidades;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import es.welbeza.actividades.ActividadAyuda;
import es.welbeza.actividades.ActividadDetallesDia;
import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CabeceraTest {
    @Test
    public void atrasCierraEInfoAbreLaAyudaDeLaPantalla() {
        // INTERNET is granted before Principal starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // BTN21 holds day 21 minus the first day's column, so day 15 to 21, a real day in any
        // month. Clicking it starts ActividadDetallesDia for a result.
        p.findViewById(R.id.BTN21).performClick();
        Intent i = shadowOf(p).getNextStartedActivityForResult().intent;
        ActividadDetallesDia d = Robolectric.buildActivity(ActividadDetallesDia.class, i).setup().get();

        d.findViewById(R.id.cabeceraBTNinformacion).performClick();
        i = shadowOf(d).getNextStartedActivity();
        assertEquals(ActividadAyuda.class.getName(), i.getComponent().getClassName());
        // The help activity is built from the captured intent so the text it shows can be read.
        ActividadAyuda a = Robolectric.buildActivity(ActividadAyuda.class, i).setup().get();
        assertEquals(d.getString(R.string.informacionDetallesDia), ((TextView) a.findViewById(R.id.ayudaTVtexto)).getText().toString());
        assertFalse(d.isFinishing());

        d.findViewById(R.id.cabeceraBTNatras).performClick();
        assertTrue(d.isFinishing());
    }
}
