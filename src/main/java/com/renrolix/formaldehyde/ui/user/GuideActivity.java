/*
 * Shows a three-page introduction in a ViewPager and leaves for MainActivity through either the
 * skip text or the button on the last page. guideImageVIew inflates the pages once and hands them
 * to SplashAdapter, which reuses the same view objects whenever the pager adds or removes them.
 * Both exits set CheckMouse's shown fragment to "0" before opening MainActivity and finishing this
 * screen.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_vp)
    ViewPager guideVp;

    @BindView(R.id.jump_btn)
    TextView jumpBtn;

    /**
     * Reassigned on every pass of the loop, so after guideImageVIew it refers to the third page's
     * image, and onDestroy clears only that one.
     */
    private ImageView guideIv;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initData() {
        // Turns off the edge effect when the user drags past the first or last page.
        guideVp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<View> list = guideImageVIew();
        SplashAdapter adapter = new SplashAdapter(list);
        guideVp.setAdapter(adapter);
        // All three callbacks are empty, so page changes set off nothing here.
        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        jumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckMouse.getInstance().setShowFragment("0");
                JumperUtils.JumpTo(GuideActivity.this, MainActivity.class);
                finish();
            }
        });
    }

    private List<View> guideImageVIew(){
        List<View> list = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(GuideActivity.this);
        for (int i = 0; i < 3; i++){
            // Inflated without a parent, so each page can be attached later by the adapter.
            View view = inflater.inflate(R.layout.guide_item, null);

            guideIv = (ImageView) view.findViewById(R.id.guide_iv);
            ImageView finishBtn = (ImageView) view.findViewById(R.id.finish_btn);

            // i runs from 0 to 2. Only index 2 shows the finish button and gets a click handler;
            // the first two pages hide it with GONE so it takes no space.
            switch (i){
                case 0:
                    finishBtn.setVisibility(View.GONE);
                    guideIv.setImageResource(R.drawable.guide_01);
                    break;
                case 1:
                    finishBtn.setVisibility(View.GONE);
                    guideIv.setImageResource(R.drawable.guide_02);
                    break;
                case 2:
                    finishBtn.setVisibility(View.VISIBLE);
                    guideIv.setImageResource(R.drawable.guide_03);
                    finishBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CheckMouse.getInstance().setShowFragment("0");

                            JumperUtils.JumpTo(GuideActivity.this,MainActivity.class);
                            //限制用户按返回键，再次返回此界面
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }

            list.add(view);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Resource id 0 clears the image before the activity is torn down.
        guideIv.setImageResource(0);
        super.onDestroy();
    }

    private class SplashAdapter extends PagerAdapter {
        List<View> view = new ArrayList<>();

        private SplashAdapter(List<View> view){
            this.view = view;
        }

        @Override
        public int getCount() {
            return view.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key, so an
            // identity comparison matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pre-inflated view is added rather than a new one, and the same view is returned
            // as this page's key.
            container.addView(view.get(position), 0);
            return view.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the same instance be added again when the user swipes back to
            // this page.
            container.removeView(view.get(position));
        }
    }


}
