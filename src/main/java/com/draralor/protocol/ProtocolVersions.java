package com.draralor.protocol;

/**
 * Both constants are boxed Integer values, so compare them with equals rather than ==.
 */
public final class ProtocolVersions {
    /**
     * Protocol version 1.
     */
    public static final Integer VERSION_1 = 1;

    /**
     * Current protocol version.
     */
    public static final Integer VERSION_CURRENT = VERSION_1;
}
