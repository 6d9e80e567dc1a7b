/*
 * Shows one answer article: an HTML body in a web view, a top image or video cover, the title,
 * date and view count, and a mini-program share through ShareUtils. initView copies the id extra
 * into the view model. observeData registers for allData and then calls guideAnswer, and its
 * handler reads everything from viewModel.answerBean. Sharing checks answerBean first, and the
 * cover tap is only wired once data has arrived.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.ActivityGuideGoodsAnswerBinding;
import com.tw.lordevo.utils.HtmlUtil;
import com.tw.lordevo.utils.ShareUtils;

public class GuideGoodsAnswerActivity extends BaseActivity<ActivityGuideGoodsAnswerBinding, GuideGoodsAnswerViewModel> {


    @Override
    public int initContentView() {
        return R.layout.activity_guide_goods_answer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        // Tapping llTitle closes the screen.
        llTitle.setOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            viewModel.id = bundle.getString("id");
        }
        // Sharing needs both a scene and a page path and must pass the debounce check. A missing
        // title falls back to a fixed default, and a missing image URL falls back to the bundled
        // logo drawable.
        binding.llShare.setOnClickListener(v -> {
            if (viewModel.answerBean != null) {
                String scene = viewModel.answerBean.getWeb_scene();
                String path = viewModel.answerBean.getPage();
                if (MyStringUtils.isNotEmpty(scene, path) && ClickDebounceUtil.isOKClick()) {
                    String title = viewModel.answerBean.getTitle();
                    if (MyStringUtils.isEmpty(title)) {
                        title = "为你精选";
                    }
                    String img = viewModel.answerBean.getImage_url();
                    if (MyStringUtils.isNotEmpty(img)) {
                        ShareUtils.getInstance().shareWXMiniProgramToWX(mContext, img, title, "", "url", path, scene);
                    } else {
                        ShareUtils.getInstance().shareWXMiniProgramToWX(mContext, R.drawable.logo_512, title, "", "url", path, scene);
                    }

                }
            }
        });

    }

    @Override
    public void observeData() {
        viewModel.allData.observe(this, unused -> {
            // answerBean is set just before allData fires, so it is present here.
            String html = viewModel.answerBean.getContent();
            if (MyStringUtils.isNotEmpty(html)) {
                //加载网页
                binding.webView.loadDataWithBaseURL(null, HtmlUtil.INSTANCE.parse(html), "text/html", "UTF-8", null);
            }

            // With no image URL, the video URL is handed to Glide as the cover source.
            String img = viewModel.answerBean.getImage_url();
            if (MyStringUtils.isEmpty(img)) {
                img = viewModel.answerBean.getVideo_url();
            }

            if (MyStringUtils.isNotEmpty(img)) {
                Glide.with(this).load(img).apply(ImageLoaderConfig.options_rounded_8dp_fit).into(binding.ivTop);
            }

            if (MyStringUtils.isNotEmpty(viewModel.answerBean.getTitle())) {
                binding.tvTitle.setText(viewModel.answerBean.getTitle());
            }

            if (MyStringUtils.isNotEmpty(viewModel.answerBean.getCreate_date())) {
                binding.tvTime.setText(viewModel.answerBean.getCreate_date());
            }

            if (MyStringUtils.isNotEmpty(viewModel.answerBean.getContent_hits())) {
                binding.tvSee.setText(viewModel.answerBean.getContent_hits());
            }

            // A video URL takes precedence: the play icon shows, and tapping the cover opens
            // VideoShowActivity with the URL under "path". Otherwise an image URL makes the tap
            // open an image preview through MyXpImageUtil.
            if (MyStringUtils.isNotEmpty(viewModel.answerBean.getVideo_url())) {
                binding.ivVideoBtn.setVisibility(View.VISIBLE);
                binding.ivTop.setOnClickListener(v -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("path", viewModel.answerBean.getVideo_url());
                    ActivityUtils.startActivity(bundle1, VideoShowActivity.class);
                });
            } else if (MyStringUtils.isNotEmpty(viewModel.answerBean.getImage_url())) {
                binding.ivTop.setOnClickListener(v -> MyXpImageUtil.showXPopupImageOne(this, binding.ivTop, viewModel.answerBean.getImage_url()));
            }

        });
        // Called after the observer is registered; with no id nothing is requested and the screen
        // stays unfilled.
        viewModel.guideAnswer();

    }

}
