/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrerio.heart.partner.entities;

public class BluetoothLoginEntity {
}
