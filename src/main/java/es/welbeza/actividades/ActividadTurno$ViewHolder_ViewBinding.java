/*
 * Binds the shift editor's ViewHolder fields to their views under a layout root and nulls them on
 * unbind. Each lookup runs in the constructor and fails at once if an id is missing, or, for the
 * typed lookups, if the view is of another class. colorView is fetched untyped because it is a
 * plain View.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadTurno$ViewHolder_ViewBinding implements Unbinder {
  private ActividadTurno.ViewHolder target;

  public ActividadTurno$ViewHolder_ViewBinding(ActividadTurno.ViewHolder target, View source) {
    this.target = target;

    target.nombreTurnoEditText = Utils.findRequiredViewAsType(source, R.id.turnoETnombreTurno, "field 'nombreTurnoEditText'", EditText.class);
    target.siglasTurnoEditText = Utils.findRequiredViewAsType(source, R.id.turnoETsiglasTurno, "field 'siglasTurnoEditText'", EditText.class);
    target.contarComoSpinner = Utils.findRequiredViewAsType(source, R.id.turnoSPcontarComo, "field 'contarComoSpinner'", Spinner.class);
    target.horasSpinner = Utils.findRequiredViewAsType(source, R.id.turnoSPturnosHoras, "field 'horasSpinner'", Spinner.class);
    target.minutosSpinner = Utils.findRequiredViewAsType(source, R.id.turnoSPturnosMinutos, "field 'minutosSpinner'", Spinner.class);
    target.colorView = Utils.findRequiredView(source, R.id.turnoVcolorActual, "field 'colorView'");
  }

  @Override
  public void unbind() {
    ActividadTurno.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nombreTurnoEditText = null;
    target.siglasTurnoEditText = null;
    target.contarComoSpinner = null;
    target.horasSpinner = null;
    target.minutosSpinner = null;
    target.colorView = null;
  }
}
