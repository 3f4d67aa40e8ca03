/*
 * Record of one practice answer: which question, which practice mode, the answer given, whether it
 * was right, timing, and delete and sync flags. The static *_MOD codes are the values meant for
 * practice_type and WRONG and RIGHT those for right; the four-argument constructor fills an answer
 * with both flags cleared, and toString flattens the record into a comma-separated line.
 */
package com.brabelio.lib.bean;

/**
 * 练习题目 练习记录 练习类型 练习时间
 *
 */
public class Practice extends BaseBean {
    /**
     * Mode codes 1 to 9 for practice_type; they are plain ints, so any other value is stored as
     * well.
     */
    public static int SEQUENCE_MOD = 1;
    public static int CHAPTER_MOD = 2;
    public static int SPECIAL_MOD = 3;
    public static int RANDOM_MOD = 4;
    public static int SEARCH_MOD = 5;
    public static int WRONG_MOD = 6;
    public static int FAV_MOD = 7;
    public static int SIMULATION_MOD = 8;
    public static int HISEXAM_MOD = 9;
    /**
     * Values for the right field; a record built with the no-argument constructor holds 0 there,
     * which matches neither.
     */
    public static int WRONG = -1;
    public static int RIGHT = 1;
    private int id;
    private int question_id;
    private int practice_type;
    private int time;
    private String my_answer;
    private int spend_time;
    private int right;
    private int del_flag;
    private int sync;

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getSpend_time() {
        return spend_time;
    }

    public void setSpend_time(int spend_time) {
        this.spend_time = spend_time;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public Practice() {

    }

    /**
     * Field order is id, question_id, practice_type, my_answer, right, time, spend_time, del_flag;
     * sync is left out and a null answer prints as null. new Practice(12, CHAPTER_MOD, "A", RIGHT)
     * gives 0,12,2,A,1,0,0,0.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(id).append(",").append(question_id).append(",")
                .append(practice_type).append(",").append(my_answer)
                .append(",").append(right).append(",").append(time)
                .append(",").append(spend_time).append(",").append(del_flag);
        return builder.toString();
    }


    public Practice(int question_id, int practice_type, String my_answer,
                    int right) {
        super();
        this.question_id = question_id;
        this.practice_type = practice_type;
        this.my_answer = my_answer;
        this.right = right;
        // Already 0 by default; both flags start cleared, while id, time and spend_time stay 0 for
        // the caller to set.
        this.del_flag = 0;
        this.sync = 0;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getPractice_type() {
        return practice_type;
    }

    public void setPractice_type(int practice_type) {
        this.practice_type = practice_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

}
