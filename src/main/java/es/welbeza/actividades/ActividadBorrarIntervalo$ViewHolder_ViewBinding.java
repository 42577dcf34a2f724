/*
 * Finds the interval-deletion screen's start and end date buttons inside the given view and stores
 * them in the holder's fields; each lookup throws if its view is absent or is not a Button, and
 * unbind nulls both fields.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadBorrarIntervalo$ViewHolder_ViewBinding implements Unbinder {
  private ActividadBorrarIntervalo.ViewHolder target;

  public ActividadBorrarIntervalo$ViewHolder_ViewBinding(ActividadBorrarIntervalo.ViewHolder target,
      View source) {
    this.target = target;

    target.desdeBTN = Utils.findRequiredViewAsType(source, R.id.borrarIntervaloBTNdesde, "field 'desdeBTN'", Button.class);
    target.hastaBTN = Utils.findRequiredViewAsType(source, R.id.borrarIntervaloBTNhasta, "field 'hastaBTN'", Button.class);
  }

  @Override
  public void unbind() {
    ActividadBorrarIntervalo.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desdeBTN = null;
    target.hastaBTN = null;
  }
}
