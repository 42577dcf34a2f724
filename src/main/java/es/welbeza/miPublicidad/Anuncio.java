package es.welbeza.miPublicidad;

/**
 * One ad of the ad server's list: its id, title, text, image address and the url it opens.
 */
public class Anuncio {
	private int id;
	private String titulo;
	private String texto;
	private String imagen;
	private String url;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitulo() { return titulo; }
	public void setTitulo(String titulo) { this.titulo = titulo; }
	public String getTexto() { return texto; }
	public void setTexto(String texto) { this.texto = texto; }
	public String getImagen() { return imagen; }
	public void setImagen(String imagen) { this.imagen = imagen; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
