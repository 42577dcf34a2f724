/*
 * Robolectric test that sets all five environment colours through their colour dialogs and checks
 * them three times: in the screen's preview views, in the configuracion.json written by Guardar,
 * and after Principal repaints its calendar with the result. The pulsar and fondo helpers are
 * shared with the other screen tests.
 */
package es.welbeza.actividades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntornoTest {

    /**
     * Clicks the first view whose visible text matches and runs the main looper, so that posted
     * work and started dialogs are ready for the next step.
     */
    static void pulsar(Activity a, String texto) {
        ArrayList<View> v = new ArrayList<>();
        // The search covers the whole window, so texto has to identify a single view or the first
        // one found is the one clicked.
        a.getWindow().getDecorView().findViewsWithText(v, texto, View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the view's background is a plain ColorDrawable.
     */
    static int fondo(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void cincoColoresSeEligenGuardanYPintanElCalendario() throws Exception {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        pulsar(p, "Menú");
        p.findViewById(R.id.menuEntorno).performClick();
        ShadowActivity.IntentForResult ir = shadowOf(p).getNextStartedActivityForResult();
        ActividadEntorno e = Robolectric.buildActivity(ActividadEntorno.class, ir.intent).setup().get();
        for (String b : new String[]{"Fondo días laborables", "Fondo fines de semana", "Fondo de la pantalla",
                "Texto nombres de los días", "Texto números de los días"}) {
            // Each button opens a colour dialog; the test expects its positive button to accept
            // blue.
            pulsar(e, b);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Preview views on the environment screen that must already show the five new colours
        // before they are saved.
        for (int id : new int[]{R.id.actualLaborables, R.id.actualFindes, R.id.actualFondo, R.id.actualNombres,
                R.id.actualNumeros, R.id.Label1x1Entorno, R.id.Label1x7Entorno, R.id.fondoEntorno}) {
            assertEquals(Color.BLUE, fondo(e, id));
        }
        assertEquals(Color.BLUE, ((TextView) e.findViewById(R.id.lunesEntorno)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) e.findViewById(R.id.Label1x1Entorno)).getCurrentTextColor());

        pulsar(e, "Guardar");
        assertEquals(e.getString(R.string.toastConfiguracionEntornoGuardada), ShadowToast.getTextOfLatestToast());
        JSONObject c = new JSONObject(new String(Files.readAllBytes(e.getFileStreamPath("configuracion.json").toPath())));
        for (String k : new String[]{"entorno", "diarios", "findes", "nombreDias", "numeroDia"}) {
            // Every key is stored as an "#aarrggbb" string, so Color.BLUE is saved as "#ff0000ff".
            assertEquals("#ff0000ff", c.getString(k));
        }
        // Handing the result to Principal makes it reload the configuration and repaint its
        // calendar, labels and day names.
        shadowOf(p).receiveResult(ir.intent, shadowOf(e).getResultCode(), null);
        assertEquals(Color.BLUE, fondo(p, R.id.principalLLYcalendario));
        assertEquals(Color.BLUE, fondo(p, R.id.LBL1));
        assertEquals(Color.BLUE, fondo(p, R.id.LBL7));
        assertEquals(Color.BLUE, ((TextView) p.findViewById(R.id.principalTVlunes)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) p.findViewById(R.id.LBL20)).getCurrentTextColor());
    }
}
