/*
 * Shows a full-screen popup with a message and two buttons, and routes taps on either button or on
 * the surrounding root layout to a ConfirmListener before closing. The constructor looks up the
 * views and then wires them; callers set the texts, message and listener before calling show.
 */
package com.brabelio.exam.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dialog.BasePopupWindow;

public class ConfirmPopup extends BasePopupWindow {
    private RelativeLayout rootLayout;
    private Button firstButton;
    private Button secondButton;
    private TextView messageText;
    /**
     * Package-private so the three click listener classes can read it; while it is null, every tap
     * is a no-op and the popup stays open.
     */
    ConfirmListener listener;

    private Context context;
    public ConfirmPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout._popwindow_confirm, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

        // initViews must run before bindListeners, which attaches listeners to the views it looks
        // up.
        initViews();
        bindListeners();
        refresh();
    }

    public void initViews(){
        rootLayout = (RelativeLayout) findView(R.id.popwindow_root);
        firstButton = (Button) findView(R.id.btn_1);
        secondButton = (Button) findView(R.id.btn_2);
        messageText = (TextView) findView(R.id.confirm_message);
    }

    public void bindListeners(){
        rootLayout.setOnClickListener(new ConfirmRootClickListener(this));
        firstButton.setOnClickListener(new ConfirmFirstButtonClickListener(this));
        secondButton.setOnClickListener(new ConfirmSecondButtonClickListener(this));
    }

    public void setFirstButtonText(String text){
        firstButton.setText(text);
    }

    public void setSecondButtonText(String text){
        secondButton.setText(text);
    }

    public void setMessage(String message){
        // The message is parsed as HTML, so markup is rendered and literal angle brackets must be
        // escaped.
        messageText.setText(Html.fromHtml(message));
    }

    public void refresh(){

    }

    public void show(Activity activity){
        refresh();
        // Anchors on the first child of the activity's content frame, which is the root of the
        // activity's own layout.
        this.showAtTop(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    /**
     * onConfirm answers taps on the root layout; the two button callbacks receive the tapped
     * Button.
     */
    public interface ConfirmListener{
        void onConfirm();
        void onSecondButtonClick(Button b);
        void onFirstButtonClick(Button b);
    }
}
