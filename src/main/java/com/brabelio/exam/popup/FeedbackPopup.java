/*
 * Presents a full-screen feedback form for one Question, with six checkboxes for error types, a
 * free-text reason and a submit button. show binds the question and clears the form when the
 * question changes. FeedbackSubmitClickListener reads the checkboxes, reason and question from
 * this popup's package-private fields and reports through FeedbackListener, while a tap on the
 * outer root only dismisses. applyTheme recolours the form and can be called independently of
 * show.
 */
package com.brabelio.exam.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.theme.PracticeTheme;

/*问题反馈*/
public class FeedbackPopup extends BasePopupWindow {
    Context context;

    private Button submitButton;
    /**
     * Package-private, like the checkboxes, question and listener, because the submit listener
     * reads them directly.
     */
    EditText reasonInput;
    private RelativeLayout optionRoot;
    private LinearLayout mainPanel;
    private View shareLine;
    CheckBox checkBoxA;
    CheckBox checkBoxB;
    CheckBox checkBoxC;
    CheckBox checkBoxD;
    CheckBox checkBoxE;
    CheckBox checkBoxF;
    private TextView titleText;

    /**
     * Looked up by the raw theme number in applyTheme, so entry i is the panel background for
     * theme i.
     */
    private static int backgroundColors[] = new int[]{R.color.practice_question_bg_d, R.color.practice_question_bg_old,
            R.color.practice_question_bg_huyan, R.color.practice_question_bg_qingxin, R.color.practice_question_bg_roumei, R.color.practice_question_bg_n};
    private int themeIndex = PracticeTheme.DEFAULT;
   FeedbackListener listener;

   /**
    * Bound by show and null until the first show; the submit listener reads its id.
    */
   Question question;

    public FeedbackPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout._popwindow_feedback, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.context = context;
        this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

        // Views are looked up before listeners are attached to them; refresh does nothing yet
        // because question is still null.
        initViews();
        bindListeners();
        refresh();
    }

    /**
     * theme indexes backgroundColors directly, so a value outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException before any colour changes. Text colours split only night
     * versus every other theme, while the button and input backgrounds have one drawable per named
     * theme; a value matching none of those branches keeps the previous backgrounds.
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
	public void applyTheme(int theme){
        themeIndex = theme;
        mainPanel.setBackgroundResource(backgroundColors[theme]);
        if(theme == PracticeTheme.NIGHT){
            shareLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            checkBoxA.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            checkBoxB.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            checkBoxC.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            checkBoxD.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            checkBoxE.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            checkBoxF.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            submitButton.setTextColor(Color.parseColor("#ff999999"));
        } else{
            shareLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
            checkBoxA.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            checkBoxB.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            checkBoxC.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            checkBoxD.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            checkBoxE.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            checkBoxF.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            submitButton.setTextColor(Color.parseColor("#ffffffff"));
        }
        if(theme == PracticeTheme.DEFAULT){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
        } else if(theme == PracticeTheme.HUAIJIU){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
        } else if(theme == PracticeTheme.HUYAN){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
        } else if(theme == PracticeTheme.QINGXIN){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
        } else if(theme == PracticeTheme.ROUMEI){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
        } else if(theme == PracticeTheme.NIGHT){
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
        }
    }

    public void initViews(){
        submitButton = (Button) findView(R.id.btn_submit);
        reasonInput = (EditText) findView(R.id.input_reason);
        optionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
        mainPanel = (LinearLayout) findView(R.id.main_panel);
        shareLine = findView(R.id.share_edit_line);
        checkBoxA = (CheckBox) findView(R.id.c1);
        checkBoxB = (CheckBox) findView(R.id.c2);
        checkBoxC = (CheckBox) findView(R.id.c3);
        checkBoxD = (CheckBox) findView(R.id.c4);
        checkBoxE = (CheckBox) findView(R.id.c5);
        checkBoxF = (CheckBox) findView(R.id.c6);
        titleText = (TextView) findView(R.id.title_text);
    }

    public void bindListeners(){
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        // Taps on the outer root dismiss the popup without submitting anything.
        optionRoot.setOnClickListener(new FeedbackCancelClickListener(this));
    }

    public void refresh(){
        if(question == null) return;
    }

    public void show(Activity activity, Question question){

        // Ticks and reason are kept when the same question is shown again, and on the very first
        // show, since there is no earlier question to compare with. They are cleared only when
        // switching to a question with a different id. Example: show q7, tick A, close, show q7
        // again and A is still ticked; then show q9 and everything is cleared.
        if(this.question != null){
            if(this.question.getId() != question.getId()){
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                checkBoxD.setChecked(false);
                checkBoxE.setChecked(false);
                checkBoxF.setChecked(false);
                reasonInput.setText("");
            }
        }

        // The question is stored before the popup is shown, so the submit listener reports this
        // question's id.
        this.question = question;
        refresh();
        // Anchored to the root of the activity's own layout, the first child of the content frame;
        // the size is full-screen, as set in the constructor.
        this.showAtTop(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public void setListener(FeedbackListener listener){
        this.listener = listener;
    }

    /**
     * onSubmit receives the question id, the ticked letters in A to F order (never empty) and the
     * reason text, which may be empty.
     */
    public interface FeedbackListener{
        void onSubmit(int questionId, String chooseOptions, String reason);
    }
}
