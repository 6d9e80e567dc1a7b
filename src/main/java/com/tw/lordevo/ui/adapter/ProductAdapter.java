/*
 * Binds community posts to banner pages. Each page shows the title, the member name, the member
 * avatar and an image loaded from the video URL through Glide. Tapping a page opens a detail
 * fragment for that post inside the fragment_search container, but only when the login check
 * passes.
 */
package com.tw.lordevo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.bannerview.BaseBannerAdapter;
import com.tw.lordevo.bannerview.BaseViewHolder;
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment;
import com.tw.lordevo.net.model.CommunityListItem;
import com.tw.lordevo.ui.UILApplication;

public class ProductAdapter extends BaseBannerAdapter<CommunityListItem> {
    /**
     * The activity whose fragment manager hosts the detail fragment opened on tap.
     */
    private final FragmentActivity mActivity;

    public ProductAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    protected void bindData(BaseViewHolder<CommunityListItem> holder, CommunityListItem data, int position, int pageSize) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
        TextView textView1 = (TextView) holder.findViewById(R.id.tv_video_title);
        TextView textView2 = (TextView) holder.findViewById(R.id.tv_member_name);
        ImageView imageView2 = (ImageView) holder.findViewById(R.id.iv_head);

        textView1.setText(data.getTitle());
        textView2.setText(data.getMemberName());
        // Glide loads both images asynchronously into their views, using the banner image's
        // context for each request.
        Glide.with(imageView.getContext()).load(data.getMemberHeadImg()).into(imageView2);
        Glide.with(imageView.getContext()).load(data.getVideoUrl()).into(imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The listener keeps its own reference to this page's item, so a tap opens the post
            // bound at that moment.
            private CommunityListItem item = data;

            @Override
            public void onClick(View view) {
                // The detail fragment opens only when isLoginAndGo returns true.
                if(UILApplication.getInstance().isLoginAndGo()){
                    CommunityDetailFragment communityDetailFragment = CommunityDetailFragment.newInstance(item.getId());
                    // The transaction is added to the back stack so Back removes the detail
                    // fragment; commitAllowingStateLoss lets it commit even after the activity has
                    // saved its state.
                    mActivity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_search,communityDetailFragment)
                            .addToBackStack(null).commitAllowingStateLoss();
                }

            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_slide_mode;
    }
}
