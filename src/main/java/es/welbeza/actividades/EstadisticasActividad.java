/*
 * Shows statistics computed by Planilla in three tabs: all-time, current-year and current-month
 * totals; totals for a chosen date interval; and per-shift counts for chosen date ranges, added as
 * rows. onCreate sets the layout, binds the three view holders, builds the tabs, puts today's date
 * on the four date buttons, loads Planilla and Configuracion, then fills the first tab and the
 * shift spinner. The date buttons start ActividadFecha, and onActivityResult writes the picked
 * date back. The other View handlers read those button texts, split them into day, month and year,
 * and ask Planilla for the figures.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.Anio;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Estadisticas;
import es.welbeza.miplanilla.Mes;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.Cabecera;

import java.util.Calendar;

public class EstadisticasActividad extends Activity {

	/**
	 * Holders for the three tabs' views. They are built in onCreate after setContentView, and the
	 * methods that fill or read views assume they exist.
	 */
	private ViewHolderGenerales viewHolderGenerales;
	private ViewHolderEspecificas viewHolderEspecificas;
	private ViewHolderIntervalo viewHolderIntervalo;

	/**
	 * The activity itself, read by the holders' constructors to bind against. It must be assigned
	 * before any holder is built.
	 */
	private Activity actividad;

	/**
	 * Inflates one result row for each call of anyadirTurno.
	 */
	private LayoutInflater inflater;

	/**
	 * Spinner entries in the form nombre (sigla), the form that obtenerSigla takes apart again.
	 */
	private ArrayAdapter<CharSequence> arrayTurnos;
	/**
	 * Source of every figure shown, loaded once in onCreate.
	 */
	private Planilla planilla;
	/**
	 * Passed to the recount methods and read for the spinner's variables, so it is loaded before
	 * cargaInicial and cargarTurnos.
	 */
	private Configuracion configuracion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android rejects window features requested after
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actividad_estadisticas);

		//Inicializo ya que a lo largo de la Actividad voy a utilizar muchos tipos de información
		this.actividad = this;
		// The holder constructors look up views by id, so they come after setContentView and after
		// actividad is set.
		this.viewHolderGenerales = new ViewHolderGenerales();
		this.viewHolderIntervalo = new ViewHolderIntervalo();
		this.viewHolderEspecificas = new ViewHolderEspecificas();

		this.inflater = getLayoutInflater();
		//Cargo las tab.
		cargarTabs();
		//Cargo las fecha de los botones A fecha de hoy.
		cargarFechas();

		//Cargo la planilla y la configuración
		this.planilla = new Planilla(this);
		this.configuracion = new Configuracion(this);
		// If loading throws, the trace is printed and startup continues, so the figures below come
		// from whatever planilla then holds.
		try {
			this.planilla.cargarPlanilla();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Configuracion is loaded before the two calls that depend on it.
		this.configuracion.cargar();
		cargaInicial();
		cargarTurnos();
		// Sets the header for the first tab, because the tab listener only reacts to later
		// changes.
		cargarCabecera();
	}

	/**
	 * Gives the header the title and information text of the general tab, the same pair that case
	 * 1 of the tab listener sets.
	 */
	private void cargarCabecera(){
		TextView tituloCabecera = findViewById(R.id.TVcabecera);
		tituloCabecera.setText(getString(R.string.estadisticasGenerales));

		Cabecera info = findViewById(R.id.LYcabecera);
		info.setIdStringInformacion(R.string.informacionEstadisticasGenerales);
	}

	/**
	 * Builds three tabs whose tags, "1" to "3", the change listener parses back into numbers.
	 * setup() is required before addTab when the TabHost is obtained through findViewById.
	 */
	private void cargarTabs() {
		TabHost th = findViewById(android.R.id.tabhost);
		th.setup();
		TabSpec specs = th.newTabSpec("1");
		specs.setContent(R.id.tab1);
		specs.setIndicator(getResources().getString(R.string.estadisticasGenerales));
		th.addTab(specs);
		specs = th.newTabSpec("2");
		specs.setContent(R.id.tab2);
		specs.setIndicator(getResources().getString(R.string.estadisticasIntervalo));
		th.addTab(specs);
		specs = th.newTabSpec("3");
		specs.setContent(R.id.tab3);
		specs.setIndicator(getResources().getString(R.string.estadisticasEspecificas));
		th.addTab(specs);

		// The listener is attached after this selection, so the first tab's header comes from
		// cargarCabecera instead.
		th.setCurrentTab(0);

		th.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The tag is parsed as an int: for example, "2" selects case 2 and switches the
				// header to the interval texts. A non-numeric tag would throw
				// NumberFormatException, and any other number leaves the header unchanged.
				switch (Integer.parseInt(tabId)) {
				case 1:
					TextView tituloCabecera = findViewById(R.id.TVcabecera);
					tituloCabecera.setText(getString(R.string.estadisticasGenerales));

					Cabecera info = findViewById(R.id.LYcabecera);
					info.setIdStringInformacion(R.string.informacionEstadisticasGenerales);
					break;
				case 2:
					TextView tituloCabecera2 = findViewById(R.id.TVcabecera);
					tituloCabecera2.setText(getString(R.string.estadisticasIntervalo));

					Cabecera info2 = findViewById(R.id.LYcabecera);
					info2.setIdStringInformacion(R.string.informacionEstadisticasIntervalo);
					break;
				case 3:
					TextView tituloCabecera3 = findViewById(R.id.TVcabecera);
					tituloCabecera3.setText(getString(R.string.estadisticasEspecificas));

					Cabecera info3 = findViewById(R.id.LYcabecera);
					info3.setIdStringInformacion(R.string.informacionEstadisticasEspecificas);
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * Writes today's date as day-month-year without zero padding, the form that anyadirTurno and
	 * calcularIntervalo split on "-". Calendar.MONTH is zero-based, so a MONTH of 2 with day 5
	 * gives text starting "5-3-".
	 */
	private void cargarFechas() {
		Calendar calendario = Calendar.getInstance();
		int dia = calendario.get(Calendar.DAY_OF_MONTH);
		int mes = calendario.get(Calendar.MONTH) + 1;
		int anyo = calendario.get(Calendar.YEAR);

		String fecha=dia+"-"+mes+"-"+anyo;

		this.viewHolderIntervalo.intervaloInicioBTN.setText(fecha);
		this.viewHolderIntervalo.intervaloFinBTN.setText(fecha);		
		this.viewHolderEspecificas.especificasInicioBTN.setText(fecha);
		this.viewHolderEspecificas.especificasFinBTN.setText(fecha);
	}

	/**
	 * Opens ActividadFecha with this button's text under the "fecha" extra. Request code 0 tells
	 * onActivityResult to write the result to the interval start button; the next three methods do
	 * the same with codes 1 to 3.
	 */
	public void fechaInicioIntervalo(View v) {
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha",this.viewHolderIntervalo.intervaloInicioBTN.getText().toString());
		startActivityForResult(intent, 0);
	}

	public void fechaFinIntervalo(View v) {
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha", this.viewHolderIntervalo.intervaloFinBTN.getText().toString());
		startActivityForResult(intent, 1);
	}

	public void fechaInicioEspecificas(View v) {
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha",this.viewHolderEspecificas.especificasInicioBTN.getText().toString());
		startActivityForResult(intent, 2);
	}

	public void fechaFinEspecificas(View v) {
		Intent intent = new Intent(this, ActividadFecha.class);
		intent.putExtra("fecha", this.viewHolderEspecificas.especificasFinBTN.getText().toString());
		startActivityForResult(intent, 3);
	}


	/**
	 * Maps request codes 0 to 3 to the interval start, interval end, specific start and specific
	 * end buttons. Only RESULT_OK changes a button, so a cancelled picker keeps the previous date.
	 * The returned text must keep the day-month-year form, because it is split later.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				this.viewHolderIntervalo.intervaloInicioBTN.setText(data.getStringExtra("fecha"));
			}
		}
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				this.viewHolderIntervalo.intervaloFinBTN.setText( data.getStringExtra("fecha"));
			}
		}
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				this.viewHolderEspecificas.especificasInicioBTN.setText( data.getStringExtra("fecha"));
			}
		}
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				this.viewHolderEspecificas.especificasFinBTN.setText( data.getStringExtra("fecha"));
			}
		}
	}


	/**
	 * Removes the most recently added row. With no rows it does nothing.
	 */
	public void borrarUltima(View v) {
		if (this.viewHolderEspecificas.turnosCalculadosLY.getChildCount() > 0) {
			this.viewHolderEspecificas.turnosCalculadosLY.removeViewAt(this.viewHolderEspecificas.turnosCalculadosLY.getChildCount() - 1);
		}
	}

	/**
	 * Clears every calculated row; the date buttons and the spinner keep their values.
	 */
	public void borrarTodo(View v) {
		this.viewHolderEspecificas.turnosCalculadosLY.removeAllViews();
	}

	/**
	 * Adds one row with the selected shift, both dates and the count Planilla returns for that
	 * shift's sigla between them. Nothing happens when the spinner has no selection, as when
	 * configuracion has no variables. Each button's text must split into at least three parts on
	 * "-". The row is inflated unattached and added last, so the child count at inflation is its
	 * index: rows 0, 2, 4 and so on get the grey background.
	 */
	public void anyadirTurno(View v) {
		if (this.viewHolderEspecificas.turnosSP.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
			String[] fechaIni = this.viewHolderEspecificas.especificasInicioBTN.getText().toString().split("-");
			String[] fechaFin = this.viewHolderEspecificas.especificasFinBTN.getText().toString().split("-");

			int anyoi = Integer.parseInt(fechaIni[2]);
			int anyof = Integer.parseInt(fechaFin[2]);
			int mesi = Integer.parseInt(fechaIni[1]);
			int mesf = Integer.parseInt(fechaFin[1]);
			int diai = Integer.parseInt(fechaIni[0]);
			int diaf = Integer.parseInt(fechaFin[0]);

			//Usamos el inflater para crear una vista que contenga la información necesaria para mostrar en la fila con el layout (xml).
			//Guardamos esa vista en las variables.
			View linea = inflater.inflate(R.layout.layout_lista_estadisticas_especificas, this.viewHolderEspecificas.turnosCalculadosLY, false);
			//Pinto de un color o de otro el fondo dependiendo de si es par o no.
			if(this.viewHolderEspecificas.turnosCalculadosLY .getChildCount() % 2 == 0)
				linea.setBackgroundColor(Color.parseColor("#f3f3f3"));

			//Obtenemos los textview x los que tenemos que escribir información (.findViewById)
			TextView turno = linea.findViewById(R.id.listaEstadisticasEspecificasTVturno);
			TextView inicio = linea.findViewById(R.id.listaEstadisticasEspecificasTVinicio);
			TextView fin = linea.findViewById(R.id.listaEstadisticasEspecificasTVfin);
			TextView total = linea.findViewById(R.id.listaEstadisticasEspecificasTVtotal);

			//Colocamos el texto en cada View.
			turno.setText(this.viewHolderEspecificas.turnosSP.getSelectedItem().toString());
			inicio.setText(this.viewHolderEspecificas.especificasInicioBTN.getText());
			fin.setText(this.viewHolderEspecificas.especificasFinBTN.getText().toString());
			
			// The count uses the sigla cut from the spinner label, not the label itself.
			// recuentoSigla takes the years, then the months, then the days, each as start and
			// end.
			String sigla = obtenerSigla(this.viewHolderEspecificas.turnosSP.getSelectedItem().toString());
			total.setText(String.valueOf(this.planilla.recuentoSigla(sigla, anyoi, anyof, mesi, mesf, diai, diaf)));

			//Añadimos la vista a nuestro linearLayout, que pasa a tener un hijo más.
			this.viewHolderEspecificas.turnosCalculadosLY.addView(linea);
		}

	}


	/**
	 * Computes the interval tab from the two interval buttons, parsed in the same way as
	 * anyadirTurno's dates, and overwrites all sixteen result views. calcularEstadisticas takes
	 * the same year, month, day start-and-end order.
	 */
	public void calcularIntervalo(View v){
		Toast.makeText(this, getResources().getString(R.string.toastCalculandoEstadisticas), Toast.LENGTH_SHORT).show();

		String[] fechaIni = this.viewHolderIntervalo.intervaloInicioBTN.getText().toString().split("-");
		String[] fechaFin = this.viewHolderIntervalo.intervaloFinBTN.getText().toString().split("-");

		int anyoi = Integer.parseInt(fechaIni[2]);
		int anyof = Integer.parseInt(fechaFin[2]);
		int mesi = Integer.parseInt(fechaIni[1]);
		int mesf = Integer.parseInt(fechaFin[1]);
		int diai = Integer.parseInt(fechaIni[0]);
		int diaf = Integer.parseInt(fechaFin[0]);

		Estadisticas calculos = this.planilla.calcularEstadisticas(anyoi, anyof, mesi, mesf, diai, diaf);

		//Trabajados
		this.viewHolderIntervalo.intervaloTrabajoDiurnoTV.setText(calculos.getD_trabajadosD()+"("+calculos.getD_trabajadosDobleD()+")");
		// Worked days read as the single count followed by the double count in brackets: 4 and 1
		// give "4(1)". The Total cells show their sum, 5.
		this.viewHolderIntervalo.intervaloTrabajoNocturnoTV.setText(calculos.getD_trabajadosN()+"("+calculos.getD_trabajadosDobleN()+")");
		this.viewHolderIntervalo.intervaloTrabajoDiurnoTotalTV.setText(String.valueOf(calculos.getD_trabajadosD()+calculos.getD_trabajadosDobleD()));
		this.viewHolderIntervalo.intervaloTrabajoNocturnoTotalTV.setText(String.valueOf(calculos.getD_trabajadosN()+calculos.getD_trabajadosDobleN()));
		//Libres
		this.viewHolderIntervalo.intervaloLibreTV.setText(String.valueOf(calculos.getLibres()));
		this.viewHolderIntervalo.intervaloAsuntosPersonalesTV.setText(String.valueOf(calculos.getA_personales()));
		this.viewHolderIntervalo.intervaloVacacionesTV.setText(String.valueOf(calculos.getVacaciones()));
		this.viewHolderIntervalo.intervaloFestivoTV.setText(String.valueOf(calculos.getFestivos()));
		// These have no double part, so their Total cells repeat the count.
		this.viewHolderIntervalo.intervaloLibreTotalTV.setText(String.valueOf(calculos.getLibres()));
		this.viewHolderIntervalo.intervaloAsuntosPersonalesTotalTV.setText(String.valueOf(calculos.getA_personales()));
		this.viewHolderIntervalo.intervaloVacacionesTotalTV.setText(String.valueOf(calculos.getVacaciones()));
		this.viewHolderIntervalo.intervaloFestivoTotalTV.setText(String.valueOf(calculos.getFestivos()));
		//Horas y minutos
		Integer h_realizadas = calculos.getH_realizadas();
		Integer m_realizados = calculos.getM_realizados();
		// Minutes beyond 60 carry into hours: 3 h and 130 min become 5 h 10 min. Normal and extra
		// time are carried separately and then shown as "normal + extra".
		Integer horas = h_realizadas + (m_realizados/60);
		Integer minutos = m_realizados%60;

		Integer h_realizadas_extra = calculos.getHe_realizadas();
		Integer m_realizados_extra = calculos.getMe_realizados();
		Integer horas_extra = h_realizadas_extra + (m_realizados_extra/60);
		Integer minutos_extra = m_realizados_extra%60;

		this.viewHolderIntervalo.intervaloHorasTV.setText(horas+" + "+horas_extra);
		this.viewHolderIntervalo.intervaloMinutosTV.setText(minutos+" + "+minutos_extra);
		
		// The totals add normal and extra time and carry again: 5 h 50 min plus 2 h 20 min gives 7
		// h 70 min, shown as 8 h 10 min.
		int h_total = horas + horas_extra;
		int m_total = minutos +minutos_extra;
		h_total = h_total + m_total/60;
		m_total = m_total%60;
		
		this.viewHolderIntervalo.intervaloHorasTotalTV.setText(String.valueOf(h_total));
		this.viewHolderIntervalo.intervaloMinutosTotalTV.setText(String.valueOf(m_total));

		Toast.makeText(this, getResources().getString(R.string.toastEstadisticasCalculadas), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Fills the general tab. All-time figures are always filled, the current year only if planilla
	 * has it, and the current month only inside that year. Each level's recount with configuracion
	 * runs before its Estadisticas is read. Needs planilla and configuracion loaded, as onCreate
	 * does first.
	 */
	public void cargaInicial() {
		//Calculo y asigno todos los datos generales.
		this.planilla.recuentoGlobal(this.configuracion);
		Estadisticas e = this.planilla.getEstadisticas();
		//Trabajados
		this.viewHolderGenerales.globalTrabajoDiurnoTV.setText(String.valueOf(e.getD_trabajadosD()+e.getD_trabajadosDobleD()));
		// Unlike the interval tab, worked days here show only the sum of single and double days.
		this.viewHolderGenerales.globalTrabajoNocturnoTV.setText(String.valueOf(e.getD_trabajadosN()+e.getD_trabajadosDobleN()));
		//Libres
		this.viewHolderGenerales.globalLibreTV.setText(String.valueOf(e.getLibres()));
		this.viewHolderGenerales.globalAsuntosPersonalesTV.setText(String.valueOf(e.getA_personales()));
		this.viewHolderGenerales.globalVacacionesTV.setText(String.valueOf(e.getVacaciones()));
		this.viewHolderGenerales.globalFestivoTV.setText(String.valueOf(e.getFestivos()));
		//Horas
		Integer h_realizadas = e.getH_realizadas();
		Integer m_realizados = e.getM_realizados();
		// Extra time is folded into the same hours and minutes: 10 h 50 min plus 2 h 30 min extra
		// gives 12 h 80 min, shown as 13 h 20 min.
		m_realizados = m_realizados + e.getMe_realizados();
		h_realizadas = h_realizadas + e.getHe_realizadas();
		h_realizadas = h_realizadas + m_realizados/60;
		m_realizados = m_realizados%60;
		this.viewHolderGenerales.globalHorasTV.setText(String.valueOf(h_realizadas));
		this.viewHolderGenerales.globalMinutosTV.setText(String.valueOf(m_realizados));

		//Anyadir el año y el mes actual
		Calendar calendario = Calendar.getInstance();
		// getAnio and getMes receive the calendar year and this 1-based month.
		int mes = calendario.get(Calendar.MONTH) + 1;
		int anyo = calendario.get(Calendar.YEAR);

		//Calculo y asigno todos los datos del anyo.
		Anio a = this.planilla.getAnio(anyo);
		// Without data for this year, the year and month views keep whatever text the layout gives
		// them.
		if(a!=null){
			a.recuentoAnio(this.configuracion);
			Estadisticas e2 = a.getEstadisticas();
			//Trabajados
			this.viewHolderGenerales.anyoTrabajoDiurnoTV.setText(String.valueOf(e2.getD_trabajadosD()+e2.getD_trabajadosDobleD()));
			this.viewHolderGenerales.anyoTrabajoNocturnoTV.setText(String.valueOf(e2.getD_trabajadosN()+e2.getD_trabajadosDobleN()));
			//Libres
			this.viewHolderGenerales.anyoLibreTV.setText(String.valueOf(e2.getLibres()));
			this.viewHolderGenerales.anyoAsuntosPersonalesTV.setText(String.valueOf(e2.getA_personales()));
			this.viewHolderGenerales.anyoVacacionesTV.setText(String.valueOf(e2.getVacaciones()));
			this.viewHolderGenerales.anyoFestivoTV.setText(String.valueOf(e2.getFestivos()));
			//Horas
			Integer h_realizadas2 = e2.getH_realizadas();
			Integer m_realizados2 = e2.getM_realizados();
			m_realizados2 = m_realizados2 + e2.getMe_realizados();
			h_realizadas2 = h_realizadas2 + e2.getHe_realizadas();
			h_realizadas2 = h_realizadas2 + m_realizados2/60;
			m_realizados2 = m_realizados2%60;
			this.viewHolderGenerales.anyoHorasTV.setText(String.valueOf(h_realizadas2));
			this.viewHolderGenerales.anyoMinutosTV.setText(String.valueOf(m_realizados2));

			//Calculo y asigno todos los datos del mes.
			Mes m = a.getMes(mes);
			// A missing month leaves only the month views untouched; the year figures above are
			// already written.
			if(m!=null){
				m.recuentoMes(this.configuracion);
				Estadisticas e3 = m.getEstadisticas();
				//Trabajados
				this.viewHolderGenerales.mesTrabajoDiurnoTV.setText(String.valueOf(e3.getD_trabajadosD()+e3.getD_trabajadosDobleD()));
				this.viewHolderGenerales.mesTrabajoNocturnoTV.setText(String.valueOf(e3.getD_trabajadosN()+e3.getD_trabajadosDobleN()));
				//Libres
				this.viewHolderGenerales.mesLibreTV.setText(String.valueOf(e3.getLibres()));
				this.viewHolderGenerales.mesAsuntosPersonalesTV.setText(String.valueOf(e3.getA_personales()));
				this.viewHolderGenerales.mesVacacionesTV.setText(String.valueOf(e3.getVacaciones()));
				this.viewHolderGenerales.mesFestivoTV.setText(String.valueOf(e3.getFestivos()));
				//Horas
				Integer h_realizadas3 = e3.getH_realizadas();
				Integer m_realizados3 = e3.getM_realizados();
				m_realizados3 = m_realizados3 + e3.getMe_realizados();
				h_realizadas3 = h_realizadas3 + e3.getHe_realizadas();
				h_realizadas3 = h_realizadas3 + m_realizados3/60;
				m_realizados3 = m_realizados3%60;
				this.viewHolderGenerales.mesHorasTV.setText(String.valueOf(h_realizadas3));
				this.viewHolderGenerales.mesMinutosTV.setText(String.valueOf(m_realizados3));
			}

		}
	}

	/**
	 * Lists every variable of configuracion as nombre (sigla). With no variables the spinner stays
	 * empty and anyadirTurno does nothing.
	 */
	private void cargarTurnos(){
		this.arrayTurnos = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		this.arrayTurnos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//Obtengo las variables.
		for (Variable var : this.configuracion.getVariables()) {
			this.arrayTurnos.add(var.getNombre()+" ("+var.getSigla()+")");
		}
		this.viewHolderEspecificas.turnosSP.setAdapter(this.arrayTurnos);
	}


	/**
	 * Returns the text after the last "(" minus the last character, so "Noche (N)" gives "N".
	 * Text without "(" gives an empty string.
	 */
	private String obtenerSigla(String texto){
		String sigla = "";
		String[] sigla2 = null;
		if(texto.contains("(")){
			sigla2 = texto.split("\\(");
			// Only the last piece after splitting on "(" is used, so a name that contains brackets
			// still works: "Turno (a) (T)" splits into "Turno ", "a) " and "T)", giving "T".
			sigla = sigla2[sigla2.length-1].substring(0, sigla2[sigla2.length-1].length()-1);
		}

		return sigla;
	}
	
	/**
	 * Holds the general tab's 24 TextViews in three groups of eight: month, year and all time.
	 * Each group is filled by one block of cargaInicial.
	 */
	protected class ViewHolderGenerales {
		@BindView(R.id.estadisticasGeneralesTVmesTrabajoDiurno) TextView mesTrabajoDiurnoTV;
		@BindView(R.id.estadisticasGeneralesTVmesTrabajoNocturno) TextView mesTrabajoNocturnoTV;
		@BindView(R.id.estadisticasGeneralesTVmesLibre) TextView mesLibreTV;
		@BindView(R.id.estadisticasGeneralesTVmesAsuntosPersonales) TextView mesAsuntosPersonalesTV;
		@BindView(R.id.estadisticasGeneralesTVmesVacaciones) TextView mesVacacionesTV;
		@BindView(R.id.estadisticasGeneralesTVmesFestivo) TextView mesFestivoTV;
		@BindView(R.id.estadisticasGeneralesTVmesHoras) TextView mesHorasTV;
		@BindView(R.id.estadisticasGeneralesTVmesMinutos) TextView mesMinutosTV;

		@BindView(R.id.estadisticasGeneralesTVanyoTrabajoDiurno) TextView anyoTrabajoDiurnoTV;
		@BindView(R.id.estadisticasGeneralesTVanyoTrabajoNocturno) TextView anyoTrabajoNocturnoTV;
		@BindView(R.id.estadisticasGeneralesTVanyoLibre) TextView anyoLibreTV;
		@BindView(R.id.estadisticasGeneralesTVanyoAsuntosPersonales) TextView anyoAsuntosPersonalesTV;
		@BindView(R.id.estadisticasGeneralesTVanyoVacaciones) TextView anyoVacacionesTV;
		@BindView(R.id.estadisticasGeneralesTVanyoFestivo) TextView anyoFestivoTV;
		@BindView(R.id.estadisticasGeneralesTVanyoHoras) TextView anyoHorasTV;
		@BindView(R.id.estadisticasGeneralesTVanyoMinutos) TextView anyoMinutosTV;

		@BindView(R.id.estadisticasGeneralesTVglobalTrabajoDiurno) TextView globalTrabajoDiurnoTV;
		@BindView(R.id.estadisticasGeneralesTVglobalTrabajoNocturno) TextView globalTrabajoNocturnoTV;
		@BindView(R.id.estadisticasGeneralesTVglobalLibre) TextView globalLibreTV;
		@BindView(R.id.estadisticasGeneralesTVglobalAsuntosPersonales) TextView globalAsuntosPersonalesTV;
		@BindView(R.id.estadisticasGeneralesTVglobalVacaciones) TextView globalVacacionesTV;
		@BindView(R.id.estadisticasGeneralesTVglobalFestivo) TextView globalFestivoTV;
		@BindView(R.id.estadisticasGeneralesTVglobalHoras) TextView globalHorasTV;
		@BindView(R.id.estadisticasGeneralesTVglobalMinutos) TextView globalMinutosTV;

		/**
		 * ButterKnife.bind with an Activity binds against that activity's window decor view, so
		 * the layout must already be set and actividad assigned.
		 */
		public ViewHolderGenerales(){
			super();
			ButterKnife.bind(this, actividad);
		}
	}

	/**
	 * Interval tab views: the two date buttons, eight partial result cells and eight Total cells,
	 * all written by calcularIntervalo.
	 */
	protected class ViewHolderIntervalo {
		@BindView(R.id.estadisticasIntervaloBTNdesde) Button intervaloInicioBTN;
		@BindView(R.id.estadisticasIntervaloBTNhasta) Button intervaloFinBTN;

		@BindView(R.id.estadisticasIntervaloTVtrabajadoDiurno) TextView intervaloTrabajoDiurnoTV;
		@BindView(R.id.estadisticasIntervaloTVtrabajadoNocturno) TextView intervaloTrabajoNocturnoTV;
		@BindView(R.id.estadisticasIntervaloTVlibre) TextView intervaloLibreTV;
		@BindView(R.id.estadisticasIntervaloTVpersonales) TextView intervaloAsuntosPersonalesTV;
		@BindView(R.id.estadisticasIntervaloTVvacaciones) TextView intervaloVacacionesTV;
		@BindView(R.id.estadisticasIntervaloTVfestivo) TextView intervaloFestivoTV;
		@BindView(R.id.estadisticasIntervaloTVhoras) TextView intervaloHorasTV;
		@BindView(R.id.estadisticasIntervaloTVminutos) TextView intervaloMinutosTV;

		@BindView(R.id.estadisticasIntervaloTVtrabajadoDiurnoTotal) TextView intervaloTrabajoDiurnoTotalTV;
		@BindView(R.id.estadisticasIntervaloTVtrabajadoNocturnoTotal) TextView intervaloTrabajoNocturnoTotalTV;
		@BindView(R.id.estadisticasIntervaloTVlibreTotal) TextView intervaloLibreTotalTV;
		@BindView(R.id.estadisticasIntervaloTVpersonalesTotal) TextView intervaloAsuntosPersonalesTotalTV;
		@BindView(R.id.estadisticasIntervaloTVvacacionesTotal) TextView intervaloVacacionesTotalTV;
		@BindView(R.id.estadisticasIntervaloTVfestivoTotal) TextView intervaloFestivoTotalTV;
		@BindView(R.id.estadisticasIntervaloTVhorasTotal) TextView intervaloHorasTotalTV;
		@BindView(R.id.estadisticasIntervaloTVminutosTotal) TextView intervaloMinutosTotalTV;

		public ViewHolderIntervalo(){
			super();
			ButterKnife.bind(this, actividad);
		}
	}

	/**
	 * Specific tab views: two date buttons, the shift spinner filled by cargarTurnos, and the
	 * layout that receives one row per anyadirTurno call.
	 */
	protected class ViewHolderEspecificas {
		@BindView(R.id.estadisticasEspecificasBTNdesde) Button especificasInicioBTN;
		@BindView(R.id.estadisticasEspecificasBTNhasta) Button especificasFinBTN;
		@BindView(R.id.estadisticasEspecificasSPturnos) Spinner turnosSP;
		@BindView(R.id.estadisticasEspecificasLYturnosCalculados) LinearLayout turnosCalculadosLY;

		public ViewHolderEspecificas(){
			super();
			ButterKnife.bind(this, actividad);
		}
	}
}
