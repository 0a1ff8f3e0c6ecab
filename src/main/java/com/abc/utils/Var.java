/*
 * Holds three shared float constants whose names end in tips.
 */
package com.abc.utils;

public class Var {
	public static final float S_tips = 0.7f;
	public static final float X_tips = 0.8f;
	public static final float Y_tips = 0.58f;
}
