/*
 * Adapts grouped coin records to an expandable list: each group shows a date and an income total,
 * and its children are the group's "deposit_list" entries. setGroupData replaces the groups and
 * addGroupData appends to them, and both rebuild childData so that row i always holds the children
 * of groupData[i]. getGroupView and getChildView read from these two arrays by position. The
 * pageNo counter is only bookkeeping for the caller: getFristPageNo sets it to 1, getNextPageNo
 * advances it and backToPreviousPageNo steps it back.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class WcoinSaveAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Starts as an empty array rather than null, so addGroupData can call Arrays.copyOf even if
     * setGroupData was never called.
     */
    private TWDataInfo[] groupData = new TWDataInfo[0];
    /**
     * Parallel to groupData. Row i is null when group i has no "deposit_list", and
     * getChildrenCount then reports 0 for that group.
     */
    private TWDataInfo[][] childData = new TWDataInfo[0][0];
    /**
     * Stays 0 until getFristPageNo sets it to 1.
     */
    private int pageNo;
    private final DisplayImageOptions mOptions;
    String allprice = "0";
    int selecFastat;

    public WcoinSaveAdapter(Context context) {
        mContext = context;

        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.load_below_bg_120)  // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.load_below_bg_120)      // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.load_below_bg_120)           // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                   // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new SimpleBitmapDisplayer())     // 设置显示风格
                .build();
    }

    /**
     * Replaces all groups. The argument and every element in it must be non-null, and each
     * "deposit_list" value must be an ArrayList of TWDataInfo or the cast throws.
     */
    public void setGroupData(TWDataInfo[] groupData) {
        this.groupData = groupData;

        // Rows are sized per group. A group without "deposit_list" keeps a null row instead of an
        // empty array.
        childData = new TWDataInfo[groupData.length][];

        for (int i = 0; i < groupData.length; i++) {

            ArrayList<TWDataInfo> mDataList = (ArrayList<TWDataInfo>) groupData[i].get("deposit_list");
            if (mDataList == null) {

            } else {

                // Copies the list into an array so that getChild can index it directly. An empty
                // list gives a zero-length row, so that group has 0 children.
                TWDataInfo[] tWDataInfodata = new TWDataInfo[mDataList.size()];
                for (int i1 = 0; i1 < mDataList.size(); i1++) {

                    TWDataInfo tWDataInfo = mDataList.get(i1);

                    tWDataInfodata[i1] = mDataList.get(i1);

                }

                childData[i] = tWDataInfodata;
            }
        }
    }

    /**
     * Appends groups. For example, 10 existing groups plus 5 new ones give a 15-slot array, and
     * the new groups land in slots 10 to 14.
     */
    public void addGroupData(TWDataInfo[] groupData) {

        // 数组合并
        this.groupData = Arrays.copyOf(this.groupData, this.groupData.length + groupData.length);
        // The destination offset is the new length minus the added count, which equals the old
        // length.
        System.arraycopy(groupData, 0, this.groupData, this.groupData.length - groupData.length, groupData.length);

        // childData is rebuilt for every group, old and new, because the old array is too short
        // for the grown groupData.
        childData = new TWDataInfo[this.groupData.length][];

        for (int i = 0; i < this.groupData.length; i++) {

            ArrayList<TWDataInfo> mDataList = (ArrayList<TWDataInfo>) this.groupData[i].get("deposit_list");
            if (mDataList == null) {

            } else {

                TWDataInfo[] tWDataInfodata = new TWDataInfo[mDataList.size()];
                for (int i1 = 0; i1 < mDataList.size(); i1++) {

                    TWDataInfo tWDataInfo = mDataList.get(i1);

                    tWDataInfodata[i1] = mDataList.get(i1);

                }

                childData[i] = tWDataInfodata;
            }
        }
    }

    /**
     * Resets paging for a first load. The next getNextPageNo then returns 2.
     */
    public int getFristPageNo() {
        pageNo = 1;
        return 1;
    }

    public int getNextPageNo() {
        // Pre-increments, so it returns the updated value: 1 becomes 2, and 2 becomes 3.
        return ++pageNo;
    }

    public void backToPreviousPageNo() {
        // Steps back one page, for example from 3 to 2.
        pageNo--;
    }

    public int PageNo() {
        return pageNo;
    }

    @Override
    public int getGroupCount() {
        return groupData != null ? groupData.length : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Depends on childData having one row per group, which setGroupData and addGroupData keep
        // in step.
        return childData[groupPosition] != null ? childData[groupPosition].length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // If groupData is null, this returns a boxed 0 instead of a record.
        return groupData != null ? groupData[groupPosition] : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData[groupPosition] != null ? childData[groupPosition][childPosition] : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHolder mViewHolder;
        // Inflates the layout only for a new row. The holder is cached in the view's tag, so a
        // recycled row skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.wcoin_save_adapter_group, null);
            mViewHolder = new ViewGroupHolder();
            mViewHolder.wsag_date_tv = (TextView) convertView.findViewById(R.id.wsag_date_tv);
            mViewHolder.wsag_date_sum_tv = (TextView) convertView.findViewById(R.id.wsag_date_sum_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewGroupHolder) convertView.getTag();
        }
        TWDataInfo group = groupData[groupPosition];
        mViewHolder.wsag_date_tv.setText(group.getString("date"));

        // The check_in11 template must contain "{1}", which is replaced by the group's income. If
        // the placeholder is absent, the template is shown as it is.
        String sum = mContext.getResources().getString(R.string.check_in11);
        mViewHolder.wsag_date_sum_tv.setText(sum.replace("{1}", group.getString("income")));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewChildHolder();
            convertView = View.inflate(mContext, R.layout.wcoin_save_adapter_child, null);
            mViewHolder.wsac_iv = (ImageView) convertView.findViewById(R.id.wsac_iv);
            mViewHolder.wsac_type_tv = (TextView) convertView.findViewById(R.id.wsac_type_tv);
            mViewHolder.wsac_date_tv = (TextView) convertView.findViewById(R.id.wsac_date_tv);
            mViewHolder.wsac_num_tv = (TextView) convertView.findViewById(R.id.wsac_num_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewChildHolder) convertView.getTag();
        }
        TWDataInfo child = childData[groupPosition][childPosition];
        mViewHolder.wsac_type_tv.setText(child.getString("memo"));
        mViewHolder.wsac_date_tv.setText(child.getString("create_date"));
        // By default a child shows "+credit". Type 1 overrides this below with "-debit".
        mViewHolder.wsac_num_tv.setText("+" + child.getString("credit"));
        // Type picks the icon. Types 1 and 6 get one icon, type 2 another, and types 3 to 5 share
        // a third. Any other type leaves the ImageView untouched.
        int wphbcs_class = child.getInt("type");
        if (wphbcs_class == 1) {
            mViewHolder.wsac_num_tv.setText("-" + child.getString("debit"));
            Glide.with(mContext).load(R.drawable.wcs_icon_goumai).into(mViewHolder.wsac_iv);
        }
        if (wphbcs_class == 2) {
            Glide.with(mContext).load(R.drawable.wcs_icon_qiandao).into(mViewHolder.wsac_iv);
        }
        if (wphbcs_class == 3) {
            Glide.with(mContext).load(R.drawable.wcs_icon_fenxiang).into(mViewHolder.wsac_iv);
        }
        if (wphbcs_class == 4) {
            Glide.with(mContext).load(R.drawable.wcs_icon_fenxiang).into(mViewHolder.wsac_iv);
        }
        if (wphbcs_class == 5) {
            Glide.with(mContext).load(R.drawable.wcs_icon_fenxiang).into(mViewHolder.wsac_iv);
        }
        if (wphbcs_class == 6) {
            Glide.with(mContext).load(R.drawable.wcs_icon_goumai).into(mViewHolder.wsac_iv);
        }
        return convertView;
    }

    class ViewGroupHolder {
        TextView wsag_date_tv;
        TextView wsag_date_sum_tv;
    }

    class ViewChildHolder {
        ImageView wsac_iv;
        TextView wsac_type_tv;
        TextView wsac_date_tv;
        TextView wsac_num_tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child-click events fire for them.
        return true;
    }

}
