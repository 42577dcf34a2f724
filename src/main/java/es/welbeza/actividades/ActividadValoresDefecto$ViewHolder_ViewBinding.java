/*
 * Binds the defaults screen's three checkboxes to their views by id and detaches them again. Each
 * lookup throws if no view with that id exists or if the view is not a CheckBox. unbind may run
 * only once.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadValoresDefecto$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind clears it; a null value means the bindings are already
   * gone.
   */
  private ActividadValoresDefecto.ViewHolder target;

  public ActividadValoresDefecto$ViewHolder_ViewBinding(ActividadValoresDefecto.ViewHolder target,
      View source) {
    this.target = target;

    target.entornoCB = Utils.findRequiredViewAsType(source, R.id.valoresDefectoCBentorno, "field 'entornoCB'", CheckBox.class);
    target.turnosCB = Utils.findRequiredViewAsType(source, R.id.valoresDefectoCBturnos, "field 'turnosCB'", CheckBox.class);
    target.planillaCB = Utils.findRequiredViewAsType(source, R.id.valoresDefectoCBplanilla, "field 'planillaCB'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActividadValoresDefecto.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entornoCB = null;
    target.turnosCB = null;
    target.planillaCB = null;
  }
}
