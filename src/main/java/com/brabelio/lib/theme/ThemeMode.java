/*
 * Only the two ends of the PracticeTheme range: DEFAULT 0, NIGHT 5.
 */
package com.brabelio.lib.theme;

/**
 * 日间/夜间模式,取值与PracticeTheme相同
 *
 */
public class ThemeMode {
    public static final int DEFAULT = PracticeTheme.DEFAULT;
    public static final int NIGHT = PracticeTheme.NIGHT;
}
