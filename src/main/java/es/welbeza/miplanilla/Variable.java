/*
 * Plain holder of six values: a short code, hour and minute counts, a one-character identifier, a
 * name and a colour string. Its setters store what they are given without checks.
 */
package es.welbeza.miplanilla;

public class Variable {
    private String sigla;
    private int computoHoras;
    private int computoMinutos;
    private char identificativo;
    private String nombre;
    private String color;

    /**
     * A new instance has an empty code and name, counts zero hours and minutes, uses identifier
     * 'D' and holds the colour string #000000.
     */
    public Variable(){
        sigla="";
        computoHoras=0;
        computoMinutos=0;
        identificativo='D';
        nombre="";
        color="#000000";
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public int getComputoHoras() {
        return computoHoras;
    }

    public void setComputoHoras(int computoHoras) {
        this.computoHoras = computoHoras;
    }

    public int getComputoMinutos() {
        return computoMinutos;
    }

    public void setComputoMinutos(int computoMinutos) {
        this.computoMinutos = computoMinutos;
    }

    public char getIdentificativo() {
        return identificativo;
    }

    public void setIdentificativo(char identificativo) {
        this.identificativo = identificativo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


}
