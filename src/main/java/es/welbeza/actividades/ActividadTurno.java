/*
 * Edits one shift type, either a new one or an existing one found by the "nombre" extra, and
 * writes it back to the configuration. onCreate loads Configuracion; cargarVariable then fills the
 * name, sigla and colour views from the variable, and cargarSpinner selects the count-as, hours
 * and minutes entries from it. guardar validates the form, rejects a name or sigla already in use,
 * copies the form into the variable and saves. For an existing shift it also replaces the old
 * sigla with the new one across the planilla. borrar asks ActividadConfirmacion first and deletes
 * only on a confirmed result.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import yuku.ambilwarna.AmbilWarnaDialog;

public class ActividadTurno extends Activity
{

	private ViewHolder viewHolder;
	private Activity actividad;
	/**
	 * True when the caller passed the "nuevo" extra; it selects the create or edit path in guardar
	 * and enables borrar.
	 */
	private boolean nuevo;
	private Configuracion configuracion;
	/**
	 * The shift being edited; guardar and the colour picker change it in place.
	 */
	private Variable variable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, and setContentView must come before building the
		// ViewHolder, which binds against the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_turno);
		actividad = this;
		viewHolder = new ViewHolder();
		configuracion = new Configuracion(this);
		configuracion.cargar();
		cargarCabecera();
		// Runs before cargarSpinner, which reads variable to choose the selected entries.
		cargarVariable();
		cargarSpinner();
		super.onCreate(savedInstanceState);
	}
	
	private void cargarCabecera()
	{
		((TextView) findViewById(R.id.TVcabecera)).setText(getString(R.string.titulo_turnos));
		((Cabecera) findViewById(R.id.LYcabecera)).setIdStringInformacion(R.string.informacionTurnos);
	}
	
	private void cargarSpinner()
	{
		ArrayAdapter<CharSequence> adaptadorContarComo = ArrayAdapter.createFromResource(this, R.array.turnosContarComo, android.R.layout.simple_spinner_item);
		adaptadorContarComo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.contarComoSpinner.setAdapter(adaptadorContarComo);
		String tipo = "";
		// Maps the stored one-letter type to its display label so the matching entry of the
		// turnosContarComo array can be selected. getPosition matches by text, so these strings
		// must equal the array entries. An unknown letter leaves tipo empty.
		switch (variable.getIdentificativo())
		{
		case 'P' : 
			tipo = getResources().getString(R.string.asuntosPersonales);
			break;
		case 'N' :
			tipo = getResources().getString(R.string.trabajoNocturno);
			break;			
		case 'D' :
			tipo = getResources().getString(R.string.trabajoDiurno);
			break;
		case 'V' :
			tipo = getResources().getString(R.string.vacaciones);
			break;
		case 'F' :
			tipo = getResources().getString(R.string.festivo);
			break;
		case 'L' :
			tipo = getResources().getString(R.string.libre);
			break;
		}
		int spinnerPosition = adaptadorContarComo.getPosition(tipo);
		viewHolder.contarComoSpinner.setSelection(spinnerPosition);
		
		ArrayAdapter<CharSequence> adaptadorHoras = ArrayAdapter.createFromResource(this, R.array.turnosComputoHoras, android.R.layout.simple_spinner_item);
		adaptadorHoras.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.horasSpinner.setAdapter(adaptadorHoras);
		// The stored hour count is used directly as a position. guardar saves the parsed text of
		// the selected entry, so the two agree only when entry n of the array reads n, for example
		// position 8 showing "8".
		viewHolder.horasSpinner.setSelection(variable.getComputoHoras());
		ArrayAdapter<CharSequence> adaptadorMinutos = ArrayAdapter.createFromResource(this, R.array.turnosComputoMinutos, android.R.layout.simple_spinner_item);
		adaptadorMinutos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.minutosSpinner.setAdapter(adaptadorMinutos);
		viewHolder.minutosSpinner.setSelection(variable.getComputoMinutos());
	}
	
	private void cargarVariable()
	{
		// Looks the shift up by name; when the lookup gives null, a fresh Variable is used
		// instead.
		variable = configuracion.getVariable(getIntent().getStringExtra("nombre"));
		if (variable == null)
		{
			variable = new Variable();
		}
		nuevo = getIntent().getBooleanExtra("nuevo", false);
		// The name is always taken from the extra, and the edit path later compares the typed name
		// against this value to tell whether it changed.
		variable.setNombre(getIntent().getStringExtra("nombre"));
		viewHolder.nombreTurnoEditText.setText(variable.getNombre());
		viewHolder.siglasTurnoEditText.setText(variable.getSigla());
		viewHolder.colorView.setBackgroundColor(Color.parseColor(variable.getColor()));
	}
	
	public void cambiarColor(View view)
	{		
		AmbilWarnaDialog.OnAmbilWarnaListener listener = new AmbilWarnaDialog.OnAmbilWarnaListener()
		{
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				// toHexString of an ARGB int gives the alpha-first form that parseColor reads:
				// opaque 0xFF3366CC becomes "#ff3366cc".
				variable.setColor("#" + Integer.toHexString(color));
				viewHolder.colorView.setBackgroundColor(Color.parseColor(variable.getColor()));

			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog)
			{
			}
		};
		// Opaque white is the starting colour when none is stored.
		int color = Color.WHITE;
		// An empty stored colour counts as none; guardar also rejects it as a missing field.
		if (!"".equals(variable.getColor()))
		{
			color = Color.parseColor( variable.getColor() );
		}
		
		AmbilWarnaDialog dialogo = new AmbilWarnaDialog(this, color, listener);
		dialogo.show();		
	}
	
	public void guardar(View view)
	{
		if (nuevo)
		{
			boolean errorFatal    = false;
			int    resultadoFinal = 0;
			int    resultado      = 0;
		
			// Name, sigla and colour are all required. An empty one shows a toast and stops the
			// save, because errorFatal blocks every later step.
			if ( viewHolder.nombreTurnoEditText.getText().toString().length() == 0 ||
				 viewHolder.siglasTurnoEditText.getText().toString().length() == 0 ||
				 variable.getColor().equals("") )
			{
				resultadoFinal = 1;
				errorFatal = true;
				Toast.makeText(this, getResources().getString(R.string.toastCamposObligatorios), Toast.LENGTH_SHORT).show();
			}
			
		    if (!errorFatal)
		    {
		    	resultadoFinal = 1;
		    	resultado = 1;
		    	// Inside these loops, variable is the list element and hides the field of the same
		    	// name. Any existing shift with the typed name, or in the next loop with the typed
		    	// sigla, sets resultado and resultadoFinal to 0.
		    	for (Variable variable : configuracion.getVariables())
		    	{
		    		if (variable.getNombre().equals(viewHolder.nombreTurnoEditText.getText().toString()))
		    		{
		    			resultadoFinal = 0;
		    			resultado = 0;
		    		}
		    	}
		    	
		    	for (Variable variable : configuracion.getVariables())
		    	{
		    		if (variable.getSigla().equals(viewHolder.siglasTurnoEditText.getText().toString()))
		    		{
		    			resultadoFinal = 0;
		    			resultado = 0;
		    		}
		    	}
		    }
			
		    if ((resultado == 0) && (!errorFatal))
		    {
	    		Toast.makeText(this, getResources().getString(R.string.toastDuplicados), Toast.LENGTH_SHORT).show();
		    }
		    		    
		    if ((resultadoFinal == 1) && (!errorFatal))
		    {
		    	variable.setNombre(viewHolder.nombreTurnoEditText.getText().toString());
		    	variable.setSigla(viewHolder.siglasTurnoEditText.getText().toString());
		    	
		    	// Spinner positions 0 to 5 map to D, N, L, P, V and F, the letters cargarSpinner
		    	// translates back, so the array order must match this list.
		    	switch (viewHolder.contarComoSpinner.getSelectedItemPosition())
		    	{
		    	case 0 :
		    		variable.setIdentificativo('D');
		    		break;
		    	case 1 :
		    		variable.setIdentificativo('N');
		    		break;
		    	case 2 :
		    		variable.setIdentificativo('L');
		    		break;
		    	case 3 :
		    		variable.setIdentificativo('P');
		    		break;
		    	case 4 :
		    		variable.setIdentificativo('V');
		    		break;
		    	case 5 :
		    		variable.setIdentificativo('F');
		    		break;
		    	}
		    	
		    	variable.setComputoHoras(Integer.parseInt(viewHolder.horasSpinner.getSelectedItem().toString()));
		    	variable.setComputoMinutos(Integer.parseInt(viewHolder.minutosSpinner.getSelectedItem().toString()));
		    	// Only a new shift is appended, and guardarJSON then writes out the list with it.
		    	configuracion.getVariables().add(variable);
		    	configuracion.guardarJSON();
				setResult(RESULT_OK);
	    		Toast.makeText(this, getResources().getString(R.string.toastTurnoCreado), Toast.LENGTH_SHORT).show();
		    	this.finish();
		    }
		} else {
			// Es una variable ya preexistente
			boolean errorFatal    = false;
			int    resultadoFinal = 0;
			int    resultado      = 0;
		
			if ( viewHolder.nombreTurnoEditText.getText().toString().length() == 0 ||
				 viewHolder.siglasTurnoEditText.getText().toString().length() == 0 ||
				 (variable.getColor().equals("")) )
			{
				resultadoFinal = 1;
				errorFatal = true;
				Toast.makeText(this, getResources().getString(R.string.toastCamposObligatorios), Toast.LENGTH_SHORT).show();
			}
			
		    if (!errorFatal)
		    {
		    	resultadoFinal = 1;
		    	resultado = 1;
		    	// Here variable is still the field, holding the name passed in, so an unchanged
		    	// name skips the duplicate check and cannot clash with its own entry.
		    	if (!viewHolder.nombreTurnoEditText.getText().toString().equals(variable.getNombre()))
		    	{
			    	for (Variable variable : configuracion.getVariables())
			    	{
			    		if (variable.getNombre().equals(viewHolder.nombreTurnoEditText.getText().toString()))
			    		{
			    			resultadoFinal = 0;
			    			resultado = 0;
			    		}
			    	}
		    	}
		    	
		    	// The sigla check likewise runs only when the sigla was edited.
		    	if (!viewHolder.siglasTurnoEditText.getText().toString().equals(variable.getSigla()))
		    	{
			    	for (Variable variable : configuracion.getVariables())
			    	{
			    		if (variable.getSigla().equals(viewHolder.siglasTurnoEditText.getText().toString()))
			    		{
			    			resultadoFinal = 0;
			    			resultado = 0;
			    		}
			    	}
		    	}
		    }
			
		    if ((resultado == 0) && (!errorFatal))
		    {
	    		Toast.makeText(this, getResources().getString(R.string.toastDuplicados), Toast.LENGTH_SHORT).show();
		    }
		    		    
		    if ((resultadoFinal == 1) && (!errorFatal))
		    {
		    	// Kept before setSigla so the planilla can be rewritten from the old sigla to the
		    	// new one.
		    	String siglaAnterior = variable.getSigla();
		    	variable.setNombre(viewHolder.nombreTurnoEditText.getText().toString());
		    	variable.setSigla(viewHolder.siglasTurnoEditText.getText().toString());
		    	
		    	switch (viewHolder.contarComoSpinner.getSelectedItemPosition())
		    	{
		    	case 0 :
		    		variable.setIdentificativo('D');
		    		break;
		    	case 1 :
		    		variable.setIdentificativo('N');
		    		break;
		    	case 2 :
		    		variable.setIdentificativo('L');
		    		break;
		    	case 3 :
		    		variable.setIdentificativo('P');
		    		break;
		    	case 4 :
		    		variable.setIdentificativo('V');
		    		break;
		    	case 5 :
		    		variable.setIdentificativo('F');
		    		break;
		    	}
		    	
		    	variable.setComputoHoras(Integer.parseInt(viewHolder.horasSpinner.getSelectedItem().toString()));
		    	variable.setComputoMinutos(Integer.parseInt(viewHolder.minutosSpinner.getSelectedItem().toString()));
		    	// No entry is added on this path; guardarJSON writes the configuration as it now
		    	// stands.
		    	configuracion.guardarJSON();
		    	
		    	Planilla planilla = new Planilla(this);
		    	// A planilla that cannot be read or saved is reported; the shift type is saved anyway.
		    	if (!planilla.reemplazarDatos(siglaAnterior, variable.getSigla()))
		    		Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
		    	
				setResult(RESULT_OK);
	    		Toast.makeText(this, getResources().getString(R.string.toastTurnoGuardado), Toast.LENGTH_SHORT).show();

		    	this.finish();
		    }
		}
	}
	
	public void borrar(View view)
	{
		// A shift that does not exist yet has nothing to delete, so the button does nothing.
		if (!nuevo)
		{
			Intent intent = new Intent(this, ActividadConfirmacion.class);
			intent.putExtra("texto", getString(R.string.confirmacionBorrarTurno));
			startActivityForResult(intent, 0);
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // Request code 0 is the delete confirmation started by borrar; any other result, or a
	    // cancel, leaves the shift in place.
	    if (requestCode == 0) {
	        if(resultCode == RESULT_OK)
	        {
	        	borradoConfirmado();
	        }
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void borradoConfirmado()
	{
		Variable variableBorrado = null;
    	// Finds the last entry whose name equals the edited shift's name. Removal waits until the
    	// loop ends, so the list is not changed while it is being iterated.
    	for (Variable variable : configuracion.getVariables())
    	{
    		if (variable.getNombre().equals(this.variable.getNombre()))
    		{
    			variableBorrado = variable;
    		}
    	}
    	// With no match, nothing is removed or saved and the screen stays open.
    	if (variableBorrado != null)
    	{
			configuracion.getVariables().remove(variableBorrado);
			configuracion.guardarJSON();
			setResult(RESULT_OK);
    		Toast.makeText(this, getResources().getString(R.string.toastTurnoBorrado), Toast.LENGTH_SHORT).show();

    		finish();
    	}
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
		@BindView(R.id.turnoETnombreTurno) public EditText nombreTurnoEditText;
		@BindView(R.id.turnoETsiglasTurno) public EditText siglasTurnoEditText;
		@BindView(R.id.turnoSPcontarComo) public Spinner contarComoSpinner;
		@BindView(R.id.turnoSPturnosHoras) public Spinner horasSpinner;
		@BindView(R.id.turnoSPturnosMinutos) public Spinner minutosSpinner;
		@BindView(R.id.turnoVcolorActual) public View colorView;
		
		public ViewHolder()
		{
			// Needs actividad set and the content view already inflated, which onCreate does
			// before building the holder.
			ButterKnife.bind(this, actividad);
		}
	}
}
