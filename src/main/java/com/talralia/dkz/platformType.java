/*
 * Numeric ids for the supported distribution channels. g_nPlatformType fixes this build to the UC
 * id, 5, which getPlatformType returns to callers.
 */
package com.talralia.dkz;

public class platformType {
	public static final int Platform_Android_PC = 1 ;// 本地PC
	public static final int Platform_Android_BW = 2 ;// 百往
	public static final int Platform_Android_91 = 3 ;// 91
	public static final int Platform_Android_360 = 4 ;// 360
	public static final int Platform_Android_UC = 5 ;// UC
	public static final int Platform_Android_DL = 6 ;// 多乐
	public static final int Platform_Android_AnZhi = 7 ;
	public static final int Platform_Android_MI = 8 ;// 小米
	public static final int Platform_Android_DuoKu = 9 ;// 多酷
	public static final int Platform_Android_WDJ = 10 ;// 豌豆荚
	public static final int Platform_Android_OPPO = 11 ;// OPPO
	public static final int Platform_Android_JD = 12 ;// JD
	public static final int Platform_Android_37WAN = 13 ;// 37WAN

	/**
	 * Compile-time constant, so changing the channel means editing this line and rebuilding every
	 * class that reads it.
	 */
	public static final int g_nPlatformType = Platform_Android_UC ;
}
