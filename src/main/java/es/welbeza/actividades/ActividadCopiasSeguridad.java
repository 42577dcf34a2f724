/*
 * Screen for listing, creating, loading and deleting backups of the planilla together with its
 * configuration. The list comes from Planilla.cargarCopias once write permission is settled, and
 * each row shows a file name without its extension. Loading, deleting and overwriting an existing
 * name each go through ActividadConfirmacion. The answer returns to onActivityResult, where
 * request codes 0, 1 and 2 pick the action and copiaSeleccionada, set beforehand, picks the list
 * entry.
 */
package es.welbeza.actividades;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.adaptadores.AdaptadorListaSimple;
import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.utilidades.Cabecera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActividadCopiasSeguridad extends Activity
{    
	private ViewHolder viewHolder;
	private Activity actividad;
	private List<File> lista;
	/**
	 * Index into lista, set by a row click or by a delete button's tag before confirmation is
	 * asked; it must still match lista when the answer arrives.
	 */
	private int copiaSeleccionada;
	private Planilla planilla;
	private Configuracion configuracion;
	/**
	 * Request code for the permission prompt, kept apart from codes 0 to 2, which the
	 * confirmations use.
	 */
	private static final int PETICION_PERMISO_ESCRITURA = 3;
	
	/** Cuando se inicia la actividad */
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.actividad_copias_seguridad);
	    
	    actividad = this;
	    // actividad is set first because the ViewHolder binds against it and installs the row
	    // click listener.
	    viewHolder = new ViewHolder();
	    
	    planilla = new Planilla(this);
	    planilla.comprobarCarpeta();
	    configuracion = new Configuracion(this);
	    
	    cargarCabecera();		    	    	
	    // When the prompt is shown, the list is loaded in onRequestPermissionsResult instead.
	    isStoragePermissionGranted();
	}
	
	private void cargarCabecera()
	{
		TextView titulo = findViewById(R.id.TVcabecera);
		titulo.setText(this.getString(R.string.titulo_copias));
		Cabecera cabecera = findViewById(R.id.LYcabecera);
	    cabecera.setIdStringInformacion(R.string.informacionCopias);
	}
	
	private void cargarCopia()
	{
		Intent intencion = new Intent(this, ActividadConfirmacion.class);
		intencion.putExtra("texto", this.getResources().getString(R.string.confirmacionCargarCopia));
		this.startActivityForResult(intencion, 0);
	}
	
	public void borrarLista(View vista)
	{
		// The button's tag must hold an Integer row index, or the cast fails.
		copiaSeleccionada = (int) vista.getTag();
		
		Intent intencion = new Intent(this, ActividadConfirmacion.class);
		intencion.putExtra("texto", this.getResources().getString(R.string.confirmacionBorrarCopia));
		this.startActivityForResult(intencion, 1);
	}
 
	public void crearModificarCopia(View vista)
	{
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {	        	
        	final String nombreCopia = viewHolder.nombreCopiaET.getText().toString();
        	
        	if (nombreCopia.length() != 0)
        	{
            	boolean existe = false;
	        	for (File copia : lista)
	        	{
	        		// Backups are stored as .xml files, so the name "copia" matches the file
	        		// "copia.xml".
	        		if (copia.getName().equals(nombreCopia + ".xml"))
	        			existe = true;
	        	}	        	        	
	        	if (!existe)       	
					crearCopia(nombreCopia);
	        	else
	        	{
	    			Intent intencion = new Intent(this, ActividadConfirmacion.class);
	    			intencion.putExtra("texto", this.getResources().getString(R.string.confirmacionCopiaExistente));
	    			// Code 2: confirming overwrites the backup through crearCopia, using the name
	    			// still in the field.
	    			this.startActivityForResult(intencion, 2);        		        		
	        	}	        	
        	}
        	else        	
				Toast.makeText(this, this.getResources().getString(R.string.toastNingunNombre), Toast.LENGTH_SHORT).show();        		
        }
        else  
			Toast.makeText(this, this.getResources().getString(R.string.toastNoSD), Toast.LENGTH_SHORT).show();
	}
	
	public void isStoragePermissionGranted() 
	{
		// Before API level M, permissions are granted at install, so the list loads directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
			{
				// No ha sido concedido aun el permiso, pedirlo al usuario.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PETICION_PERMISO_ESCRITURA);
			}
			else
				cargarLista();
		} 
		else 
			cargarLista();		
	}
	
	private void crearCopia(String nombreNuevaCopia)
	{				        		
		// The planilla copy is made first and is not undone if saving the configuration then
		// fails.
		boolean copiada = planilla.crearCopia(nombreNuevaCopia);
		// The configuration is saved under the same name, so it can be found next to the backup
		// later. A copy that cannot be written is reported instead of created.
		if (!configuracion.guardarCopiaJSON(nombreNuevaCopia) || !copiada)
		{
			Toast.makeText(this, this.getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, this.getResources().getString(R.string.toastCopiaCreada), Toast.LENGTH_SHORT).show();		
		cargarLista();
		// The name field is cleared only on success, so a failed attempt keeps the name for a
		// retry.
		viewHolder.nombreCopiaET.setText("");
	}
	
	private void borrarCopia()
	{
		// The result of each delete is ignored, so the companion files are removed even if the
		// .xml delete fails.
		lista.get(copiaSeleccionada).delete();
		// Companion files share the path up to the extension's '.', so ".../copia.xml" gives
		// ".../copia.txt" and ".../copia.json".
		final String nombreTXT = lista.get(copiaSeleccionada).getAbsolutePath().substring(0, 
				lista.get(copiaSeleccionada).getAbsolutePath().lastIndexOf(".")) + ".txt";
		(new File(nombreTXT)).delete();        		
		final String nombreJSON = lista.get(copiaSeleccionada).getAbsolutePath().substring(0, 
				lista.get(copiaSeleccionada).getAbsolutePath().lastIndexOf(".")) + ".json";
		(new File(nombreJSON)).delete();
		// Reloading replaces lista, so copiaSeleccionada no longer points at the deleted entry.
		cargarLista();
        Toast.makeText(this, this.getResources().getString(R.string.toastCopiaBorrada), Toast.LENGTH_SHORT).show();
	}
	
	private void cargarCopiaAceptada()
	{
		try
    	{
			// The backup is read into the planilla and then saved as the current one; if either
			// step throws, control jumps to the catch.
			planilla.cargarRuta(lista.get(copiaSeleccionada));
			planilla.guardarPlanilla();
			
			String nombreTxt = lista.get(copiaSeleccionada).getAbsolutePath().substring(0, lista.get(copiaSeleccionada).getAbsolutePath().lastIndexOf(".")) + ".txt";
			String nombreJson = lista.get(copiaSeleccionada).getAbsolutePath().substring(0, lista.get(copiaSeleccionada).getAbsolutePath().lastIndexOf(".")) + ".json";
			// The JSON configuration is tried first and the .txt form only if that fails;
			// whichever one loads is saved as the current configuration.
			if (configuracion.cargarJSON(nombreJson) || configuracion.cargar(nombreTxt))
				configuracion.guardarJSON();
			else
				Toast.makeText(this, this.getResources().getString(R.string.toastCopiaSinConfiguracion), Toast.LENGTH_LONG).show();
		}
    	catch (Exception e) {
			// A failed load is reported and the screen stays open, without RESULT_OK.
			e.printStackTrace();
			Toast.makeText(this, this.getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
			return;
		}

		this.setResult(RESULT_OK);
		this.finish();		
	}
	
	private void cargarLista()
	{		
		lista = planilla.cargarCopias();			
		
    	ArrayList<String> listaCopias = new ArrayList<String>();
    	for (File item : lista)
    		listaCopias.add(item.getName().substring(0, item.getName().lastIndexOf(".")));
    	AdaptadorListaSimple adaptador = new AdaptadorListaSimple(this, listaCopias);
    	viewHolder.copiasLV.setAdapter(adaptador);
	}
	
	protected void onActivityResult(int codigoPeticion, int codigoResultado, Intent intencion)
	{
		// Each code is acted on only when the confirmation returned RESULT_OK.
		if (codigoPeticion == 0 && codigoResultado == RESULT_OK)
			cargarCopiaAceptada();
		if (codigoPeticion == 1 && codigoResultado == RESULT_OK)
			borrarCopia();
		if (codigoPeticion == 2 && codigoResultado == RESULT_OK)
			crearCopia(viewHolder.nombreCopiaET.getText().toString());
	}
	
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
	{
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    // The list loads whatever the user answered, because neither requestCode nor grantResults
	    // is checked.
	    cargarLista();
	}
	
	//Parte UI
	protected class ViewHolder
	{
		@BindView(R.id.copiasSeguridadLVcopias) ListView copiasLV;
		@BindView(R.id.copiasSeguridadETnombre) EditText nombreCopiaET;
	    
	    public ViewHolder()
	    {
	    	ButterKnife.bind(ViewHolder.this, actividad);
	    	
	    	copiasLV.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    	{
	    	    @Override
	    	    public void onItemClick(AdapterView<?> parent, View vista, int position, long id) 
	    	    {
	    	    	// The row position is stored so that cargarCopiaAceptada can find the file
	    	    	// after confirmation.
	    	    	copiaSeleccionada = position;
	    	    	cargarCopia();
	    	    }
	    	});
	    }
	}
}
