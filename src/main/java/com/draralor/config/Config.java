/*
 * Builder gathers a type, a BaseConfig and a LOG.LogConfig through chained setters, and build
 * passes the builder to Config's constructor, which copies those three fields. After that,
 * changing the builder's type no longer affects the Config, while both still refer to the same
 * config objects. Config's own setters can change any field later.
 */
package com.draralor.config;

import com.draralor.utils.LOG;

public class Config {

    private Builder builder;

    int type;

    BaseConfig config;
    LOG.LogConfig logConfig;

    /**
     * Copies the three values but does not keep the builder, so getBuilder returns null unless
     * setBuilder is called; a type never set on the builder arrives as 0.
     */
    public Config(Builder builder) {
        this.type = builder.type;
        this.config = builder.config;
        this.logConfig = builder.logConfig;
    }


    public Builder getBuilder() {
        return builder;
    }

    public BaseConfig getConfig() {
        return config;
    }

    public LOG.LogConfig getLogConfig() {
        return logConfig;
    }

    public int getType() {
        return type;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public void setConfig(BaseConfig config) {
        this.config = config;
    }

    public void setLogConfig(LOG.LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class Builder {


        int type;

        BaseConfig config;
        LOG.LogConfig logConfig;

        public Builder() {

        }

        public Config build() {
            return new Config(this);
        }


        public Builder setConfig(BaseConfig config) {
            this.config = config;
            return this;
        }

        public Builder setLog(LOG.LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

    }

}
