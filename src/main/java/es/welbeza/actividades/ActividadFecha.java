package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import es.welbeza.miplanilla.R;

/**
 * Date picker opened on the "fecha" extra, "d-m-yyyy" with no zero padding (months 1..12).
 * Aceptar returns the picked date in the same form as "fecha" with RESULT_OK.
 */
public class ActividadFecha extends Activity {
	private DatePicker selector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_fecha);
		selector = findViewById(R.id.fechaDPfecha);
		// ActividadPatron passes a CharSequence, the other screens a String.
		CharSequence fecha = getIntent().getCharSequenceExtra("fecha");
		if (fecha != null && fecha.toString().split("-").length == 3) {
			String[] partes = fecha.toString().split("-");
			selector.updateDate(Integer.parseInt(partes[2]), Integer.parseInt(partes[1]) - 1, Integer.parseInt(partes[0]));
		}
	}

	public void aceptar(View view) {
		Intent datos = new Intent();
		datos.putExtra("fecha", selector.getDayOfMonth() + "-" + (selector.getMonth() + 1) + "-" + selector.getYear());
		setResult(RESULT_OK, datos);
		finish();
	}

	public void cancelar(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
