package es.welbeza.actividades;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import es.welbeza.miplanilla.R;

/**
 * Asks whether to leave the app. Aceptar answers RESULT_OK, cancelar RESULT_CANCELED.
 */
public class DialogSalir extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_salir);
	}

	public void aceptar(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancelar(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
