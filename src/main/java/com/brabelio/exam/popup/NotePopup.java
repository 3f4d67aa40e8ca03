/*
 * Shows a full-screen note editor for one Question. It is prefilled from the note stored for that
 * question and offers quick inserts of the question's subject, answer and analysis at the cursor.
 * show loads the stored note through NoteDao only when the question changes, and refresh copies
 * its content into the input field. The click listener classes in this package call insertText or
 * read question, inputField and listener directly; submitting hands the text to NoteListener.
 */
package com.brabelio.exam.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.theme.PracticeTheme;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

public class NotePopup extends BasePopupWindow {
    /**
     * Bound by show and null before the first show; the insert and submit listeners read it.
     */
    Question question;
    /**
     * Loaded through NoteDao in show; refresh treats null as no stored note and empties the input.
     */
    private Note note; // 当前题目的笔记

    private Button submitButton;
    EditText inputField;
    private RelativeLayout optionRoot;
    private LinearLayout mainPanel;
    private View shareLine;
    private TextView subjectText; // 题目文本框
    private TextView answerText; // 答案文本框
    private TextView analysisText; // 解析文本框
    private TextView titleText;

    /**
     * Looked up by the raw theme number in applyTheme, so entry i is the panel background for
     * theme i.
     */
    private static int backgroundColors[] = new int[]{R.color.practice_question_bg_d, R.color.practice_question_bg_old,
            R.color.practice_question_bg_huyan, R.color.practice_question_bg_qingxin, R.color.practice_question_bg_roumei, R.color.practice_question_bg_n};
    private int themeIndex = PracticeTheme.DEFAULT;
    NoteListener listener;

    private Context context;
    public NotePopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout._popwindow_note, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.context = context;
        this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

        initViews();
        bindListeners();
        // Called while question is still null, so it only logs and leaves the input untouched.
        refresh();
    }

    /**
     * theme indexes backgroundColors directly, so a value outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException before any colour changes. Text colours split only night
     * versus every other theme; the button and input backgrounds have one drawable per named
     * theme, and any other value keeps the previous backgrounds.
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
	public void applyTheme(int theme){
        themeIndex = theme;
        mainPanel.setBackgroundResource(backgroundColors[theme]);
        if(theme == PracticeTheme.NIGHT){
            shareLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            analysisText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            inputField.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            submitButton.setTextColor(Color.parseColor("#ff999999"));
        } else{
            shareLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
            subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            analysisText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            inputField.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            submitButton.setTextColor(Color.parseColor("#ffffffff"));
        }
        if(theme == PracticeTheme.DEFAULT){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
        } else if(theme == PracticeTheme.HUAIJIU){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
        } else if(theme == PracticeTheme.HUYAN){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
        } else if(theme == PracticeTheme.QINGXIN){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
        } else if(theme == PracticeTheme.ROUMEI){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
        } else if(theme == PracticeTheme.NIGHT){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
            inputField.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
        }
    }

    public void initViews(){
        submitButton = (Button) findView(R.id.btn_submit);
        inputField = (EditText) findView(R.id.input_note);
        optionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
        mainPanel = (LinearLayout) findView(R.id.main_panel);
        shareLine = findView(R.id.share_edit_line);
        subjectText = (TextView) findView(R.id.c1);
        answerText = (TextView) findView(R.id.c2);
        analysisText = (TextView) findView(R.id.c3);
        titleText = (TextView) findView(R.id.title_text);
    }

    /*插入文本*/
    void insertText(String text){
        if(StringUtils.isEmpty(text)) return;
        // getSelectionStart is -1 when there is no cursor; that case and a cursor at the very end
        // both fall through to append. Example: with the field holding "abcd" and the cursor after
        // "a" (s = 1), the result is "a" + text + "bcd"; with s = 4, the text is appended.
        int s = inputField.getSelectionStart();
        Editable edit = inputField.getEditableText();//获取EditText的文字
        if(edit != null) {
            if (s >= 0 && s < edit.length()) {
                edit.insert(s, text);
            } else {
                edit.append(text);
            }
        }
    }

    public void bindListeners(){
        subjectText.setOnClickListener(new NoteSubjectClickListener(this));
        answerText.setOnClickListener(new NoteAnswerClickListener(this));
        analysisText.setOnClickListener(new NoteAnalysisClickListener(this));
        submitButton.setOnClickListener(new NoteSubmitClickListener(this));
        // Tapping the outer root dismisses without submitting; the typed text stays in the field
        // for the next show of the same question.
        optionRoot.setOnClickListener(new NoteCancelClickListener(this));
    }

    /**
     * Replaces whatever is typed with the stored note content; with no question it only logs, and
     * with no stored note it clears the field.
     */
    public void refresh(){
        if(question == null) {
            Logger.error("题目数据不正确");
        } else{
            if(note == null){
                Logger.error("未发现笔记数据");
                inputField.setText("");
            } else{
                inputField.setText(note.getNoteContent());
            }
        }
    }

    public void show(Activity activity, Question question){
        // A null question returns without showing the popup.
        if(question == null) return;


        // Reloading only on a different id keeps unsubmitted typing when the same question is
        // reopened; switching questions clears the field, fetches that question's note and refills
        // from it. Example: show q3, type "x", close, show q3 again and "x" remains; show q5 and
        // the field shows q5's stored note or is empty.
        if(this.question == null || this.question.getId() != question.getId()){
            inputField.setText("");
            this.question = question;
            note = NoteDao.getByQuestionId(question.getId());
            refresh();
        }

        this.showAtTop(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public void setListener(NoteListener listener){
        this.listener = listener;
    }

    /**
     * onNoteSubmit receives the bound question's id and the field's full text, which may be empty.
     */
    public interface NoteListener{
        void onNoteSubmit(int questionId, String text);
    }
}
