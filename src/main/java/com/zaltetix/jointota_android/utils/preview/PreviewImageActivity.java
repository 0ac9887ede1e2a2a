/*
 * Shows a full-screen image gallery. It reads a list of image sources and a start index from the
 * launching Intent, shows each image on a ViewPager page loaded by Glide, and keeps an "n/total"
 * label in step with the selected page. The close button finishes the activity.
 */
package com.zaltetix.jointota_android.utils.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zaltetix.jointota_android.R;

import java.util.List;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView tvPager;
    private ImageView ivClose;
    private int position;
    /**
     * Raw list from IMAGE_LIST; each element is passed unchanged to Glide's load, so each must be
     * a type Glide can load.
     */
    private List imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        Intent intent = getIntent();
        position = intent.getIntExtra(Const.IMAGE_POSITION, 0);
        imageList = (List) intent.getSerializableExtra(Const.IMAGE_LIST);
        viewPager = (ViewPager) findViewById(R.id.preview_view_big_image_viewpager);
        tvPager = (TextView) findViewById(R.id.preview_view_big_image_tv_pager);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        PreviewImageActivity.ImagePagerAdapter adapter = new PreviewImageActivity.ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps up to five pages alive on each side of the current one, instead of the default
        // one.
        viewPager.setOffscreenPageLimit(5);
        // An out-of-range index is ignored and the pager stays on page 0; index 2 of 5 images
        // opens the third page with the label 3/5.
        if (position < imageList.size() && position >= 0) {
            viewPager.setCurrentItem(position);
            // Called directly because the listener is added only afterwards, and setCurrentItem(0)
            // on the first page would report no change anyway.
            onPageSelected(position);
        }
        viewPager.addOnPageChangeListener(this);
        ivClose.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the zero-based index into a one-based label, so index 0 of 4 images shows 1/4.
        tvPager.setText((position + 1) + "/" + imageList.size());
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A missing list gives an empty pager instead of failing here.
            if (imageList == null) return 0;
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PreviewImageActivity.this).inflate(R.layout.preview_layout_vp_item_preview_image, container, false);
            SubsamplingScaleImageView photoView = view.findViewById(R.id.preview_view_big_image_item_photoview);
            ProgressBar progressBar = view.findViewById(R.id.preview_view_big_image_item_progress);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            // The spinner is hidden again before Glide starts, so it is not visible while the
            // image loads.
            progressBar.setVisibility(View.VISIBLE);
            // The scale view gets click handling, a 50 dpi minimum and center-focused double-tap
            // zoom, while the image itself is loaded into ivImg.
            photoView.setOnClickListener(PreviewImageActivity.this);
            photoView.setMinimumDpi(50);
            photoView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            progressBar.setVisibility(View.GONE);
            Glide.with(view)
                    .load(imageList.get(position)).into(ivImg);
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity and destroyItem casts the key back to a View.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
