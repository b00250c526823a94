/*
 * Callback interface that receives any number of changed parameters as untyped objects.
 */
package com.dorrerio.heart.partner.others;

public interface OnParamsChangeInterface {
    void onParamsChange(Object... objs);
}
