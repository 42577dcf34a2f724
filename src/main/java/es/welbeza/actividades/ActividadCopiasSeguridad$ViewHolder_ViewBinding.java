/*
 * Finds the backup screen's name field and backup list inside the given view and stores them in
 * the holder's fields, throwing if either is missing or of the wrong type; unbind nulls both and
 * throws if it is called a second time.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadCopiasSeguridad$ViewHolder_ViewBinding implements Unbinder {
  private ActividadCopiasSeguridad.ViewHolder target;

  public ActividadCopiasSeguridad$ViewHolder_ViewBinding(ActividadCopiasSeguridad.ViewHolder target,
      View source) {
    this.target = target;

    target.nombreCopiaET = Utils.findRequiredViewAsType(source, R.id.copiasSeguridadETnombre, "field 'nombreCopiaET'", EditText.class);
    target.copiasLV = Utils.findRequiredViewAsType(source, R.id.copiasSeguridadLVcopias, "field 'copiasLV'", ListView.class);
  }

  @Override
  public void unbind() {
    ActividadCopiasSeguridad.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nombreCopiaET = null;
    target.copiasLV = null;
  }
}
