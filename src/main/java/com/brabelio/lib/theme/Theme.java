/*
 * Constants usable wherever a PracticeTheme value is expected: DEFAULT is 0 and NIGHT is 5, with
 * the four colour themes between.
 */
package com.brabelio.lib.theme;

/**
 * 主题,取值与PracticeTheme相同
 *
 */
public class Theme {
    public static final int DEFAULT = PracticeTheme.DEFAULT;
    public static final int HUAIJIU = PracticeTheme.HUAIJIU;
    public static final int HUYAN = PracticeTheme.HUYAN;
    public static final int QINGXIN = PracticeTheme.QINGXIN;
    public static final int ROUMEI = PracticeTheme.ROUMEI;
    public static final int NIGHT = PracticeTheme.NIGHT;
}
