/*
 * Holds a year's months and folds each month's statistics into one yearly Estadisticas total.
 * recuentoAnio first has every month recompute its own figures from the shared Configuracion, then
 * adds that month's counters into a new yearly object. The yearly statistics are therefore only
 * meaningful after that call, and they stay null before it.
 */
package es.welbeza.miplanilla;

import java.util.ArrayList;
import java.util.List;

public class Anio {
	private List<Mes> meses = new ArrayList<Mes>();
	private Integer numero;
	private Estadisticas estadisticas;

	/**
	 * Starts from a fresh zeroed Estadisticas, so calling it again recounts instead of adding
	 * twice. Hours and minutes are summed separately with no carry: two months with 30 and 45
	 * minutes give m_realizados 75 and leave h_realizadas unchanged.
	 */
	public void recuentoAnio(Configuracion configuracion) {
		estadisticas = new Estadisticas();

		for (Mes m : meses) {
			// Must run before m.getEstadisticas() is read below, because it refreshes that month's
			// figures.
			m.recuentoMes(configuracion);
			estadisticas.setD_trabajadosD(estadisticas.getD_trabajadosD() + m.getEstadisticas().getD_trabajadosD());
			estadisticas.setD_trabajadosN(estadisticas.getD_trabajadosN() + m.getEstadisticas().getD_trabajadosN());
			estadisticas.setD_trabajadosDobleD(
					estadisticas.getD_trabajadosDobleD() + m.getEstadisticas().getD_trabajadosDobleD());
			estadisticas.setD_trabajadosDobleN(
					estadisticas.getD_trabajadosDobleN() + m.getEstadisticas().getD_trabajadosDobleN());
			estadisticas.setLibres(estadisticas.getLibres() + m.getEstadisticas().getLibres());
			estadisticas.setA_personales(estadisticas.getA_personales() + m.getEstadisticas().getA_personales());
			estadisticas.setVacaciones(estadisticas.getVacaciones() + m.getEstadisticas().getVacaciones());
			estadisticas.setFestivos(estadisticas.getFestivos() + m.getEstadisticas().getFestivos());
			estadisticas.setH_realizadas(estadisticas.getH_realizadas() + m.getEstadisticas().getH_realizadas());
			estadisticas.setM_realizados(estadisticas.getM_realizados() + m.getEstadisticas().getM_realizados());
			estadisticas.setMe_realizados(estadisticas.getMe_realizados() + m.getEstadisticas().getMe_realizados());
			estadisticas.setHe_realizadas(estadisticas.getHe_realizadas() + m.getEstadisticas().getHe_realizadas());
		}
	}

	public void aniadirMes(Mes m) {
		meses.add(m);
	}

	/**
	 * Scans every month without stopping, so with duplicate numbers the last match wins; null is
	 * returned when none match.
	 */
	public Mes getMes(Integer numero) {
		Mes m = null;
		for (int i = 0; i < meses.size(); i++) {
			if (meses.get(i).getNumero().equals(numero)) {
				m = meses.get(i);
			}
		}
		return m;
	}

	public List<Mes> getMeses() {
		return meses;
	}

	public void setMeses(List<Mes> meses) {
		this.meses = meses;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public Estadisticas getEstadisticas() {
		return estadisticas;
	}

	public void setEstadisticas(Estadisticas estadisticas) {
		this.estadisticas = estadisticas;
	}

}
