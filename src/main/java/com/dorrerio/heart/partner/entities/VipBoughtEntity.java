/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.dorrerio.heart.partner.entities;

public class VipBoughtEntity {
}
