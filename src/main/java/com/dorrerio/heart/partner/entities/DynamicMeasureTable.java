package com.dorrerio.heart.partner.entities;

/**
 * One reading of a dynamic measurement, rebuilt by Gson from the text of the SDK table's toString,
 * so its field names are the names that text uses.
 */
public class DynamicMeasureTable {
    private String pid;
    private long mid;
    private String meaNumber;
    private long sts;
    private long ets;
    private int sys;
    private int dia;
    private int hr;
    private int map;
    private String describe;
    private int status;
    private String filename;
    private String ssn;

    public long getSts() {
        return sts;
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    public int getHr() {
        return hr;
    }
}
