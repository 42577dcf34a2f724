/*
 * Attaches a list row's text view and delete-icon view to its holder by id, and detaches them on
 * unbind. A missing or wrongly typed view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package es.welbeza.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class AdaptadorListaSimple$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private AdaptadorListaSimple.ViewHolder target;

  public AdaptadorListaSimple$ViewHolder_ViewBinding(AdaptadorListaSimple.ViewHolder target,
      View source) {
    this.target = target;

    target.textoTV = Utils.findRequiredViewAsType(source, R.id.listaSimpleConFondoTVnombre, "field 'textoTV'", TextView.class);
    target.borrarIV = Utils.findRequiredViewAsType(source, R.id.listaSimpleConFondoIVborrar, "field 'borrarIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdaptadorListaSimple.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textoTV = null;
    target.borrarIV = null;
  }
}
