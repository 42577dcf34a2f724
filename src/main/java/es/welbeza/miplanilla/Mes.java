/*
 * Holds one month's days, its number and a localized name, and tallies monthly statistics from the
 * days' shifts. The reader creates a Mes, sets numero and then calls generarNombre, which needs
 * numero to be set; days are added in document order. recuentoMes classifies each day's main and
 * double shift through the given Configuracion and stores the totals in a fresh Estadisticas
 * object.
 */
package es.welbeza.miplanilla;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

//Contiene la lista de dias
public class Mes {
	
	/**
	 * Starts empty, so aniadirDia works right after construction; days keep insertion order and
	 * are not sorted by number.
	 */
	private List<Dia> dias = new ArrayList<Dia>();
	private String nombre;
	private Integer numero;
	/**
	 * Stays null until recuentoMes runs.
	 */
	private Estadisticas estadisticas;
	private Context contexto;

	public Mes(Context c){
		
		this.contexto = c;
		
	}
	
	/**
	 * A null numero fails on unboxing with NullPointerException, and a number outside 1 to 12
	 * matches no case, so nombre keeps its previous value.
	 */
	public void generarNombre(){
		
		//A partir del indice, le damos un nombre a los meses
		
		switch (this.numero){
		
		case 1: 
			this.nombre = this.contexto.getResources().getString(R.string.enero);
			break;
		case 2: 
			this.nombre = this.contexto.getResources().getString(R.string.febrero);
			break;
		case 3: 
			this.nombre = this.contexto.getResources().getString(R.string.marzo);
			break;
		case 4: 
			this.nombre = this.contexto.getResources().getString(R.string.abril);
			break;
		case 5:
			this.nombre = this.contexto.getResources().getString(R.string.mayo);
			break;
		case 6:
			this.nombre = this.contexto.getResources().getString(R.string.junio);
			break;
		case 7:
			this.nombre = this.contexto.getResources().getString(R.string.julio);
			break;
		case 8: 
			this.nombre = this.contexto.getResources().getString(R.string.agosto);
			break;
		case 9:
			this.nombre = this.contexto.getResources().getString(R.string.septiembre);
			break;
		case 10:
			this.nombre = this.contexto.getResources().getString(R.string.octubre);
			break;
		case 11:
			this.nombre = this.contexto.getResources().getString(R.string.noviembre);
			break;
		case 12:
			this.nombre = this.contexto.getResources().getString(R.string.diciembre);
			break;
			
		}
	
	}
	
	//Recuento mensual
	public void recuentoMes(Configuracion config){
		
		//Creamos el objeto estadistica
		this.estadisticas = new Estadisticas();
		
		// Each day's turno and turnoDoble are mapped to a code letter by
		// config.obtenerIdentificativo, and the letter decides which counters rise.
		for (Dia dia : this.dias){
			
			//Dias trabajados de dia y de noche
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("D")){
				// Main and double shifts are counted separately: turno D with turnoDoble N adds
				// one to D_trabajadosD and one to D_trabajadosDobleN.
				this.estadisticas.setD_trabajadosD(this.estadisticas.getD_trabajadosD().intValue() + 1);
			}
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("N")){
				this.estadisticas.setD_trabajadosN(this.estadisticas.getD_trabajadosN().intValue() + 1);
			}
			
			//Turnos dobles de dia y de noche
			if (config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("D")){
				this.estadisticas.setD_trabajadosDobleD(this.estadisticas.getD_trabajadosDobleD().intValue() + 1);
			}
			if (config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("N")){
				this.estadisticas.setD_trabajadosDobleN(this.estadisticas.getD_trabajadosDobleN().intValue() + 1);
			}
			
			//Dias libres
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("L")
					|| config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("L")){
				// The OR counts a day once even when both shifts carry the same code, so L and L
				// adds 1 to libres, not 2.
				this.estadisticas.setLibres(this.estadisticas.getLibres().intValue() + 1);
			}
			
			//Asuntos personales
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("P")
					|| config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("P")){
				this.estadisticas.setA_personales(this.estadisticas.getA_personales().intValue() + 1);
			}
			
			//Vacaciones
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("V")
					|| config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("V")){
				this.estadisticas.setVacaciones(this.estadisticas.getVacaciones().intValue() + 1);
			}
			
			//Contamos los dias festivos
			if (config.obtenerIdentificativo(dia.getTurno()).toString().equals("F")
					|| config.obtenerIdentificativo(dia.getTurnoDoble()).toString().equals("F")){
				this.estadisticas.setFestivos(this.estadisticas.getFestivos().intValue() + 1);
			}
			
			//Horas y minutos realizados en ambos turnos
			this.estadisticas.setH_realizadas(this.estadisticas.getH_realizadas().intValue()
					+ config.obtenerComputoHoras(dia.getTurno())
					+ config.obtenerComputoHoras(dia.getTurnoDoble()));
			// Minutes are summed on their own and never carried into hours: 45 plus 30 gives 75
			// minutes with hours unchanged.
			this.estadisticas.setM_realizados(this.estadisticas.getM_realizados().intValue()
					+ config.obtenerComputoMinutos(dia.getTurno())
					+ config.obtenerComputoMinutos(dia.getTurnoDoble()));
			
			//Horas extras: [0] horas, [1] minutos
			this.estadisticas.setHe_realizadas(this.estadisticas.getHe_realizadas().intValue() + dia.getDatosHorasExtras()[0]);
			this.estadisticas.setMe_realizados(this.estadisticas.getMe_realizados().intValue() + dia.getDatosHorasExtras()[1]);
			
		}			
		
	}
	
	public void aniadirDia(Dia dia){
		
		this.dias.add(dia);		
		
	}
	
	public void eliminarDia(Dia dia){
		
		// If the given dia is not in the list, the list is left unchanged.
		this.dias.remove(dia);
		
	}
	
	/**
	 * Linear scan without an early exit: it returns the last day whose number matches, or null
	 * when none does.
	 */
	public Dia getDia(int numero){
		
		Dia d = null;
		
		for (int i = 0; i < this.dias.size(); i++){
			
			if (this.dias.get(i).getNumero().intValue() == numero){
				
				d = this.dias.get(i);
				
			}
			
		}
		
		return d;
		
	}
	
	public List<Dia> getDias() {
		// Returns the live list, so changes the caller makes to it change this month.
		return this.dias;
	}

	public void setDias(List<Dia> dias) {
		this.dias = dias;
	}

	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getNumero() {
		return this.numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public Estadisticas getEstadisticas() {
		return this.estadisticas;
	}

	public void setEstadisticas(Estadisticas estadisticas) {
		this.estadisticas = estadisticas;
	}
	
}
