/*
 * Names the three banner layout styles a caller can select.
 */
package com.lantavik.lib;

public enum BannerStyle {
    normal,
    secondStyle,
    thirdstyle
}
