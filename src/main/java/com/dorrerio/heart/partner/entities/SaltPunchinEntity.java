package com.dorrerio.heart.partner.entities;

/**
 * Today's salt punch-in: the salt feel (a SaltFeelType name) and the test-paper number.
 */
public class SaltPunchinEntity {
    private String saltFeel;
    private String sum;

    public String getSaltFeel() {
        return saltFeel;
    }

    public String getSum() {
        return sum;
    }
}
