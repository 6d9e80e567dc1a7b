/*
 * An expandable filter list: each group is a parameter shown by "p_name", and its children are the
 * values in "parameter_values", shown by "pv_name". Tapping a value flips its entry in childState
 * between 0 and 1. getData joins the "pv_id" of every entry set to 1 with commas. addData rebuilds
 * the groups and values and resets every selection through initDate.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class TwoLevelClassificationAdapter extends BaseExpandableListAdapter {
    private final Context mContext;

    private TWDataInfo[] groupData;
    private TWDataInfo[][] childData;
    /**
     * Matches childData position for position: 1 means selected, 0 means not.
     */
    private int[][] childState;
    private int sizeData;
    private String screenType;

    public TwoLevelClassificationAdapter(Context context) {
        mContext = context;

    }


    /**
     * Copies the list into an array and builds value rows. A group without "parameter_values"
     * keeps a null row. initDate then clears all selections.
     */
    public void addData( ArrayList<TWDataInfo> list) {
        groupData = new TWDataInfo[list.size()];
        for (int i = 0 ; i < list.size(); i++){
            groupData[i] = list.get(i);
        }
        childData = new TWDataInfo[groupData.length][];
        for (int i = 0; i < groupData.length; i++) {
            ArrayList<TWDataInfo> childArray = (ArrayList<TWDataInfo>) groupData[i].get("parameter_values");
            if (childArray != null) {
                TWDataInfo[] child = new TWDataInfo[childArray.size()];
                for (int j = 0; j < childArray.size(); j++) {
                    child[j] = childArray.get(j);
                }
                childData[i] = child;
            }
        }
        initDate();
    }


    /**
     * Selection state has one row per group, sized to that group's values. It is
     * created only when both data sets are non-empty. Otherwise the earlier state is kept.
     */
    public void initDate() {
        if (groupData == null || childData == null) return;

        if (groupData.length > 0 && childData.length > 0) {
            childState = new int[groupData.length][];
            for (int i = 0; i < groupData.length; i++) {
                // A group with no values gets a zero-length state row, so the state array always
                // has one row per group.
                childState[i] = new int[childData[i] != null ? childData[i].length : 0];
                for (int j = 0; j < childState[i].length; j++)
                    childState[i][j] = 0;  //先把所有的child给默认为未选
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groupData != null ? groupData.length : 0;
    }

    /**
     * Writes the count into the sizeData field as well as returning it; a null value row counts as
     * 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (childData[groupPosition] != null) {
            sizeData = childData[groupPosition].length;
        } else {
            sizeData = 0;
        }
        return sizeData;

    }

    @Override
    public Object getGroup(int groupPosition) {
        // Falls back to a boxed Integer 0, not a TWDataInfo, so callers that cast the result must
        // allow for it.
        if (groupData != null)
            return groupData[groupPosition];
        else
            return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childData[groupPosition] != null)
            return childData[groupPosition][childPosition];
        else
            return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {

        ViewGroupHolder holder;
        if (view == null) {
            //新建
            view = View.inflate(mContext, R.layout.tl_cg_adapter, null);
            holder = new ViewGroupHolder();
            holder.tv = view.findViewById(R.id.tl_cg_tv);
            view.setTag(holder);
        } else {
            holder = (ViewGroupHolder) view.getTag();
        }
        TWDataInfo infoTemp = groupData[groupPosition];
        holder.tv.setText(infoTemp.getString("p_name"));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ViewChildHolder holder;
        if (view == null) {
            //新建
            view = View.inflate(mContext, R.layout.tl_cl_adapter, null);
            holder = new ViewChildHolder();
            holder.name_tv = view.findViewById(R.id.tl_cl_tv);
            view.setTag(holder);
        } else {
            holder = (ViewChildHolder) view.getTag();
        }
        TWDataInfo infoTemp = childData[groupPosition][childPosition];
        holder.name_tv.setText(infoTemp.getString("pv_name"));
        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //对于点击选择的与取消选择的进行设置不同的值，以进行判断
                // Each tap flips the entry, so two taps leave the value unselected again. The
                // listener is recreated on every bind with the current positions.
                if (childState[groupPosition][childPosition] == 0)
                    childState[groupPosition][childPosition] = 1;
                else
                    childState[groupPosition][childPosition] = 0;
            }

        });

        return view;
    }
    /**
     * Scans groups in order and then values in order. If pv_id 3 is selected in group 0 and 7 and
     * 9 in group 1, the result is "3,7,9". With nothing selected it returns "". addData must have
     * been called first.
     */
    public String getData(){
        screenType="";
        for (int i = 0; i < childData.length; i++) {
            if (childData[i] == null) continue;
            for (int j = 0; j <childData[i].length; j++) {
                if(childState[i][j]==1){
                    TWDataInfo pp=childData[i][j];
                    if(screenType.equals("")){
                        screenType = screenType+pp.getString("pv_id");
                    }else{
                        screenType = screenType+","+pp.getString("pv_id");
                    }
                }
            }
        }
        return screenType;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holds the text view for a value row, kept in the row's tag.
     */
    class ViewChildHolder {
        TextView name_tv;
    }

    class ViewGroupHolder {
        TextView tv;
    }
}
