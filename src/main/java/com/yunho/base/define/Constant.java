package com.yunho.base.define;

public class Constant {
	public static String rootPath;
	public static String cloudWindowPath;
	public static String logPath;
}
