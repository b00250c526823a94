/*
 * Stand-in for WCDB's cursor (com.tencent.wcdb.Cursor), whose native library loads on Android only:
 * the Android cursor under another name.
 */
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
