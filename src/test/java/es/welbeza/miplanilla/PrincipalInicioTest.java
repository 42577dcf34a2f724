/*
 * Checks a first launch of Principal with no saved files. It must write configuracion.json holding
 * seven variables and a planilla.xml with no year. It must also show the current month and year,
 * with day 1 in its weekday column.
 */
package es.welbeza.miplanilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

/** The app's start: the launcher opens Principal on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalInicioTest {

    @Test
    public void primerArranqueCreaFicherosYMuestraElMesActual() throws Exception {
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();

        File json = principal.getFileStreamPath("configuracion.json");
        assertTrue(json.exists());
        JSONObject configuracion = new JSONObject(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8));
        assertEquals(7, configuracion.getJSONArray("variables").length());
        // The planilla file exists but holds no <anio> element until data is entered.
        String planilla = new String(Files.readAllBytes(principal.getFileStreamPath("planilla.xml").toPath()), StandardCharsets.UTF_8);
        assertFalse(planilla.contains("<anio"));

        Calendar hoy = Calendar.getInstance();
        int[] meses = {R.string.enero, R.string.febrero, R.string.marzo, R.string.abril, R.string.mayo, R.string.junio,
                R.string.julio, R.string.agosto, R.string.septiembre, R.string.octubre, R.string.noviembre, R.string.diciembre};
        assertEquals(principal.getString(meses[hoy.get(Calendar.MONTH)]),
                ((TextView) principal.findViewById(R.id.principalTVnombreMes)).getText().toString());
        assertEquals(String.valueOf(hoy.get(Calendar.YEAR)),
                ((TextView) principal.findViewById(R.id.principalTVnumeroAnyo)).getText().toString());
        // This gives the column of this month's first day, Monday 0 to Sunday 6: (DAY_OF_WEEK + 5)
        // % 7 sends Sunday 1 to 6.
        Calendar primero = Calendar.getInstance();
        primero.set(Calendar.DAY_OF_MONTH, 1);
        int columna = (primero.get(Calendar.DAY_OF_WEEK) + 5) % 7; // lunes = 0
        // Day 1's label and button are named by column + 1, e.g. LBL3 when the month starts on a
        // Wednesday.
        TextView etiqueta = principal.findViewById(principal.getResources().getIdentifier("LBL" + (columna + 1), "id", principal.getPackageName()));
        // Any + or * marks are stripped, since only the number is checked.
        assertEquals("1", etiqueta.getText().toString().replaceAll("[+*]", ""));
        Button boton = principal.findViewById(principal.getResources().getIdentifier("BTN" + (columna + 1), "id", principal.getPackageName()));
        assertEquals(View.VISIBLE, boton.getVisibility());
        // When the month starts after Monday, cells before day 1 must be hidden; the first cell,
        // LBL1, is the one checked.
        if (columna > 0) {
            assertEquals(View.INVISIBLE, ((TextView) principal.findViewById(R.id.LBL1)).getVisibility());
        }
    }
}
