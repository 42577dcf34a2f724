/*
 * Links ActividadListaTurnos.ViewHolder to its list view: the constructor finds the view by id in
 * the given root and stores it in the holder's field, and unbind clears that field.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadListaTurnos$ViewHolder_ViewBinding implements Unbinder {
  private ActividadListaTurnos.ViewHolder target;

  public ActividadListaTurnos$ViewHolder_ViewBinding(ActividadListaTurnos.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a ListView; the quoted name is used
    // in that error message.
    target.turnosListView = Utils.findRequiredViewAsType(source, R.id.listaTurnosLVlista, "field 'turnosListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActividadListaTurnos.ViewHolder target = this.target;
    // Clearing target makes a second unbind fail instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnosListView = null;
  }
}
