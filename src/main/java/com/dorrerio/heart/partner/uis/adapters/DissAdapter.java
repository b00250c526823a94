/*
 * Gives empty bodies for both prompt callbacks, so a subclass overrides only the ones it needs.
 */
package com.dorrerio.heart.partner.uis.adapters;

import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;

public abstract class DissAdapter implements DisconnectPromptDialog.OnPromptClickListener {


    @Override
    public void onPromptListener() {
    }

    @Override
    public void close() {

    }
}
