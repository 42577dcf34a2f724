/*
 * Shows one month as a grid of 7 columns by 6 rows made of numbered labels and shift buttons,
 * filled from the stored Planilla data and the colours in Configuracion. numMes and numAnyo hold
 * the displayed month. Each navigation handler changes them and calls actualizacion, which redraws
 * the header, the label colours, the day numbers and the buttons in that order. Tapping a day,
 * opening statistics or asking to quit starts other activities; their results come back to
 * onActivityResult, which reloads files and redraws according to the request code. Ads load only
 * after the consent check allows them.
 */
package es.welbeza.miplanilla;

import static android.Manifest.permission.INTERNET;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import es.welbeza.actividades.ActividadDetallesDia;
import es.welbeza.actividades.ActividadEstadisticasAnio;
import es.welbeza.actividades.ActividadEstadisticasMes;
import es.welbeza.actividades.DialogSalir;
import es.welbeza.utilidades.ControlInformacion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Principal extends Activity {
    /**
     * Holds the views bound from the layout by ButterKnife. Its constructor binds against the
     * activity stored in actividad, so that field and the content view must both be set before the
     * holder is created.
     */
    protected class ViewHolder {
        @BindView(R.id.principalLLYcalendario) public LinearLayout calendarioLinearLayout;
        @BindView(R.id.principalTVnombreMes) public TextView nombreMesTextView;
        @BindView(R.id.principalTVnumeroAnyo) public TextView numeroAnyoTextView;
        @BindView(R.id.principalTVlunes) public TextView lunesTextView;
        @BindView(R.id.principalTVmartes) public TextView martesTextView;
        @BindView(R.id.principalTVmiercoles) public TextView miercolesTextView;
        @BindView(R.id.principalTVjueves) public TextView juevesTextView;
        @BindView(R.id.principalTVviernes) public TextView viernesTextView;
        @BindView(R.id.principalTVsabado) public TextView sabadoTextView;
        @BindView(R.id.principalTVdomingo) public TextView domingoTextView;
        @BindView(R.id.LYmenu) public RelativeLayout menu;

        public ViewHolder() {
            ButterKnife.bind(this, actividad);
        }
    }

    private ViewHolder viewHolder;
    private Activity actividad;
    
    private Configuracion configuracion;
    private Planilla planilla;
    /**
     * numMes is 1-based (January is 1) and numAnyo is the full year. numDia is the day number
     * highlighted in the grid and is set only in onCreate and actual.
     */
    private Integer numMes,numAnyo,numDia;
    /**
     * Both lists hold 42 entries in grid order: index x is cell x+1, in column x % 7 counting from
     * 0.
     */
    private List<TextView> etiquetas;
    private List<Button> botones;
    /**
     * Scratch reference to the last month read from planilla; both grid passes overwrite it.
     */
    private Mes mes;

    private AdView mAdView;
    private AdRequest adRequest;

    private ControlInformacion controlInformacion;

    private ConsentInformation consentInformation;

    /**
     * Makes ad setup run once, even though cargarAnuncios is reached both from the immediate
     * consent check and from the asynchronous consent callback.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, and the content view must
        // exist before ViewHolder binds to it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.principal);

        actividad = this;
        viewHolder = new ViewHolder();
        controlInformacion = new ControlInformacion(this);

        // The legal text is an HTML string resource; LinkMovementMethod makes its links respond to
        // taps.
        String data = getString(R.string.legalesNuevoUsuario);
        ((TextView)findViewById(R.id.menuTVpoliticaPrivacidad)).setText(Html.fromHtml(data));
        ((TextView)findViewById(R.id.menuTVpoliticaPrivacidad)).setMovementMethod(LinkMovementMethod.getInstance());

        //Coger la fecha
        Calendar c = Calendar.getInstance();
        numAnyo = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1..12 range used throughout this class.
        numMes = c.get(Calendar.MONTH)+1;
        numDia = c.get(Calendar.DAY_OF_MONTH);

        etiquetas= new ArrayList<>();
        botones=new ArrayList<>();

        // The lists must exist before these calls fill them with the 42 labels and the 42 buttons.
        adjudicarLabel();
        adjudicarBotones();

        //Creación de los ficheros
        configuracion = new Configuracion(this);
        planilla = new Planilla(this);

        //Comprobación ficheros
        comprobacionFicheros();

        //Carga de los ficheros
        configuracion.cargar();
        // A load failure is only logged, so the grid is still drawn with whatever data planilla
        // holds.
        try { planilla.cargarPlanilla(); }
        catch (Exception ex) { controlInformacion.excepciones(ex,"onCreate()",""); }

        //Actualización
        entornoCalendario();
        entornoEtiquetas();
        // actualizacion runs entornoEtiquetas again, so label colours are reset just before the
        // day numbers and today's highlight are drawn.
        actualizacion();

        comprobarConsentimiento();
    }

    /**
     * Asks the consent service for an update and, once it answers, shows the consent form if one
     * is required. After the form closes or fails, ads load if consent allows them. The check
     * after the request runs at once on the consent state already stored, so ads can start without
     * waiting for the network.
     */
    private void comprobarConsentimiento() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // Consent gathering failed.
                                if (loadAndShowError != null) {
                                    // Errors are only logged; the canRequestAds check below still
                                    // runs, so a failed form does not block ads that earlier
                                    // consent allows.
                                    Log.w(ContentValues.TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }
                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    cargarAnuncios();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(ContentValues.TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        if (consentInformation.canRequestAds()) {
            cargarAnuncios();
        }
    }

    public void cargarAnuncios() {
        // getAndSet returns the old value, so the first caller sees false and goes on, while every
        // later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // mAdView and adRequest are kept in fields so that onRequestPermissionsResult can load the
        // ad after the user answers.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        if (ContextCompat.checkSelfPermission(this, INTERNET) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult; when the permission is not
            // yet granted, the ad loads only there.
            ActivityCompat.requestPermissions(this, new String[] { INTERNET }, 1);
        } else {
            //Solicitamos el anuncio
            mAdView.loadAd(adRequest);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading its first entry.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //Solicitamos el anuncio
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only month and year are saved; the day highlight comes from onCreate reading the current
        // date.
        outState.putInt("mes",numMes);
        outState.putInt("anyo",numAnyo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int mes = savedInstanceState.getInt("mes");
        int anyo = savedInstanceState.getInt("anyo");
        // onRestoreInstanceState runs after onCreate has already drawn the current month, so the
        // grid is redrawn only when the saved month or year differs.
        if(mes!=numMes || anyo!=numAnyo){
            numMes=mes;
            numAnyo=anyo;
            actualizacion();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; otherwise it opens the exit dialog under request code
        // 11.
        if(viewHolder.menu.getVisibility()==View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar_ocultar);
            viewHolder.menu.startAnimation(animation);
            viewHolder.menu.setVisibility(View.GONE);
        }else{
            Intent i = new Intent(this, DialogSalir.class);
            startActivityForResult(i,11);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Jumps back to today: hides the menu if shown, rereads year, month and day, and redraws.
     */
    public void actual(View v){
        if(viewHolder.menu.getVisibility()==View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar_ocultar);
            viewHolder.menu.startAnimation(animation);
            viewHolder.menu.setVisibility(View.GONE);
        }

        //Coger la fecha
        Calendar c = Calendar.getInstance();
        numAnyo = c.get(Calendar.YEAR);
        numMes = c.get(Calendar.MONTH)+1;
        numDia = c.get(Calendar.DAY_OF_MONTH);

        actualizacion();
    }

    /**
     * Year changes have no bounds, and the month stays the same.
     */
    public void anyoMenos(View v){
        numAnyo--;
        actualizacion();
    }

    public void anyoMas(View v){
        numAnyo++;
        actualizacion();
    }

    public void mesMenos(View v){
        numMes--;
        // Wraps below January: month 1 minus one gives 0, which becomes month 12 of the previous
        // year.
        if(numMes == 0){
            numMes=12;
            numAnyo--;
        }
        actualizacion();
    }

    public void mesMas(View v){
        numMes++;
        // Wraps past December: month 12 plus one gives 13, which becomes month 1 of the next year.
        if(numMes == 13){
            numMes=1;
            numAnyo++;
        }
        actualizacion();
    }

    /**
     * Called in onCreate before either file is loaded.
     */
    private void comprobacionFicheros () {
        configuracion.comprobarConfiguracion();
        planilla.comprobarPlanilla();
    }

    private void adjudicarLabel() {
        String textLabel;
        int idLabel;

        // Finds the labels by the resource names LBL1 to LBL42, so list index i-1 holds LBLi.
        // Every such id must exist, since later loops use each entry without a null check.
        for(int i=1;i<=42;i++){
            textLabel = "LBL"+i;
            idLabel = getResources().getIdentifier(textLabel,"id",getPackageName());
            etiquetas.add(findViewById(idLabel));
        }
    }

    private void adjudicarBotones() {
        String textBtn;
        int idBtn;

        for(int i=1;i<=42;i++){
            textBtn = "BTN"+i;
            idBtn = getResources().getIdentifier(textBtn,"id",getPackageName());
            botones.add(findViewById(idBtn));
        }

        // Each listener works out the button number from its own resource name, not from the loop.
        // For example, a name of the form package:id/BTN12 becomes BTN12 after the slash and 12
        // once the three-letter prefix is dropped.
        for (final Button btn: botones) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Button boton = (Button) v;
                String idBoton = Principal.this.getResources().getResourceName(boton.getId());
                idBoton = idBoton.substring(idBoton.indexOf("/")+1,idBoton.length());
                idBoton = idBoton.substring(3,idBoton.length());
                lanzarComentario(Integer.parseInt(idBoton));
                }
            });
        }
    }
    
    /**
     * i is the 1-based button number. columnaDia1 is the column (1..7) of day 1, worked out as in
     * actualizacionBotones. For example, with columnaDia1 3, BTN3 gives day 1 and BTN10 gives day 8.
     */
    private void lanzarComentario(int i) {
        int columnaDia1 = planilla.diaSemanaPrimeroMes(numAnyo,numMes,1)-1;
        if(columnaDia1==0){
            columnaDia1=7;
        }
        Intent intent = new Intent(this, ActividadDetallesDia.class);
        // Only buttons for days of the displayed month are visible and clickable, so the computed
        // day stays between 1 and the month's length.
        intent.putExtra("dia",i-columnaDia1+1);
        intent.putExtra("mes",numMes);
        intent.putExtra("anio",numAnyo);
    
        // Request code 6 makes onActivityResult reload the planilla and redraw both the buttons
        // and the labels.
        startActivityForResult(intent,6);
    }

    /**
     * Paints each label's text with the day-number colour and its background by column. x counts
     * 0..6 across a row: columns 0..4 get the weekday colour and 5..6 the weekend colour, so label
     * index 12 is column 5 and gets the weekend colour. This also paints over the black highlight
     * left by actualizacionEtiquetas.
     */
    private void entornoEtiquetas() {
        int x=0;
        for (TextView text: etiquetas) {
            try{
                text.setTextColor(Color.parseColor(configuracion.getC_num_dias()));
                if(x<5){
                    text.setBackgroundColor(Color.parseColor(configuracion.getC_diarios()));
                }else{
                    text.setBackgroundColor(Color.parseColor(configuracion.getC_findes()));
                }
                x++;
                if(x==7){
                    x=0;
                }
            }catch(Exception ex){ controlInformacion.excepciones(ex,"entornoEtiquetas()",""); }
        }
    }

    /**
     * A single bad colour string stops the remaining assignments, and both configured strings are
     * logged with the exception.
     */
    private void entornoCalendario() {
        try{
            int color = Color.parseColor(configuracion.getC_entorno());
            viewHolder.calendarioLinearLayout.setBackgroundColor(color);
            int textColor = Color.parseColor(configuracion.getC_nombre_dias());
            viewHolder.lunesTextView.setTextColor(textColor);
            viewHolder.martesTextView.setTextColor(textColor);
            viewHolder.miercolesTextView.setTextColor(textColor);
            viewHolder.juevesTextView.setTextColor(textColor);
            viewHolder.viernesTextView.setTextColor(textColor);
            viewHolder.sabadoTextView.setTextColor(textColor);
            viewHolder.domingoTextView.setTextColor(textColor);
        }catch(Exception ex){
            String opcionales = "{ColorEntorno:'"+configuracion.getC_entorno()+"', ColorNombreDias:'"+configuracion.getC_nombre_dias()+"'}";
            controlInformacion.excepciones(ex,"entornoCalendario()",opcionales);
        }
    }

    /**
     * Order matters: entornoEtiquetas restores the plain colours before actualizacionEtiquetas
     * paints today's cell black.
     */
    private void actualizacion() {
        viewHolder.nombreMesTextView.setText(generarNombre(numMes));
        viewHolder.numeroAnyoTextView.setText(numAnyo.toString());
        entornoEtiquetas();
        actualizacionEtiquetas();
        actualizacionBotones();
    }

    /**
     * Reloads the configuration so shift colours are current, then walks the 42 cells. dia1 is
     * mapped so that 1 becomes 7 and 2..7 become 1..6, giving the column of day 1. Cells before
     * that column and after the last day are hidden. For example, a value of 4 gives column 3:
     * cells 0 and 1 are hidden, cell 2 shows day 1, and with 30 days cells 2 to 31 are shown and
     * 32 to 41 hidden.
     */
    private void actualizacionBotones() {
        configuracion.cargar();
        int dia1 = planilla.diaSemanaPrimeroMes(numAnyo, numMes, 1);
        int nDias = planilla.numDiasMes(numMes, numAnyo);

        // contFecha advances only on shown cells, so it is always the day drawn in the current
        // cell.
        Integer contFecha=1;

        dia1=dia1-1;
        if(dia1==0){
            dia1=7;
        }
        for(int x=0;x<42;x++){
            boolean pasa=true;
            if((x <dia1-1)||contFecha>nDias){
                pasa=false;
            }
            if(pasa){
                boolean pasado=false;
                botones.get(x).setVisibility(Button.VISIBLE);
                // Each shown button starts grey. actualizarColor may then tint it; days with no
                // stored data keep the grey and get empty text.
                botones.get(x).getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                if(planilla.getAnio(numAnyo)!=null){
                    if(planilla.getAnio(numAnyo).getMes(numMes)!=null){
                        mes = planilla.getAnio(numAnyo).getMes(numMes);
                        if(mes.getDia(contFecha)!=null){
                            Dia dia= mes.getDia(contFecha);
                            actualizarColor(dia,x);
                            pasado=true;
                            String vTexto = dia.getTurno();
                            // A second shift goes on its own line, so turno A with turnoDoble B
                            // shows A above B.
                            if(!"".equals(dia.getTurnoDoble())){
                                vTexto+="\n"+dia.getTurnoDoble();
                            }
                            botones.get(x).setText(vTexto);
                            // getDimension returns pixels, hence the PX unit. Only a first shift
                            // of exactly two characters uses the tamLetraCalendario2 size.
                            if(dia.getTurno().length()==2){
                                botones.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.tamLetraCalendario2));
                            }else{
                                botones.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.tamLetraNormal));
                            }
                        }
                    }
                }
                if(!pasado){
                    botones.get(x).setText("");
                }
                contFecha++;
            }else{
                botones.get(x).setVisibility(Button.INVISIBLE);
            }
        }
    }

    /**
     * Chooses a tint in priority order: the day's own colour, then the configured colour of its
     * first shift, then, when the first shift is empty, that of its second shift. An empty result
     * from obtenerColor, or a colour string that fails to parse (which is logged), falls back to
     * grey. Either way the button ends with a filter set here.
     */
    private void actualizarColor(Dia dia, int x) {
        boolean cambiado;
        if(!"".equals(dia.getColor())){
            cambiado=true;
            try{
                // MULTIPLY tints the button's background drawable with the colour rather than
                // replacing it.
                botones.get(x).getBackground().setColorFilter(Color.parseColor(dia.getColor()), PorterDuff.Mode.MULTIPLY);
            }catch(Exception ex){
                String opcionales = "{Color:'"+dia.getColor()+"'}";
                controlInformacion.excepciones(ex,"actualizarColor(Dia, int) 0",opcionales);
                cambiado=false;
            }
        }else if(!"".equals(dia.getTurno())){
            cambiado=true;
            String color = configuracion.obtenerColor(dia.getTurno());
            if(!"".equals(color)){
                try{
                    botones.get(x).getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                }catch(Exception ex){
                    String opcionales = "{Turno:'"+dia.getTurno()+"', Color:'"+color+"'}";
                    controlInformacion.excepciones(ex,"actualizarColor(Dia, int) 1",opcionales);
                    cambiado=false;
                }
            }else{
                cambiado=false;
            }
        }else if("".equals(dia.getTurno()) && !"".equals(dia.getTurnoDoble())){
            cambiado=true;
            String color = configuracion.obtenerColor(dia.getTurnoDoble());
            if(!"".equals(color)){
                try{
                    botones.get(x).getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                }catch(Exception ex){
                    String opcionales = "{TurnoDoble:'"+dia.getTurnoDoble()+"', Color:'"+color+"'}";
                    controlInformacion.excepciones(ex,"actualizarColor(Dia, int) 2",opcionales);
                    cambiado=false;
                }
            }else{
                cambiado=false;
            }
        }else{
            cambiado=false;
        }
        if(!cambiado){
            botones.get(x).getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Uses the same column mapping and hiding rule as actualizacionBotones. Each shown label gets
     * its day number, plus '+' when either of the first two overtime values is above zero and '*'
     * when the day has a comment; day 5 with both shows 5+*. The cell whose number equals numDia
     * turns black with white text.
     */
    private void actualizacionEtiquetas() {
        Integer contFecha=1;
        int dia1 = planilla.diaSemanaPrimeroMes(numAnyo,numMes,1);
        int nDias = planilla.numDiasMes(numMes, numAnyo);
        dia1=dia1-1;
        if(dia1==0){
            dia1=7;
        }
        int cont=0;
        for(TextView text: etiquetas){
            if((cont < dia1-1)||contFecha>nDias){
                text.setVisibility(TextView.INVISIBLE);
            }else{
                if(contFecha== numDia){
                    text.setBackgroundColor(Color.BLACK);
                    text.setTextColor(Color.WHITE);
                }
                String valor = contFecha.toString();
                text.setVisibility(TextView.VISIBLE);
                if(planilla.getAnio(numAnyo)!=null) {
                    if(planilla.getAnio(numAnyo).getMes(numMes)!=null) {
                        mes = planilla.getAnio(numAnyo).getMes(numMes);
                        if(mes.getDia(contFecha)!=null) {
                            Dia dia = mes.getDia(contFecha);
                            if(dia.getDatosHorasExtras()[0]>0 || dia.getDatosHorasExtras()[1]>0){
                                valor+="+";
                            }
                            if(!"".equals(dia.getComentario())){
                                valor+="*";
                            }
                        }
                    }
                }
                text.setText(valor);
                contFecha++;
            }
            cont++;
        }
    }

    /**
     * Maps 1..12 to the month name strings; any other value yields an empty string.
     */
    private String generarNombre(int i) {
        String nombreMes ;
        switch(i){
            case 1: nombreMes = getResources().getString(R.string.enero); break;
            case 2: nombreMes = getResources().getString(R.string.febrero); break;
            case 3: nombreMes = getResources().getString(R.string.marzo); break;
            case 4: nombreMes = getResources().getString(R.string.abril); break;
            case 5: nombreMes = getResources().getString(R.string.mayo); break;
            case 6: nombreMes = getResources().getString(R.string.junio); break;
            case 7: nombreMes = getResources().getString(R.string.julio); break;
            case 8: nombreMes = getResources().getString(R.string.agosto); break;
            case 9: nombreMes = getResources().getString(R.string.septiembre); break;
            case 10: nombreMes = getResources().getString(R.string.octubre); break;
            case 11: nombreMes = getResources().getString(R.string.noviembre); break;
            case 12: nombreMes = getResources().getString(R.string.diciembre); break;
            default: nombreMes = ""; break;
        }
        return nombreMes;
    }

    /**
     * Toggles the side menu, using the show animation when it opens and the hide animation when it
     * closes.
     */
    public void menu(View v){
        if(viewHolder.menu.getVisibility()==View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar_ocultar);
            viewHolder.menu.startAnimation(animation);
            viewHolder.menu.setVisibility(View.GONE);
        }else{
            viewHolder.menu.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar);
            viewHolder.menu.startAnimation(animation);
        }


    }

    /**
     * Hides the menu if it is open, then opens monthly statistics for the displayed month and
     * year; no result is expected.
     */
    public void estadisticasMes(View v){
        if(viewHolder.menu.getVisibility()==View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar_ocultar);
            viewHolder.menu.startAnimation(animation);
            viewHolder.menu.setVisibility(View.GONE);
        }
        
        Intent intent = new Intent(this, ActividadEstadisticasMes.class);
        intent.putExtra("numMes",numMes);
        intent.putExtra("numAnio",numAnyo);
        startActivity(intent);
    }

    /**
     * Works like estadisticasMes but passes only the displayed year.
     */
    public void estadisticasAnio(View v){
        if(viewHolder.menu.getVisibility()==View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.acelerar_decelerar_ocultar);
            viewHolder.menu.startAnimation(animation);
            viewHolder.menu.setVisibility(View.GONE);
        }
    
        Intent intent = new Intent(this, ActividadEstadisticasAnio.class);
        intent.putExtra("numAnio",numAnyo);
        startActivity(intent);
    }

    /**
     * Each request code selects what to reload. Codes 0, 1, 3 and 4 reload the planilla and redraw
     * the buttons; 2 reloads the configuration and repaints the colours; 5 and 7 do both; 6 also
     * redraws the labels so the '+' and '*' markers follow edits. Any result other than RESULT_OK
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if((requestCode==1||requestCode==0||requestCode==3||requestCode==4) && resultCode == RESULT_OK){
            try{ planilla.cargarPlanilla(); }catch(Exception ex){ controlInformacion.excepciones(ex, "onActivityResult(int, int, Intent) 1",""); }
            actualizacionBotones();
        }
        if(requestCode==2 && resultCode == RESULT_OK){
            configuracion.cargar();
            entornoCalendario();
            entornoEtiquetas();
        }
        if((requestCode==5 || requestCode==7)&& resultCode == RESULT_OK){
            configuracion.cargar();
            entornoCalendario();
            entornoEtiquetas();
            try{ planilla.cargarPlanilla(); }catch(Exception ex){ controlInformacion.excepciones(ex, "onActivityResult(int, int, Intent) 2",""); }
            actualizacionBotones();
        }
        if(requestCode==6 && resultCode == RESULT_OK){
            try{ planilla.cargarPlanilla(); }catch(Exception ex){ controlInformacion.excepciones(ex, "onActivityResult(int, int, Intent) 3",""); }
            actualizacionBotones();
            actualizacionEtiquetas();
        }
        if(requestCode==11 && resultCode == RESULT_OK){
            // The exit dialog confirmed, so super.onBackPressed finishes the activity without
            // passing through the menu and dialog checks of this class's override.
            super.onBackPressed();
        }
    }
}
