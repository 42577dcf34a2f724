/*
 * Robolectric test of the month and year statistics screens, opened from Principal over data
 * seeded by EstadisticasTest.sembrar. It checks the label texts, then drives a
 * GraficoSurfaceThread over a recording SurfaceHolder to read the pie chart's arcs. Each arc's
 * sweep and colour is compared with the counts and with the coloresGrafico array, in order. It
 * also checks that surfaceCreated and surfaceDestroyed start and stop the view's drawing thread.
 */
package es.welbeza.actividades;

import static es.welbeza.actividades.EntornoTest.pulsar;
import static es.welbeza.actividades.EstadisticasTest.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import es.welbeza.grafico.GraficoSurfaceThread;
import es.welbeza.grafico.GraficoSurfaceView;
import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasMesAnioTest {

    /** Runs the chart's thread on a surface whose canvas records the arcs; returns {sweep, colour} of the first frame. */
    static List<float[]> dibujar(GraficoSurfaceView g) throws Exception {
        List<float[]> arcos = new ArrayList<>();
        // Canvas that draws nothing and records each drawArc call as its sweep and its paint
        // colour.
        Canvas lienzo = new Canvas() {
            @Override
            public void drawArc(RectF o, float inicio, float barrido, boolean centro, Paint p) {
                arcos.add(new float[]{barrido, p.getColor()});
            }
        };
        // Released on the first unlockCanvasAndPost, meaning one full frame has been drawn.
        CountDownLatch publicado = new CountDownLatch(1);
        // Proxy SurfaceHolder: lockCanvas hands out the recording canvas, and every other call
        // returns null.
        SurfaceHolder h = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (o, m, a) -> {
                    if (m.getName().equals("lockCanvas")) return lienzo;
                    if (m.getName().equals("unlockCanvasAndPost")) publicado.countDown();
                    return null;
                });
        GraficoSurfaceThread t = new GraficoSurfaceThread(h, g);
        t.setRunning(true);
        t.start();
        // Waits up to 10 seconds for the first frame, then stops the loop; the thread sleeps 50 ms
        // between frames, so the join should return well within 5 seconds.
        assertTrue(publicado.await(10, TimeUnit.SECONDS));
        t.setRunning(false);
        t.join(5000);
        assertFalse(t.isAlive());
        // The thread may draw more frames before it stops, and each frame appends more arcs, so
        // only the first six (one frame) are returned.
        return arcos.subList(0, 6);
    }

    /**
     * Each slice must sweep 360 * value / sum degrees; for the month, 1, 2, 1, 1, 1, 1 sum to 7,
     * so the second slice is about 102.86°.
     */
    static void tarta(GraficoSurfaceView g, int... valores) throws Exception {
        List<float[]> arcos = dibujar(g);
        String[] colores = g.getResources().getStringArray(R.array.coloresGrafico);
        int suma = 0;
        for (int v : valores) suma += v;
        for (int i = 0; i < 6; i++) {
            assertEquals(360f * valores[i] / suma, arcos.get(i)[0], 0.01f);
            assertEquals((float) Color.parseColor(colores[i]), arcos.get(i)[1], 0f);
        }
        // Uses the view's real holder to check that creating the surface starts its thread and
        // destroying it stops the thread.
        g.surfaceCreated(g.getHolder());
        assertTrue(g.thread.isAlive());
        g.surfaceDestroyed(g.getHolder());
        assertFalse(g.thread.isAlive());
    }

    @Test
    public void estadisticasDelMesYDelAnioConSuGrafico() throws Exception {
        EstadisticasTest.sembrar();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        pulsar(p, "Estadísticas del mes");
        ActividadEstadisticasMes m = Robolectric.buildActivity(ActividadEstadisticasMes.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // Month: M 7:20 plus N 10:45 twice gives 27 h 110 min, or 28 h 50; the extra 1:45 + 0:30
        // gives 2 h 15; together they give 31 h 05. N shows "1(1)", with a total of 2, for day 2
        // plus day 1's second shift.
        textos(m, new int[]{R.id.LBLestadisticasMesTrabajadoDiurno, R.id.LBLestadisticasMesTrabajadoDiurnoTotal,
                R.id.LBLestadisticasMesTrabajadoNocturno, R.id.LBLestadisticasMesTrabajadoNocturnoTotal, R.id.LBLestadisticasMesLibre,
                R.id.LBLestadisticasMesPersonales, R.id.LBLestadisticasMesVacaciones, R.id.LBLestadisticasMesFestivo,
                R.id.LBLestadisticasMesHoras, R.id.LBLestadisticasMesMinutos, R.id.LBLestadisticasMesHorasTotal,
                R.id.LBLestadisticasMesMinutosTotal},
                "1(0)", "1", "1(1)", "2", "1", "1", "1", "1", "28 + 2", "50 + 15", "31", "5");
        // Slices in order: day shifts 1, night shifts 2, then one each for L, P, V and F.
        tarta(m.findViewById(R.id.estadisticasMesGrafico), 1, 2, 1, 1, 1, 1);

        pulsar(p, "Estadísticas del año");
        ActividadEstadisticasAnio a = Robolectric.buildActivity(ActividadEstadisticasAnio.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // Year: the month after M adds one more M, so 14 h 40 + 21 h 30 gives 36 h 10, plus the 2
        // h 15 extra, for 38 h 25.
        textos(a, new int[]{R.id.LBLestadisticasAnioTrabajadoDiurno, R.id.LBLestadisticasAnioTrabajadoDiurnoTotal,
                R.id.LBLestadisticasAnioTrabajadoNocturno, R.id.LBLestadisticasAnioTrabajadoNocturnoTotal,
                R.id.LBLestadisticasAnioLibre, R.id.LBLestadisticasAnioFestivo, R.id.LBLestadisticasAnioHoras,
                R.id.LBLestadisticasAnioMinutos, R.id.LBLestadisticasAnioHorasTotal, R.id.LBLestadisticasAnioMinutosTotal},
                "2(0)", "2", "1(1)", "2", "1", "1", "36 + 2", "10 + 15", "38", "25");
        // The year adds one day shift, so the first slice grows to 2.
        tarta(a.findViewById(R.id.estadisticasAnioGrafico), 2, 2, 1, 1, 1, 1);
    }
}
