/*
 * Holds one exam question with its stem, options, answer key, analysis and per-user counters, all
 * through plain getters and setters that store values unchecked. Type and difficulty are not
 * enums: typeId is an int meant to match a Qtype kind, and hardness is text. The only derived
 * value is getFavFormartString, which reads the current id and fav on each call, so it always
 * reflects the latest setFav.
 */
package com.brabelio.lib.bean;

/**
 * 试题
 *
 */
public class Question extends BaseBean {

    private int id;
    /**
     * Shared stem of a question group; empty for a standalone question.
     */
    private String commonSubject;
    private String subject;
    /**
     * Options in the form "@A.text@B.text...".
     */
    private String answers;
    /**
     * Correct option letters, e.g. "AC".
     */
    private String questionAnswer;
    private String analysis;
    /**
     * One of the Qtype kinds.
     */
    private int typeId;
    /**
     * catId, maxNum, subId and version are plain ints with no rule applied here; an unset one
     * reads as 0.
     */
    private int catId;
    private int maxNum;
    private int subId;
    private int version;
    /**
     * Difficulty as a float number string, e.g. "2.5".
     */
    private String hardness;
    /**
     * 1 when the question is a favorite.
     */
    private int fav;
    /**
     * 0 while a local change still has to be uploaded, 1 once synced.
     */
    private int sync;
    /**
     * Per-user counters and marks are stored as given; nothing in this class increments or resets
     * them, so callers must update them themselves.
     */
    private int error_exercise;
    private int view_times;
    private int wrong_times;
    private int right_times;
    /**
     * user_hardness is an int while hardness above is a String; neither is converted into the
     * other here.
     */
    private int user_hardness;
    /**
     * Kept as an int, unlike the long timestamps of Note.
     */
    private int last_view_time;
    /**
     * Six free String slots with no meaning given in this class; each is returned as last set, or
     * null when never set.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;

    /**
     * One favorite record for the upload: id and fav flag joined by a comma, e.g. "12,1". The
     * sync task joins several records with '#'.
     */
    public String getFavFormartString() {
        // Neither value is checked: id 7 with fav 0 gives "7,0", and a question whose fields were
        // never set gives "0,0".
        return id + "," + fav;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommonSubject() {
        return commonSubject;
    }

    public void setCommonSubject(String commonSubject) {
        this.commonSubject = commonSubject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * No range check: an int that matches none of the Qtype kinds is stored as well.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getHardness() {
        return hardness;
    }

    /**
     * The text is not parsed here, so a value that is not a number is only noticed by code that
     * converts it.
     */
    public void setHardness(String hardness) {
        this.hardness = hardness;
    }

    public int getFav() {
        return fav;
    }

    /**
     * Any int is stored; getFavFormartString sends the raw value, so a value other than 0 or 1
     * goes out as it is.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getError_exercise() {
        return error_exercise;
    }

    public void setError_exercise(int error_exercise) {
        this.error_exercise = error_exercise;
    }

    public int getView_times() {
        return view_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }

    public int getWrong_times() {
        return wrong_times;
    }

    public void setWrong_times(int wrong_times) {
        this.wrong_times = wrong_times;
    }

    public int getRight_times() {
        return right_times;
    }

    public void setRight_times(int right_times) {
        this.right_times = right_times;
    }

    public int getUser_hardness() {
        return user_hardness;
    }

    public void setUser_hardness(int user_hardness) {
        this.user_hardness = user_hardness;
    }

    public int getLast_view_time() {
        return last_view_time;
    }

    public void setLast_view_time(int last_view_time) {
        this.last_view_time = last_view_time;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }
}
