// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): a full-screen image viewer. It
// pages through the images given as extras, each loaded with Glide into a zoomable PhotoView:
//   imagePaths    ArrayList<? extends IThumbViewInfo>
//   position      the image shown first
//   isSingleFling true: an up/down fling on an unzoomed image closes the viewer
//   type          GPreviewBuilder.IndicatorType.Number: shows "current/total"
// A tap on an image closes the viewer (transformOut). Subclasses give their own layout through
// setContentLayout(); it must hold a ViewPager @id/viewPager and may hold a TextView @id/ltAddDot.
package com.previewlibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.caldenex.medical.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    // The app reads these two private fields by reflection under the names "b" (the images) and
    // "c" (the index shown), the names they have in the library's shrunk build; keep both names.
    private List<IThumbViewInfo> b;
    private int c;
    private boolean isSingleFling;
    private GPreviewBuilder.IndicatorType type;
    private TextView indicator;

    /** The layout of the screen; subclasses return their own. */
    public int setContentLayout() {
        return R.layout.preview_gpreview_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> images = getIntent().getParcelableArrayListExtra("imagePaths");
        b = images != null ? images : new ArrayList<>();
        c = getIntent().getIntExtra("position", 0);
        isSingleFling = getIntent().getBooleanExtra("isSingleFling", false);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        setContentView(setContentLayout());

        indicator = findViewById(R.id.ltAddDot);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(c, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                c = position;
                showIndicator();
            }
        });
        showIndicator();
    }

    private void showIndicator() {
        if (indicator == null) return;
        boolean shown = type == GPreviewBuilder.IndicatorType.Number && b.size() > 1;
        indicator.setVisibility(shown ? View.VISIBLE : View.GONE);
        indicator.setText((c + 1) + "/" + b.size());
    }

    /** Leaves the viewer. */
    public void transformOut() {
        // Closes at once with no exit transition. The library's transformOut first animates the
        // image back to its thumbnail, using the bounds from IThumbViewInfo, which this class
        // never reads.
        finish();
        overridePendingTransition(0, 0);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return b.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener((view, x, y) -> transformOut());
            photoView.setOnOutsidePhotoTapListener(view -> transformOut());
            if (isSingleFling) {
                photoView.setOnSingleFlingListener((e1, e2, vx, vy) -> {
                    // an up or down fling; sideways ones turn the page
                    if (Math.abs(vy) <= Math.abs(vx)) return false;
                    transformOut();
                    return true;
                });
            }
            Glide.with(GPreviewActivity.this).load(b.get(position).getUrl()).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
