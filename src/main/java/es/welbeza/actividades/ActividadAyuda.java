package es.welbeza.actividades;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import es.welbeza.miplanilla.R;

/**
 * Shows the help text of the screen that opened it, passed in the "texto" extra.
 */
public class ActividadAyuda extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_ayuda);
		((TextView) findViewById(R.id.ayudaTVtexto)).setText(getIntent().getStringExtra("texto"));
	}

	public void cerrar(View view) {
		finish();
	}
}
