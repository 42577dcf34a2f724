/*
 * Binds ActividadPatron.ViewHolder to its four views: the turn spinner, the linear layout holding
 * the pattern rows, and the start and end date buttons. The constructor finds each view by id
 * under the given root and assigns it to the matching holder field, and unbind sets all four
 * fields back to null.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadPatron$ViewHolder_ViewBinding implements Unbinder {
  private ActividadPatron.ViewHolder target;

  public ActividadPatron$ViewHolder_ViewBinding(ActividadPatron.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has another
    // type, so a layout change can break the screen on open.
    target.turnosSpinner = Utils.findRequiredViewAsType(source, R.id.patronSPturnos, "field 'turnosSpinner'", Spinner.class);
    target.patronLinearLayout = Utils.findRequiredViewAsType(source, R.id.patronLLYturnos, "field 'patronLinearLayout'", LinearLayout.class);
    target.desdeButton = Utils.findRequiredViewAsType(source, R.id.patronBTNdesde, "field 'desdeButton'", Button.class);
    target.hastaButton = Utils.findRequiredViewAsType(source, R.id.patronBTNhasta, "field 'hastaButton'", Button.class);
  }

  @Override
  public void unbind() {
    ActividadPatron.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnosSpinner = null;
    target.patronLinearLayout = null;
    target.desdeButton = null;
    target.hastaButton = null;
  }
}
