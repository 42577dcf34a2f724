/*
 * Connects the views of the main screen's layout to the fields of Principal.ViewHolder and later
 * releases them. The constructor looks up each view by id inside the given source view and casts
 * it to the field's type. unbind detaches the stored holder first and then nulls every field, so a
 * second unbind call finds a null reference and throws.
 */
package es.welbeza.miplanilla;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Principal$ViewHolder_ViewBinding implements Unbinder {
  private Principal.ViewHolder target;

  public Principal$ViewHolder_ViewBinding(Principal.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is absent under
    // source or the view has another class. A layout change that drops one of these ids therefore
    // breaks creation of the screen.
    target.calendarioLinearLayout = Utils.findRequiredViewAsType(source, R.id.principalLLYcalendario, "field 'calendarioLinearLayout'", LinearLayout.class);
    target.nombreMesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVnombreMes, "field 'nombreMesTextView'", TextView.class);
    target.numeroAnyoTextView = Utils.findRequiredViewAsType(source, R.id.principalTVnumeroAnyo, "field 'numeroAnyoTextView'", TextView.class);
    target.lunesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVlunes, "field 'lunesTextView'", TextView.class);
    target.martesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVmartes, "field 'martesTextView'", TextView.class);
    target.miercolesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVmiercoles, "field 'miercolesTextView'", TextView.class);
    target.juevesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVjueves, "field 'juevesTextView'", TextView.class);
    target.viernesTextView = Utils.findRequiredViewAsType(source, R.id.principalTVviernes, "field 'viernesTextView'", TextView.class);
    target.sabadoTextView = Utils.findRequiredViewAsType(source, R.id.principalTVsabado, "field 'sabadoTextView'", TextView.class);
    target.domingoTextView = Utils.findRequiredViewAsType(source, R.id.principalTVdomingo, "field 'domingoTextView'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.LYmenu, "field 'menu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Principal.ViewHolder target = this.target;
    // Guards against a double release; the holder is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarioLinearLayout = null;
    target.nombreMesTextView = null;
    target.numeroAnyoTextView = null;
    target.lunesTextView = null;
    target.martesTextView = null;
    target.miercolesTextView = null;
    target.juevesTextView = null;
    target.viernesTextView = null;
    target.sabadoTextView = null;
    target.domingoTextView = null;
    target.menu = null;
  }
}
