package es.welbeza.actividades;

import android.app.Activity;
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

import es.welbeza.miplanilla.Anio;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Dia;
import es.welbeza.miplanilla.Mes;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.Cabecera;
import es.welbeza.utilidades.ControlInformacion;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Screen for editing one day, picked by the "dia", "mes" and "anio" extras. Both saving and
 * clearing finish with RESULT_OK.
 */
public class ActividadDetallesDia extends Activity
{
	
	private Activity actividad;
	private ViewHolder viewHolder;
	
	private Planilla planilla;
	private Dia dia;
	private Configuracion configuracion;
	
	private int numDia;
	private int numMes;
	private int numAnio;
	
	private ArrayAdapter<CharSequence> arrayTurnos;
	private ArrayAdapter<CharSequence> arrayTurnosDoble;
	
	private ControlInformacion controlInformacion;
	
	/**
	 * Must be built after setContentView, because binding looks the ids up in the activity's
	 * current content.
	 */
	protected class ViewHolder{
		@BindView(R.id.detallesDiaETcomentario) public EditText comentarioEditText;
		
		@BindView(R.id.detallesDiaSPturnos) public Spinner turnosSpinner;
		@BindView(R.id.detallesDiaSPturnosDobles) public Spinner turnosDoblesSpinner;
		@BindView(R.id.detallesDiaSPhorasExtras) public Spinner horasExtrasSP;
		@BindView(R.id.detallesDiaSPminutosExtras) public Spinner minutosExtrasSP;
		
		@BindView(R.id.detallesDiaVcolorActual) public View colorActualView;
		public ViewHolder(){
			// Binds against actividad, so that field must be assigned before the holder is created
			// (see onCreate).
			ButterKnife.bind(this, actividad);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_detalles_dia);
    	
        actividad=this;
    	viewHolder=new ViewHolder();
    	
    	controlInformacion=new ControlInformacion(this);
    	
    	configuracion=new Configuracion(this);
 		configuracion.cargar();
 		
 		planilla=new Planilla(this);
 		// A failed load is reported and the screen closes, so that a save cannot overwrite the
 		// stored planilla with what little was read.
 		try{
 			planilla.cargarPlanilla();
 		}catch(Exception ex){
 			controlInformacion.excepciones(ex, "onCreate()", "");
 			Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
 			finish();
 			return;
 		}
 		
 		Bundle extras = getIntent().getExtras();
 		// getInt returns 0 when a key is missing, so a missing extra means day, month or year 0.
 		numDia=extras.getInt("dia");
		numMes=extras.getInt("mes");
		numAnio=extras.getInt("anio");
 		
		
		
		//Aquí me aseguro de que existen todos los datos
		if (planilla.getAnio(numAnio)==null){
			Anio anio=new Anio();
			anio.setNumero(numAnio);
			planilla.getAnios().add(anio);
		}
		// The order matters. The year is ensured before the month and the month before the day, so
		// each chained lookup only runs once its parent exists.
		if (planilla.getAnio(numAnio).getMes(numMes)==null){
			Mes mes=new Mes(this);
			mes.setNumero(numMes);
			mes.generarNombre();
			planilla.getAnio(numAnio).aniadirMes(mes);
		}
		if (planilla.getAnio(numAnio).getMes(numMes).getDia(numDia)==null){
			// A new day starts with empty comment, colour and shift. The rest of the screen treats
			// "" as not set.
			Dia dia=new Dia();
			dia.setNumero(numDia);
			dia.setComentario("");
			dia.setColor("");
			dia.setTurno("");
			planilla.getAnio(numAnio).getMes(numMes).aniadirDia(dia);
		}
						
		dia=planilla.getAnio(numAnio).getMes(numMes).getDia(numDia);
		
		cargarCabecera();
		// Must run before cargarDatosAnteriores, which looks selection positions up in arrayTurnos
		// and arrayTurnosDoble.
		cargarSpinner();
		cargarDatosAnteriores();
		
	}

	private void cargarCabecera(){
		TextView tv=findViewById(R.id.TVcabecera);
		tv.setText(getString(R.string.tituloDetallesDia));
 		
		Cabecera cabecera=findViewById(R.id.LYcabecera);
		cabecera.setIdStringInformacion(R.string.informacionDetallesDia);
	}

