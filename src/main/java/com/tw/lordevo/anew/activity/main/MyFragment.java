/*
 * Shows the signed-in user's account page: profile header, money totals, order badges and three
 * server-driven menu grids whose taps open other screens. initView connects adapters to list
 * objects owned by MyViewModel and sets click handlers. observeData subscribes to the view model's
 * update event and starts the first load, and onResume reloads again (or posts a MainMoveEvent
 * when logged out). Each update lands in setAllData, which copies the latest MyMsgBean into the
 * views, some TWBiz and UILApplication fields, and the income strings later passed to wallet
 * screens. The customer-service unread count arrives separately through a Unicorn listener.
 */
package com.tw.lordevo.anew.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleServiceActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateCenterActivity;
import com.tw.lordevo.anew.activity.feedback.DoFeedbackActivity;
import com.tw.lordevo.anew.activity.location.ShopMsgActivity;
import com.tw.lordevo.anew.activity.mypartner.MyPartnerActivity;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.anew.activity.share.ShareWebActivity;
import com.tw.lordevo.anew.adapter.MyItemAdapter;
import com.tw.lordevo.anew.adapter.MyItemFuliAdapter;
import com.tw.lordevo.anew.adapter.MyMsgPartnerAdapter;
import com.tw.lordevo.anew.base.BaseFragment;
import com.tw.lordevo.anew.dialog.CommonTipDialog;
import com.tw.lordevo.anew.entity.MyMsgBean;
import com.tw.lordevo.anew.utils.MyLoginUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.databinding.FragmentMyBinding;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.AftermarketActivity;
import com.tw.lordevo.ui.ApplyMoneyActivity2;
import com.tw.lordevo.ui.BalanceActivity;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.CheckIn2Activity;
import com.tw.lordevo.ui.ExchangeListActivity;
import com.tw.lordevo.ui.GuanZhuActivity;
import com.tw.lordevo.ui.LevelActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MessageCenterActivity;
import com.tw.lordevo.ui.MyAllCoupActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.MyInfoActivity2;
import com.tw.lordevo.ui.MyShareOrderListActivity;
import com.tw.lordevo.ui.NoteListActivity2;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.ParterThreeActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WalletInfoActivity;
import com.tw.lordevo.ui.WhirlpoolClassActivity;
import com.tw.lordevo.view.UnicornManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 我的
 */
public class MyFragment extends BaseFragment<FragmentMyBinding, MyViewModel> {
    /**
     * Single cached instance: newInstance creates it on the first call and returns that same
     * object on every later call, so fields such as userHeader and the income strings persist
     * across uses.
     */
    private static MyFragment myFragment;
    public static MyFragment newInstance() {
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        return myFragment;
    }

    private MyItemAdapter serviceAdapter;
    private MyItemFuliAdapter welfareAdapter;

    private MyMsgPartnerAdapter myMsgPartnerAdapter;

    private GridLayoutManager gridLayoutManager;

    private CommonTipDialog commonTipDialog;

    /**
     * Formatted amounts for the first and third money tiles. They start as "0", are replaced only
     * when the server sends a non-empty value, and are passed as show_price when the matching tile
     * opens WalletInfoActivity.
     */
    private String incomed = "0";
    private String income = "0";

    @Override
    public int initContentView() {
        return R.layout.fragment_my;
    }

    /**
     * Avatar URL last handed to Glide; setAllData compares against it so the same image is not
     * reloaded on every refresh.
     */
    private String userHeader;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Borrows the hosting activity's loading dialog, so the host must be a BaseActivity or
        // this cast throws.
        loadingDialog = ((BaseActivity) activity).getLoadingDialog();
        // Registers the listener declared below; onDestroyView hands the same object back to
        // Unicorn with false.
        UnicornManager.addUnreadCountChangeListener(listener);



        // Kept in a field because setAllData resets its span count to the number of welfare items;
        // 4 is only the starting value.
        gridLayoutManager = new GridLayoutManager(getContext(),4);
        binding.rvWelfare.setLayoutManager(gridLayoutManager);

