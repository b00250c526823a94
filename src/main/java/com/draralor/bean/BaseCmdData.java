/*
 * Empty serializable base type for command payloads, carried in BaseCmd's data field.
 */
package com.draralor.bean;

import java.io.Serializable;

/**
 * 基本的数据
 */
public class BaseCmdData implements Serializable {

	public BaseCmdData() {
	}
}
