package es.welbeza.utilidades;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import es.welbeza.miplanilla.R;

/**
 * Lleva el control de las excepciones, flujo de la información, errores si los hay, etc..
 * En caso de modo desarrollador, el método "excepciones" mostrará un aviso de la excepción con un Toast.LENGTH_LONG
 */
public class ControlInformacion {
	private Activity actividad;

	private Context contexto;

	private String log = "MPAPP";
	
	/**
	 * El constructor por defecto, almacena el contexto que lo instancia
	 * @param contexto El contexto de esta actividad u objeto que se inicializó
	 */
	public ControlInformacion(Activity contexto) {
		this.actividad = contexto;
		this.contexto = contexto;
	}
	
	/**
	 * El constructor por defecto, almacena el contexto que lo instancia
	 * @param contexto El contexto de esta actividad u objeto que se inicializó
	 */
	public ControlInformacion(Context contexto) {
		// If contexto is not an Activity, the cast throws ClassCastException, which is logged, and
		// actividad stays null: excepciones then logs but shows no Toast.
		this.contexto = contexto;
		try {
			this.actividad = (Activity) contexto;
		} catch (Exception e) {
			Log.e(log, e.getMessage());
		}
	}

	/**
	 * En caso de excepción muestra utilidades tales como toast de error o logs
	 * @param e Recibe la excepción producida
	 * @param metodo El método que la produce
	 * @param modo No se usa
	 * <LI> Si el recurso "modo" vale "dev" (modo desarrollador) muestra un Toast con la clase y el método
	 * <LI> Si la excepción tiene mensaje, lo muestra por log
	 */
	public void excepciones(final Exception e,final String metodo,String modo){
		if(contexto.getString(R.string.modo).equals("dev") && actividad != null){
			// The Toast is posted through runOnUiThread, so this method can be called from a
			// background thread.
			actividad.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(actividad, actividad.getLocalClassName()+":"+metodo+" Se ha producido una excepción", Toast.LENGTH_LONG).show();
				}
			});
		}
		// Log.e is reached only with a non-null exception that has a message. Otherwise nothing is
		// logged.
		if(e!=null && e.getMessage()!=null){
			Log.e(log, e.getMessage());
		}
		
	}
	
	/**
	 * Logs at verbose level, prefixed by the method name. flujoAplicacionImportante logs the same
	 * text at info level.
	 */
	public void flujoAplicacion(String mensaje,String metodo){
		String mens = metodo + " " + mensaje;
		Log.v(log, mens);
	}
	
	public void flujoAplicacionImportante(String mensaje,String metodo){
		String mens = metodo + " " + mensaje;
		Log.i(log, mens);
	}
	
}
