/*
 * Binds the fourteen TextViews of ActividadEntorno.ViewHolder: the seven numbered labels label1 to
 * label7, and the seven weekday labels lunes to domingo. The constructor looks up each id under
 * source, checks that it is a TextView and stores it in the holder's public field. unbind nulls
 * every field. The holder's fields must match these ids one for one, because ActividadEntorno
 * paints them by name.
 */
package es.welbeza.actividades;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.welbeza.miplanilla.R;

public class ActividadEntorno$ViewHolder_ViewBinding implements Unbinder
{
	private ActividadEntorno.ViewHolder target;
	
	public ActividadEntorno$ViewHolder_ViewBinding(ActividadEntorno.ViewHolder target, View source){
		this.target=target;
		
		// Each lookup fails at binding time when the id is absent from source or is not a
		// TextView, and the quoted field name appears in the message.
		target.label1=Utils.findRequiredViewAsType(source, R.id.Label1x1Entorno, "field 'label1'", TextView.class);
		target.label2=Utils.findRequiredViewAsType(source, R.id.Label1x2Entorno, "field 'label2'", TextView.class);
		target.label3=Utils.findRequiredViewAsType(source, R.id.Label1x3Entorno, "field 'label3'", TextView.class);
		target.label4=Utils.findRequiredViewAsType(source, R.id.Label1x4Entorno, "field 'label4'", TextView.class);
		target.label5=Utils.findRequiredViewAsType(source, R.id.Label1x5Entorno, "field 'label5'", TextView.class);
		target.label6=Utils.findRequiredViewAsType(source, R.id.Label1x6Entorno, "field 'label6'", TextView.class);
		target.label7=Utils.findRequiredViewAsType(source, R.id.Label1x7Entorno, "field 'label7'", TextView.class);
		target.lunes=Utils.findRequiredViewAsType(source, R.id.lunesEntorno, "field 'lunes'", TextView.class);
		target.martes=Utils.findRequiredViewAsType(source, R.id.martesEntorno, "field 'martes'", TextView.class);
		target.miercoles=Utils.findRequiredViewAsType(source, R.id.miercolesEntorno, "field 'miercoles'", TextView.class);
		target.jueves=Utils.findRequiredViewAsType(source, R.id.juevesEntorno, "field 'jueves'", TextView.class);
		target.viernes=Utils.findRequiredViewAsType(source, R.id.viernesEntorno, "field 'viernes'", TextView.class);
		target.sabado=Utils.findRequiredViewAsType(source, R.id.sabadoEntorno, "field 'sabado'", TextView.class);
		target.domingo=Utils.findRequiredViewAsType(source, R.id.domingoEntorno, "field 'domingo'", TextView.class);
	}
	@Override
	public void unbind(){
		ActividadEntorno.ViewHolder target=this.target;
		// Only one unbind is allowed. target is read, checked and nulled first, so a repeat call
		// throws IllegalStateException.
		if(target==null) throw new IllegalStateException("Bindings already cleared.");
		this.target=null;
		
		target.label1=null;
		target.label2=null;
		target.label3=null;
		target.label4=null;
		target.label5=null;
		target.label6=null;
		target.label7=null;
		target.lunes=null;
		target.martes=null;
		target.miercoles=null;
		target.jueves=null;
		target.viernes=null;
		target.sabado=null;
		target.domingo=null;
	}
}
