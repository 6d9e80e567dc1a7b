/*
 * Builds the review-entry form for each product row (product info, a star bar, an image grid, a
 * text box and tappable tags) and writes the user's input straight back into that row's
 * HttpEvaluateBean. Each bind wires fresh listeners that close over the row's bean and views. A
 * tap on an image-grid child is recorded in curImgPos and curEvaluateImgAdapter and then forwarded
 * as an item click for the whole row. notifyImgList later redraws only that recorded grid, so a
 * change to that row's media list shows without rebinding the row. Tapping a tag appends its name
 * to the text box; this goes through the text watcher, so the saved content and the length counter
 * update too.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HttpEvaluateBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.anew.widget.MyTextWatcher;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class DoEvaluateAdapter extends BaseQuickAdapter<HttpEvaluateBean, BaseViewHolder> {
    /**是否显示星级*/
    private boolean isShowStarBar = true;
    /**当前选中的照片条目位置*/
    private int curImgPos = 0;
    private Context context;
    /**
     * Image adapter of the row whose grid was last tapped. It is null until the first tap and is
     * the only adapter that notifyImgList refreshes.
     */
    private EvaluateImgAdapter curEvaluateImgAdapter;
    public DoEvaluateAdapter(Context context, List<HttpEvaluateBean> data) {
        super(R.layout.adapter_do_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpEvaluateBean item) {
        helper.setText(R.id.tvName,item.getProduct().getFull_name())
                .setText(R.id.tvPrice,"¥ "+MyMathUtils.subZero(item.getProduct().getPrice()))
                .setText(R.id.tvNum,"x"+item.getProduct().getQuantity());
        //加载图片
        if (MyStringUtils.isNotEmpty(item.getProduct().getImage())){
            Glide.with(context).load(item.getProduct().getImage()).apply(ImageLoaderConfig.options_rounded_8dp).into((ImageView) helper.getView(R.id.ivImage));
        }
        //星级条
        if (isShowStarBar){
            helper.setVisible(R.id.llStarBar,true);
        }else {
            helper.setGone(R.id.llStarBar,false);
        }
        MyRatingBar startBar = helper.getView(R.id.startBar);
        // Saves the raw rating into the bean but shows the word for its whole-star part; for
        // example, 3.5 is cast to 3 and shows the label for 3.
        startBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                //保存评价分数
                item.setScore(ratingCount);
                //评价状态
                helper.setText(R.id.tvState,getBarTxt((int)ratingCount));
            }
        });
        //添加照片
        RecyclerView rvImg = helper.getView(R.id.rvImg);
        GridLayoutManager gridLayoutManagerImg = new GridLayoutManager(context, 3);
        rvImg.setLayoutManager(gridLayoutManagerImg);
        EvaluateImgAdapter evaluateImgAdapter = new EvaluateImgAdapter(context, item.getMediaBeanList());
        evaluateImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps at positions the media list doesn't cover are ignored, so curImgPos is a
                // valid index into that list at the moment of the tap.
                if (item.getMediaBeanList().size()>position){
                    curImgPos = position;
                    curEvaluateImgAdapter = evaluateImgAdapter;
                    // setOnItemClick gets the outer row's position, so the item-click listener
                    // learns which product the tapped image belongs to, while the image index is
                    // read through getCurImgPos.
                    setOnItemClick(view,helper.getLayoutPosition());
                }
            }
        });
        rvImg.setAdapter(evaluateImgAdapter);
        //评价
        EditText etContent = helper.getView(R.id.etContent);
        // Rows are recycled, so the EditText may still carry the watcher bound to the bean it
        // showed before. That watcher is kept in the view's tag and removed here; otherwise typing
        // would also overwrite the older bean's content.
        Object oldWatcher = etContent.getTag(R.id.etContent);
        if (oldWatcher instanceof MyTextWatcher){
            etContent.removeTextChangedListener((MyTextWatcher) oldWatcher);
        }
        MyTextWatcher contentWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String etContentTxt = s.toString();
                //保存评价
                item.setContent(etContentTxt);
                // The counter shows only while there is text: 12 characters show 12/500, and
                // clearing the box hides it.
                if (etContentTxt.length()>0){
                    helper.setVisible(R.id.tvLength,true);
                }else {
                    helper.setVisible(R.id.tvLength,false);
                }
                helper.setText(R.id.tvLength,etContentTxt.length()+"/"+500);
            }
        };
        etContent.addTextChangedListener(contentWatcher);
        // Storing the watcher under this key is what lets the next bind of this view find and
        // remove it.
        etContent.setTag(R.id.etContent, contentWatcher);
        //标签
        RecyclerView rvLabel = helper.getView(R.id.rvLabel);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        rvLabel.setLayoutManager(flexboxLayoutManager);
        LabelAdapter labelAdapter = new LabelAdapter(context, item.getLabel_list());
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.getLabel_list().size()>position){
                    HttpEvaluateBean.LabelListDTO labelListDTO = item.getLabel_list().get(position);
                    // A tap toggles the tag; unselecting only clears the flag and leaves any text
                    // that selecting added.
                    if (labelListDTO.isSelected()){
                        labelListDTO.setSelected(false);
                    }else {
                        labelListDTO.setSelected(true);

                        //同步填充到评价
                        String etContentTxt = etContent.getText().toString();
                        // With existing text, the name is joined after a full-width comma, so text
                        // "A" and tag "B" give "A，B"; with no text, the name alone is set. Either
                        // setText fires the watcher above, so the bean's content and the counter
                        // follow, and the cursor is then moved to the end.
                        if (MyStringUtils.isNotEmpty(etContentTxt)){
                            String s = etContentTxt + "，" + labelListDTO.getLabel_name();
                            etContent.setText(s);
                            etContent.setSelection(s.length());
                        }else {
                            etContent.setText(labelListDTO.getLabel_name());
                            etContent.setSelection(labelListDTO.getLabel_name().length());
                        }
                    }
                    // Redraws the tag list so the toggled tag's selected state shows.
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
        rvLabel.setAdapter(labelAdapter);
    }

    /**
     * 列表变化通知
     * */
    public void notifyImgList(){
        // Does nothing until an image in some row has been tapped.
        if (curEvaluateImgAdapter!=null){
            curEvaluateImgAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 获取当前选中的 条目"评价照片" 的位置
     * */
    public int getCurImgPos(){
        return curImgPos;
    }
    /**
     * 是否显示星级条
     * */
    public void setShowStarBar(boolean showStarBar) {
        isShowStarBar = showStarBar;
    }
    /**
     * 获取评价状态
     * */
    private String getBarTxt(int star){
        String txtStar = "";
        // Maps whole stars 1 to 5 to a label; any other value, such as 0, returns an empty string.
        switch (star){
            case 5:
                txtStar = "超爱";
                break;
            case 4:
                txtStar = "喜欢";
                break;
            case 3:
                txtStar = "满意";
                break;
            case 2:
                txtStar = "一般";
                break;
            case 1:
                txtStar = "失望";
                break;
        }
        return txtStar;
    }
}
