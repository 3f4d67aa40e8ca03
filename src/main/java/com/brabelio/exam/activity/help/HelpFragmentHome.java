/*
 * Guide page for the home help layout that records whether it is selected and, when selected with
 * a sliding bitmap set, animates slidingImage downward; HomeAnimationListener reveals hiddenImage
 * at the end if the page is still selected.
 */
package com.brabelio.exam.activity.help;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.brabelio.exam.R;

public class HelpFragmentHome extends LauncherBaseFragment{

	private ImageView slidingImage;
    ImageView hiddenImage;
	private Bitmap slidingBitmap;
	
	boolean selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_fragment_home, null);

		onPageSelected();

		return view;
	}

	@Override
	public void onPageSelected(){
		selected = true;

        if (slidingBitmap != null) {
            // The distance is twice the bitmap height plus 80 pixels: a 50-pixel-high bitmap moves
            // 50*2+80 = 180 pixels down, and fillAfter keeps it there.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, slidingBitmap.getHeight()*2+80);
			animation.setDuration(500);
			animation.setFillAfter(true);
			slidingImage.startAnimation(animation);

			animation.setAnimationListener(new HomeAnimationListener(this));
		}
	}

	@Override
	public void onPageUnselected(){
		selected = false;
	}
}
