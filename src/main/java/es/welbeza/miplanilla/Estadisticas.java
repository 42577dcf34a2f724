/*
 * Plain holder of twelve Integer counters for one period. Anio builds yearly totals by reading
 * each counter through its getter and writing the sum back through the matching setter, so every
 * getter and setter here comes in pairs.
 */
package es.welbeza.miplanilla;

public class Estadisticas {
	/**
	 * The two hour and minute pairs are separate totals: Anio adds minutes without carrying them
	 * into hours, so m_realizados and me_realizados can exceed 59.
	 */
	private Integer h_realizadas;
	private Integer m_realizados;
	private Integer he_realizadas;
	private Integer me_realizados;
	private Integer d_trabajadosD;
	private Integer d_trabajadosN;
	private Integer d_trabajadosDobleD;
	private Integer d_trabajadosDobleN;
	private Integer a_personales;
	private Integer festivos;
	private Integer vacaciones;
	private Integer libres;

	/**
	 * All counters start at 0 rather than null, because callers add to them with getX() + value
	 * and unboxing a null Integer would throw NullPointerException. Passing null to any setter
	 * brings that failure back on the next sum.
	 */
	public Estadisticas() {
		h_realizadas = 0;
		m_realizados = 0;
		he_realizadas = 0;
		me_realizados = 0;
		d_trabajadosD = 0;
		d_trabajadosN = 0;
		d_trabajadosDobleD = 0;
		d_trabajadosDobleN = 0;
		a_personales = 0;
		festivos = 0;
		vacaciones = 0;
		libres = 0;
	}

	public Integer getH_realizadas() {
		return h_realizadas;
	}

	public void setH_realizadas(Integer h_realizadas) {
		this.h_realizadas = h_realizadas;
	}
	
	public Integer getD_trabajadosD() {
		return d_trabajadosD;
	}

	public void setD_trabajadosD(Integer d_trabajadosD) {
		this.d_trabajadosD = d_trabajadosD;
	}

	public Integer getD_trabajadosN() {
		return d_trabajadosN;
	}

	public void setD_trabajadosN(Integer d_trabajadosN) {
		this.d_trabajadosN = d_trabajadosN;
	}

	public Integer getA_personales() {
		return a_personales;
	}

	public void setA_personales(Integer a_personales) {
		this.a_personales = a_personales;
	}

	public Integer getFestivos() {
		return festivos;
	}

	public void setFestivos(Integer festivos) {
		this.festivos = festivos;
	}

	public Integer getVacaciones() {
		return vacaciones;
	}

	public void setVacaciones(Integer vacaciones) {
		this.vacaciones = vacaciones;
	}

	public Integer getLibres() {
		return libres;
	}

	public void setLibres(Integer libres) {
		this.libres = libres;
	}

	public Integer getM_realizados() {
		return m_realizados;
	}

	public void setM_realizados(Integer m_realizados) {
		this.m_realizados = m_realizados;
	}

	public Integer getHe_realizadas() {
		return he_realizadas;
	}

	public void setHe_realizadas(Integer he_realizadas) {
		this.he_realizadas = he_realizadas;
	}

	public Integer getMe_realizados() {
		return me_realizados;
	}

	public void setMe_realizados(Integer me_realizados) {
		this.me_realizados = me_realizados;
	}

	/**
	 * The Doble counters are summed on their own, apart from d_trabajadosD and d_trabajadosN;
	 * nothing in this class links the two pairs.
	 */
	public Integer getD_trabajadosDobleD() {
		return d_trabajadosDobleD;
	}

	public void setD_trabajadosDobleD(Integer d_trabajadosDobleD) {
		this.d_trabajadosDobleD = d_trabajadosDobleD;
	}

	public Integer getD_trabajadosDobleN() {
		return d_trabajadosDobleN;
	}

	public void setD_trabajadosDobleN(Integer d_trabajadosDobleN) {
		this.d_trabajadosDobleN = d_trabajadosDobleN;
	}

}
