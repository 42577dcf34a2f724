package es.welbeza.actividades;

import android.os.Bundle;
import android.widget.TextView;

import es.welbeza.miplanilla.R;

/**
 * Asks whether to leave the app: a confirmation with its own question. Aceptar answers RESULT_OK,
 * cancelar RESULT_CANCELED.
 */
public class DialogSalir extends ActividadConfirmacion {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.confirmacionTVtexto)).setText(R.string.confirmacionSalir);
	}
}
