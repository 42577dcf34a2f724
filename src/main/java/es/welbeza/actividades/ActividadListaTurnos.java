package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.adaptadores.AdaptadorListaTurnos;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.Cabecera;

/**
 * Actividad que muestra la lista de turnos creados en la planilla.
 */
public class ActividadListaTurnos extends Activity{

    private ViewHolder viewHolder;
    private Configuracion configuracion;
    private Activity actividad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_lista_turnos);
        // Must be set before the ViewHolder is built, because its constructor binds against this
        // field.
        this.actividad = this;
        viewHolder = new ViewHolder();
        configuracion = new Configuracion(this);
        // Loaded before cargarLista, because both the adapter and the click handler read its
        // variable list.
        configuracion.cargar();
        cargarLista();
        cargarCabecera();
    }

    /**
     * Metodo que muestra la cabecera con el titulo y el boton de informacion.
     */
    private void cargarCabecera(){
        ((TextView) findViewById(R.id.TVcabecera)).setText(getString(R.string.titulo_listaTurnos));
        ((Cabecera) findViewById(R.id.LYcabecera)).setIdStringInformacion(R.string.informacionListaTurnos);
    }

    /**
     * Metodo que carga la lista de turnos con el adaptador.
     */
    private void cargarLista(){

        // Se implementa un OnItemClickListener para realizar accion cuando se pulsa sobre un elemento de la lista.
        viewHolder.turnosListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) {

                // posicion indexes getVariables() directly. This holds only while the adapter is
                // built from that same list in the same order. The field is read at click time, so
                // after a reload it sees the new list.
                Intent actividadTurno = new Intent(actividad, ActividadTurno.class);
                actividadTurno.putExtra("nombre",configuracion.getVariables().get(posicion).getNombre());
                startActivityForResult(actividadTurno, 0);
            }
        });

        // Se crea el adaptador con todos los turnos de la configuracion.
        AdaptadorListaTurnos adaptador = new AdaptadorListaTurnos(this, configuracion.getVariables());
        // Se carga la lista con el adaptador creado.
        viewHolder.turnosListView.setAdapter(adaptador);
    }

    /**
     * Metodo que se lanza al presionar el icono de agregar turno
     * lanza la actividad para crear un turno.
     * @param view view del boton
     */
    public void aniadir (View view){

        // An empty name with nuevo=true opens the editor to create a turno. It shares request code
        // 0 with editing, so both paths refresh through onActivityResult.
        Intent actividadTurno = new Intent(this, ActividadTurno.class);
        actividadTurno.putExtra("nombre","");
        actividadTurno.putExtra("nuevo",true);
        startActivityForResult(actividadTurno, 0);

    }

    /**
     * Only RESULT_OK for request 0 reloads, so a cancelled edit leaves the list as it was. Passing
     * RESULT_OK upward lets the parent screen reload too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Esto se ejecuta al recibir la información de vuelta de la actividad.
        if(requestCode == 0 && resultCode == RESULT_OK){
            // Vuelvo a cargar la configuracion.
            configuracion = new Configuracion(this);
            configuracion.cargar();
            // Vuelvo a cargar los datos de la listaView.
            cargarLista();
            // Se devuelve ok a la actividad padre.
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clase interna con ViewHolder para no buscar las Views cada vez que se actualizan, ButterKnife.
     */
    protected class ViewHolder{
        @BindView(R.id.listaTurnosLVlista) public ListView turnosListView;
        /**
         * Must run after setContentView, since binding looks the views up in the activity's
         * content.
         */
        public ViewHolder() {
            ButterKnife.bind(ViewHolder.this, actividad);
        }
    }

}
