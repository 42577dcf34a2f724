/*
 * Downloads a list of ads from a remote service on a background AsyncTask, parses the JSON reply
 * into Anuncio objects, and can open an interstitial activity for the first ad not yet seen, once
 * enough days have passed since the last one. Seen ad ids and the time of the last display live in
 * the "Preferencias" shared preferences. The ids are a comma-separated string and the time is a
 * millisecond timestamp. The static methods report displays and clicks on their own threads, using
 * the context stored by the latest constructor call, so an instance must exist before they run. In
 * "dev" mode both checks are bypassed.
 */
package es.welbeza.miPublicidad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import es.welbeza.miplanilla.R;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GestorAnuncios {
    /**
     * Static, so the latest constructor call overwrites it, and anuncioEnPantalla and
     * anuncioClickado rely on it.
     */
    private static Context contexto; 
    /**
     * Read in onPostExecute, so set it before the task started by ejecutarLlamada finishes; it is
     * false by default, so only anunciosCargados runs.
     */
    private boolean lanzarIntersitial = false;
    /**
     * Minimum gap checked by masDias; with 2 days the gap is 86,400,000 × 2 = 172,800,000 ms.
     */
    private int diasEntreAnuncios = 2;
    private boolean isDev;
    /**
     * Pause after each failed request; with 10 attempts this adds up to about 2.5 s of waiting.
     */
    private static Long tiempoReintento = 250L;//ms

    public GestorAnuncios(Context _contexto) {
        contexto = _contexto;
        if ("dev".equals(contexto.getString(R.string.modo))) {
            isDev = true;
        } else {
            isDev = false;
        }
    }

    /**
     * getAnuncios runs off the main thread, and the resulting list comes back through
     * onPostExecute on the UI thread.
     */
    public void ejecutarLlamada() {
        new LlamadaAnuncios().execute();
    }

    private ArrayList<Anuncio> getAnuncios() {
        // This does blocking network I/O, so it is only called from doInBackground; the URL is
        // base + "obtenerAnuncios/" + package name + "/" + country string.
        String ruta = contexto.getString(R.string.anuncioUrlBase)
                + "obtenerAnuncios/" + getPaquete() + "/"
                + contexto.getString(R.string.anunciosPais);
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(ruta);
        String respStr = "";
        ArrayList<Anuncio> anuncios = new ArrayList<Anuncio>();
        boolean ejecutada = false;
        int intentos = 0;
        // Only exceptions count as failures here, so a reply with any HTTP status is accepted as
        // the body.
        while (intentos < 10 && !ejecutada) {
            try {
                HttpResponse resp = httpClient.execute(get);
                respStr = EntityUtils.toString(resp.getEntity());
                ejecutada = true;
            } catch (Exception e) {
                try {
                    Thread.sleep(tiempoReintento);
                    intentos++;
                } catch (InterruptedException e1) {
                }
                e.printStackTrace();
            }
        }
        // If every attempt failed, respStr is still empty and an empty list is returned; the
        // expected shape is {"anuncios":[{"id","titulo","texto","imagen","url"},...]}.
        if (!respStr.equals("")) {
            try {
                JSONArray arrayAnuncios = new JSONObject(respStr)
                        .getJSONArray("anuncios");
                for (int i = 0; i < arrayAnuncios.length(); i++) {
                    JSONObject aux = arrayAnuncios.getJSONObject(i);
                    Anuncio anuncio = new Anuncio();
                    anuncio.setId(aux.getInt("id"));
                    anuncio.setTitulo(aux.getString("titulo"));
                    anuncio.setTexto(aux.getString("texto"));
                    anuncio.setImagen(aux.getString("imagen"));
                    anuncio.setUrl(aux.getString("url"));
                    anuncios.add(anuncio);
                }

            } catch (Exception e) {
                // A bad entry stops parsing, but ads added before it stay in the returned list.
                e.printStackTrace();
            }
        }
        return anuncios;
    }

    private String getPaquete() {
        return contexto.getPackageName();
    }

    /**
     * Called with every result, including an empty list when the download or the parse failed.
     */
    public void anunciosCargados(ArrayList<Anuncio> anuncios) {
        // Para implementar
    }

    /**
     * Opens at most one interstitial per call: the first ad in list order that has not been seen
     * while masDias holds; that ad's id and the current time are then recorded.
     */
    public void lanzarIntersitial(ArrayList<Anuncio> anuncios) {
        Intent i;
        Boolean intersitialLanzado = false;
        for (Anuncio anuncio : anuncios) {
            if (!anuncioMostrado(anuncio) && !intersitialLanzado
                    && masDias()) {
                i = new Intent(contexto, MyIntersitial.class);
                i.putExtra("id", anuncio.getId());
                i.putExtra("titulo", anuncio.getTitulo());
                i.putExtra("texto", anuncio.getTexto());
                i.putExtra("imagen", anuncio.getImagen());
                i.putExtra("url", anuncio.getUrl());
                contexto.startActivity(i);
                intersitialLanzado = true;
                // Saving the id and the time right away marks the ad as seen and restarts the gap
                // counted by masDias.
                guardarId(anuncio.getId());
                guardarTiempo();
            }
        }
    }

    private void guardarId(int id) {
        SharedPreferences pref = contexto.getSharedPreferences("Preferencias",
                Context.MODE_PRIVATE);
        // Appends to the list, e.g. "" plus id 5 gives "5", and then id 7 gives "5,7".
        String ids = pref.getString("idsAnunciosVistos", "");
        if (ids.equals("")) {
            ids = String.valueOf(id);
        } else {
            ids += "," + id;
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("idsAnunciosVistos", ids);
        // commit writes synchronously, so the next check in anuncioMostrado or masDias already
        // sees the new value.
        editor.commit();
    }

    private void guardarTiempo() {
        SharedPreferences pref = contexto.getSharedPreferences("Preferencias",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("tiempoAnuncio", System.currentTimeMillis());
        editor.commit();
    }

    private boolean masDias() {
        boolean hanPasado = false;
        SharedPreferences pref = contexto.getSharedPreferences("Preferencias",
                Context.MODE_PRIVATE);
        long tiempoAnterior = pref.getLong("tiempoAnuncio", 0);
        // tiempoAnterior > 0 && tiempoActual - tiempoAnterior > 1 día*dias

        if (tiempoAnterior > 0
                && System.currentTimeMillis() - tiempoAnterior > (1000 * 60 * 60 * 24)
                        * diasEntreAnuncios) {
            hanPasado = true;
        } else if (tiempoAnterior == 0) {
            guardarTiempo();
        }
        // In dev mode, ads may be shown on every call.
        if (isDev)
            hanPasado = true;

        return hanPasado;
    }

    private boolean anuncioMostrado(Anuncio anuncio) {
        boolean visto = false;
        SharedPreferences pref = contexto.getSharedPreferences("Preferencias",
                Context.MODE_PRIVATE);
        // Splitting "" gives [""], which is why empty pieces are skipped before parseInt.
        String[] ids = pref.getString("idsAnunciosVistos", "").split(",");
        for (String aux : ids) {
            if (!aux.equals("") && Integer.parseInt(aux) == anuncio.getId())
                visto = true;
        }
        if (isDev)
            visto = false;
        return visto;
    }

    /**
     * The String params are unused; the task only wraps getAnuncios.
     */
    private class LlamadaAnuncios extends
            AsyncTask<String, String, ArrayList<Anuncio>> {
        @Override
        protected ArrayList<Anuncio> doInBackground(String... params) {
            return getAnuncios();
        }

        @Override
        protected void onPostExecute(ArrayList<Anuncio> result) {
            anunciosCargados(result);
            if (lanzarIntersitial)
                lanzarIntersitial(result);
            super.onPostExecute(result);
        }

    }

    /**
     * Reports a display by sending a PUT to base + "anuncioVisualizado/" + id, making up to 10
     * attempts until the body equals "OK", ignoring case. A non-OK reply counts as an attempt and
     * retries without sleeping.
     */
    public static void anuncioEnPantalla(final int id) {
        (new Thread() {
            public void run() {
                String ruta = contexto.getString(R.string.anuncioUrlBase)
                        + "anuncioVisualizado/" + id;
                HttpClient httpClient = new DefaultHttpClient();
                HttpPut put = new HttpPut(ruta);
                String respStr = "";
                boolean ejecutada = false;
                int intentos = 0;
                while (intentos < 10 && !ejecutada) {
                    try {
                        HttpResponse resp = httpClient.execute(put);
                        respStr = EntityUtils.toString(resp.getEntity());
                        if (respStr.equalsIgnoreCase("OK"))
                            ejecutada = true;
                        else
                            intentos++;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(tiempoReintento);
                            intentos++;
                        } catch (InterruptedException e1) {
                        }
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Same loop as anuncioEnPantalla, but it sends to base + "anuncioClickado/" + id to record a
     * click.
     */
    public static void anuncioClickado(final int id) {
        (new Thread() {
            public void run() {
                String ruta = contexto.getString(R.string.anuncioUrlBase)
                        + "anuncioClickado/" + id;
                HttpClient httpClient = new DefaultHttpClient();
                HttpPut put = new HttpPut(ruta);
                String respStr = "";
                boolean ejecutada = false;
                int intentos = 0;
                while (intentos < 10 && !ejecutada) {
                    try {
                        HttpResponse resp = httpClient.execute(put);
                        respStr = EntityUtils.toString(resp.getEntity());
                        if (respStr.equalsIgnoreCase("OK"))
                            ejecutada = true;
                        else
                            intentos++;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(tiempoReintento);
                            intentos++;
                        } catch (InterruptedException e1) {
                        }
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public boolean isLanzarIntersitial() {
        return lanzarIntersitial;
    }

    public void setLanzarIntersitial(boolean lanzarIntersitial) {
        this.lanzarIntersitial = lanzarIntersitial;
    }

}