	private void cargarSpinner(){
		//Spinner de "turnos"
		arrayTurnos=new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		arrayTurnos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Position 0 is the empty entry, meaning no shift. obtenerSigla turns it back into "".
		arrayTurnos.add("");
		for (Variable v:configuracion.getVariables())
			arrayTurnos.add(v.getNombre()+" ("+v.getSigla()+")");
		viewHolder.turnosSpinner.setAdapter(arrayTurnos);
		
		//Spinner de turnos dobles
		arrayTurnosDoble=new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		arrayTurnosDoble.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		arrayTurnosDoble.add("");
		// Only variables whose identificativo is 'D' or 'N' can be chosen as a double shift.
		for (Variable v:configuracion.getVariables())
			if (v.getIdentificativo()=='D'||v.getIdentificativo()=='N')
				arrayTurnosDoble.add(v.getNombre()+" ("+v.getSigla()+")");
		viewHolder.turnosDoblesSpinner.setAdapter(arrayTurnosDoble);
		
		//Spinners para los datos de horas extras
		ArrayAdapter<CharSequence> adaptadorTurnosComputo = ArrayAdapter.createFromResource(this,R.array.turnosComputoHoras,android.R.layout.simple_spinner_item);
		adaptadorTurnosComputo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.horasExtrasSP.setAdapter(adaptadorTurnosComputo);
		ArrayAdapter<CharSequence> adaptadorTurnosComputo2 = ArrayAdapter.createFromResource(this,R.array.turnosComputoMinutos,android.R.layout.simple_spinner_item);
		adaptadorTurnosComputo2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.minutosExtrasSP.setAdapter(adaptadorTurnosComputo2);
		
	}
	
	/**
	 * Clears comment, colour and shift, saves and closes. The double shift and overtime are left
	 * untouched.
	 */
	public void borrar(View v){
		dia.setComentario("");
		dia.setColor("");
		dia.setTurno("");
		
		try{
			planilla.guardarPlanilla();
		}catch(Exception ex){
			// As in aceptar, a failed save is reported and the screen stays open.
			controlInformacion.excepciones(ex, "borrar(View)", "");
			Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
			return;
		}
		
		this.setResult(RESULT_OK);
		finish();
	}
	
