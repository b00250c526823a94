/*
 * Declares no members; both measurement table classes implement it as a shared type.
 */
package com.draralor.database.bean;

public interface ContinuousDynamicDetailDataImp {
}
