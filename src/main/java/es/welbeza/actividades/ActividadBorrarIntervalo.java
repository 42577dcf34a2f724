/*
 * Screen that deletes the planilla entries lying between two dates the user picks. Both date
 * buttons start at today's date as day-month-year text. Tapping one opens ActividadFecha with that
 * button's current text, and the chosen date comes back through onActivityResult under request
 * code 0 or 1. borrar splits both texts, passes them to Planilla.borrar and reports the outcome
 * with toasts.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.utilidades.Cabecera;

import java.util.Calendar;

public class ActividadBorrarIntervalo extends Activity 
{
	/**
	 * The button texts are the only record of the chosen dates.
	 */
	private ViewHolder viewHolder;
	private Activity actividad;
	
	/** Cuando se inicia la actividad */
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.actividad_borrar_intervalo);		    	
	    // actividad must be set before the ViewHolder is built, since its constructor binds
	    // against it, and the buttons must exist before cargarFechasBotones writes to them.
	    actividad = this;
	    
	    viewHolder = new ViewHolder();
	    
	    cargarCabecera();
	    cargarFechasBotones();
	}	
	
	private void cargarCabecera()
	{
		TextView titulo = findViewById(R.id.TVcabecera);
		titulo.setText(this.getString(R.string.titulo_borrar));
		Cabecera cabecera = findViewById(R.id.LYcabecera);
	    cabecera.setIdStringInformacion(R.string.informacionBorrar);
	}	
	
	public void inicio(View vista)
	{
		Intent intencion = new Intent(this, ActividadFecha.class);
    	intencion.putExtra("fecha", viewHolder.desdeBTN.getText().toString());
		// Request code 0 tells onActivityResult to write the returned date to the start button.
		startActivityForResult(intencion, 0);
	}
	
	public void fin(View vista)
	{
		Intent intencion = new Intent(this, ActividadFecha.class);
    	intencion.putExtra("fecha", viewHolder.hastaBTN.getText().toString());
		// Request code 1 selects the end button instead.
		startActivityForResult(intencion, 1);
	}
	
	private void cargarFechasBotones()
	{
		Calendar fecha = Calendar.getInstance();
		int dia = fecha.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so one is added; nothing is zero-padded, so day 5 of month
		// index 2 gives "5-3-" followed by the year.
		int mes = fecha.get(Calendar.MONTH) + 1;
    	int anio = fecha.get(Calendar.YEAR);
		viewHolder.desdeBTN.setText(dia + "-" + mes + "-" + anio);
		viewHolder.hastaBTN.setText(dia + "-" + mes + "-" + anio);
	}
	
	protected void onActivityResult(int codigoPeticion, int codigoResultado, Intent intencion)
	{		
		// A cancelled picker leaves both buttons unchanged.
		if (codigoPeticion == 0 && codigoResultado == RESULT_OK)
			viewHolder.desdeBTN.setText(intencion.getStringExtra("fecha"));
		if (codigoPeticion == 1 && codigoResultado == RESULT_OK)
			viewHolder.hastaBTN.setText(intencion.getStringExtra("fecha"));
	}
	
	public void borrar(View vista)
	{
	    Toast.makeText(this, this.getResources().getString(R.string.toastBorrandoIntervalo), Toast.LENGTH_SHORT).show();
		
		Planilla planilla = new Planilla(this);
		
		// Splitting "5-3-Y" on '-' gives the day at index 0, the month at 1 and the year at 2;
		// text in any other shape makes the index access or parseInt throw.
		final String [] desde = viewHolder.desdeBTN.getText().toString().split("-");
		final String [] hasta = viewHolder.hastaBTN.getText().toString().split("-");
		
		// Arguments go as year pair, then month pair, then day pair, each in desde/hasta order.
		// A planilla that cannot be read or saved is reported instead of deleted.
		if (!planilla.borrar(Integer.parseInt(desde[2]),
				Integer.parseInt(hasta[2]),
				Integer.parseInt(desde[1]),
				Integer.parseInt(hasta[1]), 
				Integer.parseInt(desde[0]), 
				Integer.parseInt(hasta[0])))
		{
			Toast.makeText(this, this.getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
			return;
		}
		
		// The screen stays open after success, so the caller only sees RESULT_OK once the user
		// leaves.
		this.setResult(RESULT_OK);
		
		Toast.makeText(this, this.getResources().getString(R.string.toastIntervaloBorrado), Toast.LENGTH_SHORT).show();
	}
	
	//Parte UI
	protected class ViewHolder
	{
		@BindView(R.id.borrarIntervaloBTNdesde) Button desdeBTN;
	    @BindView(R.id.borrarIntervaloBTNhasta) Button hastaBTN;
	    
	    public ViewHolder()
	    {
	    	ButterKnife.bind(ViewHolder.this, actividad);
	    }
	}	
}
