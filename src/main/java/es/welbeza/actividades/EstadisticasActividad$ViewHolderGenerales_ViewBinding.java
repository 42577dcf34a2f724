/*
 * Fills the 24 TextView fields of EstadisticasActividad.ViewHolderGenerales from a view tree and
 * clears them again. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's class name plus the _ViewBinding suffix and passes the activity's window decor view
 * as source, so renaming either class breaks the link. The constructor must run after the layout
 * holding all these ids has been set. unbind may follow at most once.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class EstadisticasActividad$ViewHolderGenerales_ViewBinding implements Unbinder {
  private EstadisticasActividad.ViewHolderGenerales target;

  /**
   * The holder is stored first so that unbind can reach it later. If a lookup throws, construction
   * stops there and the holder keeps whichever fields were already assigned.
   */
  public EstadisticasActividad$ViewHolderGenerales_ViewBinding(EstadisticasActividad.ViewHolderGenerales target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not a TextView. The views come in three groups of eight: month, then
    // year, then all time. Each group matches one block that cargaInicial fills.
    target.mesTrabajoDiurnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesTrabajoDiurno, "field 'mesTrabajoDiurnoTV'", TextView.class);
    target.mesTrabajoNocturnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesTrabajoNocturno, "field 'mesTrabajoNocturnoTV'", TextView.class);
    target.mesLibreTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesLibre, "field 'mesLibreTV'", TextView.class);
    target.mesAsuntosPersonalesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesAsuntosPersonales, "field 'mesAsuntosPersonalesTV'", TextView.class);
    target.mesVacacionesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesVacaciones, "field 'mesVacacionesTV'", TextView.class);
    target.mesFestivoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesFestivo, "field 'mesFestivoTV'", TextView.class);
    target.mesHorasTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesHoras, "field 'mesHorasTV'", TextView.class);
    target.mesMinutosTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVmesMinutos, "field 'mesMinutosTV'", TextView.class);
    // Year group, same eight kinds of figure as the month group above.
    target.anyoTrabajoDiurnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoTrabajoDiurno, "field 'anyoTrabajoDiurnoTV'", TextView.class);
    target.anyoTrabajoNocturnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoTrabajoNocturno, "field 'anyoTrabajoNocturnoTV'", TextView.class);
    target.anyoLibreTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoLibre, "field 'anyoLibreTV'", TextView.class);
    target.anyoAsuntosPersonalesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoAsuntosPersonales, "field 'anyoAsuntosPersonalesTV'", TextView.class);
    target.anyoVacacionesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoVacaciones, "field 'anyoVacacionesTV'", TextView.class);
    target.anyoFestivoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoFestivo, "field 'anyoFestivoTV'", TextView.class);
    target.anyoHorasTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoHoras, "field 'anyoHorasTV'", TextView.class);
    target.anyoMinutosTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVanyoMinutos, "field 'anyoMinutosTV'", TextView.class);
    // All-time group. These are the only views that cargaInicial fills whether or not the current
    // year has data.
    target.globalTrabajoDiurnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalTrabajoDiurno, "field 'globalTrabajoDiurnoTV'", TextView.class);
    target.globalTrabajoNocturnoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalTrabajoNocturno, "field 'globalTrabajoNocturnoTV'", TextView.class);
    target.globalLibreTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalLibre, "field 'globalLibreTV'", TextView.class);
    target.globalAsuntosPersonalesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalAsuntosPersonales, "field 'globalAsuntosPersonalesTV'", TextView.class);
    target.globalVacacionesTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalVacaciones, "field 'globalVacacionesTV'", TextView.class);
    target.globalFestivoTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalFestivo, "field 'globalFestivoTV'", TextView.class);
    target.globalHorasTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalHoras, "field 'globalHorasTV'", TextView.class);
    target.globalMinutosTV = Utils.findRequiredViewAsType(source, R.id.estadisticasGeneralesTVglobalMinutos, "field 'globalMinutosTV'", TextView.class);
  }

  /**
   * Releases the views bound by the constructor. It is valid only once per binding object.
   */
  @Override
  public void unbind() {
    // The target is copied and the field nulled before clearing, so a repeated call finds null and
    // throws instead of clearing twice.
    EstadisticasActividad.ViewHolderGenerales target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer points at the layout's views once
    // unbinding is done.
    target.mesTrabajoDiurnoTV = null;
    target.mesTrabajoNocturnoTV = null;
    target.mesLibreTV = null;
    target.mesAsuntosPersonalesTV = null;
    target.mesVacacionesTV = null;
    target.mesFestivoTV = null;
    target.mesHorasTV = null;
    target.mesMinutosTV = null;
    target.anyoTrabajoDiurnoTV = null;
    target.anyoTrabajoNocturnoTV = null;
    target.anyoLibreTV = null;
    target.anyoAsuntosPersonalesTV = null;
    target.anyoVacacionesTV = null;
    target.anyoFestivoTV = null;
    target.anyoHorasTV = null;
    target.anyoMinutosTV = null;
    target.globalTrabajoDiurnoTV = null;
    target.globalTrabajoNocturnoTV = null;
    target.globalLibreTV = null;
    target.globalAsuntosPersonalesTV = null;
    target.globalVacacionesTV = null;
    target.globalFestivoTV = null;
    target.globalHorasTV = null;
    target.globalMinutosTV = null;
  }
}
