package es.welbeza.miplanilla;

/**
 * One day of the planilla: its number in the month, the shift, an optional second shift, the extra
 * hours as "h:m", a comment and the day's own colour. Text fields start empty, never null.
 */
public class Dia {
	private Integer numero;
	private String turno = "";
	private String turnoDoble = "";
	private String horasExtras = "";
	private String comentario = "";
	private String color = "";

	public Integer getNumero() { return numero; }
	public void setNumero(Integer numero) { this.numero = numero; }
	public String getTurno() { return turno; }
	public void setTurno(String turno) { this.turno = turno; }
	public String getTurnoDoble() { return turnoDoble; }
	public void setTurnoDoble(String turnoDoble) { this.turnoDoble = turnoDoble; }
	public String getHorasExtras() { return horasExtras; }
	public void setHorasExtras(String horasExtras) { this.horasExtras = horasExtras; }
	public String getComentario() { return comentario; }
	public void setComentario(String comentario) { this.comentario = comentario; }
	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }

	/**
	 * The extra time as {hours, minutes}; "2:30" gives {2, 30}, and an empty value {0, 0}.
	 */
	public int[] getDatosHorasExtras() {
		int[] datos = {0, 0};
		if (horasExtras != null && !"".equals(horasExtras)) {
			String[] partes = horasExtras.split(":");
			datos[0] = Integer.parseInt(partes[0].trim());
			if (partes.length > 1) datos[1] = Integer.parseInt(partes[1].trim());
		}
		return datos;
	}
}
