/*
 * Returns no protocol helper for any protocol type passed.
 */
package com.draralor.sdk;

import com.draralor.bean.IBaseProtocolHelper;

/**
 * 更新工具
 */
public class UpdateCheckerFactory {
    public static IBaseProtocolHelper getProtocolHelper(int protocolType) {
        return null;
    }
}
