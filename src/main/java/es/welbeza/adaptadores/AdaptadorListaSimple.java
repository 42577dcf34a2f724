/*
 * Shows a list of strings where each row has a text and a delete icon, inflating the row layout
 * only when no recycled view is passed in. Each row's position is stored as the icon's tag, so
 * whatever reads that tag can map the icon back to its entry.
 */
package es.welbeza.adaptadores;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.R;

import java.util.ArrayList;

public class AdaptadorListaSimple extends ArrayAdapter<String> {

    // VARIABLES PRIVADAS
    //
    private Activity contexto;

    /**
     * The same list passed to the superclass, read directly by position in getView.
     */
    private ArrayList<String> textos;

    protected class ViewHolder {

        // Objetos de la interfaz
        @BindView(R.id.listaSimpleConFondoTVnombre) public TextView textoTV;
        @BindView(R.id.listaSimpleConFondoIVborrar) public ImageView borrarIV;

        // Constructor
        public ViewHolder(View item) {
            ButterKnife.bind(ViewHolder.this, item);
        }

    }

    // CONSTRUCTOR
    public AdaptadorListaSimple(Activity contexto, ArrayList<String> textos){
        super(contexto, R.layout.item_lista_simple_con_fondo, textos);
        this.textos = textos;
        this.contexto = contexto;
    }

    @Override
    public View getView(int posicion, View convertView, ViewGroup parent) {
        View item = convertView;
        if(item == null){
            LayoutInflater inflater = contexto.getLayoutInflater();
            item = inflater.inflate(R.layout.item_lista_simple_con_fondo, null);
        }
        // A new holder is bound on every call, recycled rows included, instead of being kept in
        // the view's tag.
        ViewHolder viewHolder = new ViewHolder(item);
        // A null entry leaves a recycled row showing its previous text and tag.
        if(textos.get(posicion) != null) {
            viewHolder.textoTV.setText(textos.get(posicion));
            viewHolder.borrarIV.setTag(posicion);
        }
        return(item);
    }

}
