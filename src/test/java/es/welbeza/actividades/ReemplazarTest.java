package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReemplazarTest {

    /**
     * de and por are spinner positions; the expected results show 1, 2 and 3 meaning T, N and L.
     */
    private static ActividadReemplazar reemplazar(int de, int por) {
        ActividadReemplazar r = Ui.menu(R.id.menuReemplazar, ActividadReemplazar.class);
        ((Spinner) r.findViewById(R.id.reemplazarSPreemplazar)).setSelection(de);
        ((Spinner) r.findViewById(R.id.reemplazarSPreemplazante)).setSelection(por);
        return r;
    }

    /**
     * turnos needs at least five entries, one for each day from 30 Dec 2021 to 3 Jan 2022 in
     * order.
     */
    private static void comprobar(ActividadReemplazar r, String... turnos) throws Exception {
        int[][] dias = {{2021, 12, 30}, {2021, 12, 31}, {2022, 1, 1}, {2022, 1, 2}, {2022, 1, 3}};
        for (int i = 0; i < dias.length; i++) {
            assertEquals(turnos[i], Ui.turno(r, dias[i][0], dias[i][1], dias[i][2]));
        }
    }

    @Test
    public void reemplazaEnElIntervaloOEnTodo() throws Exception {
        ActividadReemplazar r = reemplazar(1, 1);
        // Years 2021 to 2022, months 12 to 1 and days 30 to 3, cycling M and T, store M T M T M.
        Ui.guardarDias(r, 2021, 2022, 12, 1, 30, 3, "M", "T");
        Ui.clic(r, "Reemplazar");
        // Replacing T by T is refused with a toast and the screen stays open.
        assertEquals(r.getString(R.string.toastTurnosIguales), ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());

        ((Spinner) r.findViewById(R.id.reemplazarSPreemplazante)).setSelection(2);
        Ui.fecha(r, R.id.reemplazarBTNdesde, 2021, 12, 31);
        Ui.fecha(r, R.id.reemplazarBTNhasta, 2022, 1, 1);
        Ui.clic(r, "Reemplazar");
        assertTrue(r.isFinishing());
        // Only 31 Dec held T inside 31 Dec to 1 Jan, so only it becomes N.
        comprobar(r, "M", "N", "M", "T", "M");

        r = reemplazar(1, 3);
        ((CheckBox) r.findViewById(R.id.reemplazarCBtodo)).setChecked(true);
        Ui.clic(r, "Reemplazar");
        assertEquals(r.getString(R.string.toastTurnoReemplazado), ShadowToast.getTextOfLatestToast());
        // With the whole planilla chosen, the only T left, on 2 Jan, becomes L; the N on 31 Dec
        // stays.
        comprobar(r, "M", "N", "M", "L", "M");
    }

    @Test
    public void unaPlanillaIlegibleNoSeSobrescribe() throws Exception {
        ActividadReemplazar r = reemplazar(1, 2);
        Ui.guardarDias(r, 2021, 2022, 12, 1, 30, 3, "M", "T");
        // Removing the closing tag leaves XML that cannot be read.
        String corrupta = Ui.leer(r, "planilla.xml").replace("</planilla>", "");
        CopiasSeguridadTest.escribir(r.getFileStreamPath("planilla.xml"), corrupta);
        ((CheckBox) r.findViewById(R.id.reemplazarCBtodo)).setChecked(true);
        Ui.clic(r, "Reemplazar");
        assertEquals(r.getString(R.string.toastErrorPlanilla), ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        // The file must keep exactly the broken content rather than being rewritten.
        assertEquals(corrupta, Ui.leer(r, "planilla.xml"));
    }
}
