/*
 * Lets the user choose five calendar colours and previews them on a sample week: the working-day
 * label background, the weekend label background, the screen background, the weekday-name text and
 * the number text. onCreate loads Configuracion. cargarConfiguracion then fills any missing colour
 * with a default, paints the preview, and saves only if defaults were added. Each button handler
 * passes a type code from 1 to 5 to colorPicker, whose dialog paints the preview and writes the
 * picked colour into configuracion. Picks stay in memory until guardar writes them with
 * guardarJSON and closes the screen.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.R;
import es.welbeza.utilidades.Cabecera;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ActividadEntorno extends Activity
{
	private Activity actividad;
	private Configuracion configuracion;
	private ViewHolder viewHolder;
	
	protected class ViewHolder{
		
		@BindView(R.id.Label1x1Entorno) public TextView label1;
		@BindView(R.id.Label1x2Entorno) public TextView label2;
		@BindView(R.id.Label1x3Entorno) public TextView label3;
		@BindView(R.id.Label1x4Entorno) public TextView label4;
		@BindView(R.id.Label1x5Entorno) public TextView label5;
		@BindView(R.id.Label1x6Entorno) public TextView label6;
		@BindView(R.id.Label1x7Entorno) public TextView label7;
		
		@BindView(R.id.lunesEntorno) public TextView lunes;
		@BindView(R.id.martesEntorno) public TextView martes;
		@BindView(R.id.miercolesEntorno) public TextView miercoles;
		@BindView(R.id.juevesEntorno) public TextView jueves;
		@BindView(R.id.viernesEntorno) public TextView viernes;
		@BindView(R.id.sabadoEntorno) public TextView sabado;
		@BindView(R.id.domingoEntorno) public TextView domingo;
		
		public ViewHolder(){
			ButterKnife.bind(this, actividad);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The window feature is requested before setContentView, because Android requires features
		// to be set before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_entorno);
		
		// actividad must be assigned before the ViewHolder is built, because its constructor binds
		// against actividad. setContentView must also come first, so that the views exist to be
		// bound.
		actividad=this;
		viewHolder=new ViewHolder();
		
		//Cargar configuracion
		configuracion = new Configuracion(this);
		// cargar runs before cargarConfiguracion, which reads every colour getter.
		configuracion.cargar();
		
		cargarCabecera();
		cargarConfiguracion();
		
	}
	
	private void cargarCabecera(){
		TextView tv = findViewById(R.id.TVcabecera);
		tv.setText(getString(R.string.titulo_entorno));

		Cabecera cabecera = findViewById(R.id.LYcabecera);
		cabecera.setIdStringInformacion(R.string.informacionEntorno);
	}

	public void cambiarColorLaborables(View v){
		colorPicker(1);
	}
	
	public void cambiarColorFindes(View v){
		colorPicker(2);
	}
	
	public void cambiarColorFondo(View v){
		colorPicker(3);
	}
	
	public void cambiarColorNombres(View v){
		colorPicker(4);
	}
	
	public void cambiarColorNumero(View v){
		colorPicker(5);
	}
	
	/**
	 * Writes all picks at once. setResult comes before finish so the caller receives RESULT_OK.
	 */
	public void guardar(View v){
		configuracion.guardarJSON();
		
		this.setResult(RESULT_OK);
		Toast.makeText(this,getResources().getString(R.string.toastConfiguracionEntornoGuardada),Toast.LENGTH_SHORT).show();
		finish();
	}
	
	/**
	 * tipo picks the target: 1 is working days, 2 is weekends, 3 is the background, 4 is weekday
	 * names and 5 is numbers. The dialog always opens on Color.BLUE, not on the current colour.
	 */
	private void colorPicker(final int tipo){
		/**
		 * Con esta ventana voy a obtener un nuevo color para el elemento en el que he pulsado
		 */
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,Color.BLUE,new AmbilWarnaDialog.OnAmbilWarnaListener() {
	        @Override
	        public void onOk(AmbilWarnaDialog dialogo, int color) {
	        	
	        	switch(tipo){
	        	case 1:
	        		cambiarColorFondoEtiquetasLaborables(color);
	        		// Colours are stored as "#" plus Integer.toHexString of the ARGB int. For
	        		// example, opaque red 0xFFFF0000 gives "#ffff0000", which Color.parseColor
	        		// reads back as #AARRGGBB.
	        		configuracion.setC_diarios("#"+Integer.toHexString(color));
	        		break;
	        	case 2:
	        		cambiarColorFondoEtiquetasFindes(color);
	        		configuracion.setC_findes("#"+Integer.toHexString(color));
	        		break;
	        	case 3:
	        		// The background choice changes both the whole screen and its actualFondo
	        		// swatch.
	        		findViewById(R.id.fondoEntorno).setBackgroundColor(color);
	        		configuracion.setC_entorno("#"+Integer.toHexString(color));
	        		findViewById(R.id.actualFondo).setBackgroundColor(color);
	        		break;
	        	case 4:
	        		cambiarColorTextoDias(color);
	        		configuracion.setC_nombre_dias("#"+Integer.toHexString(color));
	        		break;
	        	case 5:
	        		cambiarColorTextoEtiquetas(color);
	        		configuracion.setC_num_dias("#"+Integer.toHexString(color));
	        		break;
	        	}
	        	
	        }                       
	        @Override
	        public void onCancel(AmbilWarnaDialog dialog) {
				// No hago nada
	        }
		});
		dialog.show();
	}
	
	/**
	 * label1 to label5 are the working-day cells and take the C_diarios colour; the
	 * actualLaborables swatch shows it too.
	 */
	private void cambiarColorFondoEtiquetasLaborables(int color){
		viewHolder.label1.setBackgroundColor(color);
		viewHolder.label2.setBackgroundColor(color);
		viewHolder.label3.setBackgroundColor(color);
		viewHolder.label4.setBackgroundColor(color);
		viewHolder.label5.setBackgroundColor(color);
		findViewById(R.id.actualLaborables).setBackgroundColor(color);
	}
	
	/**
	 * label6 and label7 are the weekend cells, coloured from C_findes, with actualFindes as their
	 * swatch.
	 */
	private void cambiarColorFondoEtiquetasFindes(int color){
		viewHolder.label6.setBackgroundColor(color);
		viewHolder.label7.setBackgroundColor(color);
		findViewById(R.id.actualFindes).setBackgroundColor(color);
	}
	
	/**
	 * The number colour is applied as text colour on all seven labels, but the actualNumeros
	 * swatch shows it as a background.
	 */
	private void cambiarColorTextoEtiquetas(int color){
		viewHolder.label1.setTextColor(color);
		viewHolder.label2.setTextColor(color);
		viewHolder.label3.setTextColor(color);
		viewHolder.label4.setTextColor(color);
		viewHolder.label5.setTextColor(color);
		viewHolder.label6.setTextColor(color);
		viewHolder.label7.setTextColor(color);
		findViewById(R.id.actualNumeros).setBackgroundColor(color);
	}
	
	/**
	 * The weekday-name colour goes to the text of lunes through domingo and to the background of
	 * the actualNombres swatch.
	 */
	private void cambiarColorTextoDias(int color){
		viewHolder.lunes.setTextColor(color);
		viewHolder.martes.setTextColor(color);
		viewHolder.miercoles.setTextColor(color);
		viewHolder.jueves.setTextColor(color);
		viewHolder.viernes.setTextColor(color);
		viewHolder.sabado.setTextColor(color);
		viewHolder.domingo.setTextColor(color);
		findViewById(R.id.actualNombres).setBackgroundColor(color);
	}
	
	private void cargarConfiguracion(){
		// modificaciones records whether any default was filled in below.
		boolean modificaciones=false;
		
		//Por si no hay color guardado meto el blanco
		if (configuracion.getC_diarios()==null||"".equals(configuracion.getC_diarios())){
			configuracion.setC_diarios("#FFFFFF");
			modificaciones=true;
		}
		cambiarColorFondoEtiquetasLaborables(Color.parseColor(configuracion.getC_diarios()));
		
		
		//Por si no hay color guardado meto el amarillo
		if (configuracion.getC_findes()==null||"".equals(configuracion.getC_findes())){
			configuracion.setC_findes("#FFFF80");
			modificaciones=true;
		}
		cambiarColorFondoEtiquetasFindes(Color.parseColor(configuracion.getC_findes()));
		
		
		//Por si no hay color guardado meto el verde
		if (configuracion.getC_entorno()==null||"".equals(configuracion.getC_entorno())){
			configuracion.setC_entorno("#80FF80");
			modificaciones=true;
		}
		int color = Color.parseColor(configuracion.getC_entorno());
		findViewById(R.id.fondoEntorno).setBackgroundColor(color);
		findViewById(R.id.actualFondo).setBackgroundColor(color);
		
		
		//Por si no hay color guardado meto el negro
		if (configuracion.getC_nombre_dias()==null||"".equals(configuracion.getC_nombre_dias())){
			configuracion.setC_nombre_dias("#000000");
			modificaciones=true;
		}
		cambiarColorTextoDias(Color.parseColor(configuracion.getC_nombre_dias()));
		
		
		//Por si no hay color guardado meto el negro
		if (configuracion.getC_num_dias()==null||"".equals(configuracion.getC_num_dias())){
			configuracion.setC_num_dias("#000000");
			modificaciones=true;
		}
		cambiarColorTextoEtiquetas(Color.parseColor(configuracion.getC_num_dias()));
		
		
		// Saving and reloading happen only when a default was added, so a complete configuration
		// is not rewritten every time the screen opens.
		if (modificaciones){
			configuracion.guardarJSON();
			configuracion.cargar();
		}
	}
}
