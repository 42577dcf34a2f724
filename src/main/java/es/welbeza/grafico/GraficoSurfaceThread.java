package es.welbeza.grafico;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the pie chart while running: locks the surface's canvas, has the view draw on it and posts
 * it. GraficoSurfaceView starts one for each surface and stops it when the surface goes.
 */
public class GraficoSurfaceThread extends Thread {
	private final SurfaceHolder holder;
	private final GraficoSurfaceView vista;
	private volatile boolean running = false;

	public GraficoSurfaceThread(SurfaceHolder holder, GraficoSurfaceView vista) {
		this.holder = holder;
		this.vista = vista;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					synchronized (holder) {
						vista.onDraw(canvas);
					}
				}
			} finally {
				if (canvas != null) holder.unlockCanvasAndPost(canvas);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
