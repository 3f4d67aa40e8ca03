package com.brabelio.lib.mydatepicker;

/**
 * 日期选择模式; NONE: days cannot be selected, the calendar only shows them.
 */
public enum DPMode {
    /**
     * setMode ignores its argument, so adding a constant here changes nothing.
     */
    NONE
}
