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

import es.welbeza.actividades.ActividadBorrarIntervalo;
import es.welbeza.actividades.ActividadCopiasSeguridad;
import es.welbeza.actividades.ActividadEntorno;
import es.welbeza.actividades.ActividadListaTurnos;
import es.welbeza.actividades.ActividadPatron;
import es.welbeza.actividades.ActividadReemplazar;
import es.welbeza.actividades.ActividadValoresDefecto;
import es.welbeza.actividades.EstadisticasActividad;
import es.welbeza.miplanilla.R;

/**
 * Menú lateral con los accesos a las distintas actividades de la aplicación.
 * 
 */
public class MenuIzquierdo extends RelativeLayout{
	private LayoutInflater mInflater;
	private Context contexto;
	
	public MenuIzquierdo(Context contexto) {
		super(contexto);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}
	
	public MenuIzquierdo(Context contexto, AttributeSet attrs, int defStyle){
		super(contexto, attrs, defStyle);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}
	
	public MenuIzquierdo(Context contexto, AttributeSet attrs){
		super(contexto, attrs);
		this.contexto=contexto;
		this.mInflater = LayoutInflater.from(contexto);
		this.init();
	}
	
	public void init(){
		// The layout is inflated into this view. Every menu id used below must exist in
		// R.layout.menu_izquierdo, or findViewById returns null.
		this.mInflater.inflate(R.layout.menu_izquierdo,this,true);
		
		// A tap on the menu outside its entries reaches this listener and toggles the menu. The
		// entries handle their own taps.
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				opcionesMenu();
			}
		});
		
		this.findViewById(R.id.menuTurnos).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadListaTurnos.class,0);
			}
		});
		
		this.findViewById(R.id.menuPatron).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadPatron.class,1);
			}
		});
		
		this.findViewById(R.id.menuEntorno).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadEntorno.class,2);
			}
		});
		
		this.findViewById(R.id.menuEstadisticas).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Statistics is opened without a request code, so no result comes back from it.
				lanzar(EstadisticasActividad.class);
			}
		});
		
		this.findViewById(R.id.menuReemplazar).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadReemplazar.class,3);
			}
		});
		
		this.findViewById(R.id.menuBorrar).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadBorrarIntervalo.class,4);
				
			}
		});
		
		this.findViewById(R.id.menuDefecto).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadValoresDefecto.class,5);
			}
		});
		
		
		this.findViewById(R.id.menuCopias).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzar(ActividadCopiasSeguridad.class,7);
			}
		});
	}
	
	/**
	 * En caso de que el contexto(que llama al menú) sea diferente a la clase que se lanza, esta se lanza o se trae al frente
	 * @param clase La clase de la actividad que se va a lanzar
	 * 
	 */
	private void lanzar(Class clase){
		// Comparing class names skips the launch when the menu belongs to the activity it would
		// open. REORDER_TO_FRONT brings an existing instance of the target forward instead of
		// stacking a new one.
		if(!contexto.getClass().getName().equals(clase.getName())){
			Intent intento = new Intent(contexto, clase);
			intento.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			contexto.startActivity(intento);
		}
	}
	
	/**
	 * En caso de que el contexto(que llama al menú) sea diferente a la clase que se lanza, esta se lanza o se trae al frente esperando un resultado
	 * @param clase La clase de la actividad que se va a lanzar
	 * @param request Código de petición del resultado
	 */
	private void lanzar(Class clase,int request){
		// Each target gets its own request code (0 to 5 and 7), so the calling activity's
		// onActivityResult can tell which screen returned. contexto must be an Activity here.
		if(!contexto.getClass().getName().equals(clase.getName())){
			Intent intento = new Intent(contexto, clase);
			intento.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			((Activity) contexto).startActivityForResult(intento, request);
			
		}
	}
	
	
	/**
	 * Según el estado de visibilidad del menu se oculta o se muestra, cambiando a continuación su estado
	 */
	private void opcionesMenu(){
		// Hiding starts the exit animation before GONE. Showing sets VISIBLE first so the entry
		// animation is drawn.
		if (this.getVisibility() == VISIBLE) {
			Animation animacion = AnimationUtils.loadAnimation(contexto, R.anim.acelerar_decelerar_ocultar);
			this.startAnimation(animacion);
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
			Animation animacion = AnimationUtils.loadAnimation(contexto, R.anim.acelerar_decelerar);
			this.startAnimation(animacion);
		}
	}
	
	
}
