package es.welbeza.miplanilla;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import es.welbeza.utilidades.ControlInformacion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Planilla {
    private Estadisticas estadisticas;
    private Context contexto;
    private Vector<Anio> anios;

    private ManejadorXML xml;
    private ControlInformacion controlInformacion;

    public Planilla(Context c){
        contexto = c;
        anios = new Vector<>();
        // The handler receives this vector instance. Parsing fills it and writing reads from it,
        // so both must keep referring to the same object.
        xml = new ManejadorXML(anios, contexto);
        controlInformacion = new ControlInformacion(contexto);

    }

    public void comprobarPlanilla(){
        // Creates the file only if it is absent, writing whatever the vector holds at that moment,
        // which is empty right after construction.
        if((contexto.getFileStreamPath("planilla.xml")).exists() == false){
            try{
                guardarPlanilla();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search. Returns null when no year has that number, and the last match if several
     * share it.
     */
    public Anio getAnio(int num){
        Anio anio = null;

        for(int i = 0; i < anios.size(); i++){
            if(anios.get(i).getNumero() == num){
                anio = anios.get(i);
            }//End if
        }//End for

        return anio;
    }

    /**
     * Writes the repeating shift pattern over the range, creating missing years, months and days,
     * then saves. The file is reloaded first, so unsaved in-memory changes are discarded. If the
     * file is missing, the range is built on an empty planilla. Returns false when the file
     * exists but cannot be read (nothing is saved), or when the save fails; the same holds for
     * reemplazarDatos and borrar.
     */
    public boolean insertarDatos(ArrayList<String> sublistaTurnos, int y1, int y2, int m1, int m2, int d1, int d2){
        try{
            cargarPlanilla();
        }catch(Exception e){
            e.printStackTrace();
            // A planilla that exists but cannot be read is left as it is, not overwritten.
            if(contexto.getFileStreamPath("planilla.xml").exists()) return false;
        }

        int cont = 0;

        // This range rule is shared by all the range methods. m1 and m2 only bound the first and
        // last year, and d1 and d2 only bound the first and last month. With m1=11, d1=20, m2=2,
        // d2=5 over two consecutive years, the range covers month 11 from day 20, all of month 12,
        // all of month 1, and month 2 up to day 5.
        for(int i = y1; i <= y2; i++){
            Anio a;
            //Si el año no existe, se crea
            if(getAnio(i) == null){
                a = new Anio();

                a.setNumero(i);
                anios.add(a);
            }else{
                a = getAnio(i);
            }//End if/else

            int m_in, m_fin;

            //Establecer el mes de inicio
            if(i != y1){
                m_in = 1;
            }else{
                m_in = m1;
            }//End if/else

            //Establecer el mes final
            if(i != y2){
                m_fin = 12;
            }else{
                m_fin = m2;
            }//End if/else

            //El bucle recorre todos los meses entre los dos indicados
            for(int j = m_in; j <= m_fin; j++){
                Mes m;
                //Si el mes no existe, se crea
                if(a.getMes(j) == null){
                    m = new Mes(contexto);

                    m.setNumero(j);
                    m.generarNombre();
                    a.aniadirMes(m);
                }else{
                    m = a.getMes(j);
                }//End if/else

                int d_in, d_fin;

                //Establecer el día de inicio
                if(i == y1 && j == m1){
                    d_in = d1;
                }else{
                    d_in = 1;
                }//End if/else

                //Establecer el día final
                if(i == y2 && j == m2){
                    d_fin = d2;
                }else{
                    // numDiasMes returns 0 for a month outside 1 to 12, so such a month is walked
                    // with no days.
                    d_fin = numDiasMes(j, a.getNumero());
                }//End if/else

                //El bucle recorre todos los días
                for(int k = d_in; k <= d_fin; k++){
                    //Si se llega al final de la sublista de turnos, se reinicia
                    if(cont >= sublistaTurnos.size()){ cont = 0; }
                    Dia d;

                    //Si el día no existe, se crea
                    if(m.getDia(k) == null){
                        d = new Dia();

                        d.setNumero(k);
                        d.setTurno(sublistaTurnos.get(cont));
                        d.setComentario("");
                        d.setColor("");
                        m.aniadirDia(d);
                    }else{
                        m.getDia(k).setTurno(sublistaTurnos.get(cont));
                    }//End if/else

                    cont++;
                }//End for
            }//End for
        }//End for

        try{
            guardarPlanilla();
        }catch(Exception e){
            System.out.println("Error guardando la planilla");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean reemplazarDatos(String t1, String t2, int y1, int y2, int m1, int m2, int d1, int d2){
        try{
            cargarPlanilla();
        }catch(Exception e){
            e.printStackTrace();
            // A planilla that exists but cannot be read is left as it is, not overwritten.
            if(contexto.getFileStreamPath("planilla.xml").exists()) return false;
        }

        for(int i = y1; i <= y2; i++){
            //Si el año existe se edita
            if(getAnio(i) != null){
                Anio a = getAnio(i);

                int m_in, m_fin;

                //Establecer el mes de inicio
                if(i != y1){
                    m_in = 1;
                }else{
                    m_in = m1;
                }//End if/else

                //Establecer el mes final
                if(i != y2){
                    m_fin = 12;
                }else{
                    m_fin = m2;
                }//End if/else

                //El bucle recorre todos los meses entre los dos indicados
                for(int j = m_in; j <= m_fin; j++){
                    //Si el mes existe se edita
                    if(a.getMes(j) != null){
                        Mes m = a.getMes(j);

                        int d_in, d_fin;

                        //Establecer el día de inicio
                        if(i == y1 && j == m1){
                            d_in = d1;
                        }else{
                            d_in = 1;
                        }//End if/else

                        //Establecer el día final
                        if(i == y2 && j == m2){
                            d_fin = d2;
                        }else{
                            d_fin = numDiasMes(j, a.getNumero());
                        }//End if/else

                        //El bucle recorre todos los días
                        for(int k = d_in; k <= d_fin; k++){
                            //Si el día existe se edita
                            if(m.getDia(k) != null){
                                Dia d = m.getDia(k);

                                // Only days that already exist in the range are changed; missing
                                // years, months or days are not created.
                                if(d.getTurno().equals(t1) == true){
                                    d.setTurno(t2);
                                }//End if

                                if(d.getTurnoDoble().equals(t1) == true){
                                    d.setTurnoDoble(t2);
                                }//End if
                            }//End if
                        }//End for
                    }//End if
                }//End for
            }//End if
        }//End for

        try{
            guardarPlanilla();
        }catch(Exception e){
            System.out.println("Error guardando la planilla");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns seven consecutive days starting at d1, filled from the stored data where present.
     * Works only on the in-memory years; nothing is loaded here.
     */
    public Dia[] getDiasIntervalo(int y1, int y2, int m1, int m2, int d1, int d2){
        Dia[] dias = new Dia[7];
        int numDia = d1;

        for(int i = 0; i < 7; i++){
            dias[i] = new Dia();

            //Numeración de los días a mostrar
            if(numDia > numDiasMes(m1, y1)){
                numDia = 1;
            }//End if

            dias[i].setNumero(numDia);
            numDia++;
        }//End for

        for(int i = y1; i <= y2; i++){
            //Si el año existe se recorre
            if(getAnio(i) != null){
                Anio a = getAnio(i);

                int m_in, m_fin;

                //Establecer el mes de inicio
                if(i != y1){
                    m_in = 1;
                }else{
                    m_in = m1;
                }//End if/else

                //Establecer el mes final
                if(i != y2){
                    m_fin = 12;
                }else{
                    m_fin = m2;
                }//End if/else

                //El bucle recorre todos los meses entre los dos indicados
                for(int j = m_in; j <= m_fin; j++){
                    //Si el mes existe se recorre
                    if(a.getMes(j) != null){
                        Mes m = a.getMes(j);

                        int d_in, d_fin;

                        //Establecer el día de inicio
                        if(i == y1 && j == m1){
                            d_in = d1;
                        }else{
                            d_in = 1;
                        }//End if/else

                        //Establecer el día final
                        if(i == y2 && j == m2){
                            d_fin = d2;
                        }else{
                            d_fin = numDiasMes(j, a.getNumero());
                        }//End if/else

                        //El bucle recorre todos los días
                        for(int k = d_in; k <= d_fin; k++){
                            //Si el día existe se copia
                            if(m.getDia(k) != null){
                                Dia d = m.getDia(k);

                                //Copia los días que vayan desde el final y se vayan a ver a sus correspondientes dias del array
                                for(int h = 0; h < 7; h++){
                                    // Stored days are matched to slots by day number only, so if
                                    // the range holds the same number twice, the later one
                                    // replaces the earlier. Slots with no stored day keep a
                                    // placeholder that carries only its number.
                                    if(d.getNumero() == dias[h].getNumero()){
                                        dias[h] = d;
                                    }//End if
                                }//End for
                            }//End if
                        }//End for
                    }//End if
                }//End for
            }//End if
        }//End for

        return dias;
    }

    /**
     * Counts days in the range whose main or double shift equals sigla; a day matching in both
     * counts once. Uses in-memory data only.
     */
    public int recuentoSigla(String sigla, int y1, int y2, int m1, int m2, int d1, int d2){
        int cont = 0;

        for(int i = y1; i <= y2; i++){
            //Si el año existe se recorre
            if(getAnio(i) != null){
                Anio a = getAnio(i);

                int m_in, m_fin;

                //Establecer el mes de inicio
                if(i != y1){
                    m_in = 1;
                }else{
                    m_in = m1;
                }//End if/else

                //Establecer el mes final
                if(i != y2){
                    m_fin = 12;
                }else{
                    m_fin = m2;
                }//End if/else

                //El bucle recorre todos los meses entre los dos indicados
                for(int j = m_in; j <= m_fin; j++){
                    //Si el mes existe se recorre
                    if(a.getMes(j) != null){
                        Mes m = a.getMes(j);

                        int d_in, d_fin;

                        //Establecer el día de inicio
                        if(i == y1 && j == m1){
                            d_in = d1;
                        }else{
                            d_in = 1;
                        }//End if/else

                        //Establecer el día final
                        if(i == y2 && j == m2){
                            d_fin = d2;
                        }else{
                            d_fin = numDiasMes(j, a.getNumero());
                        }//End if/else

                        //El bucle recorre todos los días
                        for(int k = d_in; k <= d_fin; k++){
                            //Si el día existe se comprueba
                            if(m.getDia(k) != null){
                                Dia d = m.getDia(k);

                                //Contador de días en los turnos concretos
                                if(d.getTurno().equals(sigla) == true || d.getTurnoDoble().equals(sigla) == true){
                                    cont++;
                                }//End if
                            }//End if
                        }//End for
                    }//End if
                }//End for
            }//End if
        }//End for

        return cont;
    }

    /**
     * Builds a fresh result on each call and leaves the estadisticas field untouched. The
     * configuration is reloaded so the current shift definitions apply.
     */
    public Estadisticas calcularEstadisticas(int y1, int y2, int m1, int m2, int d1, int d2){
        Configuracion configuracion = new Configuracion(contexto);
        configuracion.cargar();
        Estadisticas estadisticas = new Estadisticas();

        try{
            cargarPlanilla();
        }catch(Exception e){
            e.printStackTrace();
        }

        for(int i = y1; i <= y2; i++){
            //Si el año existe se recorre
            if(getAnio(i) != null){
                Anio a = getAnio(i);

                int m_in, m_fin;

                //Establecer el mes de inicio
                if(i != y1){
                    m_in = 1;
                }else{
                    m_in = m1;
                }//End if/else

                //Establecer el mes final
                if(i != y2){
                    m_fin = 12;
                }else{
                    m_fin = m2;
                }//End if/else

                //El bucle recorre todos los meses entre los dos indicados
                for(int j = m_in; j <= m_fin; j++){
                    //Si el mes existe se recorre
                    if(a.getMes(j) != null){
                        Mes m = a.getMes(j);

                        int d_in, d_fin;

                        //Establecer el día de inicio
                        if(i == y1 && j == m1){
                            d_in = d1;
                        }else{
                            d_in = 1;
                        }//End if/else

                        //Establecer el día final
                        if(i == y2 && j == m2){
                            d_fin = d2;
                        }else{
                            d_fin = numDiasMes(j, a.getNumero());
                        }//End if/else

                        //El bucle recorre todos los días
                        for(int k = d_in; k <= d_fin; k++){
                            //Si el día existe se contabiliza
                            if(m.getDia(k) != null){
                                Dia d = m.getDia(k);

                                // D and N are counted separately for the main and the double
                                // shift. L, P, V and F count the day once even when both shifts
                                // match.
                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("D") == true){
                                    estadisticas.setD_trabajadosD(estadisticas.getD_trabajadosD() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("N") == true){
                                    estadisticas.setD_trabajadosN(estadisticas.getD_trabajadosN() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("D") == true){
                                    estadisticas.setD_trabajadosDobleD(estadisticas.getD_trabajadosDobleD() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("N") == true){
                                    estadisticas.setD_trabajadosDobleN(estadisticas.getD_trabajadosDobleN() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("L") == true || configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("L") == true){
                                    estadisticas.setLibres(estadisticas.getLibres() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("P") == true || configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("P") == true){
                                    estadisticas.setA_personales(estadisticas.getA_personales() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("V") == true || configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("V") == true){
                                    estadisticas.setVacaciones(estadisticas.getVacaciones() + 1);
                                }//End if

                                if(configuracion.obtenerIdentificativo(d.getTurno()).toString().equals("F") == true || configuracion.obtenerIdentificativo(d.getTurnoDoble()).toString().equals("F") == true){
                                    estadisticas.setFestivos(estadisticas.getFestivos() + 1);
                                }//End if

                                // Hours and minutes are summed in separate totals with no carry,
                                // so the minute total can exceed 59.
                                estadisticas.setH_realizadas(estadisticas.getH_realizadas() + configuracion.obtenerComputoHoras(d.getTurno()) + configuracion.obtenerComputoHoras(d.getTurnoDoble()));
                                estadisticas.setM_realizados(estadisticas.getM_realizados() + configuracion.obtenerComputoMinutos(d.getTurno()) + configuracion.obtenerComputoMinutos(d.getTurnoDoble()));

                                // Index 0 of the extra-time data is added to the hours and index 1
                                // to the minutes.
                                estadisticas.setHe_realizadas(estadisticas.getHe_realizadas() + d.getDatosHorasExtras()[0]);
                                estadisticas.setMe_realizados(estadisticas.getMe_realizados() + d.getDatosHorasExtras()[1]);
                            }//End if
                        }//End for
                    }//End if
                }//End for
            }//End if
        }//End for

        return estadisticas;
    }

    public boolean borrar(int y1, int y2, int m1, int m2, int d1, int d2){
        try{
            cargarPlanilla();
        }catch(Exception e){
            e.printStackTrace();
            // A planilla that exists but cannot be read is left as it is, not overwritten.
            if(contexto.getFileStreamPath("planilla.xml").exists()) return false;
        }

        for(int i = y1; i <= y2; i++){
            //Si el año existe se recorre
            if(getAnio(i) != null){
                Anio a = getAnio(i);

                int m_in, m_fin;

                //Establecer el mes de inicio
                if(i != y1){
                    m_in = 1;
                }else{
                    m_in = m1;
                }//End if/else

                //Establecer el mes final
                if(i != y2){
                    m_fin = 12;
                }else{
                    m_fin = m2;
                }//End if/else

                //El bucle recorre todos los meses entre los dos indicados
                for(int j = m_in; j <= m_fin; j++){
                    //Si el mes existe se recorre
                    if(a.getMes(j) != null){
                        Mes m = a.getMes(j);

                        int d_in, d_fin;

                        //Establecer el día de inicio
                        if(i == y1 && j == m1){
                            d_in = d1;
                        }else{
                            d_in = 1;
                        }//End if/else

                        //Establecer el día final
                        if(i == y2 && j == m2){
                            d_fin = d2;
                        }else{
                            d_fin = numDiasMes(j, a.getNumero());
                        }//End if/else

                        //El bucle recorre todos los días
                        for(int k = d_in; k <= d_fin; k++){
                            //Si el día existe se borra
                            if(m.getDia(k) != null){
                                Dia d = m.getDia(k);

                                m.getDias().remove(d);
                            }//End if
                        }//End for
                    }//End if
                }//End for
            }//End if
        }//End for

        // Empty months and years are collected first and removed after the loops, because removing
        // from a list while a for-each walks it throws ConcurrentModificationException.
        Vector<Mes> mesesVacios = new Vector<Mes>();
        Vector<Anio> aniosVacios = new Vector<Anio>();

        //Revisar si algun mes se ha quedado vacío y borrarlo
        for(Anio a : anios){
            for(Mes m : a.getMeses()){
                if(m.getDias().size() == 0) mesesVacios.add(m);
            }//End for

            //Borrado de los meses vacíos
            for(Mes m : mesesVacios){
                a.getMeses().remove(m);
            }//End for

            // Cleared per year so each year removes only its own months.
            mesesVacios.clear();

            //Revisar si algun año se ha quedado vacío y borrarlo
            if(a.getMeses().size() == 0) aniosVacios.add(a);
        }//End for

        //Borrado de los años vacíos
        for(Anio a : aniosVacios){
            anios.remove(a);
        }//End for

        try{
            guardarPlanilla();
        }catch(Exception e){
            System.out.println("Error guardando la planilla");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Replaces t1 with t2 in the main and double shifts of every stored day, whatever its
     * position. The match is exact and case-sensitive.
     */
    public boolean reemplazarDatos(String t1, String t2){
        try{
            cargarPlanilla();
        }catch(Exception e){
            e.printStackTrace();
            // A planilla that exists but cannot be read is left as it is, not overwritten.
            if(contexto.getFileStreamPath("planilla.xml").exists()) return false;
        }

        //Recorrido de todos los días del planilla
        for(Anio a : anios){
            for(Mes m : a.getMeses()){
                for(Dia d : m.getDias()){
                    if(d.getTurno().equals(t1) == true){
                        d.setTurno(t2);
                    }//End if

                    if(d.getTurnoDoble().equals(t1) == true){
                        d.setTurnoDoble(t2);
                    }//End if
                }//End for
            }//End for
        }//End for

        try{
            guardarPlanilla();
        }catch(Exception e){
            System.out.println("Error guardando la planilla");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void cargarPlanilla() throws Exception{
        //Vaciar el contenido del vector de años
        anios.clear();

        //Stream desde el fichero a versionar
        FileInputStream fich = contexto.openFileInput("planilla.xml");

        //Lector del XML
        SAXParserFactory factoria = SAXParserFactory.newInstance();
        // ManejadorXML matches local names, which a parser gives only when namespace aware.
        factoria.setNamespaceAware(true);
        SAXParser parser = factoria.newSAXParser();
        XMLReader lector = parser.getXMLReader();

        //No se resuelven entidades externas
        lector.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        lector.setContentHandler(xml);
        try { lector.parse(new InputSource(fich)); } finally { fich.close(); }
    }

    public void guardarPlanilla() throws Exception{
        //Stream desde el fichero a versionar
        FileOutputStream fich = contexto.openFileOutput("planilla.xml", Context.MODE_PRIVATE);

        //Generación del XML
        xml.escribirXML(fich);
    }

    /**
     * Recomputes each year's totals with recuentoAnio and sums them into a new object stored in
     * the field. It uses the in-memory years and does not reload.
     */
    public void recuentoGlobal(Configuracion config){
        estadisticas = new Estadisticas();

        for(Anio a : anios){
            a.recuentoAnio(config);

            estadisticas.setD_trabajadosD(estadisticas.getD_trabajadosD() + a.getEstadisticas().getD_trabajadosD());
            estadisticas.setD_trabajadosN(estadisticas.getD_trabajadosN() + a.getEstadisticas().getD_trabajadosN());

            estadisticas.setD_trabajadosDobleD(estadisticas.getD_trabajadosDobleD() + a.getEstadisticas().getD_trabajadosDobleD());
            estadisticas.setD_trabajadosDobleN(estadisticas.getD_trabajadosDobleN() + a.getEstadisticas().getD_trabajadosDobleN());

            estadisticas.setLibres(estadisticas.getLibres() + a.getEstadisticas().getLibres());
            estadisticas.setA_personales(estadisticas.getA_personales() + a.getEstadisticas().getA_personales());
            estadisticas.setVacaciones(estadisticas.getVacaciones() + a.getEstadisticas().getVacaciones());
            estadisticas.setFestivos(estadisticas.getFestivos() + a.getEstadisticas().getFestivos());

            estadisticas.setH_realizadas(estadisticas.getH_realizadas() + a.getEstadisticas().getH_realizadas());
            estadisticas.setM_realizados(estadisticas.getM_realizados() + a.getEstadisticas().getM_realizados());

            estadisticas.setHe_realizadas(estadisticas.getHe_realizadas() + a.getEstadisticas().getHe_realizadas());
            estadisticas.setMe_realizados(estadisticas.getMe_realizados() + a.getEstadisticas().getMe_realizados());
        }//End for
    }

    /**
     * For a valid day, returns the weekday of the first day of that month, from Calendar.SUNDAY
     * (1) to Calendar.SATURDAY (7). An unparsable input leaves fecha null, and setTime then
     * throws.
     */
    public int diaSemanaPrimeroMes(int anio, int mes, int dia) {
        Date fecha = null;

        String fechaString = mes + "/" + dia + "/" + anio;

        // With more than two year letters the year is parsed literally, so four-digit years are
        // read as written.
        SimpleDateFormat formato = new SimpleDateFormat("MM/dd/yyy");
        try {
            fecha = formato.parse(fechaString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);

        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public int numDiasMes(int mes , int anio){
        int numDias = 0;

        switch(mes){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            {
                numDias = 31;
            }break;

            case 4:
            case 6:
            case 9:
            case 11:
            {
                numDias = 30;
            }break;

            case 2:
            {
                // Gregorian leap rule: a year is leap if divisible by 4, except centuries not
                // divisible by 400. So a year divisible by 100 but not by 400 gets 28 days.
                if(anio % 4 == 0 && (anio % 100 != 0 || anio % 400 == 0)){
                    numDias = 29;
                } else {
                    numDias = 28;
                }
            }break;

            // Any other month yields 0, which makes the callers' day loops run zero times.
            default:
            {

            }
        }

        return numDias;
    }

    /**
     * Reloads planilla.xml before copying, so the backup matches the stored file rather than
     * unsaved in-memory changes. If loading fails, the vector is left empty or partly filled, and
     * that is what gets written. Returns false when the copy cannot be written.
     */
    public boolean crearCopia(String nombre){
        File rutaPlanilla = comprobarCarpeta();

        try{
            cargarPlanilla();
        }catch(Exception e) {
            e.printStackTrace();
        }

        File ruta = new File(rutaPlanilla.getAbsolutePath(), nombre + ".xml");

        //Comprobar si el archivo a crear existe y si existe se borra
        if(ruta.exists() == true){
            ruta.delete();
        }//End if

        try{
            guardarRuta(ruta);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public Vector<File> cargarCopias(){
        Vector<File> listaCopias = new Vector<File>();

        File rutaPlanilla;
        //Comprobar versión de API para acceder al directorio de
        //Documentos o al directorio raíz
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            rutaPlanilla = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Planilla");
        }else{
            File sdCard = Environment.getExternalStorageDirectory();
            rutaPlanilla = new File(sdCard.getAbsolutePath(), "Planilla");
        }//End if/else

        // listFiles returns null when the folder is missing or unreadable, so an absent folder
        // gives an empty list.
        File listaFicherosLocal[ ] = rutaPlanilla.listFiles();

        if(listaFicherosLocal != null){
            for(File f: listaFicherosLocal){
                String ruta = "";
                String extension = "";

                try{
                    ruta = f.getName();
                    // The extension is taken from the last dot. A name without a dot throws and is
                    // reported, and the listing continues.
                    extension = ruta.substring(ruta.lastIndexOf("."), ruta.length());

                    //Se añade si la extensión encaja con la tipología
                    if(extension.equals(".xml") == true){
                        listaCopias.add(f);
                    }//End if
                }catch (Exception e){
                    String json = "{NombreArchivo:'" + f.getName() + "'}";
                    controlInformacion.excepciones(e, "cargarCopias()", json);
                }//End try/catch
            }//End for
        }//End if

        return listaCopias;
    }

    /**
     * Opens in append mode, so writing to an existing file adds a second XML document after the
     * first. crearCopia deletes the target beforehand for that reason.
     */
    public void guardarRuta(File fich) throws Exception{
        //Stream desde el fichero a versionar
        FileOutputStream ruta = new FileOutputStream (fich.getAbsolutePath(), true);

        //Generación del XML
        xml.escribirXML(ruta);
    }

    public void cargarRuta(File fich) throws Exception{
        //Vaciar el contenido del vector de años
        anios.clear();

        //Stream desde el fichero a versionar
        FileInputStream ruta = new FileInputStream(fich);

        //Lector del XML
        SAXParserFactory factoria = SAXParserFactory.newInstance();
        // ManejadorXML matches local names, which a parser gives only when namespace aware.
        factoria.setNamespaceAware(true);
        SAXParser parser = factoria.newSAXParser();
        XMLReader lector = parser.getXMLReader();

        //No se resuelven entidades externas
        lector.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        lector.setContentHandler(xml);
        try { lector.parse(new InputSource(ruta)); } finally { ruta.close(); }
    }

    public File comprobarCarpeta(){
        File rutaPlanilla;
        //Comprobar versión de API para acceder al directorio de
        //Documentos o al directorio raíz
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            rutaPlanilla = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Planilla");
        }else{
            File sdCard = Environment.getExternalStorageDirectory();
            rutaPlanilla = new File(sdCard.getAbsolutePath(), "Planilla");
        }//End if/else

        //Crear la carpeta si no existe
        if(rutaPlanilla.exists() == false) rutaPlanilla.mkdir();

        return rutaPlanilla;
    }

    public Estadisticas getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(Estadisticas e){
        this.estadisticas = e;
    }

    public Vector<Anio> getAnios() {
        return anios;
    }

    public void setAnios(Vector<Anio> a) {
        this.anios = a;
    }
}
