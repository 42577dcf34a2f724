package es.welbeza.utilidades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import es.welbeza.actividades.ActividadAyuda;
import es.welbeza.miplanilla.R;

/**
 * Clase que controla la creación y funcionalidad de los botones de atrás, menú, información de la cabecera.
 * No tiene texto configurado desde aquí, es establecido desde el exterior de esta clase, en la actividad que se llame.
 * Si se necesita un popup desplegable, este debrá cargarse desde la actividad que necesite.
 * Es requerido un layout con id="cabeceraBTNatras"  id="cabeceraBTNmenu"  id="cabeceraBTNinformacion"
 * 
 **/

public class Cabecera extends RelativeLayout{
	private RelativeLayout vista;
	private Context contexto;
	private View menu;
	private LayoutInflater mInflater;
	private int idStringInformacion;
	
	/**
	 * Constructor requerido por defecto para personalizar
	 * @param contexto El contexto que lo llama y establece todos los componentes que usará
	 */
	public Cabecera(Context contexto) {
		super(contexto);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}

	/**
	 * Constructor requerido por defecto para personalizar
	 * @param contexto El contexto que lo llama y establece todos los componentes que usará
	 * 
	 */
	public Cabecera(Context contexto, AttributeSet attrs, int defStyle){
		super(contexto, attrs, defStyle);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}

	/**
	 * Constructor requerido por defecto para personalizar
	 * @param contexto El contexto que lo llama y establece todos los componentes que usará
	 */
	public Cabecera(Context contexto, AttributeSet attrs){
		super(contexto, attrs);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}

	/**
	 * Inicializa el layout estableciendo la inflada de otro layout, y añade oyentes a los botones
	 */
	public void init(){
		// With attachToRoot true the inflated views go inside this layout, so the findViewById
		// calls below search them. The three button ids must exist in R.layout.cabecera.
		this.mInflater.inflate(R.layout.cabecera,this,true);
		this.vista = this;
		// The cast to Activity requires this view to be created with an Activity context. The
		// bounce animation is started, but the activity finishes right after.
		this.findViewById(R.id.cabeceraBTNatras).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(contexto, R.anim.rebote));
				((Activity)contexto).finish();

			}
		});
		// The toggle dereferences the menu view, so setMenu must be called before this button can
		// be tapped.
		this.findViewById(R.id.cabeceraBTNmenu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(contexto, R.anim.rebote));
				opcionesMenu();
			}
		});
		// idStringInformacion starts at 0, which is no string resource, so setIdStringInformacion
		// must be called before this button is tapped.
		this.findViewById(R.id.cabeceraBTNinformacion).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(contexto, R.anim.rebote));
				Intent intent = new Intent(contexto,ActividadAyuda.class);
				intent.putExtra("texto", contexto.getString(idStringInformacion));
				contexto.startActivity(intent);

			}
		});
	}
	
	/**
	 * <LI>Hace que en cada ejecucución de este método, se alterne la visibilidad del menú</LI>
	 */
	private void opcionesMenu(){
		// Each call flips the state. Hiding starts the exit animation before GONE. Showing sets
		// VISIBLE first so the entry animation runs on a drawn view.
		if(this.menu.getVisibility() == VISIBLE){
			Animation animacion = AnimationUtils.loadAnimation(contexto, R.anim.acelerar_decelerar_ocultar);
			this.menu.startAnimation(animacion);
			this.menu.setVisibility(GONE);
		}
		else{
			this.menu.setVisibility(VISIBLE);
			Animation animacion = AnimationUtils.loadAnimation(contexto, R.anim.acelerar_decelerar);
			this.menu.startAnimation(animacion);
		}
	}

	/**
	 * Establece el valor de idStringInformacion para recuperar el texto de la actividad que llama
	 * @param idStringInformacion Identificador de la cadena String que se va a asignar al botón de la información.
	 */
	public void setIdStringInformacion(int idStringInformacion) {
		this.idStringInformacion = idStringInformacion;
	}

	/** 
	 * En caso de que la actividad necesite un popup para las opciones, este necesitará ser inflado con el layout que tenga su menú desplegable y asignado al variable menú del cabecera con este mismo método.
	 * @param menu El menú desplegable que se va a mostrar y/u ocultar en esta cabecera.
	 */
	public void setMenu(View menu){
		this.menu=menu;
	}


}
