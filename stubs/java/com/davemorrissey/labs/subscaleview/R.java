// Stand-in for the R class an Android build generates for the subsampling-scale-image-view library
// (its AAR ships only classes.jar and R.txt): the view reads these styleable indices when it is
// inflated from a layout. Values as the app's R class gives them (com.brabelio.exam.R).
package com.davemorrissey.labs.subscaleview;

public final class R {
    public static final class styleable {
        public static final int[] SubsamplingScaleImageView = com.brabelio.exam.R.styleable.SubsamplingScaleImageView;
        public static final int SubsamplingScaleImageView_assetName = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_assetName;
        public static final int SubsamplingScaleImageView_panEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_panEnabled;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_quickScaleEnabled;
        public static final int SubsamplingScaleImageView_src = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_src;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_tileBackgroundColor;
        public static final int SubsamplingScaleImageView_zoomEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_zoomEnabled;
    }
}