	public void cambiarColor(View v){
		
		int colorActual=Color.WHITE;
		// The picker opens on the day's own colour, otherwise on the shift's configured colour,
		// otherwise on white.
		if (!"".equals(dia.getColor()))
			colorActual=Color.parseColor(dia.getColor());
		else if (!"".equals(dia.getTurno()) && !"".equals(configuracion.obtenerColor(dia.getTurno())))
			colorActual=Color.parseColor(configuracion.obtenerColor(dia.getTurno()));
		
		/**
		 * Con esta ventana voy a obtener un nuevo color para el elemento en el que he pulsado
		 */
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,colorActual,new AmbilWarnaDialog.OnAmbilWarnaListener() {
	        @Override
	        public void onOk(AmbilWarnaDialog dialogo, int color) {
	        	// Stored as "#" plus the ARGB hex, e.g. opaque red 0xFFFF0000 becomes "#ffff0000",
	        	// which parseColor accepts.
	        	dia.setColor("#"+Integer.toHexString(color));	
	        	viewHolder.colorActualView.setBackgroundColor(color);
	        }                       
	        @Override
	        public void onCancel(AmbilWarnaDialog dialog) {
	        	//No hago nada
	        }
		});
		dialog.show();
	}
	
	/**
	 * Con esto cargo los datos que ya estaban guardados
	 */
	private void cargarDatosAnteriores(){
		viewHolder.comentarioEditText.setText(dia.getComentario());	

		//Compruebo que exista un turno y lo asigno al spinner, tambien asigno el color que tenga de fondo
		if (!"".equals(dia.getTurno())){
			viewHolder.turnosSpinner.setSelection(buscarTurnoEnSpinner(dia.getTurno()));
			
			if (!configuracion.obtenerColor(dia.getTurno()).equals("")){ 
				viewHolder.colorActualView.setBackgroundColor(Color.parseColor(configuracion.obtenerColor(dia.getTurno())));
			}
		}
		
		//Turno doble
		if (!"".equals(dia.getTurnoDoble())){
			viewHolder.turnosDoblesSpinner.setSelection(buscarTurnoEnSpinnerDoble(dia.getTurnoDoble()));
		}
		
		//Compruebo que exista un color para el dia y lo asigno como fondo, sobreescribe el color derivado de un turno
		if (!"".equals(dia.getColor())){
				viewHolder.colorActualView.setBackgroundColor(Color.parseColor(planilla.getAnio(numAnio).getMes(numMes).getDia(numDia).getColor()));
		}

		//Datos de horas extras
		viewHolder.horasExtrasSP.setSelection(dia.getDatosHorasExtras()[0]);
		// Index 0 selects the hour spinner and index 1 the minute spinner. Both are used as
		// positions, so they must lie within the turnosComputoHoras and turnosComputoMinutos
		// arrays.
		viewHolder.minutosExtrasSP.setSelection(dia.getDatosHorasExtras()[1]);
	
	}
	
	/**
	 * Devuelve la posicion en el spinner del turno suministrado
	 */
	private int buscarTurnoEnSpinner(String siglaTurno){
		// Stays 0, the empty entry, when no variable has that sigla. If several share it, the last
		// match wins.
		int posicion=0;
		for (Variable v:configuracion.getVariables())
			if (v.getSigla().equals(siglaTurno))
				posicion=arrayTurnos.getPosition(v.getNombre()+" ("+v.getSigla()+")");
		return posicion;
	}
	
	private int buscarTurnoEnSpinnerDoble(String siglaTurno){
		int posicion=0;
		for (Variable v:configuracion.getVariables())
			if (v.getSigla().equals(siglaTurno))
				posicion=arrayTurnosDoble.getPosition(v.getNombre()+" ("+v.getSigla()+")");
		return posicion;
	}
	
	
	/**
	 * Guarda los datos y se cierra
	 */
	public void aceptar(View vista){
		
		// Writes when comment, colour, shift, double shift or overtime is set, or the stored day
		// held any of them, so clearing one is saved too. An untouched empty day is not written.
		if (!viewHolder.comentarioEditText.getText().toString().equals("") || !dia.getColor().equals("") || !viewHolder.turnosSpinner.getSelectedItem().toString().equals("")||!viewHolder.turnosDoblesSpinner.getSelectedItem().toString().equals("")
				|| viewHolder.horasExtrasSP.getSelectedItemPosition()!=0 || viewHolder.minutosExtrasSP.getSelectedItemPosition()!=0
				|| !dia.getTurno().equals("") || !dia.getTurnoDoble().equals("") || !dia.getComentario().equals("") || !dia.getHorasExtras().equals("")){
			planilla.getAnio(numAnio).getMes(numMes).getDia(numDia).setTurno(obtenerSigla(viewHolder.turnosSpinner.getSelectedItem().toString()));
			planilla.getAnio(numAnio).getMes(numMes).getDia(numDia).setTurnoDoble(obtenerSigla(viewHolder.turnosDoblesSpinner.getSelectedItem().toString()));
			planilla.getAnio(numAnio).getMes(numMes).getDia(numDia).setComentario(viewHolder.comentarioEditText.getText().toString());
			// Stored as "hours:minutes" from the spinner texts, e.g. "2:30" when the items read
			// "2" and "30".
			planilla.getAnio(numAnio).getMes(numMes).getDia(numDia).setHorasExtras(viewHolder.horasExtrasSP.getSelectedItem().toString()+":"+viewHolder.minutosExtrasSP.getSelectedItem().toString());
			
			try {
				planilla.guardarPlanilla();
			} catch (Exception e) {
				// A failed save is reported and the screen stays open, without RESULT_OK.
				e.printStackTrace();
				Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		this.setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Reverses the "Nombre (SIGLA)" format. It keeps the text after the last "(" and drops the
	 * last character, e.g. "Noche (N)" gives "N". Text without "(" gives "".
	 */
	private String obtenerSigla(String texto){
		String concreto="";
		if (texto.contains("(")){
			concreto=texto.substring(texto.lastIndexOf("(")+1);
			concreto=concreto.substring(0,concreto.length()-1);
		}
		
		return concreto;
	}
	
}
