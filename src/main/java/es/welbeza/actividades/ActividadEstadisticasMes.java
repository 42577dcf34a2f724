/*
 * Shows the statistics of one month of one year, both named by Intent extras. It loads the
 * Planilla and the Configuracion, finds the year and then the month inside it, and recounts that
 * month with the configuration. It then writes day counts and normalised hours and minutes to the
 * labels and adds six day totals to the circular chart. If either the year or the month is
 * missing, the layout is left as inflated.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import es.welbeza.grafico.GraficoSurfaceView;
import es.welbeza.miplanilla.Anio;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Estadisticas;
import es.welbeza.miplanilla.Mes;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;

/**
 * Actividad que muestra todas las estadisticas en un mes.
 */
public class ActividadEstadisticasMes extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_estadisticas_mes);
        cargaInicial();
    }

    /**
     * Metodo con las acciones al abrir por primera vez la actividad.
     */
    private void cargaInicial(){

        // Both extras default to -1 when absent. The month is only searched inside the year found
        // for numAnio, so a correct month number with a wrong year still shows nothing.
        Integer numMes = getIntent().getIntExtra("numMes",-1);
        Integer numAnio = getIntent().getIntExtra("numAnio",-1);

        Planilla planilla = new Planilla(this);
        Configuracion configuracion = new Configuracion(this);

        // A load exception is printed and swallowed, so the screen may open with no data instead
        // of closing.
        try {
            planilla.cargarPlanilla();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The configuration has to be loaded before recuentoMes receives it, because the recount
        // uses its current values.
        configuracion.cargar();

        Anio anio = planilla.getAnio(numAnio);

        if (anio != null){

            // A missing month is handled like a missing year: the screen stays unfilled.
            Mes mes = anio.getMes(numMes);

            if (mes != null){

                // Recuento el mes con la configuracion actual.
                mes.recuentoMes(configuracion);

                // Se obtienen las estadisticas de este mes.
                Estadisticas estadisticasMes = mes.getEstadisticas();

                ((TextView) findViewById(R.id.LBLestadisticasMesTrabajadoDiurno)).setText(estadisticasMes.getD_trabajadosD()+"("+estadisticasMes.getD_trabajadosDobleD()+")");
                ((TextView) findViewById(R.id.LBLestadisticasMesTrabajadoDiurnoTotal)).setText(String.valueOf(estadisticasMes.getD_trabajadosD() + estadisticasMes.getD_trabajadosDobleD()));

                ((TextView) findViewById(R.id.LBLestadisticasMesTrabajadoNocturno)).setText(estadisticasMes.getD_trabajadosN()+"("+estadisticasMes.getD_trabajadosDobleN()+")");
                ((TextView) findViewById(R.id.LBLestadisticasMesTrabajadoNocturnoTotal)).setText(String.valueOf(estadisticasMes.getD_trabajadosN() + estadisticasMes.getD_trabajadosDobleN()));

                ((TextView) findViewById(R.id.LBLestadisticasMesLibre)).setText(estadisticasMes.getLibres().toString());
                ((TextView) findViewById(R.id.LBLestadisticasMesPersonales)).setText(estadisticasMes.getA_personales().toString());
                ((TextView) findViewById(R.id.LBLestadisticasMesVacaciones)).setText(estadisticasMes.getVacaciones().toString());
                ((TextView) findViewById(R.id.LBLestadisticasMesFestivo)).setText(estadisticasMes.getFestivos().toString());

                Integer horasNormal = estadisticasMes.getH_realizadas();
                Integer minutosNormal = estadisticasMes.getM_realizados();

                // Minutes of 60 or more are carried into hours; 95 normal minutes become 1 more
                // hour and 35 minutes. The extra time gets the same treatment below.
                horasNormal = horasNormal + (minutosNormal / 60);
                minutosNormal = minutosNormal % 60;

                Integer horasExtra = estadisticasMes.getHe_realizadas();
                Integer minutosExtra = estadisticasMes.getMe_realizados();

                horasExtra = horasExtra + (minutosExtra / 60);
                minutosExtra = minutosExtra % 60;

                ((TextView) findViewById(R.id.LBLestadisticasMesHoras)).setText(horasNormal+" + "+horasExtra);
                ((TextView) findViewById(R.id.LBLestadisticasMesMinutos)).setText(minutosNormal+" + "+minutosExtra);

                // Normal and extra remainders are added and carried once more; 40 min plus 35 min
                // give 75, which adds 1 hour and leaves 15 minutes.
                Integer horasTotal = horasNormal + horasExtra;
                Integer minutosTotal = minutosNormal + minutosExtra;

                horasTotal = horasTotal + (minutosTotal / 60);
                minutosTotal = minutosTotal % 60;

                ((TextView) findViewById(R.id.LBLestadisticasMesHorasTotal)).setText(String.valueOf(horasTotal));
                ((TextView) findViewById(R.id.LBLestadisticasMesMinutosTotal)).setText(String.valueOf(minutosTotal));

                // Genero el grafico con los datos.
                GraficoSurfaceView graficoCircular = findViewById(R.id.estadisticasMesGrafico);
                // Day and night shifts each count single plus double days, so a chart value
                // matches its Total label. The six values take their chart positions from this
                // call order.
                graficoCircular.addValor(estadisticasMes.getD_trabajadosD() + estadisticasMes.getD_trabajadosDobleD());
                graficoCircular.addValor(estadisticasMes.getD_trabajadosN() + estadisticasMes.getD_trabajadosDobleN());
                graficoCircular.addValor(estadisticasMes.getLibres());
                graficoCircular.addValor(estadisticasMes.getA_personales());
                graficoCircular.addValor(estadisticasMes.getVacaciones());
                graficoCircular.addValor(estadisticasMes.getFestivos());

            }
        }

    }

}