        // The adapter is given the view model's list object, which indexMsg clears and refills in
        // place rather than replacing, so notifyDataSetChanged in setAllData is enough to show new
        // items.
        welfareAdapter = new MyItemFuliAdapter(getContext(),viewModel.welfareList);
        welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check guards against a tap that no longer matches the current list.
                // Each server menu code maps to one screen; an empty or unrecognised code does
                // nothing.
                if (viewModel.welfareList.size() > position){
                    String menu_code = viewModel.welfareList.get(position).getMenu_code();

                    if (MyStringUtils.isNotEmpty(menu_code)){
                        if (menu_code.equals("qiandao001")){
                            ActivityUtils.startActivity(CheckIn2Activity.class);
                        } else if (menu_code.equals("wmall001")){
                            ActivityUtils.startActivity(ExchangeListActivity.class);
                        } else if (menu_code.equals("lingjuan001")){
                            ActivityUtils.startActivity(MyAllCoupActivity.class);
                        } else if (menu_code.equals("offline001")){
                            ActivityUtils.startActivity(ShopMsgActivity.class);
                        } else if (menu_code.equals("neigou001")){
                            // This entry builds its own Intent because the target screen needs the
                            // is_neigou_member extra taken from TWBiz.IsNeigou.
                            Intent intent = new Intent(getContext(), ParterThreeActivity.class);
                            intent.putExtra("is_neigou_member",TWBiz.IsNeigou);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        binding.rvWelfare.setAdapter(welfareAdapter);

        binding.rvService.setLayoutManager(new GridLayoutManager(getContext(),4));
        serviceAdapter = new MyItemAdapter(getContext(),viewModel.serviceList);
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same lookup as the welfare grid: the position is checked against the current
                // list, then the menu code picks the screen, and codes not listed here are
                // ignored.
                if (viewModel.serviceList.size() > position){
                    String menu_code = viewModel.serviceList.get(position).getMenu_code();

                    if (MyStringUtils.isNotEmpty(menu_code)){
                        if (menu_code.equals("bx001")){
                            ActivityUtils.startActivity(ServiceAllActivity.class);
                        } else if (menu_code.equals("xinshoul001")){
                            ActivityUtils.startActivity(WhirlpoolClassActivity.class);
                        } else if (menu_code.equals("keful001")){
                            // ask the main handler to open customer service
                            TWService.getInstance().getMainHandler().sendEmptyMessage(MainViewPageActivity.PHONE_DIALOG);
                        } else if (menu_code.equals("dot001")){
                            ActivityUtils.startActivity(AfterSaleServiceActivity.class);
                        } else if (menu_code.equals("mywallet001")){
                            ActivityUtils.startActivity(BalanceActivity.class);
                        } else if (menu_code.equals("tixian001")){
                            ActivityUtils.startActivity(ApplyMoneyActivity2.class);
                        } else if (menu_code.equals("shoucang001")){
                            ActivityUtils.startActivity(GuanZhuActivity.class);
                        } else if (menu_code.equals("dizhi001")){
                            ActivityUtils.startActivity(MyDeliverListActivity.class);
                        } else if (menu_code.equals("fapiao001")){
                            ActivityUtils.startActivity(NoteListActivity2.class);
                        } else if (menu_code.equals("fankui001")){
                            ActivityUtils.startActivity(DoFeedbackActivity.class);
                        }
                    }
                }
            }
        });
        binding.rvService.setAdapter(serviceAdapter);


