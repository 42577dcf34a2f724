/*
 * Binds the six day-detail views of ActividadDetallesDia.ViewHolder. The constructor looks up each
 * id under source and stores the view in the holder's public field, and unbind clears those fields
 * again. The quoted string passed with each lookup names the field in the error raised when an id
 * is missing or has the wrong type.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadDetallesDia$ViewHolder_ViewBinding implements Unbinder
{
	private ActividadDetallesDia.ViewHolder target;
	
	public ActividadDetallesDia$ViewHolder_ViewBinding(ActividadDetallesDia.ViewHolder target, View source){
		this.target=target;
		
		target.comentarioEditText=Utils.findRequiredViewAsType(source, R.id.detallesDiaETcomentario, "field 'comentarioEditText'", EditText.class);
		target.turnosSpinner=Utils.findRequiredViewAsType(source, R.id.detallesDiaSPturnos, "field 'turnosSpinner'", Spinner.class);
		target.turnosDoblesSpinner=Utils.findRequiredViewAsType(source, R.id.detallesDiaSPturnosDobles, "field 'turnosDoblesSpinner'", Spinner.class);
		// colorActualView is fetched as a plain View with no type check, since only its background
		// colour is ever set.
		target.colorActualView=Utils.findRequiredView(source, R.id.detallesDiaVcolorActual, "field 'colorActualView'");
		target.horasExtrasSP=Utils.findRequiredViewAsType(source, R.id.detallesDiaSPhorasExtras, "field 'horasExtrasSP'", Spinner.class);
		target.minutosExtrasSP=Utils.findRequiredViewAsType(source, R.id.detallesDiaSPminutosExtras, "field 'minutosExtrasSP'", Spinner.class);
	}
	@Override
	public void unbind(){
		ActividadDetallesDia.ViewHolder target=this.target;
		// target is read and nulled before the fields are cleared, so a second unbind throws
		// instead of clearing twice.
		if(target==null) throw new IllegalStateException("Bindings already cleared.");
		this.target=null;
		
		target.comentarioEditText=null;
		target.turnosSpinner=null;
		target.turnosDoblesSpinner=null;
		target.colorActualView=null;
		target.horasExtrasSP=null;
		target.minutosExtrasSP=null;
	}
}
