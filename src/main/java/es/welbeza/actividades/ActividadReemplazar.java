/*
 * Lets the user pick a shift to replace and a replacing shift, and swaps them through Planilla
 * either across the whole planilla or between two dates. onCreate loads the configuration, fills
 * both spinners with "name (sigla)" labels and sets both date buttons to today. The date buttons
 * hand their text to ActividadFecha and take back the chosen date in onActivityResult. reemplazar
 * then parses the sigla out of each label and the dates out of the button text, so the formats
 * written here are the ones read there.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.Calendar;

public class ActividadReemplazar extends Activity
{

	private ViewHolder viewHolder;
	private ArrayAdapter<CharSequence> arrayTurnos;
	private Activity actividad;
	private Configuracion configuracion;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The no-title request comes before setContentView, because Android requires window
		// features to be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_reemplazar);
		actividad = this;
		// ViewHolder binds against actividad, so it must be built after setContentView and after
		// actividad is assigned.
		viewHolder = new ViewHolder();
		configuracion = new Configuracion(this);
		configuracion.cargar();
		cargarCabecera();
		// Needs configuracion loaded and the view holder bound, since it reads the shift list and
		// fills the spinners.
		cargarTurnos();
		cargarFechasBotones();
	}
	
	private void cargarCabecera()
	{
		((TextView) findViewById(R.id.TVcabecera)).setText(getString(R.string.titulo_reemplazar));
		((Cabecera) findViewById(R.id.LYcabecera)).setIdStringInformacion(R.string.informacionReemplazar);
	}

	public void inicio(final View vista)
	{
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha", viewHolder.desdeBTN.getText().toString());
		// Request code 0 marks the start date and 1 the end date; onActivityResult uses them to
		// pick which button to update.
		startActivityForResult(intent, 0);
	}
	
	public void fin(final View vista)
	{
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha", viewHolder.hastaBTN.getText().toString());
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    if (requestCode == 0) 
	    {
	    	// A cancelled picker leaves the button text unchanged; data is read only on RESULT_OK.
	    	if(resultCode == RESULT_OK)
	    	{
	    		viewHolder.desdeBTN.setText(data.getStringExtra("fecha"));
	    	}
	    }
	    
	    if (requestCode == 1) 
	    {
	    	if(resultCode == RESULT_OK)
	    	{
	    		viewHolder.hastaBTN.setText(data.getStringExtra("fecha"));
	    	}
	    }
	}
	
	/**
	 * Takes the text inside the last parentheses by splitting on "(" and dropping the final
	 * character of the last piece: "Noche (N)" gives "N)" and then "N". A label without "(" yields
	 * an empty string.
	 */
	private String obtenerSigla(final String nombreTurno)
	{
		String sigla = "";
		if (nombreTurno.contains("("))
		{
			String[] partes = nombreTurno.split("\\(");
			sigla = partes[partes.length-1].substring(0,partes[partes.length-1].length()-1);
		}
		return sigla;
	}
	
	public void reemplazar(final View vista)
	{
		String turnoReemplazar = "";
		String turnoReemplazante = "";

		turnoReemplazar = obtenerSigla(viewHolder.reemplazarSP.getSelectedItem().toString());
		turnoReemplazante = obtenerSigla(viewHolder.reemplazanteSP.getSelectedItem().toString());
		
		// Equal siglas leave nothing to swap, so only a toast is shown.
		if ( !turnoReemplazar.equals(turnoReemplazante) )
		{
			Toast.makeText(this,getResources().getString(R.string.toastReemplazandoTurno), Toast.LENGTH_SHORT).show();
			
			Planilla planilla = new Planilla(this);
			boolean reemplazado;
			
			if (!viewHolder.todoCB.isChecked())
			{
				// Button text is day-month-year, so index 0 is the day, 1 the month and 2 the
				// year; the call passes the year pair first, then the month pair, then the day
				// pair.
				String[] fechaInicioSelect = viewHolder.desdeBTN.getText().toString().split("-");
				String[] fechaFinSelect = viewHolder.hastaBTN.getText().toString().split("-");
				
				reemplazado = planilla.reemplazarDatos(turnoReemplazar, turnoReemplazante,
										 Integer.parseInt(fechaInicioSelect[2]), Integer.parseInt(fechaFinSelect[2]),
										 Integer.parseInt(fechaInicioSelect[1]), Integer.parseInt(fechaFinSelect[1]),
										 Integer.parseInt(fechaInicioSelect[0]), Integer.parseInt(fechaFinSelect[0]));
			} else {
				// With the checkbox ticked, the dates are ignored and the two-argument overload is
				// used.
				reemplazado = planilla.reemplazarDatos(turnoReemplazar, turnoReemplazante);
			}
			// A planilla that cannot be read or saved is reported, and the screen stays open.
			if (!reemplazado)
			{
				Toast.makeText(this,getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
				return;
			}
			
			Intent intent = new Intent(this, ActividadReemplazar.class);
			// Reports success to the activity that started this one for a result.
			setResult(RESULT_OK, intent);
			
			Toast.makeText(this,getResources().getString(R.string.toastTurnoReemplazado), Toast.LENGTH_SHORT).show();
			
			this.finish();
		} else {
			Toast.makeText(this,getResources().getString(R.string.toastTurnosIguales), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void cargarTurnos()
	{
		arrayTurnos = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		arrayTurnos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (Variable variable : configuracion.getVariables())
		{
			// The "name (sigla)" format is what obtenerSigla parses back when replacing.
			arrayTurnos.add(variable.getNombre() + " (" + variable.getSigla() + ")");
		}
		viewHolder.reemplazarSP.setAdapter(arrayTurnos);
		// Both spinners share one adapter, so they always list the same shifts in the same order.
		viewHolder.reemplazanteSP.setAdapter(arrayTurnos);
	}
	
	private void cargarFechasBotones()
	{
		Calendar calendario = Calendar.getInstance();
		int dia = calendario.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0, hence the +1; the values are not zero-padded, and the split
		// in reemplazar does not need them to be.
		int mes = calendario.get(Calendar.MONTH) + 1;
		int anio = calendario.get(Calendar.YEAR);
		
		viewHolder.desdeBTN.setText(dia + "-" + mes + "-" + anio);
		viewHolder.hastaBTN.setText(dia + "-" + mes + "-" + anio);
	}

	/*************************************
	 * View holder
 	 ************************************/
	/**
	 * Clase con las referencias a todas las 
	 * vistas de la actividad
	 */
	protected class ViewHolder
	{
		@BindView(R.id.reemplazarSPreemplazar) public Spinner reemplazarSP;
		@BindView(R.id.reemplazarSPreemplazante) public Spinner reemplazanteSP;
		@BindView(R.id.reemplazarCBtodo) public CheckBox todoCB;
		@BindView(R.id.reemplazarBTNdesde) public Button desdeBTN;
		@BindView(R.id.reemplazarBTNhasta) public Button hastaBTN;
		
		public ViewHolder()
		{
			ButterKnife.bind(this, actividad);
		}
	}
}
