/*
 * Feeds an ExpandableListView in which each group row shows a name and each child row holds up to
 * three entries side by side. Group records are kept in groupData and their child records in the
 * parallel childData array, with one row per group. setGroupData builds those rows from each
 * group's items list, and addGroupData builds them from each group's products list. Group and
 * child views are recycled through holders stored as view tags, and each clickable layout carries
 * an id in its tag and shares one listener. Neither data setter notifies the view, so the caller
 * must refresh after changing data.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Handler;

public class SpecialAreaAdapter extends BaseExpandableListAdapter {

    /**
     * 组data
     *
     */
    private TWDataInfo[] groupData = new TWDataInfo[] {};

    /**
     * 孩子data
     *
     */
    private TWDataInfo[][] childData = new TWDataInfo[][] {};


    Handler mHandler;
    private final Context mContext;

    private int pageNo;
    int selecFastat;
    /**
     * 图片显示配置
     *
     */
    private final DisplayImageOptions mOptions;

    String allprice = "0";

    public SpecialAreaAdapter(Context mContext) {
        this.mContext = mContext;

        // The options use one placeholder drawable for loading, for an empty URI and for failure.
        // They cache in memory and on disk and honour EXIF orientation.
        DisplayImageOptions.Builder bu = new DisplayImageOptions.Builder();
        bu.showImageOnLoading(R.drawable.load_below_bg_120);
        bu.showImageForEmptyUri(R.drawable.load_below_bg_120);
        bu.showImageOnFail(R.drawable.load_below_bg_120);
        bu.cacheInMemory(true);
        bu.cacheOnDisk(true);
        bu.considerExifParams(true);
        bu.displayer(new SimpleBitmapDisplayer());
        mOptions = bu.build();

    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 设置group数据
     *
     *
     * @param data
     */
    public void setGroupData(TWDataInfo[] data) {
        this.groupData = data;
        // Replaces all children, and data must be non-null. A group whose items value is missing
        // leaves its childData row null, which getChildrenCount reports as 0 children. A value
        // that is not an ArrayList makes the cast throw.
        childData = new TWDataInfo[data.length][];
        for (int g = 0; g < data.length; g++) {
            ArrayList<TWDataInfo> tempList = (ArrayList<TWDataInfo>) data[g]
                    .get("items");
            if (tempList != null) {
                TWDataInfo[] item = new TWDataInfo[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    item[i] = tempList.get(i);
                }
                childData[g] = item;
            }
        }
    }

    /**
     * 追加group的data
     *
     */
    public void addGroupData(TWDataInfo[] data) {
        // Grows the array and copies the new groups to its end. With 3 existing groups and 2 new
        // ones, copyOf gives length 5 and arraycopy fills indexes 3 and 4.
        groupData = Arrays.copyOf(groupData, groupData.length + data.length);
        System.arraycopy(data, 0, groupData, groupData.length - data.length,
                data.length);
        // Rebuilds the child rows for every group, old and new, from the products key, so earlier
        // rows are recomputed on each append.
        childData = new TWDataInfo[groupData.length][];
        for (int g = 0; g < groupData.length; g++) {
            ArrayList<TWDataInfo> tempList = (ArrayList<TWDataInfo>) groupData[g]
                    .get("products");
            if (tempList != null) {
                int category_info_id = groupData[g].getInt("company_info_id");
                TWDataInfo[] item = new TWDataInfo[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    // Writes the group's company_info_id into each product record itself, which is
                    // the same object that is stored in childData.
                    tempList.get(i).put("company_info_id", category_info_id);
                    item[i] = tempList.get(i);
                }
                childData[g] = item;
            }
        }
    }


    /** 获取firstPage。 */
    public int getFristPageNo() {
        this.pageNo = 1;
        return pageNo;
    }

    /**
     * Pre-increments, so the first call after getFristPageNo returns 2.
     */
    public int getNextPageNo() {
        pageNo++;
        return this.pageNo;
    }

    /**
     * 该方法执行第几行，就是第几行的孩子
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData[groupPosition][childPosition];
    }

    /**
     * 子项id即子项位置
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChilds childs = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a HolderChilds kept as the tag. Otherwise the cached holder is
        // reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_child_three,
                    null);

            childs = new HolderChilds();
            childs.layout01 = (LinearLayout) convertView
                    .findViewById(R.id.layout_t01);
            childs.layout02 = (LinearLayout) convertView
                    .findViewById(R.id.layout_t02);
            childs.layout03 = (LinearLayout) convertView
                    .findViewById(R.id.layout_t03);
            childs.iv01 = (ImageView) convertView.findViewById(R.id.iv_t01);
            childs.iv02 = (ImageView) convertView.findViewById(R.id.iv_t02);
            childs.iv03 = (ImageView) convertView.findViewById(R.id.iv_t03);
            childs.name01 = (TextView) convertView
                    .findViewById(R.id.tv_content01);
            childs.name02 = (TextView) convertView
                    .findViewById(R.id.tv_content02);
            childs.name03 = (TextView) convertView
                    .findViewById(R.id.tv_content03);

            convertView.setTag(childs);
        } else {
            childs = (HolderChilds) convertView.getTag();
        }
        TWDataInfo info = childData[groupPosition][childPosition];
        // Tags, listeners and texts are set on every bind because recycled rows still hold the
        // previous child's values.
        childs.layout01.setTag(info.getString("id_1"));
        childs.layout02.setTag(info.getString("id_2"));
        childs.layout03.setTag(info.getString("id_3"));

        childs.layout01.setOnClickListener(onClick);
        childs.layout02.setOnClickListener(onClick);
        childs.layout03.setOnClickListener(onClick);
        childs.name01.setText(info.getString("fullname"));
        // Slots 2 and 3 appear only when their name key exists. INVISIBLE rather than GONE keeps
        // their space, so the row layout does not shift.
        if (info.containsKey("name_2")) {
            childs.layout02.setVisibility(View.VISIBLE);
            childs.name02.setText(info.getString("name_2"));
        } else {
            childs.layout02.setVisibility(View.INVISIBLE);
        }
        if (info.containsKey("name_3")) {
            childs.layout03.setVisibility(View.VISIBLE);
            childs.name03.setText(info.getString("name_3"));
        } else {
            childs.layout03.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 获取当前某个空间孩子的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return childData[groupPosition] == null ? 0
                : childData[groupPosition].length;
    }

    /** 获取给定位置的Group对象 */
    @Override
    public Object getGroup(int groupPosition) {
        return groupData[groupPosition];
    }

    /** 获取分组的总行数 */
    @Override
    public int getGroupCount() {
        return groupData.length;
    }

    class HolderGroups {

        LinearLayout f_layout;
        TextView fa_title;
    }

    class HolderChilds {

        TextView name01;
        TextView name02;
        TextView name03;
        LinearLayout layout01;
        LinearLayout layout02;
        LinearLayout layout03;

        ImageView iv01;
        ImageView iv02;
        ImageView iv03;

    }

    /** 获取填充getGroupView的view */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HolderGroups groups = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.three_f_item, null);
            groups = new HolderGroups();
            groups.f_layout = (LinearLayout) convertView
                    .findViewById(R.id.flayout);
            groups.fa_title = (TextView) convertView.findViewById(R.id.tv_fname);
            convertView.setTag(groups);
        } else {
            groups = (HolderGroups) convertView.getTag();
        }
        // Group rows use the same recycling scheme as child rows, with the group's id placed in
        // the layout tag.
        TWDataInfo info = groupData[groupPosition];
        groups.fa_title.setText(info.getString("name"));

        groups.f_layout.setTag(info.getString("id"));
        groups.f_layout.setOnClickListener(onClick);

        return convertView;
    }

    /** 获取指定的组id */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever data is replaced or appended, so they are
        // not reported as stable.
        return false;
    }

    /** 设置子选项是否可以用 */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list's own child-click callback does not fire; taps
        // reach only the per-slot listeners.
        return false;
    }

}
