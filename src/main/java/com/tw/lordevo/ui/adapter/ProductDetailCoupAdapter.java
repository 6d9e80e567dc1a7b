/*
 * Shows coupons as an expandable list: each group record supplies a title and an "items" list, and
 * each item becomes a child row drawn with its price, prefix, name and date range. childData
 * starts empty and is rebuilt by setGroupData and addGroupData, and the count, lookup and view
 * methods index it by group and child position. A tap on a child row sends the handler a message
 * carrying "group,child". SetSelect flips the "choose" flag on the shared item records. GetSelect
 * gathers every chosen item across all groups, together with the summed discount price and a list
 * of ids.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class ProductDetailCoupAdapter extends BaseExpandableListAdapter {
	private  int partner_bz;
	private final Context mContext;
	private final int width; 
	private int pageNo;
	private int sizeData;
	private final DisplayImageOptions mOptions; 
	Handler mHandler;
	/**
	 * Group records in display order; it starts empty, so getGroupCount returns 0 before any data
	 * is set.
	 */
	private TWDataInfo[] groupData = new TWDataInfo[0];
	/**
	 * Row ii holds the children of groupData[ii] and refers to the same records as that group's
	 * "items" list. A row is null when the group has no "items". It is rebuilt whenever groupData
	 * changes, so the two arrays keep the same length.
	 */
	private TWDataInfo[][] childData = new TWDataInfo[0][0];
	
	
	
	/**
	 * The context must be an Activity, because it is cast to one to read the display metrics; any
	 * other Context throws ClassCastException.
	 */
	public ProductDetailCoupAdapter(Context cxt,Handler handler) {
		mContext = cxt;
		mHandler=handler;

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) cxt).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;// 屏幕widthpxl
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.load_below_bg_120)
				.showImageForEmptyUri(R.drawable.load_below_bg_120)
				.showImageOnFail(R.drawable.load_below_bg_120).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();

	}
	public void setPartner_bz(int partner_bz) {
		this.partner_bz = partner_bz;
	}

	/**
	 * Replaces all groups and rebuilds childData from each group's "items", which must be an
	 * ArrayList or the cast throws. No observers are notified here.
	 */
	public void setGroupData(TWDataInfo[] groupData) {
		this.groupData=groupData;
		this.childData = new TWDataInfo[groupData.length][];
		for(int ii=0;ii<groupData.length;ii++){
			ArrayList<TWDataInfo> items=(ArrayList<TWDataInfo>)(groupData[ii].get("items"));
			// A group without "items" keeps a null row, which getChildrenCount reports as 0
			// children.
			if(items==null)continue;
			TWDataInfo[] children=new TWDataInfo[items.size()];
			for(int jj=0;jj<items.size();jj++){
				children[jj]=items.get(jj);
			}
			childData[ii]=children;
		}
	}

	/**
	 * Appends the new groups after the existing ones, then rebuilds childData for every group, old
	 * and new, so both arrays stay aligned; for example 3 held groups plus 2 new ones give 5
	 * groups and 5 child rows.
	 */
	public void addGroupData(TWDataInfo[] groupData) {
		TWDataInfo[] merged=Arrays.copyOf(this.groupData, this.groupData.length+groupData.length);
		System.arraycopy(groupData, 0, merged, this.groupData.length, groupData.length);
		this.groupData=merged;
		this.childData = new TWDataInfo[this.groupData.length][];
		for(int ii=0;ii<this.groupData.length;ii++){
			ArrayList<TWDataInfo> items=(ArrayList<TWDataInfo>)(this.groupData[ii].get("items"));
			if(items==null)continue;
			TWDataInfo[] children=new TWDataInfo[items.size()];
			for(int jj=0;jj<items.size();jj++){
				children[jj]=items.get(jj);
			}
			childData[ii]=children;
			
		}
	}
	/**
	 * Works as a single choice within one group: the tapped child's "choose" flips between 0 and
	 * 1, every other child of that group is set to 0, and other groups are untouched. For example,
	 * flags [1,0,0] with cposition 2 become [0,0,1], and tapping 2 again gives [0,0,0]. Because
	 * childData refers to the same records, the next redraw shows the change.
	 */
	public void SetSelect(int gposition,int cposition){
		TWDataInfo itemInfo =new TWDataInfo();
		ArrayList<TWDataInfo> items=(ArrayList<TWDataInfo>)(groupData[gposition].get("items"));
		
		if(items!=null){
			 	for(int jj=0;jj<items.size();jj++){
			 		itemInfo =items.get(jj);
			 		if(cposition==jj)
			 		{
			 			if(itemInfo.getInt("choose")==1)
			 			{
			 				itemInfo.put("choose", 0);
			 			}
			 			else
			 			{
			 				itemInfo.put("choose", 1);
			 			}
			 		}
			 		else
			 		{
			 			itemInfo.put("choose", 0);
			 		}
					
			 	}
		}
	}
	int selecFastat;
	/**
	 * Returns a record with three entries. "infos" holds the chosen item records from all groups.
	 * "select_ids" holds new records carrying only each chosen item's id. "allprice" is the sum of
	 * their discount prices as a string.
	 */
	public TWDataInfo GetSelect(){
		TWDataInfo cinfo =new TWDataInfo();
		ArrayList<TWDataInfo> cinfos = new ArrayList<TWDataInfo>();
		ArrayList<TWDataInfo> cinfos2 = new ArrayList<TWDataInfo>();
		String allprice = "0";
		for(int ii=0;ii<groupData.length;ii++){
			ArrayList<TWDataInfo> items=(ArrayList<TWDataInfo>)(groupData[ii].get("items"));
			if(items!=null){
			 	for(int jj=0;jj<items.size();jj++){
			 		TWDataInfo item=items.get(jj);
			 		if(item.getInt("choose")==1)
			 		{
			 			cinfos.add(item);
			 		}
			 	}
			}
		}
		cinfo.put("infos", cinfos);
		//计算价格
		for(int ii = 0; ii < cinfos.size(); ii++) {
			TWDataInfo twDataInfo = cinfos.get(ii);
			TWDataInfo twDataInfo2 = new TWDataInfo();
			twDataInfo2.put("id", twDataInfo.getString("id"));
			cinfos2.add(twDataInfo2);
			String dprice = twDataInfo.getString("discount_price");
			//将抵扣券价格置位0
			if (dprice.equals("")){
				dprice = "0";
			}
			BigDecimal discount_price = new BigDecimal(dprice);
			BigDecimal allprice2 = new BigDecimal(allprice);
			// The running total is kept as a string and parsed again each round. String.valueOf of
			// a double adds a decimal part, so prices "5" and "" give "5.0" and then "5.0". With
			// no chosen items the total stays at the initial "0".
			allprice = String.valueOf(discount_price.add(allprice2).doubleValue());
		}
		//最终价格
		cinfo.put("allprice",allprice);

		cinfo.put("select_ids", cinfos2);
		return cinfo;
	}
	/**
	 * Resets paging to the first page and returns 1; getNextPageNo then counts up from there.
	 */
	public int getFristPageNo() {
		pageNo=1;
		return pageNo;
	}

	public int getNextPageNo() {
		++pageNo;
		return pageNo;
	}

	public int PageNo() {
		return pageNo;
	}
	public int setpagNo(int i){
		pageNo=i;
		return pageNo;
	}

	/**
	 * 得到子item需要关联的数据
	 * 
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// When the group has no child row, the method returns the Integer 0 instead of a record.
		if(childData[groupPosition]!=null)
			return childData[groupPosition][childPosition];
		else
			return 0;
	}

	@Override
	public int getGroupCount() {
		if(this.groupData!=null)
			return this.groupData.length;
		return 0;
	}

	/**
	 * 返回子item的个数
	 * 
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if(childData[groupPosition]!=null){
			sizeData=childData[groupPosition].length;
		}else{
			sizeData=0;
		}
		return sizeData;
	}

	/**
	 * 得到分组item需要关联的数据
	 * 
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public Object getGroup(int groupPosition) {
		if(this.groupData!=null)
			return this.groupData[groupPosition];
		else 
			return 0;
	}

	/**
	 * 得到分组item的id
	 * 
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 返回子item的id
	 * 
	 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups because only the child position is used, and hasStableIds
		// returns false.
		return childPosition;
	}

	/**
	 * 返回自定义的组item view
	 * 
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewGroupHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.coups_group_item, null);
			holder = new ViewGroupHolder();

			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewGroupHolder) convertView.getTag();
		}
		 
		TWDataInfo tw = groupData[groupPosition];
		 holder.tv_title.setText(tw.getString("title"));
	
		 

		return convertView;
	}

	/**
	 * 返回子item view
	 * 
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewChildHolder holder;
		
		if (convertView == null) {
			holder = new ViewChildHolder();
			convertView = View.inflate(mContext,
					R.layout.coups_child_item, null);

			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);

			holder.tv_tips = (TextView) convertView
					.findViewById(R.id.tv_tips);
			
			holder.tv_coup_type = (TextView) convertView
					.findViewById(R.id.tv_coup_type);
			
			holder.tv_title_tips = (TextView) convertView
					.findViewById(R.id.tv_title_tips);
			
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			
			holder.tv_time= (TextView) convertView
					.findViewById(R.id.tv_time);
			
			
			holder.im_select = (ImageView) convertView
					.findViewById(R.id.im_select);
			
			holder.ly_coup_left = (LinearLayout) convertView
					.findViewById(R.id.ly_coup_left);
			
			holder.ly_item = (LinearLayout) convertView
					.findViewById(R.id.ly_item);
			
			convertView.setTag(holder);
		
		} 
		else {
			holder = (ViewChildHolder) convertView.getTag();

		}
		
		TWDataInfo tw = childData[groupPosition][childPosition];
		// A missing flag is written as 0 into the shared record, so later reads of "choose" find a
		// value.
		if(!tw.containsKey("choose"))tw.put("choose",0);
		// Unchosen coupons get the red left panel and red label text; chosen ones switch to gray
		// backgrounds with white label text.
		if(tw.getInt("choose")==0){
			holder.im_select.setBackgroundResource(R.drawable.pay_btn_choose_nor);
			holder.ly_coup_left.setBackgroundResource(R.drawable.quan_left_red);
			holder.tv_coup_type.setBackgroundResource(R.drawable.label_rectangle);
			holder.tv_coup_type.setTextColor(Color.parseColor("#FF2D3E"));//未选中颜色
		}
		else
		{
			holder.im_select.setBackgroundResource(R.drawable.pay_btn_choose_sel);
			holder.ly_coup_left.setBackgroundResource(R.drawable.quan_left_gray);
			holder.tv_coup_type.setBackgroundResource(R.drawable.label_rectangle_gray);
			holder.tv_coup_type.setTextColor(Color.parseColor("#FFFFFF"));//选中颜色
		}
		holder.tv_price.setText(tw.getString("discount_price"));
		holder.tv_tips.setText(tw.getString("prefix"));
		holder.tv_coup_type.setText(R.string.limited_to_this_commodity);
		holder.tv_title_tips.setText(tw.getString("name"));
		holder.tv_name.setText(tw.getString(""));
		// The date range is shown only when "begin_date" exists. Otherwise the text is cleared, so
		// a recycled row does not keep an earlier range.
		if (tw.containsKey("begin_date")) {
			holder.tv_time.setText(tw.getString("begin_date")+"-"+tw.getString("end_date"));
		} else {
			holder.tv_time.setText("");
		}
		 //用于点击item的id
		String clickId = groupPosition+","+childPosition;

		// The positions travel as a "group,child" string under the ly_item key, for example "1,0"
		// for the first coupon of the second group. Setting the tag on every bind keeps recycled
		// rows pointing at their current item.
		holder.ly_item.setTag(R.id.ly_item, clickId);
		holder.ly_item.setOnClickListener(onClick);
		
		return convertView;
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
		LinearLayout ly_coup_left;
		LinearLayout ly_item;
		ImageView im_select;
	}

	/**
	 * 子item是否可以被选择
	 * 
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	
	/**
	 * 子item点击事件
	 */
	View.OnClickListener onClick= new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Only taps on the ly_item view are forwarded: the handler receives a message with
			// what 10002 and the position string as obj.
			if(v.getId()==R.id.ly_item){
				Message m=new Message();
				m.obj=v.getTag(R.id.ly_item).toString();
				m.what=10002;
				mHandler.sendMessage(m);
			}

		}
	};
	 
}
