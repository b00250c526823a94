/*
 * Holds three version strings reported by the watch: main control software, algorithm module
 * software and hardware. It can be built empty and filled through setters, or given all three at
 * once.
 */
package com.draralor.bluetooth.vita.bean.response.device;

public class WatchVersionBean {

	/** 主控软体版本号 */
	private String watchSoft;
	/** 算法模块软件版本号 */
	private String parameterSoft;
	/** 硬件版本号 */
	private String watchHardware;

	/**
	 * All three strings start as null until they are set.
	 */
	public WatchVersionBean() {
	}

	public WatchVersionBean(String watchSoft, String parameterSoft, String watchHardware) {
		super();
		this.watchSoft = watchSoft;
		this.parameterSoft = parameterSoft;
		this.watchHardware = watchHardware;
	}

	public String getParameterSoft() {
		return parameterSoft;
	}

	public String getWatchHardware() {
		return watchHardware;
	}

	public String getWatchSoft() {
		return watchSoft;
	}

	public void setParameterSoft(String parameterSoft) {
		this.parameterSoft = parameterSoft;
	}

	public void setWatchHardware(String watchHardware) {
		this.watchHardware = watchHardware;
	}

	public void setWatchSoft(String watchSoft) {
		this.watchSoft = watchSoft;
	}

	/**
	 * A freshly made empty bean prints as WatchVersionBean [watchSoft=null, parameterSoft=null,
	 * watchHardware=null].
	 */
	@Override
	public String toString() {
		return "WatchVersionBean [watchSoft=" + watchSoft + ", parameterSoft=" + parameterSoft + ", watchHardware=" + watchHardware + "]";
	}

}
