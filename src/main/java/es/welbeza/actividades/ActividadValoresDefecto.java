/*
 * Lets the user restore defaults for the environment, the shift types or the stored planilla, each
 * chosen by its own checkbox. onCreate sets the layout before the holder binds to it, then creates
 * the Configuracion and fills the header. reiniciar loads the configuration once, resets each
 * checked part and saves the JSON once. For the planilla it only opens a confirmation screen, and
 * the actual reset happens in onActivityResult under request code 0.
 */
package es.welbeza.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.welbeza.miplanilla.Configuracion;
import es.welbeza.miplanilla.Planilla;
import es.welbeza.miplanilla.R;
import es.welbeza.miplanilla.Variable;
import es.welbeza.utilidades.Cabecera;

import java.util.ArrayList;
import java.util.List;

public class ActividadValoresDefecto extends Activity {

    // VARIABLES PRIVADAS
    //
    protected class ViewHolder {

        // Objetos
        @BindView(R.id.valoresDefectoCBentorno) CheckBox entornoCB;
        @BindView(R.id.valoresDefectoCBturnos) CheckBox turnosCB;
        @BindView(R.id.valoresDefectoCBplanilla) CheckBox planillaCB;

        // Constructor
        public ViewHolder() {
            // Binds against the enclosing activity, so the holder may only be built after
            // actividad is assigned and the content view is set, in the order onCreate uses.
            ButterKnife.bind(ViewHolder.this, actividad);
        }

    }

    private ViewHolder viewHolder;

    private Configuracion configuracion;

    private Activity actividad;

    // ==============================
    // EVENTOS OVERRIDE
    // ==============================
    //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_valores_defecto);
        actividad = this;
        viewHolder = new ViewHolder();
        configuracion = new Configuracion(this);
        cargarCabecera();
    }

    // Cargar la cabecera
    private void cargarCabecera() {
        ((TextView) findViewById(R.id.TVcabecera)).setText(getString(R.string.titulo_defecto));
        Cabecera cabecera = findViewById(R.id.LYcabecera);
        cabecera.setIdStringInformacion(R.string.informacionDefecto);
    }

    // ==============================
    // EVENTOS PUBLICO
    // ==============================
    //
    // EVENTO REINICIAR
    // El borrado de la planilla se pide confirmar antes de hacerse
    public void reiniciar(View vista) {
        // The configuration is loaded and saved only when at least one of the two configuration
        // parts is checked, so with neither checked no file work is done. Example: with only
        // entornoCB checked, the configuration is loaded, the environment is reset, one toast is
        // shown and the configuration is saved once.
        if (viewHolder.entornoCB.isChecked() || viewHolder.turnosCB.isChecked()) {
            // Cargar la configuración
            configuracion.cargar();
            // Reiniciar cada uno de los apartados
            if (viewHolder.entornoCB.isChecked()) {
                resetearEntorno();
                Toast.makeText(ActividadValoresDefecto.this, getResources().getString(R.string.toastEntornoReseteado), Toast.LENGTH_SHORT).show();
                // RESULT_OK is set for each part, so the caller still learns of a change even if
                // the planilla step is later cancelled.
                setResult(RESULT_OK);
            }
            if (viewHolder.turnosCB.isChecked()) {
                resetearVariables();
                Toast.makeText(ActividadValoresDefecto.this, getResources().getString(R.string.toastVariablesReseteadas), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
            }
            // Guardar los cambios en la configuración
            configuracion.guardarJSON();
        }
        // This step is independent of the two parts above: the planilla is not cleared here, only
        // after the confirmation screen returns.
        if (viewHolder.planillaCB.isChecked()) {
            Intent intent_borrar_planilla = new Intent(ActividadValoresDefecto.this, ActividadConfirmacion.class);
            intent_borrar_planilla.putExtra("texto", getResources().getString(R.string.confirmacionBorrarPlanilla));
            startActivityForResult(intent_borrar_planilla, 0);
        }
    }

    // Resetear la planilla
    private boolean resetearPlanilla() {
        // The reset consists only of building a new Planilla and calling guardarPlanilla on it.
        Planilla planilla = new Planilla(this);
        // A failure is reported and returns false, so the caller neither confirms nor finishes.
        try {planilla.guardarPlanilla();} catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    // Resetear el entorno
    private void resetearEntorno() {
        configuracion.resetearEntorno();
    }

    // Resetear las variables existentes
    private void resetearVariables() {
        // Copies only the name and sigla of each current variable before the list is emptied, so
        // the old siglas are still available for the matching below.
        List<Variable> variables_antiguas = new ArrayList<>();
        for (Variable variable: configuracion.getVariables()) {
            Variable nueva_variable = new Variable();
            nueva_variable.setNombre(variable.getNombre());
            nueva_variable.setSigla(variable.getSigla());
            variables_antiguas.add(nueva_variable);
        }
        // Empties the list before configuracion.resetearVariables runs; the loop below then reads
        // the list as that call leaves it.
        configuracion.getVariables().removeAll(configuracion.getVariables());
        configuracion.resetearVariables();
        Planilla planilla = new Planilla(this);
        // Pairs default and old variables by name, and where the sigla changed, the planilla data
        // is rewritten from the old sigla to the new one. Example: an old variable named Night
        // with sigla N and a default Night with sigla X leads to reemplazarDatos(N, X). Names
        // without a counterpart are skipped.
        for (Variable variable: configuracion.getVariables()) {
            for (Variable variable_antigua: variables_antiguas) {
                if (variable.getNombre().equals(variable_antigua.getNombre())) {
                    if (!variable_antigua.getSigla().equals(variable.getSigla())) {
                        // A planilla that cannot be read or saved is reported; the types are reset anyway.
                        if (!planilla.reemplazarDatos(variable_antigua.getSigla(), variable.getSigla()))
                            Toast.makeText(this, getResources().getString(R.string.toastErrorPlanilla), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    // La respuesta de la actividad confirmacion
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request code 0 is the only request this screen starts, the planilla confirmation.
        if (requestCode == 0) {
            // A cancelled confirmation deletes nothing and leaves this screen open.
            // Resetear la planilla almacenada
            if (resultCode == RESULT_OK && resetearPlanilla()) {
                // On success the result carries an intent naming this class and the screen closes;
                // a failed reset leaves the screen open with its error toast.
                setResult(RESULT_OK, new Intent(this, ActividadValoresDefecto.class));
                Toast.makeText(ActividadValoresDefecto.this, getResources().getString(R.string.toastPlanillaReseteada), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

}
