/*
 * An expandable list whose group headers show a "name" and whose child rows each hold up to three
 * tiles described by name_1..3, image_1..3 and id_1..3. setGroupData replaces all groups and takes
 * child rows from each group's "children". addGroupData appends groups and takes child rows from
 * "products", stamping each product with its group's company_info_id. Taps on a header or a tile
 * are not handled here. The tapped element's id, kept in its view tag, is sent as message 1002 to
 * the Handler given at construction. Paging is tracked by pageNo: getFristPageNo resets it to 1
 * and getNextPageNo advances it.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class ThreeFAdapter extends BaseExpandableListAdapter {

    private final Context mContext;

    /**
     * Both arrays start empty, so group count is 0 before any data arrives. childData rows stay
     * null for groups that have no child list.
     */
    private TWDataInfo[] groupData = new TWDataInfo[0];
    private TWDataInfo[][] childData = new TWDataInfo[0][0];
    Handler mHandler;
    /**
     * Shared by every image load: RGB_565 uses 2 bytes per pixel instead of 4, and Glide's memory
     * cache is skipped.
     */
    private final RequestOptions requestOptions;
    private int pageNo;

    public ThreeFAdapter(Context context, Handler handler) {
        mContext = context;
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
        mHandler = handler;
    }


    /**
     * Replaces all groups and rebuilds child rows from each group's "children" ArrayList. A group
     * without it keeps a null row, which getChildrenCount reports as 0. This method does not
     * notify the view.
     */
    public void setGroupData(TWDataInfo[] list) {
        groupData = list;
        childData = new TWDataInfo[groupData.length][];
        for (int i = 0; i < groupData.length; i++) {
            ArrayList<TWDataInfo> childArray = (ArrayList<TWDataInfo>) groupData[i].get("children");
            if (childArray != null) {
                TWDataInfo[] child = new TWDataInfo[childArray.size()];
                for (int j = 0; j < childArray.size(); j++) {
                    child[j] = childArray.get(j);
                }
                childData[i] = child;
            }
        }
    }
    /**
     * Appends the new groups after the existing ones: 10 existing plus 5 new gives 15, with the
     * new ones at 10 to 14. It then rebuilds child rows for every group from "products" only, so a
     * group loaded by setGroupData without "products" ends up with no children. Each product gets
     * its group's company_info_id written into it again on every call.
     */
    public void addGroupData(TWDataInfo[] list){
        TWDataInfo[] pData = Arrays.copyOf(groupData, groupData.length + list.length);
        System.arraycopy(list,0,pData, 0+groupData.length,list.length);
        groupData = pData;
        childData = new TWDataInfo[groupData.length][];
        for (int i = 0; i < groupData.length; i++) {
            ArrayList<TWDataInfo> childArray = (ArrayList<TWDataInfo>) groupData[i].get("products");
            if (childArray != null) {
                int company_info_id = groupData[i].getInt("company_info_id");
                TWDataInfo[] child = new TWDataInfo[childArray.size()];
                for (int j = 0; j < childArray.size(); j++) {
                    childArray.get(j).put("company_info_id",company_info_id);
                    child[j] = childArray.get(j);
                }
                childData[i] = child;
            }
        }
    }
    /**
     * Resets the page counter, so the following getNextPageNo returns 2.
     */
    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }


    public int getNextPageNo() {
        return ++pageNo;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean b, View view, ViewGroup viewGroup) {
        // Reuses the holder stored in the view's tag when the list recycles a row, inflating and
        // looking up the tiles only for a new row.
        HolderChilds child;
        if (view == null) {
            //新建
            view = View.inflate(mContext, R.layout.item_child_three, null);
            child = new HolderChilds();
            child.layout01 = view.findViewById(R.id.layout_t01);
            child.layout02 = view.findViewById(R.id.layout_t02);
            child.layout03 = view.findViewById(R.id.layout_t03);
            child.iv01 = view.findViewById(R.id.iv_t01);
            child.iv02 = view.findViewById(R.id.iv_t02);
            child.iv03 = view.findViewById(R.id.iv_t03);
            child.name01 = view.findViewById(R.id.tv_content01);
            child.name02 = view.findViewById(R.id.tv_content02);
            child.name03 = view.findViewById(R.id.tv_content03);
            view.setTag(child);
        } else {
            child = (HolderChilds) view.getTag();
        }

        TWDataInfo twDataInfo = childData[groupPosition][childPosition];
        // Ids are re-tagged on every bind so a recycled row sends the ids of its current data. The
        // shared onClick reads them back from the tag.
        child.layout01.setTag(twDataInfo.getString("id_1"));
        child.layout02.setTag(twDataInfo.getString("id_2"));
        child.layout03.setTag(twDataInfo.getString("id_3"));
        child.layout01.setOnClickListener(onClick);
        child.layout02.setOnClickListener(onClick);
        child.layout03.setOnClickListener(onClick);
        child.name01.setText(twDataInfo.getString("name_1"));
        Glide.with(mContext)
                .load(twDataInfo.getString("image_1"))
                .apply(requestOptions)
                .into(child.iv01);
        // Tiles 2 and 3 appear only when their name key exists. INVISIBLE rather than GONE keeps
        // their space in the row, so the visible tiles stay in place.
        if (twDataInfo.containsKey("name_2")) {
            child.layout02.setVisibility(View.VISIBLE);
            child.name02.setText(twDataInfo.getString("name_2"));
            Glide.with(mContext)
                    .load(twDataInfo.getString("image_2"))
                    .apply(requestOptions)
                    .into(child.iv02);
        } else {
            child.layout02.setVisibility(View.INVISIBLE);
        }
        if (twDataInfo.containsKey("name_3")) {
            child.layout03.setVisibility(View.VISIBLE);
            child.name03.setText(twDataInfo.getString("name_3"));
            Glide.with(mContext)
                    .load(twDataInfo.getString("image_3"))
                    .apply(requestOptions)
                    .into(child.iv03);
        } else {
            child.layout03.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData[groupPosition] == null ? 0 : childData[groupPosition].length;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groupData[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupData.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View view, ViewGroup viewGroup) {

        HolderGroups groups;
        if (view == null) {
            //新建
            view = View.inflate(mContext, R.layout.three_f_item, null);
            groups = new HolderGroups();
            groups.f_layout = view.findViewById(R.id.flayout);
            groups.fa_title = view.findViewById(R.id.tv_fname);
            view.setTag(groups);
        } else {
            groups = (HolderGroups) view.getTag();
        }

        // The header layout is tagged with the group "id" and uses the same listener as the tiles,
        // so a header tap also sends message 1002.
        TWDataInfo twDataInfo = groupData[groupPosition];
        groups.fa_title.setText(twDataInfo.getString("name"));
        groups.f_layout.setTag(twDataInfo.getString("id"));
        groups.f_layout.setOnClickListener(onClick);
        return view;
    }


    /**
     * Ids are plain positions, so they are not stable across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows themselves are not selectable; taps are handled only by the tile listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One listener serves the header and all three tiles. Each sends what=1002 with the view's tag
     * string, so the receiver tells taps apart only by the id value. mHandler must be non-null.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.flayout:
                case R.id.layout_t01:
                case R.id.layout_t02:
                case R.id.layout_t03:
                    Message msg = new Message();
                    msg.what = 1002;
                    msg.obj = v.getTag().toString();
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    };
}
