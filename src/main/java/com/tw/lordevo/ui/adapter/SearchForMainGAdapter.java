/*
 * Binds a paged list of product records (TWDataInfo maps) into rows and reports taps to the owning
 * screen through a Handler. The caller loads the first page with setNewData, which also sets the
 * viewer role flags for every row. Later pages are added with addData, and getFirstPage and
 * getNextPage supply the page numbers for those requests. onBindViewHolder works out which price,
 * struck-through original price and badges to show from the record's keys and the role flags, and
 * later rules override earlier ones.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.utils.CountNumUtilKt;

import java.util.ArrayList;
import java.util.List;

public class SearchForMainGAdapter extends RecyclerView.Adapter<SearchForMainGAdapter.TxListViewHolder> {
    private final Context mContext;
    private final Handler mHandler;
    private final RequestOptions requestOptions;
    /**
     * Holds the same list object passed to setNewData, not a copy, so addData appends to the
     * caller's ArrayList. It is null until setNewData runs, and getItemCount reports 0 until then.
     */
    private ArrayList<TWDataInfo> mList;
    private int state;
    /**
     * Last page number handed out: getFirstPage resets it to 1, and getNextPage increments it
     * before returning it, so the calls give 1, 2, 3 in turn.
     */
    private int pageNo;
    /**
     * Role flags set by setNewData: each one counts as on only when it equals 1, and it applies to
     * every row.
     */
    private int isqunzhu;
    private int issalesman;
    private int is_parters;
    private int is_neigou_member;
    private int isdav;
    private int idnumber;
    private int isSearch;

    public SearchForMainGAdapter(Context mContext, Handler h) {
        this.mContext = mContext;
        mHandler = h;
        requestOptions = new RequestOptions().skipMemoryCache(true).transform(new RoundedCorners(8));
    }

    /**
     * Replaces the data set and all role flags together, then rebinds every row with the new
     * flags. Call it before addData, which does nothing while no list is set.
     */
    public void setNewData(ArrayList<TWDataInfo> list, int isqunzhu, int issalesman, int is_parters, int is_neigou_member, int isdav, int idnumber, int isSearch) {
        mList = list;
        this.isqunzhu = isqunzhu;
        this.issalesman = issalesman;
        this.is_parters = is_parters;
        this.is_neigou_member = is_neigou_member;
        this.isdav = isdav;
        this.idnumber = idnumber;
        this.isSearch = isSearch;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the current list and rebinds all rows. It is ignored until
     * setNewData has supplied a list.
     */
    public void addData(List<TWDataInfo> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Throws when no list has been set or the index is out of range.
     */
    public TWDataInfo getItem(int index) {
        return mList.get(index);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.search_for_main_g_adapter, parent, false);
        return new TxListViewHolder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TxListViewHolder holder, int position) {
        // Runs on every bind because holders are reused. setFlags replaces all paint flags with
        // strike-through plus anti-aliasing.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TWDataInfo info = mList.get(position);

        String price, org_price;

        Glide.with(mContext).load(info.getString("image")).apply(ImageLoaderConfig.options_rounded_8dp).into(holder.sf_mga_iv);

        // Visibility is set in both branches so a recycled row never keeps the badge of a previous
        // item.
        int is_full_reduction = info.getInt("is_full_reduction");
        if (is_full_reduction == 1) {
            holder.tvFull.setVisibility(View.VISIBLE);
        } else {
            holder.tvFull.setVisibility(View.GONE);
        }

        String name = info.getString("name");

        // Names longer than 10 characters are split across two views. For example, a 14-character
        // name puts characters 0–9 on the first line and the last 4 on the second.
        if (name.length() > 10) {

            holder.sf_mga_name.setText(name.substring(0, 10));
            holder.sf_mga_name2.setText(name.substring(10));
        } else {
            holder.sf_mga_name.setText(info.getString("name"));
            holder.sf_mga_name2.setText("");
        }
        holder.sf_mga_model.setText(info.getString("model"));
        // org_price falls back to the plain price when the record has no org_price key. It feeds
        // the struck-through label, the tvLiJian check and the final hide-if-equal test.
        if (info.containsKey("org_price")) {
            org_price = info.getString("org_price");
        } else {
            org_price = info.getString("price");
        }
        holder.tvOldPrice.setText("¥" + org_price);

        // Joins each add_propertity with "  |  ", so A, B, C gives "A  |  B  |  C". The separator
        // is added only once typeLs is non-empty, so an empty first entry leaves no leading
        // separator.
        List<TWDataInfo> add_properties = (List<TWDataInfo>) info.get("add_properties");
        if (add_properties != null) {
            String typeLs = "";
            for (int i = 0; i < add_properties.size(); i++) {
                if (typeLs.equals("")) {
                    typeLs = add_properties.get(i).getString("add_propertity");
                } else {
                    typeLs = typeLs + "  |  " + add_properties.get(i).getString("add_propertity");
                }
            }
            holder.sf_mga_param.setText(typeLs);
        } else {
            holder.sf_mga_param.setText("");
        }

        // The gift badge needs is_gift == 1 and a viewer who is neither a neigou member nor a
        // salesman.
        if (info.containsKey("is_gift") && info.getInt("is_gift") == 1 && is_neigou_member != 1 && issalesman != 1) {
            holder.tvGift.setVisibility(View.VISIBLE);
        } else {
            holder.tvGift.setVisibility(View.GONE);
        }

        // post_coupon_price takes precedence over price. An empty price becomes "0" for the
        // comparisons below, but the price view is cleared in that case.
        if (info.containsKey("post_coupon_price")) {
            price = info.getString("post_coupon_price");
            holder.tvPrice.setText(price);
        } else {
            price = info.getString("price");
            if (MyStringUtils.isNotEmpty(price)) {
                holder.tvPrice.setText(price);
            } else {
                price = "0";
                holder.tvPrice.setText("");
            }
        }

        // For partner viewers, honor_price becomes the working price even when the label is not
        // updated. The label changes only if org_price minus honor_price is not null or zero. With
        // org 100 and honor 100, the earlier label stays but price becomes 100, which later hides
        // the old price.
        if (is_parters == 1) {
            if (info.containsKey("honor_price")) {
                String honor_price = info.getString("honor_price");
                price = honor_price;
                String minusStringNum = TWTempUtil.minusStringNum(org_price, honor_price);
                if (!TWTempUtil.isNullOrZero(minusStringNum)) {
                    holder.tvPrice.setText(price);
                }
            }

        }

        // For dav viewers, the plain price replaces org_price as the struck-through value and
        // honor_price becomes the working price. The label is updated only when honor_price and
        // the difference are both non-zero.
        if (isdav == 1) {
            if (info.containsKey("honor_price")) {
                String honor_price = info.getString("honor_price");
                org_price = info.getString("price");
                price = honor_price;
                String lowerPrice = TWTempUtil.minusStringNum(org_price, honor_price);
                holder.tvOldPrice.setText("¥" + org_price);
                if (!TWTempUtil.isNullOrZero(price) && !TWTempUtil.isNullOrZero(lowerPrice)) {
                    holder.tvPrice.setText(price);
                }
            }

        }

        // Qunzhu viewers, then salesman viewers, get the plain price field. This overrides any
        // partner or dav result because these checks run later.
        if (isqunzhu == 1) {
            price = info.getString("price");
            holder.tvPrice.setText(price);
        }

        String lowerPrice = "";
        if (issalesman == 1) {
            price = info.getString("price");
            holder.tvPrice.setText(price);
        }
        // tvLiJian shows only for viewers who are not neigou members, salesmen or qunzhu. The
        // reference price minus the working price must also be non-empty and not the string "0".
        if (!TextUtils.isEmpty(price)) {
            if (is_neigou_member != 1 && issalesman != 1 && isqunzhu != 1) {
                // With dav and honor_price, the reference is the plain price field; in every other
                // case it is org_price.
                if (isdav == 1) {
                    if (info.containsKey("honor_price")) {
                        String salePrice = info.getString("price");
                        lowerPrice = TWTempUtil.minusStringNum(salePrice, price);
                    } else {
                        lowerPrice = TWTempUtil.minusStringNum(org_price, price);
                    }
                } else {
                    lowerPrice = TWTempUtil.minusStringNum(org_price, price);
                }
                if (!TextUtils.isEmpty(lowerPrice) && !lowerPrice.equals("0")) {
                    holder.tvLiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLiJian.setVisibility(View.GONE);
                }
            } else {
                holder.tvLiJian.setVisibility(View.GONE);
            }
        } else {
            holder.tvLiJian.setVisibility(View.GONE);
        }

        final List<TWDataInfo> activity_item = (List<TWDataInfo>) info.get("activity_item");
        //查询的时候有活动标识
        if (isSearch == 1) {

            // In search mode, a non-empty activity_item list overrides all the pricing above: the
            // first item's price is shown, tvBao appears, and tvLiJian is hidden even if it was
            // just shown.
            if (activity_item != null && activity_item.size() > 0) {
                holder.tvBao.setVisibility(View.VISIBLE);
                holder.tvLiJian.setVisibility(View.GONE);
                price = activity_item.get(0).getString("price");
                holder.tvPrice.setText(price);
            } else {
                holder.tvBao.setVisibility(View.GONE);
            }
        }

        // tvNoKu is hidden only when quantity is non-empty and compareStringNum(quantity, "1")
        // returns true, so a missing quantity shows it.
        if (!TextUtils.isEmpty(info.getString("quantity")) && TWTempUtil.compareStringNum(info.getString("quantity"), "1")) {

            holder.tvNoKu.setVisibility(View.GONE);
        } else {
            holder.tvNoKu.setVisibility(View.VISIBLE);
        }


        // sale_num is formatted by countLikeNum and put in place of the {0} placeholder in the
        // sales_goods_num string.
        String xiaoliang = CountNumUtilKt.countLikeNum(info.getInt("sale_num"));
        holder.tvNum.setText(mContext.getResources().getString(R.string.sales_goods_num).replace("{0}", xiaoliang + ""));


        // The listener is replaced on each bind and captures this row's info and activity_item, so
        // a tap reports the item currently bound.
        holder.sf_mga_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what identifies this row layout to the Handler, obj carries the record itself,
                // and arg1 carries the first activity item's type, or 0 when there is none.
                Message msg = new Message();
                msg.obj = info;
                msg.what = R.id.sf_mga_cl;
                if (activity_item == null || activity_item.isEmpty()) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = activity_item.get(0).getInt("type");
                }
                SearchForMainGAdapter.this.mHandler.sendMessage(msg);
            }
        });


