/*
 * Stand-in for the in-house ad server, an ad service that is not rebuilt here. It answers the
 * routes that GestorAnuncios and MyIntersitial call, from the data file beside it:
 *   GET obtenerAnuncios/<package>/<country>  the ads of anuncios.json
 *   PUT anuncioVisualizado/<id>, PUT anuncioClickado/<id>  answer OK, recorded and printed
 *   GET imagenes/<file>  the ads' images
 * Start: java stubs/servidor-anuncios/ServidorAnuncios.java [port]  (8089, as anuncioUrlBase says)
 */
package servidoranuncios;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServidorAnuncios {
    /** What was reported, in order: "anuncioVisualizado/<id>" or "anuncioClickado/<id>". */
    public static final List<String> registro = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        iniciar(Paths.get("stubs", "servidor-anuncios"), puerto);
        System.out.println("Servidor de anuncios en http://localhost:" + puerto + "/");
    }

    /** Serves the folder's anuncios.json and imagenes/ on localhost. */
    public static HttpServer iniciar(Path carpeta, int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/obtenerAnuncios/", intercambio -> {
            if (!"GET".equals(intercambio.getRequestMethod())) { responder(intercambio, 405, "text/plain", new byte[0]); return; }
            responder(intercambio, 200, "application/json", Files.readAllBytes(carpeta.resolve("anuncios.json")));
        });
        servidor.createContext("/anuncioVisualizado/", intercambio -> informe(intercambio));
        servidor.createContext("/anuncioClickado/", intercambio -> informe(intercambio));
        servidor.createContext("/imagenes/", intercambio -> {
            Path imagen = carpeta.resolve("imagenes").resolve(Paths.get(intercambio.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(imagen)) responder(intercambio, 200, "image/png", Files.readAllBytes(imagen));
            else responder(intercambio, 404, "text/plain", new byte[0]);
        });
        servidor.start();
        return servidor;
    }

    private static void informe(HttpExchange intercambio) throws IOException {
        if (!"PUT".equals(intercambio.getRequestMethod())) { responder(intercambio, 405, "text/plain", new byte[0]); return; }
        String ruta = intercambio.getRequestURI().getPath().substring(1);
        registro.add(ruta);
        System.out.println("Recibido: " + ruta);
        responder(intercambio, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private static void responder(HttpExchange intercambio, int codigo, String tipo, byte[] cuerpo) throws IOException {
        intercambio.getResponseHeaders().set("Content-Type", tipo);
        intercambio.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) { salida.write(cuerpo); }
    }
}
