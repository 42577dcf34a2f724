/*
 * Opens the shift list from the main screen's side menu and checks three things. It must show the
 * seven default shifts in order, with the night row showing its hour count and colour. Tapping
 * that row must open the shift editor filled with its sigla. The add button must open the editor
 * blank.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListaTurnosTest {

    @Test
    public void listaTodosLosTurnosYAbreElEditor() {
        ActividadListaTurnos lista = Ui.menu(R.id.menuTurnos, ActividadListaTurnos.class);
        ListView lv = lista.findViewById(R.id.listaTurnosLVlista);
        // Rows must be built before they can be searched by text or clicked.
        shadowOf(lv).populateItems();
        assertEquals(7, lv.getAdapter().getCount());
        // Splitting on "" gives the seven one-letter siglas, and each row must sit at the sigla's
        // place in the string; for example "(N)" is at index 2. The sigla is the failure message,
        // so a wrong row is named.
        for (String sigla : "MTNLPVF".split("")) assertEquals(sigla, "MTNLPVF".indexOf(sigla), shadowOf(lv).findIndexOfItemContainingText("(" + sigla + ")"));
        View noche = shadowOf(lv).findItemContainingText("(N)");
        assertEquals("10:00", ((TextView) noche.findViewById(R.id.layoutListaTurnosTVcomputo)).getText().toString());
        // The colour swatch is a plain ColorDrawable whose ARGB value must equal the night shift's
        // stored colour.
        assertEquals(0xFFFFFF00, ((ColorDrawable) noche.findViewById(R.id.layoutListaTurnosVcolorActual).getBackground()).getColor());

        shadowOf(lv).performItemClick(shadowOf(lv).findIndexOfItemContainingText("(N)"));
        // The tap starts the editor for a result; it is built from that intent, so it receives the
        // row's data.
        ActividadTurno turno = Ui.abrir(lista, ActividadTurno.class);
        assertEquals("N", ((TextView) turno.findViewById(R.id.turnoETsiglasTurno)).getText().toString());

        Ui.clic(lista, "Añadir turno");
        // The add button must also start the editor for a result, with both text fields empty.
        ActividadTurno nuevo = Ui.abrir(lista, ActividadTurno.class);
        assertEquals("", ((TextView) nuevo.findViewById(R.id.turnoETnombreTurno)).getText().toString());
        assertEquals("", ((TextView) nuevo.findViewById(R.id.turnoETsiglasTurno)).getText().toString());
    }
}
