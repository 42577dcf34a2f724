/*
 * Wires each widget field of the replace screen's ViewHolder to its view under the given layout
 * root, and clears those fields again on unbind. The constructor does every lookup, so a missing
 * id or a view of the wrong class fails at bind time with ButterKnife's required-view error rather
 * than at first use.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadReemplazar$ViewHolder_ViewBinding implements Unbinder {
  private ActividadReemplazar.ViewHolder target;

  public ActividadReemplazar$ViewHolder_ViewBinding(ActividadReemplazar.ViewHolder target, View source) {
    this.target = target;

    target.reemplazarSP = Utils.findRequiredViewAsType(source, R.id.reemplazarSPreemplazar, "field 'reemplazarSP'", Spinner.class);
    target.reemplazanteSP = Utils.findRequiredViewAsType(source, R.id.reemplazarSPreemplazante, "field 'reemplazanteSP'", Spinner.class);
    target.todoCB = Utils.findRequiredViewAsType(source, R.id.reemplazarCBtodo, "field 'todoCB'", CheckBox.class);
    target.desdeBTN = Utils.findRequiredViewAsType(source, R.id.reemplazarBTNdesde, "field 'desdeBTN'", Button.class);
    target.hastaBTN = Utils.findRequiredViewAsType(source, R.id.reemplazarBTNhasta, "field 'hastaBTN'", Button.class);
  }

  @Override
  public void unbind() {
    ActividadReemplazar.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reemplazarSP = null;
    target.reemplazanteSP = null;
    target.todoCB = null;
    target.desdeBTN = null;
    target.hastaBTN = null;
  }
}
