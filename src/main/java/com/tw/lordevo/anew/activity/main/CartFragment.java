/*
 * Shows a shopping cart with two product lists held in the view model, regular items and OA items,
 * plus a two-column recommendation grid and a full-reduction promotion banner. Taps on item
 * checkboxes, the select-all control and the edit toggle change the select and gray-background
 * flags on the shared ProductsDTO lists in place. They then recompute the total with setAllPrice
 * and, for regular items, ask the view model for full-reduction data through getFullReduction.
 * Results come back as LiveData signals registered in observeData, which redraw lists and run
 * checkout, OA purchase and batch delete. The statue field switches the bottom action between
 * checkout (0) and delete (1).
 */
package com.tw.lordevo.anew.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartViewModel;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.adapter.CartAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.base.BaseFragment;
import com.tw.lordevo.anew.dialog.DeleteTipDialog;
import com.tw.lordevo.anew.dialog.InputNumDialog;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.entity.FullReductionBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.databinding.FragmentShoppingCartBinding;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.view.MaxLineFlowLayout;

import java.util.List;

/**
 * Holds only UI state such as the mode, the select-all flag and the computed total; the item lists
 * themselves live in CartViewModel and are shared with the adapters by reference.
 */
public class CartFragment extends BaseFragment<FragmentShoppingCartBinding, CartViewModel> {
    /**
     * Created lazily on the first delete request and reused afterwards, so its confirm listener is
     * attached only once.
     */
    private DeleteTipDialog deleteTipDialog;
    /**
     * Rebuilt for every quantity edit; any earlier instance is dismissed first so two quantity
     * dialogs never stack.
     */
    private InputNumDialog inputNumDialog;

    /**
     * Adapter over viewModel.recordList, the regular items; mutations to that list become visible
     * after notifyDataSetChanged.
     */
    private CartAdapter recordAdapter;
    /**
     * Adapter over viewModel.oaRecordList, the OA items, which have their own price field and
     * cannot be mixed with regular items in one order.
     */
    private CartAdapter oaRecordAdapter;
    private HomeRecommendAdapter recommendGoodsAdapter;
    /**
     * Decimal string total of all selected items in both lists, rebuilt from "0" by setAllPrice
     * and sent as offset_amount when opening checkout.
     */
    private String allPrice = "0";
    /**
     * 1 when no selected regular item takes part in full reduction, 0 as soon as one does; sent
     * together with the item array in getFullReduction.
     */
    private int showAllFullReduction = 1;
    private MaxLineFlowLayout flowLayout;
    private AutoFitColorTextView tvFullReduction;
    private TextView tv_to_use_coupon;

    /**
     * In mode 0 the bottom button checks out and selection rules apply; in mode 1 the bottom
     * button deletes and the channel and sharer checks are skipped.
     */
    private int statue = 0;//0编辑 1完成
    /**
     * 1 when every item in both lists is selected, otherwise 0; it decides which icon the two
     * select-all image views show and is toggled by selectAll.
     */
    private int is_all_check;

    /**
     * When true and the user is logged in, onResume reloads the cart once and clears the flag.
     */
    private boolean isNeedRefresh = false;
    /**
     * Read from the arguments in initView; when false the host is assumed to be
     * MainViewPageActivity, which receives the cart badge count in setGoodsData.
     */
    private boolean isShowBack = false;

