/*
 * Connects the four views of the specific-statistics tab to the fields of
 * EstadisticasActividad.ViewHolderEspecificas and releases them again. The constructor looks each
 * view up by id in source and stores it in the holder. unbind clears those fields and may run only
 * once; a second call throws IllegalStateException.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class EstadisticasActividad$ViewHolderEspecificas_ViewBinding implements Unbinder {
  private EstadisticasActividad.ViewHolderEspecificas target;

  public EstadisticasActividad$ViewHolderEspecificas_ViewBinding(EstadisticasActividad.ViewHolderEspecificas target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.especificasInicioBTN = Utils.findRequiredViewAsType(source, R.id.estadisticasEspecificasBTNdesde, "field 'especificasInicioBTN'", Button.class);
    target.especificasFinBTN = Utils.findRequiredViewAsType(source, R.id.estadisticasEspecificasBTNhasta, "field 'especificasFinBTN'", Button.class);
    target.turnosSP = Utils.findRequiredViewAsType(source, R.id.estadisticasEspecificasSPturnos, "field 'turnosSP'", Spinner.class);
    target.turnosCalculadosLY = Utils.findRequiredViewAsType(source, R.id.estadisticasEspecificasLYturnosCalculados, "field 'turnosCalculadosLY'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EstadisticasActividad.ViewHolderEspecificas target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.especificasInicioBTN = null;
    target.especificasFinBTN = null;
    target.turnosSP = null;
    target.turnosCalculadosLY = null;
  }
}
