package com.brabelio.lib.bean;

/**
 * 题型
 *
 */
public class Qtype extends BaseBean {

    /**
     * Kinds of question, matched against Question.typeId. A1: single choice.
     */
    public static final int SINGLE_SELECT = 1;
    /**
     * B1: single choice, a group of questions sharing one set of options.
     */
    public static final int SINGLE_SELECT_SAME_ANSWERS = 2;
    /**
     * A3/A4: single choice, a group of questions sharing one stem.
     */
    public static final int SINGLE_SELECT_SAME_QUESTION = 3;
    /**
     * X: multiple choice.
     */
    public static final int MULTI_SELECT = 4;
    /**
     * Case analysis, answered like a multiple choice.
     */
    public static final int CASE_ANALYSIS = 5;
    /**
     * True or false, shown as the options A (正确) and B (错误).
     */
    public static final int JUDGMENT = 6;
    /**
     * No options; the answer and analysis are shown on request.
     */
    public static final int SHORT_ANSWER = 7;

    /**
     * Whoever fills a Qtype sets the fields; only the constants above are fixed. Those constants
     * are the values Question.typeId is compared with, so changing one changes how stored
     * questions are read.
     */
    private int id;
    private String name;
    private String desc;
    /**
     * 0 until set; no bound is checked here.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
