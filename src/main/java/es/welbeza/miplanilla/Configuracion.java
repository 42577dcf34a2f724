/*
 * Keeps the app's settings in memory: five text fields plus a list of Variable entries, each keyed
 * by a sigla and carrying a color, an identifying character and an hour and minute count. It moves
 * them between memory, private storage and an external backup folder. Loading prefers
 * configuracion.json in private storage and falls back to the line-based configuracion.txt. Saving
 * to private storage writes JSON and then asks the desktop widgets to refresh. The lookup methods
 * scan the list linearly, so their answers reflect whatever the most recent load or reset left
 * there.
 */
package es.welbeza.miplanilla;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import es.welbeza.widged.WidgetEscritorio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configuracion {

	/**
	 * These five strings are opaque to this class, which only defaults, reads and writes them. In
	 * JSON they are stored under the keys entorno, diarios, findes, nombreDias and numeroDia.
	 */
	private String c_entorno;
	private String c_diarios;
	private String c_findes;
	private ArrayList<Variable> variables;
	private Context contexto;
	private String c_nombre_dias;
	private String c_num_dias;

	public Configuracion(Context contexto) {
		this.contexto = contexto;
		variables = new ArrayList<Variable>();
	}

	/**
	 * Returns "" when no variable has this sigla; with duplicate siglas the loop keeps going and
	 * the last match wins. The three lookups below follow the same rule, with defaults '\0', 0 and
	 * 0.
	 */
	public String obtenerColor(String sigla) {
		String color = "";
		for (Variable var : variables) {
			if (var.getSigla().equals(sigla)) {
				color = var.getColor();
			}
		}
		return color;
	}

	public Character obtenerIdentificativo(String sigla) {
		Character aux = '\0';
		for (Variable var : variables) {
			if (var.getSigla().equals(sigla)) {
				aux = var.getIdentificativo();
			}
		}
		return aux;
	}

	public int obtenerComputoHoras(String sigla) {
		int horas = 0;
		for (Variable var : variables) {
			if (var.getSigla().equals(sigla)) {
				horas = var.getComputoHoras();
			}
		}
		return horas;
	}

	public int obtenerComputoMinutos(String sigla) {
		int minutos = 0;
		for (Variable var : variables) {
			if (var.getSigla().equals(sigla)) {
				minutos = var.getComputoMinutos();
			}
		}
		return minutos;
	}

	public void comprobarConfiguracion() {
		// Si no existe ningun archivo de configuracion, crea y guarda la configuracion por defecto
		File archivoTexto = contexto.getFileStreamPath("configuracion.txt");
		File archivoJSON = contexto.getFileStreamPath("configuracion.json");
		// Defaults are written only when both files are missing; an old text file alone is enough
		// to skip them, since cargar() can still read it.
		if (!archivoTexto.exists()) {
			if (!archivoJSON.exists()) {
				resetearEntorno();
				resetearVariables();
				guardarJSON();
			}
		}
	}

	public void resetearEntorno() {
		setC_diarios(contexto.getString(R.string.diarioDefecto));
		setC_entorno(contexto.getString(R.string.entornoDefecto));
		setC_findes(contexto.getString(R.string.findesDefecto));
		setC_nombre_dias(contexto.getString(R.string.nombreDiasDefecto));
		setC_num_dias(contexto.getString(R.string.numeroDiasDefecto));
	}

	/**
	 * Adds seven entries to the current list without clearing it, so a second call leaves two of
	 * each. M and T count 7 hours with identificativo 'D', N counts 10 hours with 'N', and L, P, V
	 * and F count no time.
	 */
	public void resetearVariables() {
		// Crea las variables por defecto
		Variable v1 = new Variable();
		v1.setNombre(contexto.getResources().getString(R.string.turnoManiana));
		v1.setSigla("M");
		v1.setIdentificativo('D');
		v1.setComputoHoras(7);
		v1.setComputoMinutos(0);
		v1.setColor("#0080FF");
		getVariables().add(v1);

		Variable v2 = new Variable();
		v2.setNombre(contexto.getResources().getString(R.string.turnoTarde));
		v2.setSigla("T");
		v2.setIdentificativo('D');
		v2.setComputoHoras(7);
		v2.setComputoMinutos(0);
		v2.setColor("#80FF00");
		getVariables().add(v2);

		Variable v3 = new Variable();
		v3.setNombre(contexto.getResources().getString(R.string.turnoNoche));
		v3.setSigla("N");
		v3.setIdentificativo('N');
		v3.setComputoHoras(10);
		v3.setComputoMinutos(0);
		v3.setColor("#FFFF00");
		getVariables().add(v3);

		Variable v4 = new Variable();
		v4.setNombre(contexto.getResources().getString(R.string.libre));
		v4.setSigla("L");
		v4.setIdentificativo('L');
		v4.setComputoHoras(0);
		v4.setComputoMinutos(0);
		v4.setColor("#FF0000");
		getVariables().add(v4);

		Variable v5 = new Variable();
		v5.setNombre(contexto.getResources().getString(R.string.asuntosPersonales));
		v5.setSigla("P");
		v5.setIdentificativo('P');
		v5.setComputoHoras(0);
		v5.setComputoMinutos(0);
		v5.setColor("#FF0000");
		getVariables().add(v5);

		Variable v6 = new Variable();
		v6.setNombre(contexto.getResources().getString(R.string.vacaciones));
		v6.setSigla("V");
		v6.setIdentificativo('V');
		v6.setComputoHoras(0);
		v6.setComputoMinutos(0);
		v6.setColor("#80FFFF");
		getVariables().add(v6);

		Variable v7 = new Variable();
		v7.setNombre(contexto.getResources().getString(R.string.festivo));
		v7.setSigla("F");
		v7.setIdentificativo('F');
		v7.setComputoHoras(0);
		v7.setComputoMinutos(0);
		v7.setColor("#FFFFFF");
		getVariables().add(v7);
	}

	/**
	 * Carga la configuracion desde el archivo de texto indicado
	 * 
	 * @return true si la lectura ha sido correcta
	 */
	public boolean cargar(String archivo) {
		boolean correcto = false;
		try (FileInputStream entrada = new FileInputStream(archivo);
			BufferedReader fichero = new BufferedReader(new InputStreamReader(entrada))) {
			String linea = "";
			String linea2 = "";
			while ((linea = fichero.readLine()) != null) {
				// The @entorno marker must be followed by five lines, taken in order as c_entorno,
				// c_diarios, c_findes, c_nombre_dias and c_num_dias. A file that ends early leaves
				// the missing ones null, because readLine returns null at end of file.
				if (linea.equals("@entorno")) {
					c_entorno = fichero.readLine();
					c_diarios = fichero.readLine();
					c_findes = fichero.readLine();
					c_nombre_dias = fichero.readLine();
					c_num_dias = fichero.readLine();
				}
				// Runs for every line read, so the list is emptied again and again. Only entries
				// added by the @variables block survive, and that block reads to end of file, so
				// it must come last. A file without it ends with an empty list.
				variables.clear();
				if (linea.equals("@variables")) {
					while ((linea2 = fichero.readLine()) != null) {
						// Each line splits on '-' into sigla, hours, minutes, identificativo
						// (first char), nombre and color, for example M-7-0-D-Name-#0080FF, so no
						// field may contain '-'. A short line or a non-numeric count throws, and
						// the method returns false with the fields read so far kept.
						StringTokenizer tokens = new StringTokenizer(linea2, "-");
						// CARGAR VARIABLES
						Variable temp = new Variable();

						temp.setSigla(tokens.nextToken());
						temp.setComputoHoras(Integer.parseInt(tokens.nextToken()));
						temp.setComputoMinutos(Integer.parseInt(tokens.nextToken()));
						temp.setIdentificativo(tokens.nextToken().charAt(0));
						temp.setNombre(tokens.nextToken());
						temp.setColor(tokens.nextToken());
						variables.add(temp);
					}
				}
			}
			fichero.close();
			// Reached only when the whole file was read; an empty file also counts as success and
			// leaves an empty variable list.
			correcto = true;
		} catch (Exception e) {
			System.out.println("Problema al abrir el archivo configuracion.txt para leer datos");
		}
		return correcto;
	}
	
	/**
	 * Reads the whole file into one string, joining lines without separators. Keys absent from the
	 * object keep their current field values, but the variable list is emptied once parsing
	 * succeeds, even when there is no variables key.
	 */
	public boolean cargarJSON(String archivo) {
		boolean correcto = false;
		try {
			FileInputStream entrada = new FileInputStream(archivo);
			BufferedReader fichero = new BufferedReader(new InputStreamReader(entrada));
			String linea = "";
			String config = "";
			while ((linea = fichero.readLine()) != null) {
				config += linea;
			}
			fichero.close();
			
			JSONObject obj = new JSONObject(config);
			if(obj.has("entorno")) {
				c_entorno = obj.getString("entorno");
			}
			if(obj.has("diarios")) {
				c_diarios = obj.getString("diarios");
			}
			if(obj.has("findes")) {
				c_findes = obj.getString("findes");
			}
			if(obj.has("nombreDias")) {
				c_nombre_dias = obj.getString("nombreDias");
			}
			if(obj.has("numeroDia")) {
				c_num_dias = obj.getString("numeroDia");
			}
			variables.clear();
			if(obj.has("variables")) {
				JSONArray array = obj.getJSONArray("variables");
				for(int i = 0 ; i < array.length() ; i++) {
					JSONObject temp = array.getJSONObject(i);
					Variable var = new Variable();
					// sigla, nombre and color are required: a missing one throws JSONException,
					// the method returns false, and the list keeps only the entries built before
					// it. computoHoras, computoMinutos and identificativo are optional and are
					// left unset when absent.
					var.setSigla(temp.getString("sigla"));
					if(temp.has("computoHoras")) {
						var.setComputoHoras(temp.getInt("computoHoras"));
					}
					if(temp.has("computoMinutos")) {
						var.setComputoMinutos(temp.getInt("computoMinutos"));
					}
					if(temp.has("identificativo")) {
						// Only the first character is kept; an empty string throws and fails the
						// whole load.
						var.setIdentificativo(temp.getString("identificativo").toCharArray()[0]);
					}
					var.setNombre(temp.getString("nombre"));
					var.setColor(temp.getString("color"));
					variables.add(var);
				}
			}
			
			correcto = true;
		} catch (Exception e) {
			System.out.println("Problema al abrir el archivo configuracion.txt para leer datos");
		}
		return correcto;
	}
	
	/**
	 * Reloads from private storage first, trying JSON and then text. The copy therefore holds the
	 * saved configuration, and unsaved in-memory changes are replaced. Returns false when the
	 * copy cannot be written.
	 */
	public boolean guardarCopiaJSON(String nombreArchivo) {
		// Creates the external Planilla folder if needed, before the reload and the write.
		File carpeta = comprobarCarpeta();
		if(!cargarJSON()) {
			cargar();
		}
		//Nombre de carpeta y archivo
        File file = new File(carpeta.getAbsolutePath(), nombreArchivo +".json");
        
        // The old copy is removed because guardarJSON(File) appends; otherwise the file would hold
        // two JSON objects and no longer parse as one.
        if(file.exists()) {
        	file.delete();
        }
        try {
			guardarJSON(file);
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Appends to archivoSalida. Errors are printed and rethrown.
	 */
	public void guardarJSON(File archivoSalida) throws IOException {
		PrintWriter salida = null;
		try {

			FileOutputStream fos = new FileOutputStream(archivoSalida, true);
			salida = new PrintWriter(fos);
			salida.println(crearJSONConfiguracion());
			salida.close();
		} catch (FileNotFoundException ex) {
			System.out.println("No se encuentra el archivo configuracion.txt para guardar los datos");
			throw ex;
		} catch (Exception e) {
			System.out.println("Fallo en la escritura a configuracion.txt");
			throw e;
		}
		// Closing a second time does nothing on a PrintWriter that is already closed.
		if (salida != null) {
			salida.close();
		}
	}
	
	public File comprobarCarpeta() {
		File file;
		// On API 30 and above the folder is Documents/Planilla in shared storage; on older
		// versions Planilla sits at the root of external storage. mkdir creates only the last path
		// level, so the returned folder may still not exist if that fails.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			file = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOCUMENTS)
					+ "/Planilla");
		} else {
			File path = Environment.getExternalStorageDirectory();
		    file = new File(path.getAbsolutePath(), "Planilla");
		}
		if(!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * Prefers private configuracion.json. Only when that fails to open or parse does it read
	 * configuracion.txt, in the same line format as cargar(String). Errors are printed and
	 * swallowed, so callers cannot tell whether anything was loaded.
	 */
	public void cargar() {
		if(!cargarJSON()) {
		try (FileInputStream entrada = contexto.openFileInput("configuracion.txt");
			BufferedReader fichero = new BufferedReader(new InputStreamReader(entrada))) {
			String linea = "";
			String linea2 = "";
			while ((linea = fichero.readLine()) != null) {
				if (linea.equals("@entorno")) {
					c_entorno = fichero.readLine();
					c_diarios = fichero.readLine();
					c_findes = fichero.readLine();
					c_nombre_dias = fichero.readLine();
					c_num_dias = fichero.readLine();
				}
				variables.clear();
				if (linea.equals("@variables")) {
					while ((linea2 = fichero.readLine()) != null) {
						StringTokenizer tokens = new StringTokenizer(linea2, "-");
						// CARGAR VARIABLES
						Variable temp = new Variable();

						temp.setSigla(tokens.nextToken());
						temp.setComputoHoras(Integer.parseInt(tokens.nextToken()));
						temp.setComputoMinutos(Integer.parseInt(tokens.nextToken()));
						temp.setIdentificativo(tokens.nextToken().charAt(0));
						temp.setNombre(tokens.nextToken());
						temp.setColor(tokens.nextToken());
						variables.add(temp);
					}
				}
			}
			fichero.close();
		} catch (Exception e) {
			System.out.println("Problema al abrir el archivo configuracion.txt para leer datos");
		}
		} 
	}
	
	/**
	 * Parses the same way as cargarJSON(String), but reads configuracion.json from the app's
	 * private files. It returns false when the file is missing or malformed, and that result is
	 * what sends cargar() to the text fallback.
	 */
	private boolean cargarJSON() {
		boolean exito = false;
		try {
			FileInputStream entrada = contexto.openFileInput("configuracion.json");
			BufferedReader fichero = new BufferedReader(new InputStreamReader(entrada));
			String linea = "";
			String config = "";
			while ((linea = fichero.readLine()) != null) {
				config += linea;
			}
			fichero.close();
			
			JSONObject obj = new JSONObject(config);
			if(obj.has("entorno")) {
				c_entorno = obj.getString("entorno");
			}
			if(obj.has("diarios")) {
				c_diarios = obj.getString("diarios");
			}
			if(obj.has("findes")) {
				c_findes = obj.getString("findes");
			}
			if(obj.has("nombreDias")) {
				c_nombre_dias = obj.getString("nombreDias");
			}
			if(obj.has("numeroDia")) {
				c_num_dias = obj.getString("numeroDia");
			}
			variables.clear();
			if(obj.has("variables")) {
				JSONArray array = obj.getJSONArray("variables");
				for(int i = 0 ; i < array.length() ; i++) {
					JSONObject temp = array.getJSONObject(i);
					Variable var = new Variable();
					var.setSigla(temp.getString("sigla"));
					if(temp.has("computoHoras")) {
						var.setComputoHoras(temp.getInt("computoHoras"));
					}
					if(temp.has("computoMinutos")) {
						var.setComputoMinutos(temp.getInt("computoMinutos"));
					}
					if(temp.has("identificativo")) {
						var.setIdentificativo(temp.getString("identificativo").toCharArray()[0]);
					}
					var.setNombre(temp.getString("nombre"));
					var.setColor(temp.getString("color"));
					variables.add(var);
				}
			}
			fichero.close();
			exito = true;
		} catch (Exception e) {
			System.out.println("Problema al abrir el archivo configuracion.txt para leer datos");
		}
		return exito;
	}

	public void guardarJSON() {
		PrintWriter salida = null;
		try {
			// MODE_PRIVATE replaces the file instead of appending.
			FileOutputStream fos = contexto.openFileOutput("configuracion.json", Context.MODE_PRIVATE);
			salida = new PrintWriter(fos);
			salida.println(crearJSONConfiguracion());
			salida.close();
			// Avisa a los widgets de escritorio para que se actualicen
			Intent intent = new Intent(contexto, WidgetEscritorio.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			ComponentName name = new ComponentName(contexto, WidgetEscritorio.class);
			// The broadcast carries the ids of every placed WidgetEscritorio instance so all of
			// them refresh; when none are placed the array is empty.
			int ids[] = AppWidgetManager.getInstance(contexto).getAppWidgetIds(name);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
			contexto.sendBroadcast(intent);
		} catch (FileNotFoundException ex) {
			System.out.println("No se encuentra el archivo configuracion.txt para guardar los datos");
		} catch (Exception e) {
			System.out.println("Fallo en la escritura a configuracion.txt");
		}
		if (salida != null) {
			salida.close();
		}
	}

	/**
	 * Builds the object that cargarJSON reads back, using the same keys. org.json drops a key
	 * whose value is null, so a null field is absent from the file, and the loader then keeps
	 * whatever value it already had. On JSONException the partly filled object is still returned.
	 */
	private String crearJSONConfiguracion() {
		JSONObject config = new JSONObject();
		try {
			config.put("entorno", c_entorno);
			config.put("diarios", c_diarios);
			config.put("findes", c_findes);
			config.put("nombreDias", c_nombre_dias);
			config.put("numeroDia", c_num_dias);
			JSONArray array = new JSONArray();
			for (Variable var : variables) {
				JSONObject obj = new JSONObject();
				obj.put("sigla", var.getSigla());
				obj.put("computoHoras", var.getComputoHoras());
				obj.put("computoMinutos", var.getComputoMinutos());
				// Written as a one-character string; the loaders keep only its first character.
				obj.put("identificativo", String.valueOf(var.getIdentificativo()));
				obj.put("nombre", var.getNombre());
				obj.put("color", var.getColor());
				array.put(obj);
			}
			config.put("variables", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return config.toString();
	}

	/**
	 * Matches by nombre, not by sigla as the obtener lookups do; true if any entry matches.
	 */
	public boolean hayVariable(String nombre) {
		boolean correcto = false;
		for (Variable var : variables) {
			if (var.getNombre().equals(nombre)) {
				correcto = true;
			}
		}
		return correcto;
	}

	/**
	 * Also matches by nombre and returns the last match, or null. The result is the list's own
	 * object, so editing it changes the configuration.
	 */
	public Variable getVariable(String nombre) {
		Variable var = null;
		for (Variable v : variables) {
			if (v.getNombre().equals(nombre)) {
				var = v;
			}
		}
		return var;
	}

	/**
	 * Returns the field itself, so additions made through it, as resetearVariables does, change
	 * the configuration directly.
	 */
	public ArrayList<Variable> getVariables() {
		return variables;
	}

	public void setVariables(ArrayList<Variable> variables) {
		this.variables = variables;
	}

	public String getC_entorno() {
		return c_entorno;
	}

	public void setC_entorno(String c_entorno) {
		this.c_entorno = c_entorno;
	}

	public String getC_diarios() {
		return c_diarios;
	}

	public void setC_diarios(String c_diarios) {
		this.c_diarios = c_diarios;
	}

	public String getC_findes() {
		return c_findes;
	}

	public void setC_findes(String c_findes) {
		this.c_findes = c_findes;
	}

	public String getC_nombre_dias() {
		return c_nombre_dias;
	}

	public void setC_nombre_dias(String c_nombre_dias) {
		this.c_nombre_dias = c_nombre_dias;
	}

	public String getC_num_dias() {
		return c_num_dias;
	}

	public void setC_num_dias(String c_num_dias) {
		this.c_num_dias = c_num_dias;
	}

}
