/*
 * Backs an expandable list of discount coupons. Each group is a TWDataInfo whose "items" list
 * supplies its child rows, and each child carries a "choose" flag of 0 or 1 that drives both its
 * look and the selection totals. setGroupData or addGroupData fills groupData and mirrors each
 * group's items into childData. The child arrays hold the same objects as the items lists, so
 * flags written by SetSelect through groupData are seen by getChildView through childData.
 * setBiggestDisCount preselects the best coupon of one type, GetSelect collects the chosen items,
 * their ids and their summed price, and a page counter serves paged loading by the caller.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class GoodsDetailDiscountAdapter extends BaseExpandableListAdapter {

    /**
     * Position string "group,child" of the child row bound most recently by getChildView, returned
     * by getDiscount.
     */
    private String _idx;
    /**
     * Both arrays start empty, not null, so counts and loops work before any data is set.
     */
    private TWDataInfo[] groupData = new TWDataInfo[0];
    /**
     * One row per group; a row stays null when that group has no "items" list.
     */
    private TWDataInfo[][] childData = new TWDataInfo[0][0];
    private final Context mContext;

    public GoodsDetailDiscountAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Set by setGroupData; when any of them equals 1, group titles and child tips show the
     * after_service27 string instead of the item's own text.
     */
    private int is_old_for_new, is_add_value, is_sell_well;

    /**
     * Replaces all groups. Each group's "items" must be an ArrayList of TWDataInfo, or the cast
     * throws.
     */
    public void setGroupData(TWDataInfo[] groupData, int is_add_value, int is_old_for_new, int is_sell_well) {
        this.is_old_for_new = is_old_for_new;
        this.is_add_value = is_add_value;
        this.is_sell_well = is_sell_well;
        this.groupData = groupData;
        // Rows are filled per group; a group without items leaves a null row that getChildrenCount
        // reports as 0.
        this.childData = new TWDataInfo[groupData.length][];
        for (int i = 0; i < groupData.length; i++) {
            ArrayList<TWDataInfo> sds = (ArrayList<TWDataInfo>) groupData[i].get("items");
            if (sds != null) {
                TWDataInfo[] a = new TWDataInfo[sds.size()];
                for (int k = 0; k < sds.size(); k++) {
                    a[k] = sds.get(k);
                }
                childData[i] = a;
            }
        }
    }
    /**
     * Picks the item of the given coupon_type with the highest discount_price across all groups.
     * Prices are compared as numbers, so a value must be above 0 to be picked. An equal value found
     * later does not replace the first.
     */
    public void setBiggestDisCount(int coupon_type) {
        String maxDiscountPrice = "0";
        int groupIndex = -1;
        int childIndex = -1;
        for (int i = 0; i < groupData.length; i++) {
            if (childData[i] == null) continue;
            for (int k = 0; k < childData[i].length; k++) {
                TWDataInfo info = childData[i][k];
                if (coupon_type == info.getInt("coupon_type")){
                    // Compared as doubles: with two matching items priced "5" and "8", 5 first
                    // replaces "0", then 8 replaces 5, so the second item is picked.
                    if (Double.parseDouble(maxDiscountPrice) < Double.parseDouble(info.getString("discount_price"))){
                        maxDiscountPrice = info.getString("discount_price");
                        groupIndex = i;
                        childIndex = k;
                    }
                }
            }
        }
        if (groupIndex != -1){
            // Goes through SetSelect, so the picked item's flag is flipped and its siblings in
            // that group are set to 0, while other groups keep their flags.
            SetSelect(groupIndex,childIndex);
        }
    }

    /**
     * Appends groups after the existing ones. With 3 groups held and 2 added, the array grows to 5
     * and the new groups land at indexes 3 and 4.
     */
    public void addGroupData(TWDataInfo[] groupData) {
        this.groupData = Arrays.copyOf(this.groupData, this.groupData.length + groupData.length);
        System.arraycopy(groupData, 0, this.groupData, this.groupData.length - groupData.length, groupData.length);
        // Built afresh, so every row, the old ones included, is rebuilt from the current items
        // lists.
        this.childData = new TWDataInfo[this.groupData.length][];
        for (int i = 0; i < this.groupData.length; i++) {
            ArrayList<TWDataInfo> sds = (ArrayList<TWDataInfo>) this.groupData[i].get("items");
            if (sds != null) {
                TWDataInfo[] a = new TWDataInfo[sds.size()];
                for (int k = 0; k < sds.size(); k++) {
                    a[k] = sds.get(k);
                }
                childData[i] = a;
            }
        }
    }

    /**
     * Works on the group's items list directly. The item at cposition has its choose flag toggled
     * between 0 and 1, and every other item in that group is set to 0, so at most one item per
     * group is chosen. No notify is made here, so views refresh only when the caller asks.
     */
    public void SetSelect(int gposition, int cposition) {
        TWDataInfo info = new TWDataInfo();
        ArrayList<TWDataInfo> sds = (ArrayList<TWDataInfo>) groupData[gposition].get("items");
        if (sds != null) {
            for (int k = 0; k < sds.size(); k++) {
                info = sds.get(k);
                if (cposition == k) {
                    if (info.getInt("choose") == 1) {
                        info.put("choose", 0);
                    } else {
                        info.put("choose", 1);
                    }
                } else {
                    info.put("choose", 0);
                }
            }
        }
    }

    /**
     * Gathers each item with choose 1 across all groups and returns "infos" (those items),
     * "select_ids" (one TWDataInfo per item holding only its "id") and "allprice" (the sum of
     * their discount_price).
     */
    public TWDataInfo GetSelect() {
        TWDataInfo infocount = new TWDataInfo();
        ArrayList<TWDataInfo> selectInfo = new ArrayList<TWDataInfo>();
        ArrayList<TWDataInfo> selectIds = new ArrayList<TWDataInfo>();

        for (int i = 0; i < groupData.length; i++) {

            ArrayList<TWDataInfo> sds = (ArrayList<TWDataInfo>) groupData[i].get("items");
            if (sds != null) {

                for (int k = 0; k < sds.size(); k++) {
                    TWDataInfo item = sds.get(k);
                    if (item.getInt("choose") == 1)
                        selectInfo.add(item);
                }

            }
        }
        infocount.put("infos", selectInfo);
        String price = "0";
        String Factprice = "0";

        for (int k = 0; k < selectInfo.size(); k++) {
            TWDataInfo info1 = selectInfo.get(k);

            TWDataInfo id = new TWDataInfo();
            id.put("id", info1.getString("id"));
            selectIds.add(id);

            price = info1.getString("discount_price");

            // An empty price counts as zero, so BigDecimal is not given an empty string.
            if (price.equals(""))
                price = "0";

            // The running total goes through BigDecimal but is turned back into a double string on
            // each step: prices "5" and "10.5" give "5.0" and then "15.5". With nothing chosen,
            // allprice stays "0".
            Factprice = new BigDecimal(price).add(new BigDecimal(Factprice)).doubleValue() + "";
        }
        infocount.put("allprice", Factprice);
        infocount.put("select_ids", selectIds);
        return infocount;
    }


    /**
     * Page counter for paged loading: getFristPageNo resets it to 1, getNextPageNo advances it,
     * setpagNo overwrites it and PageNo reads it.
     */
    private int pageNo;

    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPageNo() {
        pageNo++;
        return pageNo;
    }

    public int PageNo() {
        return pageNo;
    }

    public int setpagNo(int pagNo) {
        pageNo = pagNo;
        return pageNo;
    }

    @Override
    //返回一级元素的个数
    public int getGroupCount() {
        if (groupData != null) {
            return groupData.length;
        }
        return 0;
    }

    /**
     * Count reported by the last getChildrenCount call; it is 0 when that group had no row.
     */
    private int sizeData;

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childData[groupPosition] != null) {
            sizeData = childData[groupPosition].length;
            return sizeData;
        } else {
            sizeData = 0;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupData != null) {
            return groupData[groupPosition];
        } else return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        if (childData[groupPosition] != null) {
            return childData[groupPosition][childPosition];
        } else return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        ViewGroupHolder vgh = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coups_group_item, null);
            vgh = new ViewGroupHolder();
            vgh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(vgh);
        } else {
            vgh = (ViewGroupHolder) convertView.getTag();
        }
        TWDataInfo info = groupData[groupPosition];
        vgh.tv_title.setText(info.getString("title"));
        // Overrides the title just set, so with any flag on, every group shows the same string.
        if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
            vgh.tv_title.setText(mContext.getString(R.string.after_service27));
        }
        return convertView;
    }

    public String getDiscount() {
        return _idx;
    }

    //设置里面的每一项的数据
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder ovh = null;
        if (convertView == null) {
            ovh = new ViewChildHolder();
            convertView = View.inflate(mContext, R.layout.coups_child_item, null);
            ovh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            ovh.tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
            ovh.tv_coup_type = (TextView) convertView.findViewById(R.id.tv_coup_type);
            ovh.tv_title_tips = (TextView) convertView.findViewById(R.id.tv_title_tips);
            ovh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            ovh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            ovh.im_select = (ImageView) convertView.findViewById(R.id.im_select);
            ovh.ly_coup_left = (LinearLayout) convertView.findViewById(R.id.ly_coup_left);
            ovh.ly_item = (LinearLayout) convertView.findViewById(R.id.ly_item);
            convertView.setTag(ovh);
        } else {
            ovh = (ViewChildHolder) convertView.getTag();
        }
        TWDataInfo info = childData[groupPosition][childPosition];

        // Items seen for the first time get choose 0, so they start unchosen.
        if (!info.containsKey("choose")) {
            info.put("choose", 0);
        }

        // Unchosen items show the normal button, a red left panel and a red label; chosen ones
        // switch to the selected button and gray styling with white label text.
        if (info.getInt("choose") == 0) {
            ovh.im_select.setBackgroundResource(R.drawable.pay_btn_choose_nor);
            ovh.ly_coup_left.setBackgroundResource(R.drawable.quan_left_red);
            ovh.tv_coup_type.setBackgroundResource(R.drawable.label_rectangle);
            ovh.tv_coup_type.setTextColor(Color.parseColor("#FF2D3E"));
        } else {
            ovh.im_select.setBackgroundResource(R.drawable.pay_btn_choose_sel);
            ovh.ly_coup_left.setBackgroundResource(R.drawable.quan_left_gray);
            ovh.tv_coup_type.setBackgroundResource(R.drawable.label_rectangle_gray);
            ovh.tv_coup_type.setTextColor(Color.parseColor("#FFFFFF"));
        }

        ovh.tv_price.setText(info.getString("discount_price"));
        if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
            ovh.tv_tips.setText(mContext.getString(R.string.after_service27));
        }
        ovh.tv_coup_type.setText(R.string.limited_to_this_commodity);
        ovh.tv_title_tips.setText(info.getString("name"));
        ovh.tv_name.setText(info.getString(""));
        if (info.containsKey("begin_date")) {
            ovh.tv_time.setText(info.getString("begin_date") + "-" + info.getString("end_date"));
        } else {
            ovh.tv_time.setText("");
        }
        // Stored under key R.id.ly_item on the row layout, e.g. "1,2" for group 1 child 2, so a
        // click handler can recover the position.
        _idx = groupPosition + "," + childPosition;
        ovh.ly_item.setTag(R.id.ly_item, _idx);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Every child reports selectable, so the list delivers child clicks.
        return true;
    }

    class ViewGroupHolder {

        TextView tv_title;

    }

    class ViewChildHolder {
        TextView tv_price;
        TextView tv_tips;
        TextView tv_coup_type;
        TextView tv_title_tips;
        TextView tv_name;
        TextView tv_time;
        ImageView im_select;
        LinearLayout ly_coup_left;
        LinearLayout ly_item;
    }
}