//        判断价格和市场价格相等，隐藏市场价格
        if (MyMathUtils.bigCompareTo(org_price, price, 2) == 0) {
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView tvLiJian;
        TextView tvGift;
        TextView tvFull;
        TextView tvPrice;
        TextView tvOldPrice;
        TextView tvBao;
        TextView tvNoKu;
        TextView tvNum;
        ConstraintLayout sf_mga_cl;
        ImageView sf_mga_iv;
        TextView sf_mga_name;
        TextView sf_mga_name2;
        TextView sf_mga_model;
        TextView sf_mga_param;

        TxListViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLiJian = itemView.findViewById(R.id.tvLiJian);
            tvGift = itemView.findViewById(R.id.tvGift);
            tvFull = itemView.findViewById(R.id.tvFull);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvOldPrice = itemView.findViewById(R.id.tvOldPrice);
            tvBao = itemView.findViewById(R.id.tvBao);
            tvNoKu = itemView.findViewById(R.id.tvNoKu);
            tvNum = itemView.findViewById(R.id.tvNum);
            sf_mga_cl = itemView.findViewById(R.id.sf_mga_cl);
            sf_mga_iv = itemView.findViewById(R.id.sf_mga_iv);
            sf_mga_name = itemView.findViewById(R.id.sf_mga_name);
            sf_mga_name2 = itemView.findViewById(R.id.sf_mga_name2);
            sf_mga_model = itemView.findViewById(R.id.sf_mga_model);
            sf_mga_param = itemView.findViewById(R.id.sf_mga_param);

        }
    }
}
