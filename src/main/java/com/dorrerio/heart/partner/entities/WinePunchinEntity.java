/*
 * Holds three pairs of ints: beer, redWine and whiteWine, each with a matching Aim field. All six
 * default to 0, and no setter checks the values or compares a value with its aim.
 */
package com.dorrerio.heart.partner.entities;

public class WinePunchinEntity {

    private int beer;
    private int beerAim;
    private int redWine;
    private int redWineAim;
    private int whiteWine;
    private int whiteWineAim;

    /**
     * The accessors are not in field order (beer, redWine, beerAim, whiteWineAim, whiteWine,
     * redWineAim), so match names carefully when editing; each one reads or writes only its own
     * field.
     */
    public int getBeer() {
        return beer;
    }

    public void setBeer(int beer) {
        this.beer = beer;
    }

    public int getRedWine() {
        return redWine;
    }

    public void setRedWine(int redWine) {
        this.redWine = redWine;
    }

    public int getBeerAim() {
        return beerAim;
    }

    public void setBeerAim(int beerAim) {
        this.beerAim = beerAim;
    }

    public int getWhiteWineAim() {
        return whiteWineAim;
    }

    public void setWhiteWineAim(int whiteWineAim) {
        this.whiteWineAim = whiteWineAim;
    }

    public int getWhiteWine() {
        return whiteWine;
    }

    public void setWhiteWine(int whiteWine) {
        this.whiteWine = whiteWine;
    }

    public int getRedWineAim() {
        return redWineAim;
    }

    public void setRedWineAim(int redWineAim) {
        this.redWineAim = redWineAim;
    }
}
