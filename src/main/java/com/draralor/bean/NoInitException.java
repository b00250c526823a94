/*
 * A checked exception with no message or cause, for code that requires initialisation before it
 * can be used.
 */
package com.draralor.bean;

/**
 * 没有初始化异常
 */
public class NoInitException extends Exception {

	public NoInitException() {
		super();
	}
}
