/*
 * Base config whose initConfig reports success with true; the class is not final, so subclasses
 * may override it.
 */
package com.draralor.config;

public class BaseConfig {
    public BaseConfig() {
    }

    public boolean initConfig() {
        return true;
    }


}
