/*
 * Callback interface that receives a selected item's label and content as two strings.
 */
package com.dorrerio.heart.partner.others;

public interface OnDialogItemSelectListener {

    void onItemClicked(String label, String content);
}
