/*
 * Fills the 18 fields of EstadisticasActividad.ViewHolderIntervalo from a view tree and clears
 * them again: two Buttons and sixteen TextViews. ButterKnife.bind, called in the holder's
 * constructor, finds this class by the holder's class name plus the _ViewBinding suffix and passes
 * the activity's window decor view as source. The constructor must run after the layout with all
 * these ids is set, and unbind may follow at most once.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class EstadisticasActividad$ViewHolderIntervalo_ViewBinding implements Unbinder {
  private EstadisticasActividad.ViewHolderIntervalo target;

  /**
   * The holder is kept so unbind can clear the same object later.
   */
  public EstadisticasActividad$ViewHolderIntervalo_ViewBinding(EstadisticasActividad.ViewHolderIntervalo target,
      View source) {
    this.target = target;

    // The date buttons are looked up as Button. Each lookup throws IllegalStateException naming
    // the quoted field if the id is absent or the view has another type.
    target.intervaloInicioBTN = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloBTNdesde, "field 'intervaloInicioBTN'", Button.class);
    target.intervaloFinBTN = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloBTNhasta, "field 'intervaloFinBTN'", Button.class);
    // Eight partial result cells, matched one for one by the Total cells below.
    target.intervaloTrabajoDiurnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVtrabajadoDiurno, "field 'intervaloTrabajoDiurnoTV'", TextView.class);
    target.intervaloTrabajoNocturnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVtrabajadoNocturno, "field 'intervaloTrabajoNocturnoTV'", TextView.class);
    target.intervaloLibreTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVlibre, "field 'intervaloLibreTV'", TextView.class);
    target.intervaloAsuntosPersonalesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVpersonales, "field 'intervaloAsuntosPersonalesTV'", TextView.class);
    target.intervaloVacacionesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVvacaciones, "field 'intervaloVacacionesTV'", TextView.class);
    target.intervaloFestivoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVfestivo, "field 'intervaloFestivoTV'", TextView.class);
    target.intervaloHorasTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVhoras, "field 'intervaloHorasTV'", TextView.class);
    target.intervaloMinutosTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVminutos, "field 'intervaloMinutosTV'", TextView.class);
    // Total cells, in the same order as the partial cells, which calcularIntervalo writes in the
    // same call.
    target.intervaloTrabajoDiurnoTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVtrabajadoDiurnoTotal, "field 'intervaloTrabajoDiurnoTotalTV'", TextView.class);
    target.intervaloTrabajoNocturnoTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVtrabajadoNocturnoTotal, "field 'intervaloTrabajoNocturnoTotalTV'", TextView.class);
    target.intervaloLibreTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVlibreTotal, "field 'intervaloLibreTotalTV'", TextView.class);
    target.intervaloAsuntosPersonalesTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVpersonalesTotal, "field 'intervaloAsuntosPersonalesTotalTV'", TextView.class);
    target.intervaloVacacionesTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVvacacionesTotal, "field 'intervaloVacacionesTotalTV'", TextView.class);
    target.intervaloFestivoTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVfestivoTotal, "field 'intervaloFestivoTotalTV'", TextView.class);
    target.intervaloHorasTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVhorasTotal, "field 'intervaloHorasTotalTV'", TextView.class);
    target.intervaloMinutosTotalTV = Utils.findRequiredViewAsType(source, R.id.estadisticasIntervaloTVminutosTotal, "field 'intervaloMinutosTotalTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and the field nulled before clearing, so a repeated unbind finds null
    // and throws instead of clearing twice.
    EstadisticasActividad.ViewHolderIntervalo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from pointing at the layout's views after
    // unbinding.
    target.intervaloInicioBTN = null;
    target.intervaloFinBTN = null;
    target.intervaloTrabajoDiurnoTV = null;
    target.intervaloTrabajoNocturnoTV = null;
    target.intervaloLibreTV = null;
    target.intervaloAsuntosPersonalesTV = null;
    target.intervaloVacacionesTV = null;
    target.intervaloFestivoTV = null;
    target.intervaloHorasTV = null;
    target.intervaloMinutosTV = null;
    target.intervaloTrabajoDiurnoTotalTV = null;
    target.intervaloTrabajoNocturnoTotalTV = null;
    target.intervaloLibreTotalTV = null;
    target.intervaloAsuntosPersonalesTotalTV = null;
    target.intervaloVacacionesTotalTV = null;
    target.intervaloFestivoTotalTV = null;
    target.intervaloHorasTotalTV = null;
    target.intervaloMinutosTotalTV = null;
  }
}
