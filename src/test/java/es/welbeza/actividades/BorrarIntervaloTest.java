/*
 * Robolectric test that deletes a date range through ActividadBorrarIntervalo and checks the days
 * before the range, the toast and the stored planilla.xml.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BorrarIntervaloTest {

    @Test
    public void borraElIntervaloYQuitaMesesYAniosVacios() throws Exception {
        ActividadBorrarIntervalo b = Ui.menu(R.id.menuBorrar, ActividadBorrarIntervalo.class);
        Ui.guardarDias(b, 2021, 2022, 11, 1, 29, 31, "M", "T");
        // The range runs from 30 November 2021 to 31 January 2022, so it crosses a year boundary.
        Ui.fecha(b, R.id.borrarIntervaloBTNdesde, 2021, 11, 30);
        Ui.fecha(b, R.id.borrarIntervaloBTNhasta, 2022, 1, 31);
        Ui.clic(b, "Borrar");
        assertEquals(b.getString(R.string.toastIntervaloBorrado), ShadowToast.getTextOfLatestToast());
        // The 29th lies just before the range and keeps its shift, while the 30th, the first day
        // of the range, is gone.
        assertEquals("M", Ui.turno(b, 2021, 11, 29));
        assertNull(Ui.turno(b, 2021, 11, 30));
        String xml = Ui.leer(b, "planilla.xml");
        // Once every day of December and of 2022 is deleted, the test expects the emptied mes and
        // anio elements to be removed, not left empty.
        assertFalse(xml, xml.contains("<mes numero=\"12\""));
        assertFalse(xml, xml.contains("<anio numero=\"2022\""));
    }
}
