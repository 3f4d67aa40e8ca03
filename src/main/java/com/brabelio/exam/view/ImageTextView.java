/*
 * Turns bracketed file names in its text into inline images that can be tapped. loadImages scans
 * the text for tokens such as [name.ext], loads each file from the app's files directory, and puts
 * a ClickableImageSpan over the token. ImageMovementMethod maps touches to text offsets and calls
 * the span, which passes its file path to the ImageClickListener. Each constructor runs loadImages
 * once on the text the base TextView was given, and setOnImageClickListener runs it again on the
 * current text.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ResourceUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带有图片显示的组件
 */
public class ImageTextView extends TextView {
	
	private ImageClickListener clickListener = null;
	
	public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadImages();
	}

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadImages();
	}

	public ImageTextView(Context context) {
		super(context);
		loadImages();
	}
	
    public class ClickableImageSpan extends ImageSpan {
    	
    	private String imagePath;
        
        public ClickableImageSpan (Drawable d,String imagePath) {
            super (d);
            this.imagePath = imagePath;
            Log.e("ClickableImageSpan","loadImage:"+imagePath);
        }
        
        public void onClick2(View w){
        	Log.e("ClickableImageSpan","find click event");
        	if(ImageTextView.this.clickListener != null){
        		ImageTextView.this.clickListener.onImageClick(this.imagePath);
        	}
        }
        
    }
	
	/**
	 * 加载内容中的图片点击事件
	 */
	public void loadImages(){
		this.setMovementMethod(ImageMovementMethod.getInstance());
		// Images are read from the files directory plus a package folder. The folder name comes
		// from the package_runtime preference and falls back to the app's package name.
		String packageId = PrefsHelper.getString(getContext(),"package_runtime",getContext().getPackageName());
		String imgFullPath = getContext().getFilesDir().getAbsolutePath() + File.separator + packageId;
		String content = this.getText().toString();
		// getText().toString() drops any earlier spans, so each call rebuilds every image span
		// from plain text.
		SpannableString ss = new SpannableString(content);
        String chatContent = ss.toString();
        // Matches a bracketed name with a dot and a word-character extension. Group 1 is the name
        // without brackets, for example img/a.png from [img/a.png].
        Pattern p= Pattern.compile("\\[((.+?)\\.(\\w+?))\\]");
        Matcher m=p.matcher(chatContent);
        while(m.find()){
            try {
            	String originPath = imgFullPath + File.separator + m.group(1);
            	Bitmap bitmap = ResourceUtil.loadBitmap(originPath);
            	BitmapDrawable bd = new BitmapDrawable(this.getContext().getResources(), bitmap);
            	
            	//设置图片和文字的大小一样
            	int newPic_size = (int) (getLineHeight()-getTextSize());
            	float fontSize = getTextSize();
            	// Images shorter than the font are scaled up. With textSize 40, lineHeight 48 and
            	// a 20x30 image, the width becomes 40*20/30 = 26 and the height 8/2+40 = 44. Other
            	// images keep their own size.
            	if(fontSize > bd.getIntrinsicHeight()){
            		int w = (int) ((fontSize*bd.getIntrinsicWidth())/bd.getIntrinsicHeight());
            		bd.setBounds(0,0,w, newPic_size/2+(int) fontSize);
            	}else{
            		bd.setBounds(0,0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
            	}            	
            	ss.setSpan(new ClickableImageSpan(bd,originPath), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		setText(ss);
	}
	
	/**
	 * 增加图片点击监听
	 * @param listener
	 */
	public void setOnImageClickListener(ImageClickListener listener){
		loadImages();
		// The listener is read only when a span is tapped, so it applies to every span this view
		// has built.
		this.clickListener = listener;
	}
    
    public static class ImageMovementMethod extends LinkMovementMethod{

        private static ImageMovementMethod sInstance;
        /**
         * One shared instance serves every ImageTextView and is created on first use.
         */
        public static ImageMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new ImageMovementMethod();

            return sInstance; 
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point into layout coordinates by removing padding and adding
                // scroll. It then finds the line and the character offset under the touch.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                ClickableImageSpan[] linkimg = buffer.getSpans(off, off, ClickableImageSpan.class);
                // Ordinary ClickableSpans win over image spans at the same offset. Touch-down
                // selects the span's range and touch-up fires it, and both consume the event.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                               buffer.getSpanStart(link[0]),
                                               buffer.getSpanEnd(link[0]));
                    }
                    return true;
                }
                if (linkimg.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        linkimg[0].onClick2(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(linkimg[0]),
                                buffer.getSpanEnd(linkimg[0]));
                    }
                    return true;
                }
                else {
                    Selection.removeSelection(buffer);
                    return false;
                }
            }

            // Moves and all other actions are not handled here and return false.
            return false;
        }
    }
    
    
    /**
     * 图片点击的回调接口
     * @see ImageTextView#setOnImageClickListener(ImageClickListener)
     */
    public static interface ImageClickListener{
    	public void onImageClick(String path);
    }
}
