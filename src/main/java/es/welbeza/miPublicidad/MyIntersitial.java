/*
 * Full-screen ad activity started by GestorAnuncios with extras id, titulo, texto, imagen and url.
 * It fills in the views, reports the display, and opens the ad's url on visitarApp or simply
 * closes on cancelar.
 */
package es.welbeza.miPublicidad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import es.welbeza.miplanilla.R;

public class MyIntersitial extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myintersitial);
        cargarDatos();
        // If the id extra is missing, -1 is reported.
        GestorAnuncios.anuncioEnPantalla(getIntent().getIntExtra("id", -1));
        super.onCreate(savedInstanceState);
    }

    private void cargarDatos() {
        // The image URL is handed to DescargadorImagen, which runs as a task, while both texts are
        // set directly.
        DescargadorImagen di = new DescargadorImagen(this, findViewById(R.id.myIntersitialIV), null, getIntent().getStringExtra("imagen"));
        di.execute();
        
        ((TextView) findViewById(R.id.myIntersitialTVtitulo)).setText(getIntent().getStringExtra("titulo"));
        ((TextView) findViewById(R.id.myIntersitialTVtexto)).setText(getIntent().getStringExtra("texto"));
    }
    
    public void visitarApp(View view) {
        GestorAnuncios.anuncioClickado(getIntent().getIntExtra("id", -1));
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getIntent().getStringExtra("url")));
        startActivity(i);
        // Finishing means pressing back from the opened URL does not return to the ad.
        finish();
    }
    
    public void cancelar(View view) {
        finish();
    }
}
