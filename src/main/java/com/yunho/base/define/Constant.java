/*
 * Holds shared storage paths as mutable static strings. None is set here, so each one stays null
 * until some code assigns it.
 */
package com.yunho.base.define;

public class Constant {
	public static String rootPath, cloudWindowPath, logPath;
}
