/*
 * Home-screen widget provider that draws the current Monday-to-Sunday week of the schedule.
 * onUpdate builds a new Configuracion and Planilla from the context, checks and loads them, and
 * splits today's date into numDia, numMes and numAnio. It then calls actualizarWidget once per
 * widget id. That method fills the single static RemoteViews with colours, click intents and the
 * seven days, then pushes it. All state is static and is set only in onUpdate, so actualizarWidget
 * relies on onUpdate having run first in the same process.
 */
package es.welbeza.widged;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Dia;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.Principal;
import es.welbeza.miplanilla.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WidgetEscritorio extends AppWidgetProvider {
	private static Configuracion configuracion;
	private static Planilla planilla;
	private static Context contexto;
	private static RemoteViews controles;
	/**
	 * These stay null until the first onUpdate, so the print in onUpdate shows "null-null-null" on
	 * that first call.
	 */
	private static Integer numDia, numMes, numAnio;
	
	
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		System.out.println(numDia+"-"+numMes+"-"+numAnio);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		contexto = context;
		Log.v("LOG", "updateando");
		controles = new RemoteViews(context.getPackageName(), R.layout.widget);
		configuracion = new Configuracion(context);
		planilla = new Planilla(context);
		comprobacionFicheros();
		configuracion.cargar();
		// A failed load is only printed; drawing continues with whatever the planilla holds.
		try {planilla.cargarPlanilla();} catch (Exception e) {
		e.printStackTrace();}
		
		Date d = new GregorianCalendar().getTime();
	    // The yyyy-MM-dd text is cut at its dashes into year, month and day; Integer.parseInt
	    // turns a zero-padded part such as 03 into 3.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String hoy = sdf.format(d);
        int a = hoy.indexOf("-");
        numAnio = Integer.parseInt(hoy.substring(0,a));
        hoy=hoy.substring(hoy.indexOf("-")+1,hoy.length());
        numMes = Integer.parseInt(hoy.substring(0,hoy.indexOf("-")));
        hoy = hoy.substring(hoy.indexOf("-")+1,hoy.length());
        numDia = Integer.parseInt(hoy);
        
        
		// Each widget id receives the same controles object, so every instance shows identical
		// content.
		for(int i =0;i<appWidgetIds.length;i++){
			actualizarWidget(context, appWidgetManager, appWidgetIds[i]);
		}
		
		
		
	}
	
	
	
	/**
	 * The static parameters are not used; the helpers read the static fields filled by onUpdate,
	 * and their writes pile up in controles before updateAppWidget sends them.
	 */
	public static void actualizarWidget(Context context,AppWidgetManager appWidgetManager, int appWidgetId) {
	   entornoFondo();
	   entornoDias();
	   entornoEtiquetas();
	   botones();
	   cargarDias();
	   
	   appWidgetManager.updateAppWidget(appWidgetId, controles);
		
	}
	
	
	
	
	private void comprobacionFicheros(){		
		configuracion.comprobarConfiguracion();
		planilla.comprobarPlanilla();
	}
	
	
	
	private static void entornoDias(){
		controles.setTextColor(R.id.lunesWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.martesWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.miercolesWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.juevesWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.viernesWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.sabadoWidget,Color.parseColor(configuracion.getC_nombre_dias()));
		controles.setTextColor(R.id.domingoWidget,Color.parseColor(configuracion.getC_nombre_dias()));
	}
	
	private static void entornoFondo(){
		controles.setInt(R.id.fondoEntornoWidget, "setBackgroundColor", Color.parseColor(configuracion.getC_entorno()));
	}
	

	

	
	private static void entornoEtiquetas(){
		// Views Label1 to Label7 are found by name; columns 1 to 5 (Monday to Friday) get the
		// weekday colour, and 6 and 7 get the weekend colour.
		for(int i=1;i<=7;i++){
			String label = "Label"+i;
			int resId = contexto.getResources().getIdentifier(label, "id",contexto.getPackageName());
			controles.setTextColor(resId, Color.parseColor(configuracion.getC_num_dias()));
			if(i<6) controles.setInt(resId, "setBackgroundColor", Color.parseColor(configuracion.getC_diarios()));
			else controles.setInt(resId, "setBackgroundColor", Color.parseColor(configuracion.getC_findes()));
		}
	}
	
	
	private static void botones(){
		try {

			Intent i = new Intent(contexto, Principal.class);	
			PendingIntent p ;
			// From API 23 the PendingIntent is marked immutable; it opens Principal and is shared
			// by the background and all seven day buttons.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				p	=  PendingIntent.getActivity(contexto, 0,i, PendingIntent.FLAG_IMMUTABLE	);
			else p = PendingIntent.getActivity(contexto, 0,i, 0	);
			controles.setOnClickPendingIntent(R.id.fondoEntornoWidget, p);

			for(int j=1;j<=7;j++){
				String btn = "botn"+j;
				int resId = contexto.getResources().getIdentifier(btn, "id",contexto.getPackageName());
				controles.setOnClickPendingIntent(resId, p);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void cargarDias(){
		//Cálculo del intervalo de la semana actual
			int diaInicio,diaFin,mesInicio,mesFin,anioInicio,anioFin;
		
		mesInicio=mesFin=numMes;
		anioInicio=anioFin=numAnio;
		diaInicio = diaFin = numDia;
		Calendar calendario = new GregorianCalendar();
		calendario.set(numAnio, numMes-1, numDia);
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 and mapping 0 to 7 gives Monday=1
		// to Sunday=7, which also matches the column numbers.
		int diaSemanaActualAjustado = calendario.get(Calendar.DAY_OF_WEEK)-1;
		if(diaSemanaActualAjustado==0) diaSemanaActualAjustado=7;
		
		
		// When this week's Monday falls before day 1, the week starts in the previous month.
		// January wraps to December of the year before.
		if(numDia<diaSemanaActualAjustado && (planilla.diaSemanaPrimeroMes(numAnio, numMes, 1))!=Calendar.MONDAY ){
			mesInicio  = numMes-1;
			if(mesInicio==0){
				mesInicio = 12;
				anioInicio--;
			}
		}
		else if(numDia+(7-diaSemanaActualAjustado)>planilla.numDiasMes(numMes, numAnio)){
			// When this week's Sunday falls after the month's last day, the week ends in the next
			// month. December wraps to January of the next year.
			mesFin = numMes+1;
			if(mesFin == 13){
				mesFin = 1;
				anioFin++;
			}
		}
		
		if(mesInicio == mesFin){
			// Example: day 10 on a Wednesday (3) gives diaInicio 8 and diaFin 14.
			diaInicio = numDia-diaSemanaActualAjustado+1;
			diaFin = numDia+(7-diaSemanaActualAjustado);
		}
		else if(numMes==mesFin){
			//La semana empieza en el mes anterior
			int dif = diaSemanaActualAjustado-numDia;
			// Example: Thursday (4) the 2nd gives dif 2; with a 30-day previous month, diaInicio
			// is 29 and diaFin is 2+3=5.
			diaInicio = planilla.numDiasMes(mesInicio, numAnio)-dif+1;
			diaFin = numDia+(7-diaSemanaActualAjustado);
			System.out.println(diaFin);
		}
		else{
			diaInicio = numDia-diaSemanaActualAjustado+1;
			// Here mesInicio is the current month. Example: Wednesday the 29th of a 30-day month
			// gives diaInicio 27 and diaFin 7-(30-26)=3.
			diaFin=7-(planilla.numDiasMes(mesInicio, numAnio)-(numDia-diaSemanaActualAjustado));
		}
		//Cargar los datos de los días de la semana
		Dia dias[] = planilla.getDiasIntervalo(anioInicio, anioFin, mesInicio, mesFin, diaInicio, diaFin);

		// The days are read Monday first, one per column. The label adds "+" when either
		// extra-hours value is positive and "*" when there is a comment. The button shows the
		// shift and, on a new line, any second shift.
		for(int i = 0;i<7;i++){
			int j = i+1;
			String label = "Label"+j;
			int resId = contexto.getResources().getIdentifier(label, "id",contexto.getPackageName());
			String btn = "botn"+j;
			int resIdBot = contexto.getResources().getIdentifier(btn, "id",contexto.getPackageName());
			String txt = String.valueOf(dias[i].getNumero());
			if(dias[i].getDatosHorasExtras()[0]>0 || dias[i].getDatosHorasExtras()[1]>0) txt+="+";
			if(!"".equals(dias[i].getComentario())) txt+="*";
			controles.setTextViewText(resId, txt);
			txt=dias[i].getTurno();
			if(!"".equals(dias[i].getTurnoDoble())) txt+="\n"+dias[i].getTurnoDoble();
			controles.setTextViewText(resIdBot, txt);
			// Background priority: the day's own colour, then the configured colour for its shift,
			// then light grey.
			if(dias[i].getColor().equals("")){
				if(!configuracion.obtenerColor(dias[i].getTurno()).equals("")){
					controles.setInt(resIdBot, "setBackgroundColor", Color.parseColor(configuracion.obtenerColor(dias[i].getTurno())));
				}
				else controles.setInt(resIdBot, "setBackgroundColor", Color.LTGRAY);
			}
			else controles.setInt(resIdBot, "setBackgroundColor",Color.parseColor(dias[i].getColor()));
			// Today's column is highlighted with white text on black, overriding the label colours
			// set in entornoEtiquetas.
			if(diaSemanaActualAjustado==j){
				controles.setTextColor(resId, Color.WHITE);
				controles.setInt(resId, "setBackgroundColor",Color.BLACK);
			}
			
		}

	}
	

}
