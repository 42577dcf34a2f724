/*
 * Checks the restore-defaults screen. With the colours and shifts boxes ticked, Reiniciar must
 * restore both colours and the seven default shifts without asking, and must turn the altered
 * sigla stored in planilla.xml back to M. With only the planilla box ticked, a confirmation must
 * come first. Cancelling keeps the data, while accepting empties the planilla, shows a toast and
 * closes the screen.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValoresDefectoTest {

    @Test
    public void restauraColoresYTurnosYBorraLaPlanillaTrasConfirmar() throws Exception {
        ActividadValoresDefecto v = Ui.menu(R.id.menuDefecto, ActividadValoresDefecto.class);
        Configuracion c = Ui.config(v);
        // Builds a changed setup: both colours altered, the morning shift's sigla set to X and an
        // extra blank shift added, then saved to the file.
        c.setC_entorno("#123456");
        c.setC_findes("#654321");
        c.getVariable(v.getString(R.string.turnoManiana)).setSigla("X");
        c.getVariables().add(new Variable());
        c.guardarJSON();
        // 1 and 2 Jan 2021 are stored as X and T.
        Ui.guardarDias(v, 2021, 2021, 1, 1, 1, 2, "X", "T");

        ((CheckBox) v.findViewById(R.id.valoresDefectoCBentorno)).setChecked(true);
        ((CheckBox) v.findViewById(R.id.valoresDefectoCBturnos)).setChecked(true);
        Ui.clic(v, "Reiniciar");
        // No confirmation screen is started when restoring colours and shifts.
        assertNull(shadowOf(v).getNextStartedActivityForResult());
        c = Ui.config(v);
        assertEquals(v.getString(R.string.entornoDefecto), c.getC_entorno());
        assertEquals(v.getString(R.string.findesDefecto), c.getC_findes());
        StringBuilder siglas = new StringBuilder();
        for (Variable var : c.getVariables()) siglas.append(var.getSigla());
        // The extra shift is gone and the defaults are back in their order.
        assertEquals("MTNLPVF", siglas.toString());
        // The day stored as X must now read M, so restoring the sigla also rewrote the planilla.
        assertEquals("M", Ui.turno(v, 2021, 1, 1));
        assertEquals("T", Ui.turno(v, 2021, 1, 2));

        ((CheckBox) v.findViewById(R.id.valoresDefectoCBentorno)).setChecked(false);
        ((CheckBox) v.findViewById(R.id.valoresDefectoCBturnos)).setChecked(false);
        ((CheckBox) v.findViewById(R.id.valoresDefectoCBplanilla)).setChecked(true);
        Ui.clic(v, "Reiniciar");
        ActividadConfirmacion conf = Ui.abrir(v, ActividadConfirmacion.class);
        Ui.clic(conf, "Cancelar");
        Ui.responder(v, conf);
        assertEquals("M", Ui.turno(v, 2021, 1, 1));
        assertFalse(v.isFinishing());
        Ui.clic(v, "Reiniciar");
        conf = Ui.abrir(v, ActividadConfirmacion.class);
        Ui.clic(conf, "Aceptar");
        Ui.responder(v, conf);
        assertEquals(v.getString(R.string.toastPlanillaReseteada), ShadowToast.getTextOfLatestToast());
        // The emptied planilla must hold no year element.
        assertFalse(Ui.leer(v, "planilla.xml").contains("<anio"));
        assertTrue(v.isFinishing());
    }
}
