package es.welbeza.miPublicidad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at url off the UI thread and puts it in the ImageView. vistaCarga, when
 * given, is hidden once the download ends.
 */
public class DescargadorImagen extends AsyncTask<Void, Void, Bitmap> {
	private final Activity actividad;
	private final ImageView imagen;
	private final View vistaCarga;
	private final String url;

	public DescargadorImagen(Activity actividad, ImageView imagen, View vistaCarga, String url) {
		this.actividad = actividad;
		this.imagen = imagen;
		this.vistaCarga = vistaCarga;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try (InputStream entrada = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(entrada);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (vistaCarga != null) vistaCarga.setVisibility(View.GONE);
		if (bitmap != null && !actividad.isFinishing()) imagen.setImageBitmap(bitmap);
	}
}
