/*
 * Fills the shift-row holder's name label, color swatch and computed-time label from the row view
 * by id, and clears them on unbind. The swatch is looked up as a plain View without a type check,
 * while the two labels must be TextViews or binding throws.
 */
package es.welbeza.adaptadores;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class AdaptadorListaTurnos$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call finds it null and throws.
   */
  private AdaptadorListaTurnos.ViewHolder target;

  public AdaptadorListaTurnos$ViewHolder_ViewBinding(AdaptadorListaTurnos.ViewHolder target,
      View source) {
    this.target = target;

    target.nombreTurnoTextView = Utils.findRequiredViewAsType(source, R.id.layoutListaTurnosTVnombreTurno, "field 'nombreTurnoTextView'", TextView.class);
    target.colorActualView = Utils.findRequiredView(source, R.id.layoutListaTurnosVcolorActual, "field 'colorActualView'");
    target.computoTextView = Utils.findRequiredViewAsType(source, R.id.layoutListaTurnosTVcomputo, "field 'computoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdaptadorListaTurnos.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nombreTurnoTextView = null;
    target.colorActualView = null;
    target.computoTextView = null;
  }
}
