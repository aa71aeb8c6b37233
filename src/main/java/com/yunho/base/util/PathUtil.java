/*
 * A single mutable static path that stays null until some code assigns it.
 */
package com.yunho.base.util;

public class PathUtil {
	public static String workDir;
}
