/*
 * Drives the pattern screen from the side menu. Creating a pattern with no shifts must be refused
 * with a toast while the screen stays open. Four shifts are then added from the spinner and the
 * second row is deleted with its X button. After picking dates, the remaining shifts must be
 * written to planilla.xml in a cycle over the range, with days outside it left unset.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;

import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatronTest {

    @Test
    public void aplicaElPatronQuedaTrasBorrarUnaFila() throws Exception {
        ActividadPatron p = Ui.menu(R.id.menuPatron, ActividadPatron.class);
        // No shift has been added yet, so creation is refused.
        Ui.clic(p, "Crear patrón");
        assertEquals(p.getString(R.string.toastSinTurnos), ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        Spinner sp = p.findViewById(R.id.patronSPturnos);
        for (int i = 0; i < 4; i++) { // M T N L
            sp.setSelection(i);
            Ui.clic(p, "Añadir");
        }
        LinearLayout filas = p.findViewById(R.id.patronLLYturnos);
        // Child 1 is the T row, added second; its X button removes it.
        Ui.buscar(filas.getChildAt(1), "X").performClick();
        // idleFor moves the main looper's clock two seconds forward so delayed posted work runs.
        // The loop then also waits in real time, up to 100 polls of 50 ms, while the count is
        // still 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 100 && filas.getChildCount() == 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, filas.getChildCount());

        // Ui.fecha takes months from 1, so the range is 30 Dec 2021 to 3 Jan 2022 and crosses a
        // year.
        Ui.fecha(p, R.id.patronBTNdesde, 2021, 12, 30);
        Ui.fecha(p, R.id.patronBTNhasta, 2022, 1, 3);
        Ui.clic(p, "Crear patrón");
        assertEquals(p.getString(R.string.toastPatronCreado), ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // M N L repeat from the first day: 30 Dec M, 31 Dec N, 1 Jan L, 2 Jan M, 3 Jan N.
        String[] esperado = {"M", "N", "L", "M", "N"};
        int[][] dias = {{2021, 12, 30}, {2021, 12, 31}, {2022, 1, 1}, {2022, 1, 2}, {2022, 1, 3}};
        for (int i = 0; i < 5; i++) {
            assertEquals(esperado[i], Ui.turno(p, dias[i][0], dias[i][1], dias[i][2]));
        }
        // The days on each side of the range must have no stored shift.
        assertNull(Ui.turno(p, 2021, 12, 29));
        assertNull(Ui.turno(p, 2022, 1, 4));
    }
}
