/*
 * Shows the statistics of one year, chosen by the year number in the launching Intent. It loads
 * the stored Planilla and the Configuracion, recounts that year with the configuration, fills the
 * layout's labels with day counts and worked time, and passes six day totals to the circular
 * chart. All of it runs once, from onCreate; if the year is not found, the labels keep their
 * layout text and the chart gets no values.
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
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;

/**
 * Actividad que muestra las estadisticas en un año.
 */
public class ActividadEstadisticasAnio extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar request has to come before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_estadisticas_anio);
        cargaInicial();
    }

    /**
     * Metodo con las acciones que se ejecutan al abrir por primera vez la actividad.
     */
    private void cargaInicial(){
        // Without a "numAnio" extra the number is -1, and it is looked up like any other year.
        Integer numAnio = getIntent().getIntExtra("numAnio",-1);

        Planilla planilla = new Planilla(this);
        Configuracion configuracion = new Configuracion(this);

        // A failed load is only printed, and the year lookup below still runs against whatever the
        // Planilla holds.
        try {
            planilla.cargarPlanilla();
        } catch (Exception e) {
            e.printStackTrace();
        }

        configuracion.cargar();

        Anio anio = planilla.getAnio(numAnio);

        // With no matching year, nothing below runs and the screen stays unfilled.
        if (anio != null){

            // Recuento el año con la configuracion actual.
            anio.recuentoAnio(configuracion);

            // Se obtienen las estadisticas de este año.
            Estadisticas estadisticasAnio = anio.getEstadisticas();

            ((TextView) findViewById(R.id.LBLestadisticasAnioTrabajadoDiurno)).setText(estadisticasAnio.getD_trabajadosD()+"("+estadisticasAnio.getD_trabajadosDobleD()+")");
            ((TextView) findViewById(R.id.LBLestadisticasAnioTrabajadoDiurnoTotal)).setText(String.valueOf(estadisticasAnio.getD_trabajadosD() + estadisticasAnio.getD_trabajadosDobleD()));

            ((TextView) findViewById(R.id.LBLestadisticasAnioTrabajadoNocturno)).setText(estadisticasAnio.getD_trabajadosN()+"("+estadisticasAnio.getD_trabajadosDobleN()+")");
            ((TextView) findViewById(R.id.LBLestadisticasAnioTrabajadoNocturnoTotal)).setText(String.valueOf(estadisticasAnio.getD_trabajadosN() + estadisticasAnio.getD_trabajadosDobleN()));

            ((TextView) findViewById(R.id.LBLestadisticasAnioLibre)).setText(estadisticasAnio.getLibres().toString());
            ((TextView) findViewById(R.id.LBLestadisticasAnioPersonales)).setText(estadisticasAnio.getA_personales().toString());
            ((TextView) findViewById(R.id.LBLestadisticasAnioVacaciones)).setText(estadisticasAnio.getVacaciones().toString());
            ((TextView) findViewById(R.id.LBLestadisticasAnioFestivo)).setText(estadisticasAnio.getFestivos().toString());

            Integer horasNormal = estadisticasAnio.getH_realizadas();
            Integer minutosNormal = estadisticasAnio.getM_realizados();

            // Extra minutes are carried into hours: 130 minutes add 2 hours and leave 10 (130 / 60
            // = 2, 130 % 60 = 10). Normal and extra time are handled separately, so the labels
            // read hours + hours and minutes + minutes.
            horasNormal = horasNormal + (minutosNormal / 60);
            minutosNormal = minutosNormal % 60;

            Integer horasExtra = estadisticasAnio.getHe_realizadas();
            Integer minutosExtra = estadisticasAnio.getMe_realizados();

            horasExtra = horasExtra + (minutosExtra / 60);
            minutosExtra = minutosExtra % 60;

            ((TextView) findViewById(R.id.LBLestadisticasAnioHoras)).setText(horasNormal+" + "+horasExtra);
            ((TextView) findViewById(R.id.LBLestadisticasAnioMinutos)).setText(minutosNormal+" + "+minutosExtra);

            // The total is carried again because two remainders under 60 can pass 60 together: 5 h
            // 50 min plus 2 h 20 min gives 7 h 70 min, shown as 8 h 10 min.
            Integer horasTotal = horasNormal + horasExtra;
            Integer minutosTotal = minutosNormal + minutosExtra;

            horasTotal = horasTotal + (minutosTotal / 60);
            minutosTotal = minutosTotal % 60;

            ((TextView) findViewById(R.id.LBLestadisticasAnioHorasTotal)).setText(String.valueOf(horasTotal));
            ((TextView) findViewById(R.id.LBLestadisticasAnioMinutosTotal)).setText(String.valueOf(minutosTotal));

            // Genero el grafico con los datos.
            GraficoSurfaceView graficoCircular = findViewById(R.id.estadisticasAnioGrafico);
            // Each shift value adds single and double days, the same sum as the Total labels; 10
            // single and 2 double day shifts give 12. The values go in call order: day, night,
            // libres, personales, vacaciones, festivos.
            graficoCircular.addValor(estadisticasAnio.getD_trabajadosD() + estadisticasAnio.getD_trabajadosDobleD());
            graficoCircular.addValor(estadisticasAnio.getD_trabajadosN() + estadisticasAnio.getD_trabajadosDobleN());
            graficoCircular.addValor(estadisticasAnio.getLibres());
            graficoCircular.addValor(estadisticasAnio.getA_personales());
            graficoCircular.addValor(estadisticasAnio.getVacaciones());
            graficoCircular.addValor(estadisticasAnio.getFestivos());
        }

    }

}
