package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.Cabecera;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Actividad que permite crear un patron de turnos
 * para ir metiendo en la planilla.
 */
public class ActividadPatron extends Activity{

    private ViewHolder viewHolder;
    private Configuracion configuracion;
    private ArrayList<String> listaTurnos;
    private Activity actividad;
    private ArrayAdapter<CharSequence> arrayTurnos;
    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_patron);
        // Must be set before the ViewHolder is built, because its constructor binds against this
        // field.
        this.actividad = this;
        viewHolder = new ViewHolder();
        inflater = getLayoutInflater();
        this.listaTurnos = new ArrayList<>();
        configuracion = new Configuracion(this);
        // Loaded before cargarTurnos, which fills the spinner from the variables.
        configuracion.cargar();
        cargarCabecera();
        cargarTurnos();
        cargarFechasBotones();
    }

    /**
     * Metodo con las opciones para la cabecera, añade el titulo y el texto
     * del boton de informacion.
     */
    private void cargarCabecera(){
        ((TextView) findViewById(R.id.TVcabecera)).setText(getString(R.string.titulo_patron));
        ((Cabecera) findViewById(R.id.LYcabecera)).setIdStringInformacion(R.string.informacionPatrones);
    }

    /**
     * Metodo que selecciona la fecha de comienzo del patron.
     * @param view vista
     */
    public void fechaDesde(View view){

        Intent actividadFecha = new Intent(this, ActividadFecha.class);
        // Passes the current button text as the starting date. Request code 0 or 1 tells
        // onActivityResult which button to update.
        actividadFecha.putExtra("fecha",viewHolder.desdeButton.getText());
        startActivityForResult(actividadFecha, 0);

    }

    /**
     * Metodo que selecciona la fecha de fin del patron.
     * @param view vista
     */
    public void fechaHasta(View view){
        Intent actividadFecha = new Intent(this, ActividadFecha.class);
        actividadFecha.putExtra("fecha",viewHolder.hastaButton.getText());
        startActivityForResult(actividadFecha, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each request code writes back to its own button. A cancelled pick leaves the text
        // unchanged.
        if(requestCode == 0 && resultCode == RESULT_OK){
            viewHolder.desdeButton.setText(data.getStringExtra("fecha"));
        }

        if(requestCode == 1 && resultCode == RESULT_OK){
            viewHolder.hastaButton.setText(data.getStringExtra("fecha"));
        }

    }

    /**
     * Metodo que al apretar el boton crea los turnos en las fechas seleccionadas
     * con el patron establecido.
     * @param view vista
     */
    public void crearPatron(View view){

        // Needs at least one row in the pattern layout. Otherwise only a toast is shown and the
        // activity stays open.
        if (viewHolder.patronLinearLayout.getChildCount() != 0){
            Toast.makeText(this, getResources().getString(R.string.toastCreandoPatron), Toast.LENGTH_SHORT).show();

            Planilla planilla = new Planilla(this);

            // The text is "day-month-year", split on "-": field 0 is the day, 1 the month and 2
            // the year. A non-numeric field or fewer than three fields throws.
            String[] desde = viewHolder.desdeButton.getText().toString().split("-");
            String[] hasta = viewHolder.hastaButton.getText().toString().split("-");

            int anioDesde = Integer.parseInt(desde[2]);
            int anioHasta = Integer.parseInt(hasta[2]);

            int mesDesde = Integer.parseInt(desde[1]);
            int mesHasta = Integer.parseInt(hasta[1]);

            int diaDesde = Integer.parseInt(desde[0]);
            int diaHasta = Integer.parseInt(hasta[0]);

            // A planilla that cannot be read or saved is reported, and the screen stays open.
            if (!planilla.insertarDatos(listaTurnos, anioDesde, anioHasta, mesDesde, mesHasta, diaDesde, diaHasta)) {
                Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(this, getResources().getString(R.string.toastPatronCreado), Toast.LENGTH_SHORT).show();

            // RESULT_OK tells the caller the planilla was changed.
            setResult(RESULT_OK);
            finish();

        }else {
            Toast.makeText(this, getResources().getString(R.string.toastSinTurnos), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Metodo con las opciones iniciales, carga las fechas actuales en los botones.
     */
    private void cargarFechasBotones(){
        Calendar calendario = Calendar.getInstance();
        int diaS = calendario.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1. Day and month are written without zero
        // padding.
        int mesS = calendario.get(Calendar.MONTH)+1;
        int anioS = calendario.get(Calendar.YEAR);

        viewHolder.desdeButton.setText(diaS + "-" + mesS + "-" + anioS);
        viewHolder.hastaButton.setText(diaS + "-" + mesS + "-" + anioS);
    }

    /**
     * Metodo que añade el turno seleccionado al patron.
     * @param view vista
     */
    public void aniadirTurno(View view){
        // The sigla and the layout row both come from the same spinner position, so both rely on
        // the spinner listing getVariables() in the same order.
        this.listaTurnos.add(obtenerSigla(viewHolder.turnosSpinner.getSelectedItem().toString()));
        anyadirTurnoLayout(viewHolder.turnosSpinner.getSelectedItemPosition());
    }

    /**
     * Metodo que obtiene la sigla con el split del nombre del turno.
     * @param variable nombre completo (variable)
     * @return la sigla de la variable.
     */
    private String obtenerSigla (String variable){
        // "Nombre (S)" splits on "(" into "S)", and the last character is dropped, leaving "S".
        // With no "(" the result is an empty string. The last part is taken, so a "(" in the
        // name itself is skipped.
        String sigla = "";
        if(variable.contains("(")){
            String[] parts = variable.split("\\(");
            sigla = parts[parts.length-1];
            sigla = sigla.substring(0,sigla.length()-1);
        }
        return sigla;
    }

    /**
     * Metodo que añade al layout el turno seleccionado.
     * @param marcadorSpinner marcador del spinner para obtener la variable
     */
    private void anyadirTurnoLayout(int marcadorSpinner) {

        // Obtengo la variable a anyadir al layout.
        Variable variable = configuracion.getVariables().get(marcadorSpinner);

        // Se crea la estructura con el layout inflado.
        View layoutInflado = inflater.inflate(R.layout.layout_lista_patron, viewHolder.patronLinearLayout, false);

        // Se le añade el nombre de la variable al TextView del layout.
        ((TextView) layoutInflado.findViewById(R.id.listaPatronTVnombre)).setText(variable.getSigla());
        // Se le añade el color correspondiente.
        layoutInflado.findViewById(R.id.listaPatronTVnombre).setBackgroundColor(Color.parseColor(variable.getColor()));

        // Añado el layout al linear layout.
        viewHolder.patronLinearLayout.addView(layoutInflado);

        // Manda ir hacia delante automaticamente.
        viewHolder.patronLinearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((HorizontalScrollView) viewHolder.patronLinearLayout.getParent()).fullScroll(View.FOCUS_RIGHT);
            }
        }, 1L);

        // Se aplica la animacion al layout.
        Animation maximizar = AnimationUtils.loadAnimation(this, R.anim.maximizar);
        layoutInflado.startAnimation(maximizar);

    }

    /**
     * Metodo que borra del patron el turno de la fila pulsada: su sigla y su fila en la vista.
     * @param view vista
     */
    public void borrarLista(View view){

        // view is the pressed control inside a row. Its parent is the whole row, which is animated
        // and then removed together with its sigla.
        final View layoutABorrar = view;

        // Cargo la animacion
        final Animation minimizar = AnimationUtils.loadAnimation(this, R.anim.minimizar);

        minimizar.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {

                // Moves the removal out of the onAnimationEnd callback and back onto the UI
                // thread, where views may be changed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        actividad.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The row's position in the layout is its sigla's index in listaTurnos.
                                View fila = (View) layoutABorrar.getParent();
                                int posicion = viewHolder.patronLinearLayout.indexOfChild(fila);
                                if (posicion >= 0) {
                                    listaTurnos.remove(posicion);
                                    viewHolder.patronLinearLayout.removeView(fila);
                                }

                            }
                        });

                    }
                }).start();

            }

            public void onAnimationRepeat(Animation animation) {

            }


            public void onAnimationStart(Animation animation) {

            }

        });
        ((View) layoutABorrar.getParent()).startAnimation(minimizar);
    }

    /**
     * Metodo que carga los turnos en el spinner
     */
    private void cargarTurnos(){
        // Adaptador con los nombres de los turnos
        arrayTurnos = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        arrayTurnos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Rellena el adaptador con textos de la forma nombre (sigla)
        for (Variable variable : configuracion.getVariables()){
            // Uses the "nombre (sigla)" format that obtenerSigla parses back.
            arrayTurnos.add(variable.getNombre()+" ("+variable.getSigla()+")");
        }

        viewHolder.turnosSpinner.setAdapter(arrayTurnos);
    }

    /**
     * Clase interna con ViewHolder para no buscar las Views cada vez que se actualizan, ButterKnife.
     */
    protected class ViewHolder{

        @BindView(R.id.patronSPturnos) public Spinner turnosSpinner;
        @BindView(R.id.patronLLYturnos) public LinearLayout patronLinearLayout;
        @BindView(R.id.patronBTNdesde) public Button desdeButton;
        @BindView(R.id.patronBTNhasta) public Button hastaButton;

        public ViewHolder() {
            // Binding looks views up in the activity, so setContentView must already have run.
            ButterKnife.bind(ViewHolder.this, actividad);
        }
    }

}