    /**
     * Stores the back-button flag in the arguments bundle rather than a field, so the value is
     * still available after the fragment is recreated by the system.
     */
    public static CartFragment newInstance(boolean isShowBack) {
        CartFragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", isShowBack);
        cartFragment.setArguments(bundle);
        return cartFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the product detail and login screens, and 1 from the checkout
        // screen; only a successful return leaves edit mode and reloads the list.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            resetData();
        }
    }

    /**
     * Sets up the title bar, the three lists, pull-to-refresh and the edit toggle. The list
     * adapters are given the view model's list instances directly, which is why the click handlers
     * below mutate those lists and then only call notifyDataSetChanged.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            isShowBack = bundle.getBoolean("isShowBack");
        }
        // The dialog comes from a different base activity depending on the host. With a back
        // button the host must be the anew BaseActivity; otherwise it must be
        // com.tw.lordevo.ui.BaseActivity. Any other host makes the cast throw.
        if (isShowBack) {
            setShowBackBtn(true);
            loadingDialog = ((BaseActivity) activity).getLoadingDialog();
        }else {
            loadingDialog = ((com.tw.lordevo.ui.BaseActivity) activity).getLoadingDialog();
        }
        llTitle.setBackgroundResource(R.drawable.bg_yellow_top_bar);
        setTitle("购物车");
        tvGoto.setVisibility(View.VISIBLE);
        tvGoto.setText("编辑");
        // Cached for initFullReductionList, which fills either the flow layout or the single text
        // view depending on the response.
        flowLayout = binding.fullReductionList.flowFullReductionContent;
        tvFullReduction = binding.fullReductionList.tvFullReductionContent;
        tv_to_use_coupon = binding.fullReductionList.tvToUseCoupon;

        binding.rvRecordOa.setLayoutManager(new LinearLayoutManager(activity));
        // The lifecycle is passed so the adapter can tie its own work to this fragment's
        // lifecycle.
        oaRecordAdapter = new CartAdapter(activity, getLifecycle(), viewModel.oaRecordList);
        binding.rvRecordOa.setAdapter(oaRecordAdapter);
        // Row taps on OA items do nothing; only the checkbox child view is handled.
        oaRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        oaRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint({"CheckResult", "SetTextI18n"})
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against a stale position if the list was replaced between the layout pass
                // and the click.
                if (viewModel.oaRecordList.size() > position) {
                    CartBean.DatasDTO.ProductsDTO productsDTO = viewModel.oaRecordList.get(position);
                    if (view.getId() == R.id.llCheck) {

                        // OA items can be toggled only in normal mode; in edit mode a toast
                        // explains that they cannot be edited.
                        if (statue == 0) {
                            // Mutual exclusion: an OA item cannot be selected while any regular
                            // item is selected, so the tap is rejected with a toast.
                            if (viewModel.recordList.size() > 0) {
                                for (CartBean.DatasDTO.ProductsDTO productsDTO1 : viewModel.recordList) {
                                    if (productsDTO1.isSelect()) {
                                        MyToastUtils.showToastView("OA订单不可与普通订单同时下单哦~");
                                        return;
                                    }
                                }
                            }
                            boolean isSelect = productsDTO.isSelect();
                            productsDTO.setSelect(!productsDTO.isSelect());
                            // On deselect, regular items are un-grayed only when no OA item
                            // remains selected; on select, every regular item is grayed to show it
                            // is now unavailable.
                            if (isSelect) {
                                boolean isSelectEdit = false;
                                for (CartBean.DatasDTO.ProductsDTO dto : viewModel.oaRecordList) {
                                    if (dto.isSelect()) {
                                        isSelectEdit = true;
                                        break;
                                    }
                                }
                                if (!isSelectEdit) {
                                    for (CartBean.DatasDTO.ProductsDTO item : viewModel.recordList) {
                                        item.setShowBgGray(false);
                                    }
                                }
                            } else {
                                for (CartBean.DatasDTO.ProductsDTO item : viewModel.recordList) {
                                    item.setShowBgGray(true);
                                }
                            }

                            // Starts at 1 and drops to 0 on the first unselected item in either
                            // list; empty lists count as fully selected, so a cart of two OA items
                            // that are both selected gives 1.
                            is_all_check = 1;
                            for (int i = 0; i < viewModel.recordList.size(); i++) {
                                if (!viewModel.recordList.get(i).isSelect()) {
                                    is_all_check = 0;
                                    break;
                                }
                            }
                            for (CartBean.DatasDTO.ProductsDTO item : viewModel.oaRecordList) {
                                if (!item.isSelect()) {
                                    is_all_check = 0;
                                    break;
                                }
                            }
                            if (is_all_check == 0) {
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
                            } else {
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentAllIv);
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentBottomAllIv);
                            }
                            // The total is recomputed here, but no full-reduction request is sent
                            // on the OA path.
                            setAllPrice();

                            // Both adapters are refreshed because the gray flags of the regular
                            // list changed too.
                            oaRecordAdapter.notifyDataSetChanged();
                            recordAdapter.notifyDataSetChanged();

                        } else {
                            MyToastUtils.showToastView("OA订单不可编辑哦~");
                        }


                    }
                }
            }
        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(activity));
        recordAdapter = new CartAdapter(activity, getLifecycle(), viewModel.recordList);
        binding.rvRecord.setAdapter(recordAdapter);

        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint({"CheckResult", "SetTextI18n"})
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (viewModel.recordList.size() > position) {
                    CartBean.DatasDTO.ProductsDTO productsDTO = viewModel.recordList.get(position);
                    // Only the product-detail case fills this bundle; the other cases ignore it.
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.llCartItem://跳转商详
                            // Requires a product id and a debounced click; request code 0 means a
                            // RESULT_OK return runs resetData.
                            if (MyStringUtils.isNotEmpty(productsDTO.getProductid()) && ClickDebounceUtil.isOKClick()) {
                                bundle.putString("productid", productsDTO.getProductid());
                                bundle.putInt("status", 1);
                                bundle.putInt("is_common", 1);
                                if (MyStringUtils.isNotEmpty(productsDTO.getChannel())) {
                                    bundle.putString("channel", productsDTO.getChannel());
                                }
                                if (MyStringUtils.isNotEmpty(productsDTO.getShare_id())) {
                                    bundle.putString("share_id", productsDTO.getShare_id());
                                }
                                ActivityUtils.startActivityForResult(bundle, activity, ShowGoodsActivity.class, 0);
                            }
                            break;
                        case R.id.llCheck://选择按钮框
                            // Before a regular item is selected in normal mode it must pass the
                            // sharer check, then the channel check, then the OA exclusion check.
                            // In edit mode all three are skipped, so any mix of items can be
                            // marked for deletion.
                            if (statue == 0) {
                                // judgeBtn with false compares share member ids and with true
                                // compares channels; each shows its own toast before returning
                                // false.
                                if (!judgeBtn(productsDTO, false)) {
                                    return;
                                }
                                if (!judgeBtn(productsDTO, true)) {
                                    return;
                                }
                                // Only selecting needs the OA check; deselecting is always
                                // allowed.
                                if (!productsDTO.isSelect() && viewModel.oaRecordList.size() > 0) {
                                    boolean isSelect = false;
                                    for (CartBean.DatasDTO.ProductsDTO dto : viewModel.oaRecordList) {
                                        if (dto.isSelect()) {
                                            isSelect = true;
                                            break;
                                        }
                                    }
                                    if (isSelect) {
                                        MyToastUtils.showToastView("OA订单不可与普通订单同时下单哦~");
                                        return;
                                    }
                                }
                            }
                            boolean isSelect = productsDTO.isSelect();
                            productsDTO.setSelect(!productsDTO.isSelect());

                            // On deselect with no regular item left selected, gray is cleared on
                            // all regular items and, in normal mode, on OA items too. On select,
                            // OA items are grayed, while the regular items that do not match were
                            // already grayed inside judgeBtn.
                            if (isSelect) {
                                boolean isSelectEdit = false;
                                for (CartBean.DatasDTO.ProductsDTO item : viewModel.recordList) {
                                    if (item.isSelect()) {
                                        isSelectEdit = true;
                                        break;
                                    }
                                }
                                if (!isSelectEdit) {
                                    for (CartBean.DatasDTO.ProductsDTO item : viewModel.recordList) {
                                        item.setShowBgGray(false);
                                    }
                                    if (statue == 0) {
                                        for (CartBean.DatasDTO.ProductsDTO dto : viewModel.oaRecordList) {
                                            dto.setShowBgGray(false);
                                        }
                                    }
                                }
                            } else {
                                for (CartBean.DatasDTO.ProductsDTO item : viewModel.oaRecordList) {
                                    item.setShowBgGray(true);
                                }
                            }
                            // Same all-selected rule as the OA handler: any unselected item in
                            // either list gives 0.
                            is_all_check = 1;
                            for (int i = 0; i < viewModel.recordList.size(); i++) {
                                if (!viewModel.recordList.get(i).isSelect()) {
                                    is_all_check = 0;
                                    break;
                                }
                            }
                            for (CartBean.DatasDTO.ProductsDTO item : viewModel.oaRecordList) {
                                if (!item.isSelect()) {
                                    is_all_check = 0;
                                    break;
                                }
                            }
                            if (is_all_check == 0) {
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
                            } else {
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentAllIv);
                                Glide.with((Activity) activity).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentBottomAllIv);
                            }

                            setAllPrice();

                            // The set of selected regular items changed, so the full-reduction
                            // banner is requested again.
                            getFullReduction();
                            oaRecordAdapter.notifyDataSetChanged();
                            recordAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tvNum:
                            // Opens a numeric entry dialog seeded with the current quantity.
                            showInputNumDialog(productsDTO);
                            break;
                        case R.id.rlAdd:
                            // cartEdit receives the new absolute quantity, not a delta, so 3
                            // becomes a request for 4.
                            viewModel.cartEdit(productsDTO, productsDTO.getQuantity() + 1);
                            break;
                        case R.id.rlMinus:
                            int count = productsDTO.getQuantity();
                            // The minus button stops at 1; a quantity of 1 sends nothing, and
                            // removing an item goes through edit-mode delete instead.
                            if (count > 1) {
                                viewModel.cartEdit(productsDTO, count - 1);
                            }
                            break;
                    }
                }
            }
        });

        //纵向
        binding.rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // This adapter also receives the fragment itself, unlike the cart adapters, which receive
        // the lifecycle.
        recommendGoodsAdapter = new HomeRecommendAdapter(activity, this, viewModel.recommendList);
        binding.rvRecommend.setAdapter(recommendGoodsAdapter);

        // Opened without a request code, so coming back from a recommended product does not reset
        // the cart.
        recommendGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickDebounceUtil.isOKClick() && viewModel.recommendList.size() > position) {
                TuijianProductBean productBean = viewModel.recommendList.get(position);
                Bundle extras = new Bundle();
                extras.putString("productid", productBean.getId());
                extras.putInt("status", 1);
                extras.putInt("is_common", 1);
                ActivityUtils.startActivity(extras, ShowGoodsActivity.class);
            }
        });

        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh spinner is stopped in closeAll, not here.
            viewModel.getCartList(false);
        });

        //不存在加载更多
        binding.smartRefreshLayout.setEnableLoadMore(false);

        // Single button that enters edit mode or, when already editing, leaves it through
        // resetData.
        tvGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入编辑状态
                if (statue == 0) {
                    // Entering edit mode is refused while any OA item is selected; otherwise all
                    // OA items are grayed because they cannot be edited.
                    if (viewModel.oaRecordList.size() > 0) {
                        for (CartBean.DatasDTO.ProductsDTO item : viewModel.oaRecordList) {
                            if (item.isSelect()) {
                                MyToastUtils.showToastView("OA订单不可编辑哦~");
                                return;
                            }
                        }

                        for (CartBean.DatasDTO.ProductsDTO item : viewModel.oaRecordList) {
                            item.setShowBgGray(true);
                        }
                    }

                    // Selection flags are kept as they are; only the labels change and gray is
                    // cleared on regular items so each can be chosen for deletion.
                    statue = 1;
                    tvGoto.setText(R.string.accompany);
                    binding.jiesuanTx.setText(R.string.forbit_card2);
                    for (CartBean.DatasDTO.ProductsDTO item : viewModel.recordList) {
                        item.setShowBgGray(false);
                    }
                    oaRecordAdapter.notifyDataSetChanged();
                    recordAdapter.notifyDataSetChanged();

                }
                //退出编辑状态
                else {
                    resetData();

                }
            }
        });

    }

    /**
     * 检测是否相同
     */
    private boolean judgeBtn(CartBean.DatasDTO.ProductsDTO productsDTO, boolean isChannel) {
        // Returns true at once for an already selected item, since deselecting needs no check.
        // Otherwise, for id "A", a selected item with "B" or with an empty id fails with a toast;
        // for an empty id, a selected item with "A" fails; when both are empty the item passes. On
        // success, every regular item whose id differs from the candidate's is grayed.
        if (!productsDTO.isSelect()) {

            // Holds either the channel or the share member id, depending on isChannel, despite its
            // name.
            String shareId = isChannel ? productsDTO.getChannel() : productsDTO.getShare_member_id();
            //未选择 遍历购物车是否存在不同渠道/分享人
            for (int i = 0; i < viewModel.recordList.size(); i++) {
                CartBean.DatasDTO.ProductsDTO products = viewModel.recordList.get(i);
                String channel = isChannel ? products.getChannel() : products.getShare_member_id();

                if (products.isSelect()) {
                    if (MyStringUtils.isNotEmpty(shareId)) {
                        if (!MyStringUtils.isNotEmpty(channel) || !shareId.equals(channel)) {
                            showSelectToast(isChannel);
                            return false;
                        }
                    } else if (MyStringUtils.isNotEmpty(channel)) {
                        showSelectToast(isChannel);
                        return false;
                    }

                }


            }

            // Second pass, run only after the check passed. It grays mismatching items but never
            // clears gray on matching ones, so gray is only removed by the deselect path or mode
            // changes.
            for (int i = 0; i < viewModel.recordList.size(); i++) {
                CartBean.DatasDTO.ProductsDTO products = viewModel.recordList.get(i);
                String channel = isChannel ? products.getChannel() : products.getShare_member_id();

                if (MyStringUtils.isNotEmpty(shareId)) {
                    if (!MyStringUtils.isNotEmpty(channel) || !shareId.equals(channel)) {
                        products.setShowBgGray(true);
                    }
                } else if (MyStringUtils.isNotEmpty(channel)) {
                    products.setShowBgGray(true);
                }


            }

        }
        return true;
    }

    /**
     * The listener passes the entered number straight to cartEdit after closing the dialog;
     * checking the range of that number is left to the dialog and the view model.
     */
    private void showInputNumDialog(CartBean.DatasDTO.ProductsDTO productsDTO) {
        if (inputNumDialog != null) {
            inputNumDialog.dismiss();
            inputNumDialog = null;
        }
        inputNumDialog = new InputNumDialog(activity, productsDTO.getQuantity() + "");
        inputNumDialog.setClickListener(new InputNumDialog.ClickListenerInterface() {
            @Override
            public void doOK(int checkNum) {
                inputNumDialog.dismiss();
                viewModel.cartEdit(productsDTO, checkNum);
            }
        });
        inputNumDialog.show();
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Returns to normal mode, restores the button labels and the unselected select-all icons,
        // then reloads the cart from the view model.
        statue = 0;
        tvGoto.setText(R.string.bj_11);
        binding.jiesuanTx.setText(R.string.cart_pay);
        is_all_check = 0;
        Glide.with(CartFragment.this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
        Glide.with(CartFragment.this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
        viewModel.getCartList(true);
    }

    @Override
    public void observeData() {
        // Most of these LiveData values are bare signals whose payload is ignored; only
        // fullReductionData carries data used here.
        viewModel.recordAdapterData.observe(this, unused -> {
            setGoodsData();
        });
        viewModel.recommendAdapterData.observe(this, unused -> {
            setRecommendData();

        });
        viewModel.noData.observe(this, unused -> {
            setNoDataUI();
        });

        //满减观察回调
        viewModel.fullReductionData.observe(this, fullReductionBean -> {
            initFullReductionList(fullReductionBean);
        });

        viewModel.selectAllData.observe(this, unused -> {
            selectAll();
        });

        viewModel.payOrDeleteData.observe(this, unused -> {
            payOrDelete();
        });

        viewModel.batchDeleteData.observe(this, unused -> {
            batchDelete();
        });
        viewModel.oaBuyData.observe(this, unused -> {
            oaBuy();
        });
        // Starts the first cart load once every observer is registered.
        viewModel.getCartList(true);
    }

    private void oaBuy() {
        // Runs when the view model signals that the OA order step started by oaBuyOrder is ready.
        // It opens checkout with the OA order data and the current total under request code 1, so
        // a successful return triggers resetData.
        Intent intent = new Intent(activity, CarCheckOrderActivity.class);
        TWDataInfo cpc_str = new TWDataInfo();
        cpc_str.put("orders", viewModel.getOaBuyData());
        cpc_str.put("offset_amount", allPrice);
        intent.putExtra("cpc_str", cpc_str);
        startActivityForResult(intent, 1);
    }

    /**
     * 批量删除
     */
    private void batchDelete() {
        // Called after the view model reports a finished batch delete; it leaves edit mode and
        // reloads the cart.
        MyToastUtils.showToast(R.string.forbit_card3);
        resetData();
    }


    /**
     * 结算
     */
    private void payOrDelete() {
        // Does nothing but toast when neither list has a selected item. In normal mode, regular
        // selection data goes straight to checkout, while OA-only selection first goes through the
        // view model's OA order step. In edit mode the same button asks for delete confirmation.
        if (viewModel.getSelectGoods().size() <= 0 && viewModel.getOaSelectGoods().size() <= 0) {
            MyToastUtils.showToast(R.string.guanzhu_shangping2);
            return;
        }
        //结算
        if (statue == 0) {
            if (viewModel.getSelectData().size() > 0) {
                Intent intent = new Intent(activity, CarCheckOrderActivity.class);
                TWDataInfo cpc_str = new TWDataInfo();
                cpc_str.put("orders", viewModel.getSelectData());
                cpc_str.put("offset_amount", allPrice);
                intent.putExtra("cpc_str", cpc_str);
                startActivityForResult(intent, 1);
            } else if (viewModel.getOaSelectGoods().size() > 0) {
                viewModel.oaBuyOrder();
            }
        }
        //删除
        else {
            showDeleteTipDialog();

        }
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteTipDialog() {
        // The confirm listener uses the field, so the dialog must already be assigned when the
        // user presses OK, which holds because the listener is set after construction.
        if (deleteTipDialog == null) {
            deleteTipDialog = new DeleteTipDialog(activity);
            deleteTipDialog.setClickListener(new DeleteTipDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    deleteTipDialog.dismiss();
                    viewModel.batchDelete();
                }
            });
        }
        deleteTipDialog.show();
    }

    /**
     * 是否对款的(true为可以点击全选)
     */
    private boolean judgeAll(boolean isChannel) {
        // Takes the first non-empty id in the regular list and requires every item to carry that
        // same id. For ids "A", "A", "" the empty third one fails with a toast, and "A", "B" fails
        // as well. When all ids are empty the check passes. Unlike judgeBtn, it checks every item
        // regardless of selection.
        boolean isAll = false;
        String oldId = "";
        for (int i = 0; i < viewModel.recordList.size(); i++) {
            CartBean.DatasDTO.ProductsDTO products = viewModel.recordList.get(i);
            String channel = isChannel ? products.getChannel() : products.getShare_member_id();
            if (MyStringUtils.isNotEmpty(channel)) {
                oldId = channel;
                isAll = true;
                break;
            }

        }
        if (isAll) {
            for (int i = 0; i < viewModel.recordList.size(); i++) {
                CartBean.DatasDTO.ProductsDTO products = viewModel.recordList.get(i);
                String channel = isChannel ? products.getChannel() : products.getShare_member_id();
                if (!MyStringUtils.isNotEmpty(channel) || !oldId.equals(channel)) {
                    showSelectToast(isChannel);
                    return false;
                }
            }
        }
        return true;
    }

    private void showSelectToast(boolean isChannel) {
        // The toast text depends only on which id was compared, channel or sharer.
        String message = isChannel ? "不同频道的商品不可同时下单哦" : "不同分享人的商品不可同时下单哦";
        MyToastUtils.showToastView(message);
    }

    /**
     * 全选
     */
    @SuppressLint("CheckResult")
    private void selectAll() {
        // In normal mode, select-all is refused when the cart holds both kinds of item, so at most
        // one of the two list branches below can run. Both ids must also be uniform across the
        // regular list.
        if (this.statue == 0) {

            if (viewModel.recordList.size() > 0) {
                if (viewModel.oaRecordList.size() > 0) {
                    MyToastUtils.showToastView("OA订单不可与普通订单同时下单哦~");
                    return;
                }
            }

            if (!judgeAll(false)) {
                return;
            }
            if (!judgeAll(true)) {
                return;
            }

            if (viewModel.recordList.size() > 0) {


                // Toggles rather than sets, so a second tap clears all selections and shows the
                // unselected icons.
                if (is_all_check == 0) {
                    is_all_check = 1;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentBottomAllIv);
                } else {
                    is_all_check = 0;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
                }

                for (int i = 0; i < viewModel.recordList.size(); i++) {
                    viewModel.recordList.get(i).setSelect(is_all_check == 1);
                }

                recordAdapter.notifyDataSetChanged();
                setAllPrice();
                binding.hejiMoney.setText(allPrice);
                getFullReduction();
            }

            // OA branch: same toggle, but with no full-reduction request.
            if (viewModel.oaRecordList.size() > 0) {

                if (is_all_check == 0) {
                    is_all_check = 1;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentBottomAllIv);
                } else {
                    is_all_check = 0;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
                }

                for (int i = 0; i < viewModel.oaRecordList.size(); i++) {
                    viewModel.oaRecordList.get(i).setSelect(is_all_check == 1);
                }

                oaRecordAdapter.notifyDataSetChanged();
                setAllPrice();
                binding.hejiMoney.setText(allPrice);

            }


        } else {
            // In edit mode only regular items take part; an OA-only cart just gets a toast, and
            // selection rules are skipped.
            if (viewModel.recordList.size() > 0) {

                if (is_all_check == 0) {
                    is_all_check = 1;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_sel3).into(binding.cartFragmentBottomAllIv);
                } else {
                    is_all_check = 0;
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
                    Glide.with(this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
                }

                for (int i = 0; i < viewModel.recordList.size(); i++) {
                    viewModel.recordList.get(i).setSelect(is_all_check == 1);
                }
                recordAdapter.notifyDataSetChanged();
                setAllPrice();
                binding.hejiMoney.setText(allPrice);
                getFullReduction();
            } else if (viewModel.oaRecordList.size() > 0) {
                MyToastUtils.showToastView("OA订单不可编辑哦~");
            }
        }
    }


    private void setRecommendData() {
        recommendGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when a new cart list arrives; selection state is redrawn, but the select-all icon
     * always starts unselected.
     */
    private void setGoodsData() {

        recordAdapter.notifyDataSetChanged();
        oaRecordAdapter.notifyDataSetChanged();
        // The OA divider and label appear only when both lists have items, since they separate the
        // two sections.
        if (viewModel.oaRecordList.size() > 0 && viewModel.recordList.size() > 0) {
            binding.lllLineOa.setVisibility(View.VISIBLE);
            binding.tvOaTxt.setVisibility(View.VISIBLE);
        } else {
            binding.lllLineOa.setVisibility(View.GONE);
            binding.tvOaTxt.setVisibility(View.GONE);
        }

        binding.llBottom.setVisibility(View.VISIBLE);
        if (viewModel.recordList.size() > 0 || viewModel.oaRecordList.size() > 0) {
            binding.cartNoGoods.setVisibility(View.GONE);
            binding.cartAllGoods.setVisibility(View.VISIBLE);
            // The title shows the combined count, so 3 regular and 2 OA items give "(5)".
            tvTitle.setText("购物车 (" + (viewModel.recordList.size() + viewModel.oaRecordList.size()) + ")");
        } else {
            binding.cartNoGoods.setVisibility(View.VISIBLE);
            binding.cartAllGoods.setVisibility(View.GONE);
            tvTitle.setText("购物车");
        }

        is_all_check = 0;
        Glide.with(CartFragment.this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentAllIv);
        Glide.with(CartFragment.this).load(R.mipmap.pay_btn_choose_nor3).into(binding.cartFragmentBottomAllIv);
        setAllPrice();
        // The badge update needs the main paging host, which is used only when no back button is
        // shown.
        if (activity != null && !isShowBack) {
            ((MainViewPageActivity) activity).setCarNum(viewModel.curCartBean);
        }

        binding.nsDefault.setVisibility(View.VISIBLE);
        binding.cartLoadErrCl.setVisibility(View.GONE);

        // A fresh list may change the full-reduction banner, so it is requested again.
        getFullReduction();
    }

    /**
     * Clears all three lists in place so the adapters, which share these instances, draw them
     * empty, then shows the error panel instead of the content.
     */
    private void setNoDataUI() {
        binding.llBottom.setVisibility(View.GONE);
        binding.cartNoGoods.setVisibility(View.VISIBLE);
        binding.cartAllGoods.setVisibility(View.GONE);
        viewModel.recordList.clear();
        viewModel.oaRecordList.clear();
        recordAdapter.notifyDataSetChanged();
        oaRecordAdapter.notifyDataSetChanged();
        viewModel.recommendList.clear();
        recommendGoodsAdapter.notifyDataSetChanged();
        tvTitle.setText("购物车");

        binding.hejiMoney.setText("0");
        binding.nsDefault.setVisibility(View.GONE);
        binding.cartLoadErrCl.setVisibility(View.VISIBLE);
    }

    /**
     * Sums quantity × unit price with decimal string helpers, using getPrice for regular items and
     * getOa_price for OA items; an empty price counts as 0. For example, a selected regular item
     * with quantity 2 at 19.90 and a selected OA item with quantity 1 at 5 give a total worth
     * 44.80. The result is written to the total label each time.
     */
    private void setAllPrice() {
        allPrice = "0";
        if (viewModel.recordList.size() > 0) {
            for (int i = 0; i < viewModel.recordList.size(); i++) {
                CartBean.DatasDTO.ProductsDTO products = viewModel.recordList.get(i);
                if (products.isSelect()) {
                    int count = products.getQuantity();
                    String price = MyStringUtils.isNotEmpty(products.getPrice()) ? products.getPrice() : "0";
                    String addPrice = MyMathUtils.bigMultiply(count + "", price);
                    allPrice = MyMathUtils.bigAdd(allPrice, addPrice);
                }
            }
        }

        if (viewModel.oaRecordList.size() > 0) {
            for (CartBean.DatasDTO.ProductsDTO products : viewModel.oaRecordList) {
                if (products.isSelect()) {
                    String price = MyStringUtils.isNotEmpty(products.getOa_price()) ? products.getOa_price() : "0";
                    int count = products.getQuantity();
                    String addPrice = MyMathUtils.bigMultiply(count + "", price);
                    allPrice = MyMathUtils.bigAdd(allPrice, addPrice);
                }
            }
        }
        binding.hejiMoney.setText(allPrice);
    }

    /**
     * 组装满减参数，请求满减设接口
     */
    private void getFullReduction() {
        // Each selected regular item flagged with is_full_reduction == 1 becomes one JSON entry
        // and clears the flag to 0. With no qualifying item, the request still goes out with an
        // empty array and flag 1. The answer comes back through fullReductionData to
        // initFullReductionList.
        showAllFullReduction = 1;
        JSONArray arr = new JSONArray();
        for (CartBean.DatasDTO.ProductsDTO bean : viewModel.getSelectGoods()) {
            if (bean.getIs_full_reduction() == 1) {
                JSONObject item = new JSONObject();
                item.put("id", bean.getProductid());
                item.put("quantity", bean.getQuantity());
                item.put("partner_discount", bean.getPartner_discount());
                item.put("member_discount", bean.getMember_discount());
                item.put("channel", bean.getChannel());
                arr.add(item);
                showAllFullReduction = 0;
            }
        }
        viewModel.fullReduction(arr, showAllFullReduction);

    }

    /**
     * 设置满减列表
     *
     * @param fullReductionBean
     */
    private void initFullReductionList(FullReductionBean fullReductionBean) {
        // Old chips are removed first so repeated responses never add up. The banner is hidden
        // only when there is no policy list and the activity flag is 0.
        List<FullReductionBean.FullReductionPolicyListDTO> policyListBeans = fullReductionBean.getFull_reduction_policy_list();

        flowLayout.removeAllViews();

        if (policyListBeans == null && fullReductionBean.getIs_full_reduction() == 0) {
            binding.fullReductionList.clRoot.setVisibility(View.GONE);
        } else {
            binding.fullReductionList.clRoot.setVisibility(View.VISIBLE);
        }

        // The coupon link is hidden while the promotion is in its preheat state.
        if (fullReductionBean.getIs_preheat_reduction() == 1) {
            tv_to_use_coupon.setVisibility(View.GONE);
        } else {
            tv_to_use_coupon.setVisibility(View.VISIBLE);
        }

        // Without a policy list a single sentence is built from the amounts. With discount_amount
        // > 0 and next_parteka_amount equal to parteka_amount, for example 200 and 200, the
        // top-tier template is used and the coupon link is hidden. With a different next value the
        // "enjoy more" template is used and subtract_amount is highlighted. When
        // next_parteka_amount is 0 the top-tier template is used, and when discount_amount is 0 or
        // less the not-reached template is used.
        if (policyListBeans == null) {
            flowLayout.setVisibility(View.GONE);
            tvFullReduction.setVisibility(View.VISIBLE);
            int parteka_amount = fullReductionBean.getParteka_amount();
            int discount_amount = fullReductionBean.getDiscount_amount();
            int next_discount_amount = fullReductionBean.getNext_discount_amount();
            int next_parteka_amount = fullReductionBean.getNext_parteka_amount();
            int subtract_amount = fullReductionBean.getSubtract_amount();
            if (discount_amount > 0) {
                if (next_parteka_amount > 0) {//可再次购买
                    if (parteka_amount == next_parteka_amount) {//最高满减
                        String string = String.format(getResources().getString(R.string.cart_full_reduction_has_max),
                                parteka_amount, discount_amount);
                        tvFullReduction.setText(string);
                        //隐藏 再次购买满￥n元
                        tv_to_use_coupon.setVisibility(View.GONE);
                    } else {//再次享受
                        String string = String.format(getResources().getString(R.string.cart_full_reduction_has_enjoy),
                                parteka_amount, discount_amount, subtract_amount, next_parteka_amount, next_discount_amount);
                        tvFullReduction.setText(string);
                        //￥n加粗  red
                        tvFullReduction.setTextArrStyle(String.valueOf(subtract_amount), Typeface.BOLD);
                        tvFullReduction.setTextArrColor(String.valueOf(subtract_amount), Color.parseColor("#E27371"));
                    }
                } else {
                    String string = String.format(getResources().getString(R.string.cart_full_reduction_has_max),
                            parteka_amount, discount_amount);
                    tvFullReduction.setText(string);
                }
            } else {
                String string = String.format(getResources().getString(R.string.cart_full_reduction_not_up_to_enjoy),
                        subtract_amount, next_parteka_amount, next_discount_amount);
                tvFullReduction.setText(string);
                tvFullReduction.setTextArrColor(String.valueOf(subtract_amount), Color.parseColor("#E27371"));
            }
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            tvFullReduction.setVisibility(View.GONE);
            // With a policy list, one chip per policy is added, each showing its description text.
            for(int a = 0; a < policyListBeans.size(); a++){
                FullReductionBean.FullReductionPolicyListDTO dto = policyListBeans.get(a);
                View v = View.inflate(activity, R.layout.text_cart_full_reduction, null);
                AutoFitColorTextView tv = v.findViewById(R.id.tv_content);
                tv.setText(dto.getFull_reduction_desc());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                // Converts 6dp to pixels with the display density, so a density of 3 gives an 18px
                // right margin.
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics()); // 6dp to px

                flowLayout.addView(v);
            }
        }

        // Set again on every response so the click uses the latest bean; it opens the activity
        // list only outside preheat and only when an activity id is present.
        binding.fullReductionList.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullReductionBean.getIs_preheat_reduction() == 0) {//满减非预热时允许点击 去满减列表
                    if (MyStringUtils.isNotEmpty(fullReductionBean.getFull_reduction_activity_id())) {
                        Intent intent = new Intent(activity, FullReductionListActivity.class);
                        intent.putExtra("full_reduction_activity_id", fullReductionBean.getFull_reduction_activity_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void closeAll() {
        // Also stops the pull-to-refresh animation started by the refresh listener.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the cart reloads only if a refresh was requested. When logged out and
        // getMove_item() returns 3, login opens with request code 0, so a successful login comes
        // back through onActivityResult and reloads the cart.
        if (UILApplication.getInstance().isLogin()) {
            if (isNeedRefresh) {
                viewModel.getCartList(true);
                isNeedRefresh = false;
            }
        } else if (UILApplication.getInstance().getMove_item() == 3) {
            ActivityUtils.startActivityForResult(activity, LoginActivity.class, 0);

        }
    }

    /**
     * Entry point for the host to reload the cart; it does nothing when the user is not logged in.
     */
    public void refreshData() {
        if (UILApplication.getInstance().isLogin()) {
            viewModel.getCartList(false);

        }
    }

}
