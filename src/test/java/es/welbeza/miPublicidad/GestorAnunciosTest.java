/*
 * Runs GestorAnuncios and MyIntersitial against a local HTTP server on port 8089, started from
 * files under stubs/servidor-anuncios. Its static registro list records which requests arrive. The
 * time of the last ad is set by writing tiempoAnuncio into the "Preferencias" shared preferences
 * before each call. AsyncTasks run inline, so a call's task has finished when it returns, while
 * esperar polls for the reports the ad window sends.
 */
package es.welbeza.miPublicidad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import es.welbeza.miplanilla.R;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servidoranuncios.ServidorAnuncios;

/** GestorAnuncios and MyIntersitial against the ad-server stand-in on localhost:8089. */
@RunWith(RobolectricTestRunner.class)
public class GestorAnunciosTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;
    private HttpServer servidor;
    private Activity llamante;

    @Before
    public void iniciar() throws Exception {
        // A new server starts for each test and parar stops it. registro is static, so it is
        // cleared to drop the previous test's requests.
        servidor = ServidorAnuncios.iniciar(Paths.get("stubs", "servidor-anuncios"), 8089);
        ServidorAnuncios.registro.clear();
        // Tasks run on the calling thread, so each call has finished before its result is read.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // A plain Activity serves as the context and records the activities that are started.
        llamante = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void parar() {
        servidor.stop(0);
    }

    private static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // Polls up to 100 times at 50 ms, which is about five seconds, running main-looper work
        // each time. The assert after the loop fails if the condition never held.
        for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condicion.getAsBoolean());
    }

    private void ultimoAnuncioHace(long ms) {
        // Backdates the last ad by ms; commit writes at once, before the next call reads it.
        llamante.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                .putLong("tiempoAnuncio", System.currentTimeMillis() - ms).commit();
    }

    /** Runs one call (its task inline); returns the activity it started, or null. */
    private Intent llamada() {
        // Each call uses a new GestorAnuncios, with the interstitial allowed.
        GestorAnuncios gestor = new GestorAnuncios(llamante);
        gestor.setLanzarIntersitial(true);
        gestor.ejecutarLlamada();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity removes it, so each call sees only what it started
        // itself.
        return shadowOf(llamante).getNextStartedActivity();
    }

    @Test
    public void intersitialMuestraInformaYVisita() throws Exception {
        assertNull(llamada()); // the first call only records the time
        ultimoAnuncioHace(3 * DIA);
        Intent intent = llamada();
        assertEquals(MyIntersitial.class.getName(), intent.getComponent().getClassName());
        MyIntersitial ventana = Robolectric.buildActivity(MyIntersitial.class, intent).setup().get();
        assertEquals("Agenda de guardias", ((TextView) ventana.findViewById(R.id.myIntersitialTVtitulo)).getText().toString());
        assertEquals("Organiza tus guardias y avisos en un solo sitio.",
                ((TextView) ventana.findViewById(R.id.myIntersitialTVtexto)).getText().toString());
        ImageView imagen = ventana.findViewById(R.id.myIntersitialIV);
        // The image must come from the server: it is 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth()); // 1.png, downloaded
        esperar(() -> ServidorAnuncios.registro.contains("anuncioVisualizado/1"));
        imagen.performClick();
        esperar(() -> ServidorAnuncios.registro.contains("anuncioClickado/1"));
        Intent visita = shadowOf(ventana).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visita.getAction());
        // A tap opens the ad's page on the local server and closes the window.
        assertEquals("http://localhost:8089/apps/1", visita.getDataString());
        assertTrue(ventana.isFinishing());

        MyIntersitial otra = Robolectric.buildActivity(MyIntersitial.class, intent).setup().get();
        ((ViewGroup) ((ViewGroup) otra.findViewById(R.id.myIntersitialIV).getParent()).getChildAt(3)).getChildAt(0).performClick();
        assertTrue(otra.isFinishing());
        assertNull(shadowOf(otra).getNextStartedActivity());
        // The three requests are the first window's view and click plus this window's view.
        esperar(() -> ServidorAnuncios.registro.size() == 3); // its view only, no click
    }

    @Test
    public void dosDiasEntreAnunciosYCadaUnoUnaVez() throws Exception {
        // One day is too soon for an ad.
        ultimoAnuncioHace(DIA);
        assertNull(llamada());
        // Two days and one minute is past the gap, so ad 1 is shown.
        ultimoAnuncioHace(2 * DIA + 60000);
        assertEquals(1, llamada().getIntExtra("id", 0));
        assertNull(llamada()); // the show just now restarts the gap
        ultimoAnuncioHace(3 * DIA);
        // Three days later the next ad not yet seen, id 2, is shown.
        assertEquals(2, llamada().getIntExtra("id", 0));
        ultimoAnuncioHace(3 * DIA);
        assertNull(llamada()); // both seen
        // The ids of the ads seen are stored comma-separated in the order shown.
        assertEquals("1,2", llamante.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getString("idsAnunciosVistos", ""));
    }
}
