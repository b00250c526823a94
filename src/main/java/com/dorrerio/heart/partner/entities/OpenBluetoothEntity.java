/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dorrerio.heart.partner.entities;

public class OpenBluetoothEntity {
}