        // Two columns. Unlike the other grids, the click handler goes by position, not menu code:
        // the first cell opens ShareWebActivity and the second MyPartnerActivity, whatever items
        // the server sent.
        binding.rvPartner.setLayoutManager(new GridLayoutManager(getContext(),2));
        myMsgPartnerAdapter = new MyMsgPartnerAdapter(getContext(),viewModel.partnerList);
        myMsgPartnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0){
                    ActivityUtils.startActivity(ShareWebActivity.class);
                } else if (position == 1){
                    ActivityUtils.startActivity(MyPartnerActivity.class);
                }
            }
        });
        binding.rvPartner.setAdapter(myMsgPartnerAdapter);




        // Only pull-to-refresh is used. A refresh reloads without the loading dialog, and closeAll
        // stops the animation.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.indexMsg(false);
            }
        });

        // Fills the name and partner sections from local config before any network data arrives.
        setTopData();


        binding.ivQuanYi.setOnClickListener(v -> {
            ActivityUtils.startActivity(LevelActivity.class);
        });
        binding.tvSet.setOnClickListener(v -> {
            ActivityUtils.startActivity(MyInfoActivity2.class);
        });
        binding.CLMsg.setOnClickListener(v -> {
            ActivityUtils.startActivity(MessageCenterActivity.class);
        });
        binding.ivQianDao.setOnClickListener(v -> {
            ActivityUtils.startActivity(CheckIn2Activity.class);
        });
        // The first and third tiles open the same wallet screen with deposit_type 1 or 2, a title
        // string and the amount currently shown; the second opens the balance screen.
        binding.llOne.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WalletInfoActivity.class);
            intent.putExtra("company_info_name",getResources().getString(R.string.balance_info8));
            intent.putExtra("deposit_type",1);
            intent.putExtra("show_price",incomed);
            startActivity(intent);
        });
        binding.llTwo.setOnClickListener(v -> {
            ActivityUtils.startActivity(BalanceActivity.class);
        });
        binding.llThree.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WalletInfoActivity.class);
            intent.putExtra("company_info_name",getResources().getString(R.string.balance_info9));
            intent.putExtra("deposit_type",2);
            intent.putExtra("show_price",income);
            startActivity(intent);
        });
        // Order shortcuts open the order list with flag 0, 1 or 3 and the title from the matching
        // string resource; the last three shortcuts open separate screens.
        binding.llAllOrder.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OrderManagerListActivity.class);
            intent.putExtra("flag",0);
            intent.putExtra("name",getResources().getString(R.string.my_order));
            startActivity(intent);
        });
        binding.rlOrderOne.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OrderManagerListActivity.class);
            intent.putExtra("flag",1);
            intent.putExtra("name",getResources().getString(R.string.order_stay_pay));
            startActivity(intent);
        });
        binding.rlOrderTwo.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OrderManagerListActivity.class);
            intent.putExtra("flag",3);
            intent.putExtra("name",getResources().getString(R.string.order_stay_receiver));
            startActivity(intent);
        });
        binding.rlOrderThree.setOnClickListener(v -> {
            ActivityUtils.startActivity(EvaluateCenterActivity.class);
        });
        binding.tvOrderFour.setOnClickListener(v -> {
            ActivityUtils.startActivity(AftermarketActivity.class);
        });
        binding.tvOrderFive.setOnClickListener(v -> {
            ActivityUtils.startActivity(MyShareOrderListActivity.class);
        });
        binding.tvAccount.setOnClickListener(v -> {
            showTipDialog();
        });
    }

    @Override
    public void onDestroyView() {
        // Passes the same listener with false before the binding is released, the counterpart of
        // the registration in initView. The listener writes to binding.tvMsgNum, so it should not
        // fire after the view is gone.
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroyView();
    }

    /**
     * Unicorn reports only its own unread count, so TWBiz.news_count is added: 3 service messages
     * plus 5 app messages shows 8, and a total of 120 shows 99+.
     */
    private final UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            i = i + TWBiz.news_count;
            setMsgNum(i,binding.tvMsgNum);
        }
    };


    /**
     * Builds the confirmation dialog once and reuses it. On confirm it closes the dialog, posts a
     * MainMoveEvent with move 0, scrolls this page back to the top, and only then calls doLogout.
     */
    private void showTipDialog(){
        if (commonTipDialog == null){
            commonTipDialog = new CommonTipDialog(getContext(),"","确认退出当前账号？","",true);
            commonTipDialog.setClickListener(() -> {
                commonTipDialog.dismiss();
                MainMoveEvent event = new MainMoveEvent();
                event.setMove(0);
                EventBus.getDefault().post(event);
                binding.nestedScrollView.scrollTo(0, 0);

                MyLoginUtil.doLogout();
            });
        }
        commonTipDialog.show();
    }

    @Override
    public void observeData() {
        // SingleLiveEvent fires once per call, so each successful load triggers one setAllData.
        // The first load shows the loading dialog, while onResume and pull-to-refresh reload
        // without it.
        viewModel.recordAdapterData.observe(this, unused -> {
            setAllData();
        });
        viewModel.indexMsg(true);
    }

    /**
     * Uses the nickname, falling back to the user name when it is empty; if both are empty the
     * previous text stays. Partner sections are visible only when TWBiz.IsPartner is exactly 1.
     */
    private void setTopData(){
        if (TWService.getInstance().getConfig() != null){
            String name = TWService.getInstance().getConfig().NickName;
            if (MyStringUtils.isEmpty(name)){
                name = TWService.getInstance().getConfig().UserName;
            }
            if (MyStringUtils.isNotEmpty(name)){
                binding.tvName.setText(name);
            }
        }

        if (TWBiz.IsPartner == 1){
            binding.llPb.setVisibility(View.VISIBLE);
            binding.llPartner.setVisibility(View.VISIBLE);
        } else {
            binding.llPb.setVisibility(View.GONE);
            binding.llPartner.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after every successful load. Refreshes the header from config, then, if a response
     * exists, updates the avatar, level, progress, badges, money and shared flags, and finally
     * notifies all three adapters because their lists may have been refilled.
     */
    private void setAllData(){
        setTopData();

        if (viewModel.curMyMsgBean != null){
            MyMsgBean curMyMsgBean = viewModel.curMyMsgBean;
            // Copied into TWBiz on every load, even when the values are empty or null.
            TWBiz.app_download_url = curMyMsgBean.getApp_download_url();
            TWBiz.userimage = curMyMsgBean.getImagename();
            if (MyStringUtils.isNotEmpty(curMyMsgBean.getImagename())){
                // Reloads only when no avatar was loaded yet or the URL differs from userHeader.
                if (!MyStringUtils.isNotEmpty(userHeader) || !userHeader.equals(curMyMsgBean.getImagename())){
                    userHeader = curMyMsgBean.getImagename();
                    Glide.with(getContext()).load(curMyMsgBean.getImagename()).into(binding.ivHeader);
                }
            } else {
                Glide.with(getContext()).load(R.drawable.my_center_icon).into(binding.ivHeader);
            }


            String memberRank = curMyMsgBean.getMemberRank();
            if (MyStringUtils.isNotEmpty(memberRank)){
                binding.tvLevel.setText(memberRank);
                binding.tvLevel.setVisibility(View.VISIBLE);
            } else {
                binding.tvLevel.setVisibility(View.GONE);
            }

            // Both volumes must be non-empty. The label shows them raw, e.g. "30/120"; the bar
            // gets the ratio times 100 as an integer, clamped at 100 so a volume above the next
            // threshold shows a full bar.
            if (MyStringUtils.isNotEmpty(curMyMsgBean.getMember_sales_volume()
                    ,curMyMsgBean.getNext_sales_volume())){

                String pro = curMyMsgBean.getMember_sales_volume()+"/"+curMyMsgBean.getNext_sales_volume();
                binding.tvProgress.setText(pro);

                int mb = Integer.parseInt(MyMathUtils.subDot(MyMathUtils.bigMultiply(
                                MyMathUtils.bigDivide(curMyMsgBean.getMember_sales_volume(),curMyMsgBean.getNext_sales_volume()),"100")));
                if (mb > 100){
                    mb = 100;
                }
                binding.progressBar.setProgress(mb);
            }

            // Stored first so the Unicorn listener, which fires later, can add it to its own
            // count; this badge instead adds TWBiz.serviceMsgNum.
            TWBiz.news_count = curMyMsgBean.getNews_count();
            setMsgNum(curMyMsgBean.getNews_count()+TWBiz.serviceMsgNum,binding.tvMsgNum);
            setMsgNum(curMyMsgBean.getWaitingPaymentOrderCount(),binding.tvRedOne);
            setMsgNum(curMyMsgBean.getWaitingShippingOrderCount(),binding.tvRedTwo);
            setMsgNum(curMyMsgBean.getReviewCount(),binding.tvRedThree);



            // Amounts are formatted by subTwo and kept in incomed and income so the wallet tiles
            // pass what is shown; an empty value leaves the previous text and field.
            if (MyStringUtils.isNotEmpty(curMyMsgBean.getIncomed())){
                incomed = MyMathUtils.subTwo(curMyMsgBean.getIncomed());
                binding.tvOne.setText(incomed);
            }

            if (MyStringUtils.isNotEmpty(curMyMsgBean.getBalance())){
                binding.tvTwo.setText(MyMathUtils.subTwo(curMyMsgBean.getBalance()));
            }


            if (MyStringUtils.isNotEmpty(curMyMsgBean.getIncome())){
                income = MyMathUtils.subTwo(curMyMsgBean.getIncome());
                binding.tvThree.setText(income);
            }

            // is_bubble of 1 sets the app-wide coupon flag; any other value clears it.
            if (curMyMsgBean.getIs_bubble() == 1){
                UILApplication.hasCoupon = true;
            } else {
                UILApplication.hasCoupon = false;
            }
        }

        // One span per welfare item so they fill a single row, e.g. 5 items give 5 spans. An empty
        // list keeps the previous span count, which also avoids zero, a span count
        // GridLayoutManager rejects.
        if (viewModel.welfareList.size() > 0){
            gridLayoutManager.setSpanCount(viewModel.welfareList.size());
        }
        welfareAdapter.notifyDataSetChanged();


        serviceAdapter.notifyDataSetChanged();

        myMsgPartnerAdapter.notifyDataSetChanged();
    }

    /**
     * Positive counts show as text, above 99 as "99+" (150 shows "99+", 7 shows "7"); zero or
     * negative hides the badge.
     */
    private void setMsgNum(int num,TextView textView){
        if (num > 0){
            String msgNum = ""+num;
            if (num > 99){
                msgNum = "99+";
            }
            textView.setText(msgNum);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the base cleanup, stops both SmartRefreshLayout indicators so a pull-to-refresh does
     * not keep spinning after a load ends.
     */
    @Override
    public void closeAll() {
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    /**
     * Called on every resume: a logged-in user gets a reload without the dialog; otherwise a
     * MainMoveEvent with move 0 is posted and nothing loads.
     */
    private void reSetData(){
        if (UILApplication.getInstance().isLogin()){
            viewModel.indexMsg(false);
        } else {
            MainMoveEvent event = new MainMoveEvent();
            event.setMove(0);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reSetData();
    }
}
