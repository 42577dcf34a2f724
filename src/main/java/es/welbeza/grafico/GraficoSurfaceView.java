/*
 * Draws a filled pie chart of integer values on a transparent SurfaceView placed on top of its
 * window. addValor and addValores both recompute the total that turns each value into its share of
 * 360 degrees. onDraw sweeps one slice per value, coloring it from the coloresGrafico array in the
 * same order. The surface callbacks start a GraficoSurfaceThread on creation, resize the oval
 * bounds on change, and stop and join the thread on destruction.
 */
package es.welbeza.grafico;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import es.welbeza.miplanilla.R;

import java.util.ArrayList;

public class GraficoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    // VARIABLES PRIVADAS
    //
    private float W;
    /**
     * Together with W, the chart's bounding box: first taken from dimension resources, then
     * replaced by the surface size in surfaceChanged.
     */
    private float H;

    // Lista con los valores a representar
    private ArrayList<Integer> valores;

    // El array de colores
    private String[] colores;

    // El pincel
    private Paint pincel;

    // Variable con la que dibujará el circulo
    private RectF dimensionesCirculo;

    // Varible con la suma de todos los valores del gráfico
    private int sumaValores;

    // Contexto desde donde se invocará el objeto
    private Context contexto;

    // Variable con el thread del gráfico
    public GraficoSurfaceThread thread;

    // CONSTRUCTOR
    public GraficoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inicializar variables
        this.contexto = context;
        // The transparent background, top Z order and transparent pixel format together let only
        // the slices show over whatever lies beneath.
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.valores = new ArrayList<Integer>();
        this.colores = contexto.getResources().getStringArray(R.array.coloresGrafico);
        this.pincel = new Paint();
        this.pincel.setStyle(Paint.Style.FILL);
        this.pincel.setAntiAlias(true);
        W = this.contexto.getResources().getDimension(R.dimen.tamGraficoW);
        H = this.contexto.getResources().getDimension(R.dimen.tamGraficoH);
        dimensionesCirculo = new RectF(0, 0, W, H);
    }

    public GraficoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inicializar variables
        this.contexto = context;
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.valores = new ArrayList<Integer>();
        this.colores = contexto.getResources().getStringArray(R.array.coloresGrafico);
        this.pincel = new Paint();
        this.pincel.setStyle(Paint.Style.FILL);
        this.pincel.setAntiAlias(true);
        W = this.contexto.getResources().getDimension(R.dimen.tamGraficoW);
        H = this.contexto.getResources().getDimension(R.dimen.tamGraficoH);
        dimensionesCirculo = new RectF(0, 0, W, H);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Slices start at 0 degrees, the positive x axis, with Android arcs running clockwise, and
        // each slice begins where the previous one ended. Example: values 1 and 3 give a total of
        // 4, so the slices are 90 and 270 degrees.
        float grados = 0;
        int indice = 0;
        for (Integer valor: valores) {
            // The i-th value takes the i-th color, so the colors array needs at least as many
            // entries as there are values.
            pincel.setColor(Color.parseColor(colores[indice]));
            float angulo = porcentajeAngulo(porcentajeValor(valor));
            if (canvas != null) {
                canvas.drawArc(dimensionesCirculo, grados, angulo, true, pincel);
            }
            grados += angulo;
            indice++;
        }
    }

    // Suma todos los valores del array de valores
    private void sumarValores() {
        // Must run after every change to valores, since porcentajeValor divides by this total.
        this.sumaValores = 0;
        for (Integer valor: valores) {
            this.sumaValores += valor;
        }
    }

    private float porcentajeAngulo(float porcentaje) {
        // 100 percent times 3.6 gives the full 360 degrees.
        return porcentaje * 3.6f;
    }

    // Retorna el porcentaje de un valor dentro del total
    private float porcentajeValor(float valor) {
        return (valor * 100) / sumaValores;

    }

    // Añade un valor al array
    public void addValor(int valor) {
        this.valores.add(valor);
        sumarValores();
    }

    // Añade una lista de valores al array
    public void addValores(ArrayList<Integer> lista_valores) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes
        // reach the chart but not sumaValores until another add.
        this.valores = lista_valores;
        sumarValores();
    }

    // Limpia el array
    public void limpiar() {
        // Only the list is replaced; sumaValores keeps its old total until the next add.
        this.valores = new ArrayList<Integer>();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return true;
    }

    // SURFACE CHANGED
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        W = width;
        H = height;
        dimensionesCirculo = new RectF(0, 0, W, H);
    }

    // SURFACE CREATED
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is built for each created surface, since a finished Thread cannot be
        // started again.
        thread = new GraficoSurfaceThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    // SURFACE DESTROYED
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        thread.setRunning(false);
        // join is retried until it completes without interruption, so this callback returns only
        // after the thread has ended.
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

}
