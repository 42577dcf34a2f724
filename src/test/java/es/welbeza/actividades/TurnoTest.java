/*
 * Walks the shift editor through creating, renaming and deleting a shift, then checks its
 * refusals. rellenar types a name and sigla and saves. editar opens the editor for the first list
 * row containing a text. Ui.responder hands each child screen's result back to its parent. Results
 * are read straight from configuracion.json and planilla.xml.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TurnoTest {

    /**
     * Saving does not close anything here; the outcome is read from the latest toast or from the
     * stored files.
     */
    private static void rellenar(ActividadTurno t, String nombre, String sigla) {
        ((EditText) t.findViewById(R.id.turnoETnombreTurno)).setText(nombre);
        ((EditText) t.findViewById(R.id.turnoETsiglasTurno)).setText(sigla);
        Ui.clic(t, "Guardar");
    }

    private static ActividadTurno editar(ActividadListaTurnos lista, String texto) {
        ListView lv = lista.findViewById(R.id.listaTurnosLVlista);
        shadowOf(lv).populateItems();
        // The index of the first row containing the text is clicked; texts such as "(N)" rely on
        // the sigla being unique.
        shadowOf(lv).performItemClick(shadowOf(lv).findIndexOfItemContainingText(texto));
        return Ui.abrir(lista, ActividadTurno.class);
    }

    @Test
    public void creaEditaYBorraUnTurno() throws Exception {
        ActividadListaTurnos lista = Ui.menu(R.id.menuTurnos, ActividadListaTurnos.class);
        Ui.clic(lista, "Añadir turno");
        ActividadTurno t = Ui.abrir(lista, ActividadTurno.class);
        ((Spinner) t.findViewById(R.id.turnoSPcontarComo)).setSelection(1);
        ((Spinner) t.findViewById(R.id.turnoSPturnosHoras)).setSelection(8);
        ((Spinner) t.findViewById(R.id.turnoSPturnosMinutos)).setSelection(30);
        rellenar(t, "Guardia", "G");
        assertEquals(t.getString(R.string.toastTurnoCreado), ShadowToast.getTextOfLatestToast());
        // Hands the editor's result to the list, whose rows are then searched for the new shift.
        Ui.responder(lista, t);
        Variable v = Ui.config(lista).getVariable("Guardia");
        assertEquals("G", v.getSigla());
        assertEquals('N', v.getIdentificativo());
        assertEquals(8, v.getComputoHoras());
        assertEquals(30, v.getComputoMinutos());
        ListView lv = lista.findViewById(R.id.listaTurnosLVlista);
        shadowOf(lv).populateItems();
        // Hours are shown without padding, so 8 h 30 min reads "8:30", while the night shift reads
        // "10:00".
        assertEquals("8:30", ((TextView) shadowOf(lv).findItemContainingText("Guardia (G)")
                .findViewById(R.id.layoutListaTurnosTVcomputo)).getText().toString());

        // Cycling G and M over 30 Dec 2021 to 2 Jan 2022 stores G M G M.
        Ui.guardarDias(lista, 2021, 2022, 12, 1, 30, 2, "G", "M");
        t = editar(lista, "Guardia (G)");
        // Changing the sigla must also rewrite the stored days: both G days become GU and the M
        // day is unchanged.
        rellenar(t, "Guardia", "GU");
        Ui.responder(lista, t);
        assertEquals("GU", Ui.config(lista).getVariable("Guardia").getSigla());
        assertEquals("GU", Ui.turno(lista, 2021, 12, 30));
        assertEquals("GU", Ui.turno(lista, 2022, 1, 1));
        assertEquals("M", Ui.turno(lista, 2022, 1, 2));

        t = editar(lista, "Guardia (GU)");
        Ui.clic(t, "Borrar");
        ActividadConfirmacion c = Ui.abrir(t, ActividadConfirmacion.class);
        // Cancelling the confirmation must keep the shift.
        Ui.clic(c, "Cancelar");
        Ui.responder(t, c);
        assertNotNull(Ui.config(lista).getVariable("Guardia"));
        Ui.clic(t, "Borrar");
        c = Ui.abrir(t, ActividadConfirmacion.class);
        assertEquals(t.getString(R.string.confirmacionBorrarTurno), ((TextView) c.findViewById(R.id.confirmacionTVtexto)).getText().toString());
        Ui.clic(c, "Aceptar");
        Ui.responder(t, c);
        // Accepting deletes the shift, leaves the seven defaults and closes the editor.
        assertNull(Ui.config(lista).getVariable("Guardia"));
        assertEquals(7, Ui.config(lista).getVariables().size());
        assertTrue(t.isFinishing());
    }

    @Test
    public void rechazaCamposVaciosYDuplicados() throws Exception {
        ActividadListaTurnos lista = Ui.menu(R.id.menuTurnos, ActividadListaTurnos.class);
        String antes = Ui.leer(lista, "configuracion.json");
        Ui.clic(lista, "Añadir turno");
        ActividadTurno t = Ui.abrir(lista, ActividadTurno.class);
        // Each case is a name, a sigla and the name of the expected toast string. The cases are an
        // empty name, an empty sigla, the night shift's name, and the morning shift's sigla M.
        String[][] casos = {{"", "X", "toastCamposObligatorios"}, {"Otro", "", "toastCamposObligatorios"},
                {lista.getString(R.string.turnoNoche), "X", "toastDuplicados"}, {"Otro", "M", "toastDuplicados"}};
        for (String[] caso : casos) {
            rellenar(t, caso[0], caso[1]);
            // getIdentifier turns the string's name into its resource id, and the name doubles as
            // the failure message.
            assertEquals(caso[2], t.getString(t.getResources().getIdentifier(caso[2], "string", t.getPackageName())), ShadowToast.getTextOfLatestToast());
        }
        // Editing an existing shift is refused too when its new sigla belongs to another shift.
        t = editar(lista, "(N)");
        rellenar(t, lista.getString(R.string.turnoNoche), "M");
        assertEquals(t.getString(R.string.toastDuplicados), ShadowToast.getTextOfLatestToast());
        // No refused save may change configuracion.json.
        assertEquals(antes, Ui.leer(lista, "configuracion.json"));
        assertFalse(t.isFinishing());
    }
}
