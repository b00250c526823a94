/*
 * Stand-in for com.leo.afbaselibrary.utils.WeakHandler of the base library com.leo.afbaselibrary
 * (no public artifact): a main-thread Handler that hands each message to its owner, held weakly so
 * that pending messages don't keep a finished screen alive.
 */
package com.leo.afbaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.afbaselibrary.listeners.IWeakHandler;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<IWeakHandler> owner;

    public WeakHandler(IWeakHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IWeakHandler target = owner.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
