/*
 * Confirmation screen that shows the question from the "texto" extra and only finishes with a
 * result code for the caller's onActivityResult; DialogSalir reuses it and replaces the text.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import es.welbeza.miplanilla.R;

/**
 * Shows the question in the "texto" extra. Aceptar answers RESULT_OK, cancelar RESULT_CANCELED.
 */
public class ActividadConfirmacion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_confirmacion);
		((TextView) findViewById(R.id.confirmacionTVtexto)).setText(getIntent().getStringExtra("texto"));
	}

	public void aceptar(View view) {
		// The result has to be set before finish so that it reaches the caller with this code.
		setResult(RESULT_OK);
		finish();
	}

	public void cancelar(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
