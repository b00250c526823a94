/*
 * Stand-in for com.leo.afbaselibrary.listeners.IWeakHandler of the base library com.leo.afbaselibrary
 * (no public artifact): the owner that a WeakHandler hands its messages to.
 */
package com.leo.afbaselibrary.listeners;

import android.os.Message;

public interface IWeakHandler {
    void handleMessage(Message msg);
}
