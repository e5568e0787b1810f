/*
 * Mutable holder for one time entry: a line code, a destination and a seconds value, each kept as
 * a plain string.
 */
package com.cyrivo.free.madrid.mvp.domain.glsapi;

public class SimpleShortTime {
    private String codLine;
    private String destination;
    private String seconds;

    public String getCodLine() {
        return codLine;
    }

    public String getDestination() {
        return destination;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setCodLine(String codLine) {
        this.codLine = codLine;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Stores the text unchanged; nothing here checks that it is numeric, so callers must parse it.
     */
    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }
}
