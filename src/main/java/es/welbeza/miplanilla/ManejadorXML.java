/*
 * Rebuilds a list of years, months and days from a planilla XML document through SAX callbacks,
 * and writes that same list back out in the same tag layout. While reading, the handler keeps the
 * current anio, mes and dia plus a text buffer, so the input has to nest dia inside mes inside
 * anio. Leaf values are copied into the current dia at each closing tag, and each finished
 * container is attached to its parent at its own closing tag. Writing ends by broadcasting an
 * update to every placed WidgetEscritorio widget.
 */
package es.welbeza.miplanilla;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import es.welbeza.widged.WidgetEscritorio;

import java.io.OutputStream;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

public class ManejadorXML extends DefaultHandler{

	private Anio anio;
	private Mes mes;
	private Dia dia;
	/**
	 * Gathers the character data SAX delivers, possibly in several chunks, and is cleared at every
	 * end tag.
	 */
	private String cadena;
	/**
	 * Caller-owned list: parsed years are appended to it, and escribirXML serializes whatever it
	 * holds at call time.
	 */
	private List<Anio> anios; 
	private Context contexto;

	public ManejadorXML(List<Anio> anios, Context contexto){
		
		super();
		this.anios = anios;
		this.contexto = contexto;
		
	}
	
	@Override
	public void startDocument() throws SAXException{
		
		cadena  = "";
		
	}
	
	@Override
	public void startElement(String uri, String nombre, String nombreC, Attributes atts) throws SAXException{
		
		// Integer.parseInt throws NumberFormatException when the numero attribute is missing or
		// not numeric, which aborts the parse.
		if (nombre.equals("anio")){
			
			anio = new Anio();
			anio.setNumero(Integer.parseInt(atts.getValue("numero")));
			
		}
		
		if (nombre.equals("mes")){
			
			// The month name is looked up through the context, and generarNombre reads numero, so
			// setNumero has to run first.
			mes = new Mes(this.contexto);
			mes.setNumero(Integer.parseInt(atts.getValue("numero")));
			
			//Damos un nombre en funcion del indice
			mes.generarNombre();
			
		}
		
		if(nombre.equals("dia")){
			
			dia = new Dia();
			dia.setNumero(Integer.parseInt(atts.getValue("numero")));
			
		}
		
	}

	@Override
	public void characters(char[] ch, int comienzo, int lon){
	
		//Copia cada letra en caracteres y lo suma a la cadena
		cadena = cadena + new String(ch, comienzo, lon);
	
	}
	
	@Override
	public void endElement(String uri, String nombre, String nombreC)throws SAXException{
	
		// These leaf tags write into whichever dia was opened last, so they only land correctly
		// when they appear inside a dia element.
		if (nombre.equals("turno")){
			dia.setTurno(cadena);
		}
		if (nombre.equals("turnoDoble")){
			dia.setTurnoDoble(cadena);
		}
		if (nombre.equals("horasExtras")){
			dia.setHorasExtras(cadena);
		}
		if (nombre.equals("comentario")){
			dia.setComentario(cadena);
		}
		if (nombre.equals("color")){
			dia.setColor(cadena);
		}
		// Attaching at the closing tag means a dia joins the current mes only once all its fields
		// are filled.
		if (nombre.equals("dia")){
			mes.aniadirDia(dia);
		}
		if (nombre.equals("mes")){
			anio.aniadirMes(mes);
		}
		if (nombre.equals("anio")){
			anios.add(anio);
		}
		
		// Clearing here keeps text from one element out of the next element's value.
		cadena = "";
		
	}

	public void escribirXML(OutputStream os) throws Exception{
		final XmlSerializer xml;
		
		xml = Xml.newSerializer();
		
		// Serialization errors are printed and rethrown, so a failed write neither looks saved
		// nor refreshes the widget.
		try {
			xml.setOutput(os, "UTF-8");
			xml.startDocument("utf-8", true);
			xml.startTag("", "planilla");
			
			// Emits anio/mes/dia with a numero attribute and five text children, matching what the
			// handler reads, so the file can be read back into the same structure.
			for (int i = 0; i < this.anios.size(); i++){
				
				Anio anio = this.anios.get(i);
				xml.startTag("", "anio");
				xml.attribute("", "numero", anio.getNumero().toString());
				
				for(int j = 0; j < anio.getMeses().size(); j++){
					
					Mes mes = anio.getMeses().get(j);
					
					xml.startTag("", "mes");
					xml.attribute("", "numero", mes.getNumero().toString());
					
					for (int k = 0; k < mes.getDias().size(); k++){
						
						Dia d = mes.getDias().get(k);
						
						xml.startTag("", "dia");
						xml.attribute("", "numero", d.getNumero().toString());
						
						xml.startTag("", "turno");
						xml.text(d.getTurno());
						xml.endTag("", "turno");
						
						xml.startTag("", "turnoDoble");
						xml.text(d.getTurnoDoble());
						xml.endTag("", "turnoDoble");
						
						xml.startTag("", "horasExtras");
						xml.text(d.getHorasExtras());
						xml.endTag("", "horasExtras");
						
						xml.startTag("", "comentario");
					    xml.text(d.getComentario());
					    xml.endTag("", "comentario");
					    
					    xml.startTag("", "color");
						xml.text(d.getColor());
						xml.endTag("", "color");
						
						xml.endTag("", "dia");
					}
					
					xml.endTag("", "mes");
				}
				xml.endTag("", "anio");
			}
			
			xml.endTag("", "planilla");
			xml.endDocument();
			
		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		
		//Se fuerza al widget a que se actualice
		Intent intent = new Intent(this.contexto, WidgetEscritorio.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		int[] ids = AppWidgetManager.getInstance(this.contexto)
		  .getAppWidgetIds(new ComponentName(this.contexto, WidgetEscritorio.class));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		this.contexto.sendBroadcast(intent);
		
	}
	
}
