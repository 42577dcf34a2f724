/*
 * Renders each Variable as a shift row showing its name with the sigla in brackets, a color swatch
 * and the computed time as hours:minutes. Rows are inflated only when no recycled view is passed
 * in, and a holder is bound on each call. A color that cannot be parsed is reported to
 * ControlInformacion, together with the color value and the method signature, instead of breaking
 * the row.
 */
package es.welbeza.adaptadores;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.ControlInformacion;

import java.util.ArrayList;

public class AdaptadorListaTurnos extends ArrayAdapter<Variable> {

    // VARIABLES PRIVADAS
    //
    private Activity contexto;

    private ArrayList<Variable> turnos;

    // Controlador de la información
    private ControlInformacion controlInformacion;

    protected class ViewHolder {

        // Objetos de la interfaz
        @BindView(R.id.layoutListaTurnosTVnombreTurno) public TextView nombreTurnoTextView;
        @BindView(R.id.layoutListaTurnosVcolorActual) public View colorActualView;
        @BindView(R.id.layoutListaTurnosTVcomputo) public TextView computoTextView;

        // Constructor
        public ViewHolder(View item) {
            ButterKnife.bind(ViewHolder.this, item);
        }

    }

    // CONSTRUCTOR
    public AdaptadorListaTurnos(Activity contexto, ArrayList<Variable> turnos){
        super(contexto, R.layout.layout_lista_turnos, turnos);
        this.turnos = turnos;
        this.contexto = contexto;
        // Created once per adapter and used only to report color parse failures from getView.
        this.controlInformacion = new ControlInformacion(this.contexto);
    }

    @Override
    public View getView(int posicion, View convertView, ViewGroup parent) {
        View item = convertView;
        if(item == null){
            LayoutInflater inflater = contexto.getLayoutInflater();
            item = inflater.inflate(R.layout.layout_lista_turnos, null);
        }
        ViewHolder viewHolder = new ViewHolder(item);
        if(turnos.get(posicion) != null) {
            Variable turno = turnos.get(posicion);
            viewHolder.nombreTurnoTextView.setText(turno.getNombre() + " (" + turno.getSigla() + ")");
            // When Color.parseColor rejects the color string, the swatch keeps whatever background
            // it already had, and the time below is still set.
            try {viewHolder.colorActualView.setBackgroundColor(Color.parseColor(turno.getColor()));} catch (Exception ex) {String parametros = "{ColorTurno:'" + turno.getColor() + "'}"; controlInformacion.excepciones(ex, "getView(int, View, ViewGroup)", parametros);}
            // Example: 7 hours and 5 minutes shows as 7:05; the hours are not padded.
            viewHolder.computoTextView.setText(turno.getComputoHoras() + ":" + comprobarDigitosMinutos(String.valueOf(turno.getComputoMinutos())));
        }
        return(item);
    }

    /* Comprueba que la cadena de dígitos tenga dos de longitud
    *  para añadir un 0 al principio en caso de que los minutos estén
    *  entre 0 y 9  */
    private String comprobarDigitosMinutos(String digitos) {
        // Pads only input of a single character, so 5 becomes 05 while 12 stays 12.
        String resultado = digitos;
        if (digitos.length() == 1) {
            resultado = "0" + digitos;
        }
        return resultado;
    }

}
