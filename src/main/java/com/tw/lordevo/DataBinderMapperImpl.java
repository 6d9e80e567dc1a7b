/*
 * Maps this module's layout resources to binding classes for the AndroidX data binding runtime. A
 * layout resource id from R.layout is first turned into a dense local number from 1 to 131 through
 * a sparse table, with 103 never assigned. That number picks one of three switch methods, one per
 * block of 50 numbers. The chosen case checks the root view's tag against one exact string and
 * then constructs the matching binding class. Two nested holder classes serve the reverse lookup
 * from a tag string to a resource id, and the lookup of bound variable names by number. All tables
 * are filled once in static initializers and only read afterwards, so the constants, the lookup
 * table, the switch cases and the tag map must stay in step.
 */
package com.tw.lordevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.databinding.ActivityAfterSaleSecKillBindingImpl;
import com.tw.lordevo.databinding.ActivityAfterSaleServiceBindingImpl;
import com.tw.lordevo.databinding.ActivityAllEvaluateBindingImpl;
import com.tw.lordevo.databinding.ActivityAppraiseBindingImpl;
import com.tw.lordevo.databinding.ActivityBindPhoneBindingImpl;
import com.tw.lordevo.databinding.ActivityCloseAccountBindingImpl;
import com.tw.lordevo.databinding.ActivityCommunityDetailBindingImpl;
import com.tw.lordevo.databinding.ActivityCommunityMessageBindingImpl;
import com.tw.lordevo.databinding.ActivityDoEvaluateBindingImpl;
import com.tw.lordevo.databinding.ActivityDoFeedbackBindingImpl;
import com.tw.lordevo.databinding.ActivityEvaluateAgainListBindingImpl;
import com.tw.lordevo.databinding.ActivityEvaluateCenterBindingImpl;
import com.tw.lordevo.databinding.ActivityEvaluateListBindingImpl;
import com.tw.lordevo.databinding.ActivityFeedbackDetailBindingImpl;
import com.tw.lordevo.databinding.ActivityFeedbackListBindingImpl;
import com.tw.lordevo.databinding.ActivityFullReductionListBindingImpl;
import com.tw.lordevo.databinding.ActivityGiftShowBindingImpl;
import com.tw.lordevo.databinding.ActivityGoLocationBindingImpl;
import com.tw.lordevo.databinding.ActivityGoodsDetailBindingImpl;
import com.tw.lordevo.databinding.ActivityGuideDetailBindingImpl;
import com.tw.lordevo.databinding.ActivityGuideGoodsAnswerBindingImpl;
import com.tw.lordevo.databinding.ActivityLeadBindingImpl;
import com.tw.lordevo.databinding.ActivityLoginBindingImpl;
import com.tw.lordevo.databinding.ActivityMainBindingImpl;
import com.tw.lordevo.databinding.ActivityMessageCenterBindingImpl;
import com.tw.lordevo.databinding.ActivityMyPartnerBindingImpl;
import com.tw.lordevo.databinding.ActivityMyPartnerOrderBindingImpl;
import com.tw.lordevo.databinding.ActivityMyPartnerRewardBindingImpl;
import com.tw.lordevo.databinding.ActivityMyWeb2BindingImpl;
import com.tw.lordevo.databinding.ActivityMyWebBindingImpl;
import com.tw.lordevo.databinding.ActivityMyWebFeeBindingImpl;
import com.tw.lordevo.databinding.ActivityNewSaleBindingImpl;
import com.tw.lordevo.databinding.ActivityOrderQueryctivityBindingImpl;
import com.tw.lordevo.databinding.ActivityOrderScrapListBindingImpl;
import com.tw.lordevo.databinding.ActivityProductAllGuideBindingImpl;
import com.tw.lordevo.databinding.ActivityPublishBindingImpl;
import com.tw.lordevo.databinding.ActivityRelationProductBindingImpl;
import com.tw.lordevo.databinding.ActivityRepairInstallBindingImpl;
import com.tw.lordevo.databinding.ActivitySearchHistoryBindingImpl;
import com.tw.lordevo.databinding.ActivitySearchScrapBindingImpl;
import com.tw.lordevo.databinding.ActivitySeeInvoiceBindingImpl;
import com.tw.lordevo.databinding.ActivitySelectLocationBindingImpl;
import com.tw.lordevo.databinding.ActivityServiceAllBindingImpl;
import com.tw.lordevo.databinding.ActivityServiceCenterBindingImpl;
import com.tw.lordevo.databinding.ActivityServiceRuleBindingImpl;
import com.tw.lordevo.databinding.ActivityShareWebBindingImpl;
import com.tw.lordevo.databinding.ActivityShippingListBindingImpl;
import com.tw.lordevo.databinding.ActivityShopLocationBindingImpl;
import com.tw.lordevo.databinding.ActivityShoppingCartBindingImpl;
import com.tw.lordevo.databinding.ActivityShoppingCartNewBindingImpl;
import com.tw.lordevo.databinding.ActivityShowGoodsBindingImpl;
import com.tw.lordevo.databinding.ActivityStartBindingImpl;
import com.tw.lordevo.databinding.ActivityVideoShowBindingImpl;
import com.tw.lordevo.databinding.ActivityWCoinRecordBindingImpl;
import com.tw.lordevo.databinding.AdapterTabFindBindingImpl;
import com.tw.lordevo.databinding.DialogAddressManagerBindingImpl;
import com.tw.lordevo.databinding.DialogCloseAccountBindingImpl;
import com.tw.lordevo.databinding.DialogCommonTip2BindingImpl;
import com.tw.lordevo.databinding.DialogCommonTipBindingImpl;
import com.tw.lordevo.databinding.DialogCommunitySharePictureButtonBindingImpl;
import com.tw.lordevo.databinding.DialogConfirmOrderBindingImpl;
import com.tw.lordevo.databinding.DialogDeleteTipBindingImpl;
import com.tw.lordevo.databinding.DialogFeedbackTipBindingImpl;
import com.tw.lordevo.databinding.DialogGoodsCouponListBindingImpl;
import com.tw.lordevo.databinding.DialogGoodsShopBindingImpl;
import com.tw.lordevo.databinding.DialogInputNumBindingImpl;
import com.tw.lordevo.databinding.DialogMainAgreeBindingImpl;
import com.tw.lordevo.databinding.DialogMainIncomeBindingImpl;
import com.tw.lordevo.databinding.DialogMainPhoneBindingImpl;
import com.tw.lordevo.databinding.DialogMainQrcodeBindingImpl;
import com.tw.lordevo.databinding.DialogNewSaleOverBindingImpl;
import com.tw.lordevo.databinding.DialogProductDetailShareBindingImpl;
import com.tw.lordevo.databinding.DialogRewardApplyBindingImpl;
import com.tw.lordevo.databinding.DialogRuleScrapBindingImpl;
import com.tw.lordevo.databinding.DialogSelectInstallwayBindingImpl;
import com.tw.lordevo.databinding.DialogSelectMapBindingImpl;
import com.tw.lordevo.databinding.DialogSelectPhotoBindingImpl;
import com.tw.lordevo.databinding.DialogSelectRefundTypeBindingImpl;
import com.tw.lordevo.databinding.DialogShaidanBindingImpl;
import com.tw.lordevo.databinding.DialogShareAllProductBindingImpl;
import com.tw.lordevo.databinding.DialogShareBottomBindingImpl;
import com.tw.lordevo.databinding.DialogShareLinkButtonBindingImpl;
import com.tw.lordevo.databinding.DialogSharePictureButtonBindingImpl;
import com.tw.lordevo.databinding.DialogShareProductDetailBindingImpl;
import com.tw.lordevo.databinding.DialogShareWebBindingImpl;
import com.tw.lordevo.databinding.DialogShareWechatBindingImpl;
import com.tw.lordevo.databinding.DialogShareWechatProductBindingImpl;
import com.tw.lordevo.databinding.DialogSmsCodeBindingImpl;
import com.tw.lordevo.databinding.DialogStartAgreeBindingImpl;
import com.tw.lordevo.databinding.DialogSureCancelBindingImpl;
import com.tw.lordevo.databinding.DialogVersionUpdateBindingImpl;
import com.tw.lordevo.databinding.DialogWCoinBindingImpl;
import com.tw.lordevo.databinding.DialogWbRuleBindingImpl;
import com.tw.lordevo.databinding.DialogWcoinRuleBindingImpl;
import com.tw.lordevo.databinding.DiaogShareWithProductBindingImpl;
import com.tw.lordevo.databinding.DiscoverBannerBindingImpl;
import com.tw.lordevo.databinding.EmptyLayoutDiscoverCenterBindingImpl;
import com.tw.lordevo.databinding.FragmentCommunityCenterAttentionBindingImpl;
import com.tw.lordevo.databinding.FragmentCommunityCenterBindingImpl;
import com.tw.lordevo.databinding.FragmentCommunityDetailBindingImpl;
import com.tw.lordevo.databinding.FragmentDiscoverBindingImpl;
import com.tw.lordevo.databinding.FragmentDiscoverTypeBindingImpl;
import com.tw.lordevo.databinding.FragmentHomeBindingImpl;
import com.tw.lordevo.databinding.FragmentInstallBindingImpl;
import com.tw.lordevo.databinding.FragmentMyBindingImpl;
import com.tw.lordevo.databinding.FragmentOrderQueryBindingImpl;
import com.tw.lordevo.databinding.FragmentRepairBindingImpl;
import com.tw.lordevo.databinding.FragmentSearchBindingImpl;
import com.tw.lordevo.databinding.FragmentShoppingCartBindingImpl;
import com.tw.lordevo.databinding.LayoutShoppingCartFullReductionListBindingImpl;
import com.tw.lordevo.databinding.PopWinProductBreakDownTypeBindingImpl;
import com.tw.lordevo.databinding.PopWindowSaveDraftBindingImpl;
import com.tw.lordevo.databinding.PopWindowTipsBindingImpl;
import com.tw.lordevo.databinding.PopwindowAdBindingImpl;
import com.tw.lordevo.databinding.PopwindowCommunityShareBindingImpl;
import com.tw.lordevo.databinding.ViewEmptyBindingImpl;
import com.tw.lordevo.databinding.ViewEmptyGoBindingImpl;
import com.tw.lordevo.databinding.ViewEmptyImgBindingImpl;
import com.tw.lordevo.databinding.ViewEmptySearchBindingImpl;
import com.tw.lordevo.databinding.ViewEmptySearchGoBindingImpl;
import com.tw.lordevo.databinding.ViewEmptyShopBindingImpl;
import com.tw.lordevo.databinding.ViewGoodsBackMoneyBindingImpl;
import com.tw.lordevo.databinding.ViewGoodsDetailTogetherOrderBindingImpl;
import com.tw.lordevo.databinding.ViewHeadBindingImpl;
import com.tw.lordevo.databinding.ViewHeadWhiteBindingImpl;
import com.tw.lordevo.databinding.ViewLikeShareBindingImpl;
import com.tw.lordevo.databinding.ViewShareAllBindingImpl;
import com.tw.lordevo.databinding.ViewShareLayoutBindingImpl;
import com.tw.lordevo.databinding.ViewShareWechatBindingImpl;
import com.tw.lordevo.databinding.ViewShoppingCartFullReductionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the library's DataBinderMapper: it answers the single-view and multi-view binding
 * lookups, the tag-to-layout lookup and the variable-name lookup, and it supplies a dependency
 * list. It keeps no instance fields, so every instance behaves the same. All the data it reads
 * lives in static tables, which are built when this class and its nested holders are first
 * initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any result that is not above 0 as a layout this mapper does not know.
   * Number 1 routes to block (1 - 1) / 50 = 0, which is the first switch method.
   */
  private static final int LAYOUT_ACTIVITYAFTERSALESECKILL = 1;

  private static final int LAYOUT_ACTIVITYAFTERSALESERVICE = 2;

  private static final int LAYOUT_ACTIVITYALLEVALUATE = 3;

  private static final int LAYOUT_ACTIVITYAPPRAISE = 4;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYCLOSEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCOMMUNITYMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYDOEVALUATE = 9;

  private static final int LAYOUT_ACTIVITYDOFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYEVALUATEAGAINLIST = 11;

  private static final int LAYOUT_ACTIVITYEVALUATECENTER = 12;

  private static final int LAYOUT_ACTIVITYEVALUATELIST = 13;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 15;

  private static final int LAYOUT_ACTIVITYFULLREDUCTIONLIST = 16;

  private static final int LAYOUT_ACTIVITYGIFTSHOW = 17;

  private static final int LAYOUT_ACTIVITYGOLOCATION = 18;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 19;

  private static final int LAYOUT_ACTIVITYGUIDEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYGUIDEGOODSANSWER = 21;

  private static final int LAYOUT_ACTIVITYLEAD = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  /**
   * Worked routing example: activity_main is paired with 24, and (24 - 1) / 50 = 0. Its binding is
   * therefore built in internalGetViewDataBinding0, under the case that accepts only the tag
   * "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 25;

  private static final int LAYOUT_ACTIVITYMYPARTNER = 26;

  private static final int LAYOUT_ACTIVITYMYPARTNERORDER = 27;

  private static final int LAYOUT_ACTIVITYMYPARTNERREWARD = 28;

  private static final int LAYOUT_ACTIVITYMYWEB = 29;

  /**
   * A value only has to be unique, positive and inside the block of 50 whose switch method holds
   * its case. Here activity_my_web2 takes 30, between activity_my_web at 29 and
   * activity_my_web_fee at 31, and all three route to method 0.
   */
  private static final int LAYOUT_ACTIVITYMYWEB2 = 30;

  private static final int LAYOUT_ACTIVITYMYWEBFEE = 31;

  private static final int LAYOUT_ACTIVITYNEWSALE = 32;

  /**
   * This spelling is shared by the constant, R.layout.activity_order_queryctivity, the expected
   * tag string, the tag map key and the binding class. Renaming the layout means changing all of
   * them together; otherwise the tag comparison throws, or getLayoutId returns 0.
   */
  private static final int LAYOUT_ACTIVITYORDERQUERYCTIVITY = 33;

  private static final int LAYOUT_ACTIVITYORDERSCRAPLIST = 34;

  private static final int LAYOUT_ACTIVITYPRODUCTALLGUIDE = 35;

  private static final int LAYOUT_ACTIVITYPUBLISH = 36;

  private static final int LAYOUT_ACTIVITYRELATIONPRODUCT = 37;

  private static final int LAYOUT_ACTIVITYREPAIRINSTALL = 38;

  private static final int LAYOUT_ACTIVITYSEARCHHISTORY = 39;

  private static final int LAYOUT_ACTIVITYSEARCHSCRAP = 40;

  private static final int LAYOUT_ACTIVITYSEEINVOICE = 41;

  private static final int LAYOUT_ACTIVITYSELECTLOCATION = 42;

  private static final int LAYOUT_ACTIVITYSERVICEALL = 43;

  private static final int LAYOUT_ACTIVITYSERVICECENTER = 44;

  private static final int LAYOUT_ACTIVITYSERVICERULE = 45;

  private static final int LAYOUT_ACTIVITYSHAREWEB = 46;

  private static final int LAYOUT_ACTIVITYSHIPPINGLIST = 47;

  private static final int LAYOUT_ACTIVITYSHOPLOCATION = 48;

  private static final int LAYOUT_ACTIVITYSHOPPINGCART = 49;

  /**
   * 50 is the last number of the first block, because (50 - 1) / 50 = 49 / 50 = 0.
   * activity_shopping_cart_new must therefore keep its case in internalGetViewDataBinding0, even
   * though the next number moves to the next method.
   */
  private static final int LAYOUT_ACTIVITYSHOPPINGCARTNEW = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1. For this reason activity_show_goods is the first
   * case of internalGetViewDataBinding1 and not the last case of method 0.
   */
  private static final int LAYOUT_ACTIVITYSHOWGOODS = 51;

  private static final int LAYOUT_ACTIVITYSTART = 52;

  private static final int LAYOUT_ACTIVITYVIDEOSHOW = 53;

  private static final int LAYOUT_ACTIVITYWCOINRECORD = 54;

  /**
   * adapter_tab_find takes 55, so (55 - 1) / 50 = 1 and it is built in method 1, alongside the
   * dialog layouts that follow from 56 onward.
   */
  private static final int LAYOUT_ADAPTERTABFIND = 55;

  private static final int LAYOUT_DIALOGADDRESSMANAGER = 56;

  private static final int LAYOUT_DIALOGCLOSEACCOUNT = 57;

  private static final int LAYOUT_DIALOGCOMMONTIP = 58;

  private static final int LAYOUT_DIALOGCOMMONTIP2 = 59;

  private static final int LAYOUT_DIALOGCOMMUNITYSHAREPICTUREBUTTON = 60;

  private static final int LAYOUT_DIALOGCONFIRMORDER = 61;

  private static final int LAYOUT_DIALOGDELETETIP = 62;

  private static final int LAYOUT_DIALOGFEEDBACKTIP = 63;

  private static final int LAYOUT_DIALOGGOODSCOUPONLIST = 64;

  private static final int LAYOUT_DIALOGGOODSSHOP = 65;

  private static final int LAYOUT_DIALOGINPUTNUM = 66;

  private static final int LAYOUT_DIALOGMAINAGREE = 67;

  private static final int LAYOUT_DIALOGMAININCOME = 68;

  private static final int LAYOUT_DIALOGMAINPHONE = 69;

  private static final int LAYOUT_DIALOGMAINQRCODE = 70;

  private static final int LAYOUT_DIALOGNEWSALEOVER = 71;

  private static final int LAYOUT_DIALOGPRODUCTDETAILSHARE = 72;

  private static final int LAYOUT_DIALOGREWARDAPPLY = 73;

  private static final int LAYOUT_DIALOGRULESCRAP = 74;

  private static final int LAYOUT_DIALOGSELECTINSTALLWAY = 75;

  private static final int LAYOUT_DIALOGSELECTMAP = 76;

  private static final int LAYOUT_DIALOGSELECTPHOTO = 77;

  private static final int LAYOUT_DIALOGSELECTREFUNDTYPE = 78;

  private static final int LAYOUT_DIALOGSHAIDAN = 79;

  private static final int LAYOUT_DIALOGSHAREALLPRODUCT = 80;

  private static final int LAYOUT_DIALOGSHAREBOTTOM = 81;

  private static final int LAYOUT_DIALOGSHARELINKBUTTON = 82;

  private static final int LAYOUT_DIALOGSHAREPICTUREBUTTON = 83;

  private static final int LAYOUT_DIALOGSHAREPRODUCTDETAIL = 84;

  private static final int LAYOUT_DIALOGSHAREWEB = 85;

  private static final int LAYOUT_DIALOGSHAREWECHAT = 86;

  private static final int LAYOUT_DIALOGSHAREWECHATPRODUCT = 87;

  private static final int LAYOUT_DIALOGSMSCODE = 88;

  private static final int LAYOUT_DIALOGSTARTAGREE = 89;

  private static final int LAYOUT_DIALOGSURECANCEL = 90;

  private static final int LAYOUT_DIALOGVERSIONUPDATE = 91;

  private static final int LAYOUT_DIALOGWCOIN = 92;

  private static final int LAYOUT_DIALOGWBRULE = 93;

  private static final int LAYOUT_DIALOGWCOINRULE = 94;

  private static final int LAYOUT_DIAOGSHAREWITHPRODUCT = 95;

  /**
   * discover_banner at 96 still falls in block 1, since 95 / 50 = 1. The block boundary depends
   * only on the number, not on which kind of layout it names.
   */
  private static final int LAYOUT_DISCOVERBANNER = 96;

  private static final int LAYOUT_EMPTYLAYOUTDISCOVERCENTER = 97;

  private static final int LAYOUT_FRAGMENTCOMMUNITYCENTER = 98;

  private static final int LAYOUT_FRAGMENTCOMMUNITYCENTERATTENTION = 99;

  /**
   * 100 closes the second block, because (100 - 1) / 50 = 1. fragment_community_detail is
   * therefore the last case of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNITYDETAIL = 100;

  /**
   * 101 starts the third block: (101 - 1) / 50 = 2, the last method. A number of 151 or more would
   * give index 3. The dispatch switch in getDataBinder has no case for index 3, so such a layout
   * would come back as null.
   */
  private static final int LAYOUT_FRAGMENTDISCOVER = 101;

  private static final int LAYOUT_FRAGMENTDISCOVERTYPE = 102;

  /**
   * No constant holds 103; the values jump from 102 to 104. Nothing in any table maps to 103, so
   * the third block holds 30 entries rather than 31. fragment_home still routes by (104 - 1) / 50
   * = 2.
   */
  private static final int LAYOUT_FRAGMENTHOME = 104;

  private static final int LAYOUT_FRAGMENTINSTALL = 105;

  private static final int LAYOUT_FRAGMENTMY = 106;

  private static final int LAYOUT_FRAGMENTORDERQUERY = 107;

  private static final int LAYOUT_FRAGMENTREPAIR = 108;

  private static final int LAYOUT_FRAGMENTSEARCH = 109;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 110;

  private static final int LAYOUT_LAYOUTSHOPPINGCARTFULLREDUCTIONLIST = 111;

  private static final int LAYOUT_POPWINPRODUCTBREAKDOWNTYPE = 112;

  private static final int LAYOUT_POPWINDOWSAVEDRAFT = 113;

  private static final int LAYOUT_POPWINDOWTIPS = 114;

  private static final int LAYOUT_POPWINDOWAD = 115;

  private static final int LAYOUT_POPWINDOWCOMMUNITYSHARE = 116;

  /**
   * view_empty is 117, so (117 - 1) / 50 = 2. It and the other view_empty variants that follow are
   * all handled in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWEMPTY = 117;

  private static final int LAYOUT_VIEWEMPTYGO = 118;

  private static final int LAYOUT_VIEWEMPTYIMG = 119;

  private static final int LAYOUT_VIEWEMPTYSEARCH = 120;

  private static final int LAYOUT_VIEWEMPTYSEARCHGO = 121;

  private static final int LAYOUT_VIEWEMPTYSHOP = 122;

  private static final int LAYOUT_VIEWGOODSBACKMONEY = 123;

  private static final int LAYOUT_VIEWGOODSDETAILTOGETHERORDER = 124;

  private static final int LAYOUT_VIEWHEAD = 125;

  private static final int LAYOUT_VIEWHEADWHITE = 126;

  private static final int LAYOUT_VIEWLIKESHARE = 127;

  private static final int LAYOUT_VIEWSHAREALL = 128;

  private static final int LAYOUT_VIEWSHARELAYOUT = 129;

  private static final int LAYOUT_VIEWSHAREWECHAT = 130;

  /**
   * 131 is the highest number, and (131 - 1) / 50 = 2. With 103 unused, the constants name 130
   * layouts. That matches the 130 put calls in the static block below and the 130 cases spread
   * over the three switch methods.
   */
  private static final int LAYOUT_VIEWSHOPPINGCARTFULLREDUCTION = 131;

  /**
   * Sparse table from R.layout resource ids, which are large and scattered, to the dense local
   * numbers above. The constructor argument 131 is only an initial capacity, so the 130 entries
   * fit without the backing arrays growing. A lookup of a key that was never put returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(131);

  static {
    // Each put pairs one layout's resource id with its local number. The pairing must agree with
    // the switch cases, because getDataBinder trusts the number read here to choose both the
    // method and the case. A put on an existing key replaces the earlier value, so each resource
    // id has to appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_sale_sec_kill, LAYOUT_ACTIVITYAFTERSALESECKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_sale_service, LAYOUT_ACTIVITYAFTERSALESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_evaluate, LAYOUT_ACTIVITYALLEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appraise, LAYOUT_ACTIVITYAPPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_account, LAYOUT_ACTIVITYCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_detail, LAYOUT_ACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_message, LAYOUT_ACTIVITYCOMMUNITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_evaluate, LAYOUT_ACTIVITYDOEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_feedback, LAYOUT_ACTIVITYDOFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate_again_list, LAYOUT_ACTIVITYEVALUATEAGAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate_center, LAYOUT_ACTIVITYEVALUATECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate_list, LAYOUT_ACTIVITYEVALUATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_reduction_list, LAYOUT_ACTIVITYFULLREDUCTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_show, LAYOUT_ACTIVITYGIFTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_location, LAYOUT_ACTIVITYGOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_detail, LAYOUT_ACTIVITYGUIDEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_goods_answer, LAYOUT_ACTIVITYGUIDEGOODSANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead, LAYOUT_ACTIVITYLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_partner, LAYOUT_ACTIVITYMYPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_partner_order, LAYOUT_ACTIVITYMYPARTNERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_partner_reward, LAYOUT_ACTIVITYMYPARTNERREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_web, LAYOUT_ACTIVITYMYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_web2, LAYOUT_ACTIVITYMYWEB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_web_fee, LAYOUT_ACTIVITYMYWEBFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_sale, LAYOUT_ACTIVITYNEWSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_queryctivity, LAYOUT_ACTIVITYORDERQUERYCTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_scrap_list, LAYOUT_ACTIVITYORDERSCRAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_all_guide, LAYOUT_ACTIVITYPRODUCTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_relation_product, LAYOUT_ACTIVITYRELATIONPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_install, LAYOUT_ACTIVITYREPAIRINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_history, LAYOUT_ACTIVITYSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_scrap, LAYOUT_ACTIVITYSEARCHSCRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_invoice, LAYOUT_ACTIVITYSEEINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_all, LAYOUT_ACTIVITYSERVICEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_center, LAYOUT_ACTIVITYSERVICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_rule, LAYOUT_ACTIVITYSERVICERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_web, LAYOUT_ACTIVITYSHAREWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_list, LAYOUT_ACTIVITYSHIPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_location, LAYOUT_ACTIVITYSHOPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_cart, LAYOUT_ACTIVITYSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_cart_new, LAYOUT_ACTIVITYSHOPPINGCARTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_goods, LAYOUT_ACTIVITYSHOWGOODS);
    // activity_start is number 52, so its binding comes from internalGetViewDataBinding1 even
    // though it sits among the activity entries here. The order of these put calls has no effect
    // on routing; only the paired number does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, LAYOUT_ACTIVITYVIDEOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_w_coin_record, LAYOUT_ACTIVITYWCOINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_tab_find, LAYOUT_ADAPTERTABFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_manager, LAYOUT_DIALOGADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_account, LAYOUT_DIALOGCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_tip, LAYOUT_DIALOGCOMMONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_tip2, LAYOUT_DIALOGCOMMONTIP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_share_picture_button, LAYOUT_DIALOGCOMMUNITYSHAREPICTUREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_order, LAYOUT_DIALOGCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_tip, LAYOUT_DIALOGDELETETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_tip, LAYOUT_DIALOGFEEDBACKTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goods_coupon_list, LAYOUT_DIALOGGOODSCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goods_shop, LAYOUT_DIALOGGOODSSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_num, LAYOUT_DIALOGINPUTNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_agree, LAYOUT_DIALOGMAINAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_income, LAYOUT_DIALOGMAININCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_phone, LAYOUT_DIALOGMAINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_qrcode, LAYOUT_DIALOGMAINQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_sale_over, LAYOUT_DIALOGNEWSALEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_detail_share, LAYOUT_DIALOGPRODUCTDETAILSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_apply, LAYOUT_DIALOGREWARDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rule_scrap, LAYOUT_DIALOGRULESCRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_installway, LAYOUT_DIALOGSELECTINSTALLWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_map, LAYOUT_DIALOGSELECTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_photo, LAYOUT_DIALOGSELECTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_refund_type, LAYOUT_DIALOGSELECTREFUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shaidan, LAYOUT_DIALOGSHAIDAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_all_product, LAYOUT_DIALOGSHAREALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_bottom, LAYOUT_DIALOGSHAREBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_link_button, LAYOUT_DIALOGSHARELINKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_picture_button, LAYOUT_DIALOGSHAREPICTUREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_product_detail, LAYOUT_DIALOGSHAREPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_web, LAYOUT_DIALOGSHAREWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_wechat, LAYOUT_DIALOGSHAREWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_wechat_product, LAYOUT_DIALOGSHAREWECHATPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sms_code, LAYOUT_DIALOGSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_agree, LAYOUT_DIALOGSTARTAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sure_cancel, LAYOUT_DIALOGSURECANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_update, LAYOUT_DIALOGVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_w_coin, LAYOUT_DIALOGWCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wb_rule, LAYOUT_DIALOGWBRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wcoin_rule, LAYOUT_DIALOGWCOINRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diaog_share_with_product, LAYOUT_DIAOGSHAREWITHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_banner, LAYOUT_DISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout_discover_center, LAYOUT_EMPTYLAYOUTDISCOVERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_center, LAYOUT_FRAGMENTCOMMUNITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_center_attention, LAYOUT_FRAGMENTCOMMUNITYCENTERATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_detail, LAYOUT_FRAGMENTCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_type, LAYOUT_FRAGMENTDISCOVERTYPE);
    // fragment_home is stored with 104. A lookup of R.layout.fragment_home yields 104, and (104 -
    // 1) / 50 = 2 sends it to the third switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_install, LAYOUT_FRAGMENTINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_query, LAYOUT_FRAGMENTORDERQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repair, LAYOUT_FRAGMENTREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shopping_cart_full_reduction_list, LAYOUT_LAYOUTSHOPPINGCARTFULLREDUCTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_win_product_break_down_type, LAYOUT_POPWINPRODUCTBREAKDOWNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_window_save_draft, LAYOUT_POPWINDOWSAVEDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_window_tips, LAYOUT_POPWINDOWTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_ad, LAYOUT_POPWINDOWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_community_share, LAYOUT_POPWINDOWCOMMUNITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_go, LAYOUT_VIEWEMPTYGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_img, LAYOUT_VIEWEMPTYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_search, LAYOUT_VIEWEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_search_go, LAYOUT_VIEWEMPTYSEARCHGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_shop, LAYOUT_VIEWEMPTYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goods_back_money, LAYOUT_VIEWGOODSBACKMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goods_detail_together_order, LAYOUT_VIEWGOODSDETAILTOGETHERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_head, LAYOUT_VIEWHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_head_white, LAYOUT_VIEWHEADWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_like_share, LAYOUT_VIEWLIKESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_all, LAYOUT_VIEWSHAREALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_layout, LAYOUT_VIEWSHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_wechat, LAYOUT_VIEWSHAREWECHAT);
    // Last of the 130 entries. A layout added to this mapper needs four things: a constant, a put
    // here, a case in the switch method for its block, and a tag entry in InnerLayoutIdLookup.
    // Without all four, one of the lookups falls back to null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shopping_cart_full_reduction, LAYOUT_VIEWSHOPPINGCARTFULLREDUCTION);
  }

  /**
   * Builds bindings for local numbers 1 to 50, each of which has a case here. The caller has
   * already made sure the tag is not null. Each case still demands one exact tag string, so a view
   * whose tag holds any other object raises IllegalArgumentException instead of receiving a
   * binding of the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the dense local number passed in by getDataBinder. A raw R.layout id would match
    // no case here and would end at the null return.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAFTERSALESECKILL: {
        // The literal is the receiver of equals, so a null tag would simply fail the test rather
        // than throw NullPointerException. The expected string has the same form as the keys that
        // InnerLayoutIdLookup maps back to resource ids.
        if ("layout/activity_after_sale_sec_kill_0".equals(tag)) {
          // A new binding object is created on every call, from the component and the root view
          // that was already inflated. Nothing in this mapper caches or reuses it.
          return new ActivityAfterSaleSecKillBindingImpl(component, view);
        }
        // Reached when the number matched a case but the tag did not. The message names the layout
        // and includes the tag that was received, which shows which view was passed in.
        throw new IllegalArgumentException("The tag for activity_after_sale_sec_kill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAFTERSALESERVICE: {
        if ("layout/activity_after_sale_service_0".equals(tag)) {
          return new ActivityAfterSaleServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_after_sale_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLEVALUATE: {
        if ("layout/activity_all_evaluate_0".equals(tag)) {
          return new ActivityAllEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPRAISE: {
        if ("layout/activity_appraise_0".equals(tag)) {
          return new ActivityAppraiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appraise is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEACCOUNT: {
        if ("layout/activity_close_account_0".equals(tag)) {
          return new ActivityCloseAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_close_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYDETAIL: {
        if ("layout/activity_community_detail_0".equals(tag)) {
          return new ActivityCommunityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYMESSAGE: {
        if ("layout/activity_community_message_0".equals(tag)) {
          return new ActivityCommunityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOEVALUATE: {
        if ("layout/activity_do_evaluate_0".equals(tag)) {
          return new ActivityDoEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOFEEDBACK: {
        if ("layout/activity_do_feedback_0".equals(tag)) {
          return new ActivityDoFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVALUATEAGAINLIST: {
        if ("layout/activity_evaluate_again_list_0".equals(tag)) {
          return new ActivityEvaluateAgainListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate_again_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVALUATECENTER: {
        if ("layout/activity_evaluate_center_0".equals(tag)) {
          return new ActivityEvaluateCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVALUATELIST: {
        if ("layout/activity_evaluate_list_0".equals(tag)) {
          return new ActivityEvaluateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
        if ("layout/activity_feedback_detail_0".equals(tag)) {
          return new ActivityFeedbackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKLIST: {
        if ("layout/activity_feedback_list_0".equals(tag)) {
          return new ActivityFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLREDUCTIONLIST: {
        if ("layout/activity_full_reduction_list_0".equals(tag)) {
          return new ActivityFullReductionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_reduction_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTSHOW: {
        if ("layout/activity_gift_show_0".equals(tag)) {
          return new ActivityGiftShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLOCATION: {
        if ("layout/activity_go_location_0".equals(tag)) {
          return new ActivityGoLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_go_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSDETAIL: {
        if ("layout/activity_goods_detail_0".equals(tag)) {
          return new ActivityGoodsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEDETAIL: {
        if ("layout/activity_guide_detail_0".equals(tag)) {
          return new ActivityGuideDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEGOODSANSWER: {
        if ("layout/activity_guide_goods_answer_0".equals(tag)) {
          return new ActivityGuideGoodsAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_goods_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEAD: {
        if ("layout/activity_lead_0".equals(tag)) {
          return new ActivityLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // Same rule as every case: only the exact string "layout/activity_main_0" is accepted
          // for number 24, and any other tag on the view throws.
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPARTNER: {
        if ("layout/activity_my_partner_0".equals(tag)) {
          return new ActivityMyPartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_partner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPARTNERORDER: {
        if ("layout/activity_my_partner_order_0".equals(tag)) {
          return new ActivityMyPartnerOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_partner_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPARTNERREWARD: {
        if ("layout/activity_my_partner_reward_0".equals(tag)) {
          return new ActivityMyPartnerRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_partner_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWEB: {
        if ("layout/activity_my_web_0".equals(tag)) {
          return new ActivityMyWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWEB2: {
        if ("layout/activity_my_web2_0".equals(tag)) {
          // activity_my_web2 has its own binding class and tag, separate from activity_my_web.
          // Matching uses whole-string equality, so "layout/activity_my_web_0" never satisfies
          // this case, and a web2 tag never satisfies the activity_my_web case.
          return new ActivityMyWeb2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_web2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWEBFEE: {
        if ("layout/activity_my_web_fee_0".equals(tag)) {
          return new ActivityMyWebFeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_web_fee is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSALE: {
        if ("layout/activity_new_sale_0".equals(tag)) {
          return new ActivityNewSaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERQUERYCTIVITY: {
        if ("layout/activity_order_queryctivity_0".equals(tag)) {
          return new ActivityOrderQueryctivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_queryctivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERSCRAPLIST: {
        if ("layout/activity_order_scrap_list_0".equals(tag)) {
          return new ActivityOrderScrapListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_scrap_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTALLGUIDE: {
        if ("layout/activity_product_all_guide_0".equals(tag)) {
          return new ActivityProductAllGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_all_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISH: {
        if ("layout/activity_publish_0".equals(tag)) {
          return new ActivityPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATIONPRODUCT: {
        if ("layout/activity_relation_product_0".equals(tag)) {
          return new ActivityRelationProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relation_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPAIRINSTALL: {
        if ("layout/activity_repair_install_0".equals(tag)) {
          return new ActivityRepairInstallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_install is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHHISTORY: {
        if ("layout/activity_search_history_0".equals(tag)) {
          return new ActivitySearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSCRAP: {
        if ("layout/activity_search_scrap_0".equals(tag)) {
          return new ActivitySearchScrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_scrap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEEINVOICE: {
        if ("layout/activity_see_invoice_0".equals(tag)) {
          return new ActivitySeeInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_see_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLOCATION: {
        if ("layout/activity_select_location_0".equals(tag)) {
          return new ActivitySelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICEALL: {
        if ("layout/activity_service_all_0".equals(tag)) {
          return new ActivityServiceAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICECENTER: {
        if ("layout/activity_service_center_0".equals(tag)) {
          return new ActivityServiceCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICERULE: {
        if ("layout/activity_service_rule_0".equals(tag)) {
          return new ActivityServiceRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREWEB: {
        if ("layout/activity_share_web_0".equals(tag)) {
          return new ActivityShareWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPPINGLIST: {
        if ("layout/activity_shipping_list_0".equals(tag)) {
          return new ActivityShippingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPLOCATION: {
        if ("layout/activity_shop_location_0".equals(tag)) {
          return new ActivityShopLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPPINGCART: {
        if ("layout/activity_shopping_cart_0".equals(tag)) {
          return new ActivityShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPPINGCARTNEW: {
        if ("layout/activity_shopping_cart_new_0".equals(tag)) {
          // Case for number 50, the end of block 0. If a layout's number moves across the boundary
          // at 50, its case has to move to the other method as well.
          return new ActivityShoppingCartNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart_new is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this method. getDataBinder sends numbers 1 to 50
    // here, and every one of them has a case, so from there this return is not hit while the
    // constants, the table and the cases agree.
    return null;
  }

  /**
   * Same tag-check-then-construct pattern for local numbers 51 to 100, all fifty of which have a
   * case here. They cover the last activity layouts, adapter_tab_find, the dialog layouts,
   * discover_banner, empty_layout_discover_center and the first three fragment layouts.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block. Number 51 is LAYOUT_ACTIVITYSHOWGOODS, and (51 - 1) / 50 =
      // 1 is what brings the call to this method.
      case  LAYOUT_ACTIVITYSHOWGOODS: {
        if ("layout/activity_show_goods_0".equals(tag)) {
          return new ActivityShowGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSHOW: {
        if ("layout/activity_video_show_0".equals(tag)) {
          return new ActivityVideoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWCOINRECORD: {
        if ("layout/activity_w_coin_record_0".equals(tag)) {
          return new ActivityWCoinRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_w_coin_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTABFIND: {
        if ("layout/adapter_tab_find_0".equals(tag)) {
          return new AdapterTabFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tab_find is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDRESSMANAGER: {
        if ("layout/dialog_address_manager_0".equals(tag)) {
          return new DialogAddressManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOSEACCOUNT: {
        if ("layout/dialog_close_account_0".equals(tag)) {
          return new DialogCloseAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONTIP: {
        if ("layout/dialog_common_tip_0".equals(tag)) {
          return new DialogCommonTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONTIP2: {
        // dialog_common_tip2 and dialog_common_tip are two layouts with two binding classes. The
        // full tag string, not a shared prefix, decides which case accepts a view, so a view
        // tagged for one layout is rejected by the other.
        if ("layout/dialog_common_tip2_0".equals(tag)) {
          return new DialogCommonTip2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_tip2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMUNITYSHAREPICTUREBUTTON: {
        if ("layout/dialog_community_share_picture_button_0".equals(tag)) {
          return new DialogCommunitySharePictureButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_community_share_picture_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMORDER: {
        if ("layout/dialog_confirm_order_0".equals(tag)) {
          return new DialogConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETETIP: {
        if ("layout/dialog_delete_tip_0".equals(tag)) {
          return new DialogDeleteTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDBACKTIP: {
        if ("layout/dialog_feedback_tip_0".equals(tag)) {
          return new DialogFeedbackTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOODSCOUPONLIST: {
        if ("layout/dialog_goods_coupon_list_0".equals(tag)) {
          return new DialogGoodsCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_coupon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOODSSHOP: {
        if ("layout/dialog_goods_shop_0".equals(tag)) {
          return new DialogGoodsShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTNUM: {
        if ("layout/dialog_input_num_0".equals(tag)) {
          return new DialogInputNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_num is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAINAGREE: {
        if ("layout/dialog_main_agree_0".equals(tag)) {
          return new DialogMainAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAININCOME: {
        if ("layout/dialog_main_income_0".equals(tag)) {
          return new DialogMainIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_income is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAINPHONE: {
        if ("layout/dialog_main_phone_0".equals(tag)) {
          return new DialogMainPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAINQRCODE: {
        if ("layout/dialog_main_qrcode_0".equals(tag)) {
          return new DialogMainQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWSALEOVER: {
        if ("layout/dialog_new_sale_over_0".equals(tag)) {
          return new DialogNewSaleOverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_sale_over is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRODUCTDETAILSHARE: {
        if ("layout/dialog_product_detail_share_0".equals(tag)) {
          return new DialogProductDetailShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_detail_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDAPPLY: {
        if ("layout/dialog_reward_apply_0".equals(tag)) {
          return new DialogRewardApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRULESCRAP: {
        if ("layout/dialog_rule_scrap_0".equals(tag)) {
          return new DialogRuleScrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rule_scrap is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTINSTALLWAY: {
        if ("layout/dialog_select_installway_0".equals(tag)) {
          return new DialogSelectInstallwayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_installway is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTMAP: {
        if ("layout/dialog_select_map_0".equals(tag)) {
          return new DialogSelectMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_map is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTPHOTO: {
        if ("layout/dialog_select_photo_0".equals(tag)) {
          return new DialogSelectPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTREFUNDTYPE: {
        if ("layout/dialog_select_refund_type_0".equals(tag)) {
          return new DialogSelectRefundTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_refund_type is invalid. Received: " + tag);
      }
      // dialog_shaidan keeps its name unchanged across the constant, the tag literal and the
      // class. The same four-place rule applies when renaming it.
      case  LAYOUT_DIALOGSHAIDAN: {
        if ("layout/dialog_shaidan_0".equals(tag)) {
          return new DialogShaidanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shaidan is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREALLPRODUCT: {
        if ("layout/dialog_share_all_product_0".equals(tag)) {
          return new DialogShareAllProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_all_product is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREBOTTOM: {
        if ("layout/dialog_share_bottom_0".equals(tag)) {
          return new DialogShareBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARELINKBUTTON: {
        if ("layout/dialog_share_link_button_0".equals(tag)) {
          return new DialogShareLinkButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_link_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREPICTUREBUTTON: {
        if ("layout/dialog_share_picture_button_0".equals(tag)) {
          return new DialogSharePictureButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_picture_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREPRODUCTDETAIL: {
        if ("layout/dialog_share_product_detail_0".equals(tag)) {
          return new DialogShareProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREWEB: {
        if ("layout/dialog_share_web_0".equals(tag)) {
          return new DialogShareWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_web is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREWECHAT: {
        if ("layout/dialog_share_wechat_0".equals(tag)) {
          return new DialogShareWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREWECHATPRODUCT: {
        if ("layout/dialog_share_wechat_product_0".equals(tag)) {
          return new DialogShareWechatProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_wechat_product is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSMSCODE: {
        if ("layout/dialog_sms_code_0".equals(tag)) {
          return new DialogSmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARTAGREE: {
        if ("layout/dialog_start_agree_0".equals(tag)) {
          return new DialogStartAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSURECANCEL: {
        if ("layout/dialog_sure_cancel_0".equals(tag)) {
          return new DialogSureCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sure_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVERSIONUPDATE: {
        if ("layout/dialog_version_update_0".equals(tag)) {
          return new DialogVersionUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWCOIN: {
        if ("layout/dialog_w_coin_0".equals(tag)) {
          return new DialogWCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_w_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWBRULE: {
        if ("layout/dialog_wb_rule_0".equals(tag)) {
          return new DialogWbRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wb_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWCOINRULE: {
        if ("layout/dialog_wcoin_rule_0".equals(tag)) {
          return new DialogWcoinRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wcoin_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAOGSHAREWITHPRODUCT: {
        // The tag keeps the diaog spelling of the layout name. It must match the key in
        // InnerLayoutIdLookup character for character, or a getLayoutId round trip for this layout
        // returns 0.
        if ("layout/diaog_share_with_product_0".equals(tag)) {
          return new DiaogShareWithProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diaog_share_with_product is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERBANNER: {
        if ("layout/discover_banner_0".equals(tag)) {
          return new DiscoverBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discover_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYLAYOUTDISCOVERCENTER: {
        if ("layout/empty_layout_discover_center_0".equals(tag)) {
          return new EmptyLayoutDiscoverCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout_discover_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYCENTER: {
        if ("layout/fragment_community_center_0".equals(tag)) {
          return new FragmentCommunityCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYCENTERATTENTION: {
        if ("layout/fragment_community_center_attention_0".equals(tag)) {
          return new FragmentCommunityCenterAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_center_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYDETAIL: {
        // Number 100, the last case of block 1; (100 - 1) / 50 = 1.
        if ("layout/fragment_community_detail_0".equals(tag)) {
          return new FragmentCommunityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_detail is invalid. Received: " + tag);
      }
    }
    // As in method 0, getDataBinder only sends numbers 51 to 100 here, and each has a case. This
    // return is therefore reached only if the routing and the cases fall out of step.
    return null;
  }

  /**
   * Handles 101, 102 and then 104 to 131, which is 30 cases. 103 is never stored in
   * INTERNAL_LAYOUT_ID_LOOKUP, so no call through getDataBinder can arrive here with it.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 101 - 1 = 100, and 100 / 50 = 2, so fragment_discover is the first layout reached through
      // index 2.
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERTYPE: {
        if ("layout/fragment_discover_type_0".equals(tag)) {
          return new FragmentDiscoverTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_type is invalid. Received: " + tag);
      }
      // fragment_home carries 104. The unused 103 leaves no case between fragment_discover_type
      // and this one.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTALL: {
        if ("layout/fragment_install_0".equals(tag)) {
          return new FragmentInstallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_install is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERQUERY: {
        if ("layout/fragment_order_query_0".equals(tag)) {
          return new FragmentOrderQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPAIR: {
        if ("layout/fragment_repair_0".equals(tag)) {
          return new FragmentRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repair is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPINGCART: {
        if ("layout/fragment_shopping_cart_0".equals(tag)) {
          return new FragmentShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOPPINGCARTFULLREDUCTIONLIST: {
        // layout_shopping_cart_full_reduction_list and view_shopping_cart_full_reduction, handled
        // further down, are different layouts with different tags and classes. Neither case
        // accepts the other's tag.
        if ("layout/layout_shopping_cart_full_reduction_list_0".equals(tag)) {
          return new LayoutShoppingCartFullReductionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shopping_cart_full_reduction_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINPRODUCTBREAKDOWNTYPE: {
        if ("layout/pop_win_product_break_down_type_0".equals(tag)) {
          return new PopWinProductBreakDownTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_win_product_break_down_type is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWSAVEDRAFT: {
        if ("layout/pop_window_save_draft_0".equals(tag)) {
          return new PopWindowSaveDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_window_save_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWTIPS: {
        if ("layout/pop_window_tips_0".equals(tag)) {
          return new PopWindowTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_window_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWAD: {
        if ("layout/popwindow_ad_0".equals(tag)) {
          return new PopwindowAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWCOMMUNITYSHARE: {
        if ("layout/popwindow_community_share_0".equals(tag)) {
          return new PopwindowCommunityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_community_share is invalid. Received: " + tag);
      }
      // The view_empty family, from view_empty through view_empty_shop, is told apart only by the
      // full tag string. Each case accepts nothing except its own exact literal.
      case  LAYOUT_VIEWEMPTY: {
        if ("layout/view_empty_0".equals(tag)) {
          return new ViewEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYGO: {
        if ("layout/view_empty_go_0".equals(tag)) {
          return new ViewEmptyGoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_go is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYIMG: {
        if ("layout/view_empty_img_0".equals(tag)) {
          return new ViewEmptyImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_img is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYSEARCH: {
        if ("layout/view_empty_search_0".equals(tag)) {
          return new ViewEmptySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYSEARCHGO: {
        if ("layout/view_empty_search_go_0".equals(tag)) {
          return new ViewEmptySearchGoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_search_go is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYSHOP: {
        if ("layout/view_empty_shop_0".equals(tag)) {
          return new ViewEmptyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGOODSBACKMONEY: {
        if ("layout/view_goods_back_money_0".equals(tag)) {
          return new ViewGoodsBackMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_goods_back_money is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGOODSDETAILTOGETHERORDER: {
        if ("layout/view_goods_detail_together_order_0".equals(tag)) {
          return new ViewGoodsDetailTogetherOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_goods_detail_together_order is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEAD: {
        if ("layout/view_head_0".equals(tag)) {
          return new ViewHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADWHITE: {
        if ("layout/view_head_white_0".equals(tag)) {
          return new ViewHeadWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_white is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIKESHARE: {
        if ("layout/view_like_share_0".equals(tag)) {
          return new ViewLikeShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_like_share is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHAREALL: {
        if ("layout/view_share_all_0".equals(tag)) {
          return new ViewShareAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_share_all is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHARELAYOUT: {
        if ("layout/view_share_layout_0".equals(tag)) {
          return new ViewShareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_share_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHAREWECHAT: {
        if ("layout/view_share_wechat_0".equals(tag)) {
          return new ViewShareWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_share_wechat is invalid. Received: " + tag);
      }
      // Number 131, the highest local number and the last case of the last block; (131 - 1) / 50 =
      // 2.
      case  LAYOUT_VIEWSHOPPINGCARTFULLREDUCTION: {
        if ("layout/view_shopping_cart_full_reduction_0".equals(tag)) {
          return new ViewShoppingCartFullReductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shopping_cart_full_reduction is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this method. Through getDataBinder, that would
    // need a number in 101 to 150 that the table produces but no case lists.
    return null;
  }

  /**
   * Entry point for a single root view. It converts the resource id to a local number, requires a
   * tag on the view, then dispatches by block. It returns null when layoutId is not in this
   * mapper's table, and throws when the layout is known but the view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layoutId, for example a resource this mapper does
    // not list. The next test turns that 0 into a null result without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers above 0 are routed. For unknown layouts the view is never read, so passing a
    // view without a tag together with a foreign layout id does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the chosen method, which compares it against the
      // expected string for that number.
      final Object tag = view.getTag();
      // A missing tag cannot match any expected string. The call therefore fails with
      // RuntimeException before any switch method runs, rather than with the per-layout
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: fragment_home gives 104, and (104 - 1) / 50 = 103 / 50 = 2, so method 2 handles
      // it. activity_shopping_cart_new gives 50, and 49 / 50 = 0. activity_show_goods gives 51,
      // and 50 / 50 = 1. Subtracting 1 first keeps each multiple of 50 at the end of its own
      // block.
      switch(methodIndex) {
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case  2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts this mapper does not know. It would also be reached by any local number
    // whose index came out above 2, since the three cases above cover only indexes 0 to 2.
    return null;
  }

  /**
   * Variant for bindings that span several root views. It returns null for null or empty input,
   * checks only the first view's tag, and otherwise also returns null, because its switch lists no
   * layout of this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks run before views[0] is read, so an empty array gives null rather
    // than ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view method. Unknown ids skip the tag check
    // entirely and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the later views in the array are not read here.
      final Object tag = views[0].getTag();
      // For a known layout, a first view without a tag still throws, even though no binding would
      // be built afterwards.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every known layout falls through to the null return. A layout
      // meant to be bound through this overload would need a case here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, using the holder class
   * InnerLayoutIdLookup. The first call triggers that class's initialization, which fills its map
   * before the get runs.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. 0 is also the answer for an unknown tag
    // below, so callers cannot tell the two cases apart from the result.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integer values, and get returns null for any string that is not a key.
    // Keys match only as whole strings, so "layout/activity_main" without the trailing part of the
    // key finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag yields 0 instead of a
    // NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-variable number to its name through InnerBrLookup. Only the numbers 0 and 1
   * have names here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any other number, and that null is passed straight back to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. Here that is a single mapper from the AndroidX
   * data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance and a new list are created on every call. Nothing here caches them, so
    // a caller that wants to reuse them must keep the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first access, which is the first convertBrIdToString
   * call. It runs under the JVM's class initialization lock, so the table is complete before any
   * read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 for the two entries. The keys are variable numbers and the values are their
     * names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Number 0 is paired with "_all" and number 1 with "viewModel". A variable number outside
      // these two has no name in this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-resource table, which only getLayoutId reads. Because it is a
   * separate class, the map is built on the first getLayoutId call rather than when the outer
   * class is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(131) rounds its table up to 256 buckets, with a resize threshold of 0.75 × 256 =
     * 192. The 130 entries below therefore never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(131);

    static {
      // The keys are the same literal strings that the switch cases compare against. A tag
      // accepted by a case finds its resource id here, and changing one string without the other
      // breaks that round trip.
      sKeys.put("layout/activity_after_sale_sec_kill_0", R.layout.activity_after_sale_sec_kill);
      sKeys.put("layout/activity_after_sale_service_0", R.layout.activity_after_sale_service);
      sKeys.put("layout/activity_all_evaluate_0", R.layout.activity_all_evaluate);
      sKeys.put("layout/activity_appraise_0", R.layout.activity_appraise);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_close_account_0", R.layout.activity_close_account);
      sKeys.put("layout/activity_community_detail_0", R.layout.activity_community_detail);
      sKeys.put("layout/activity_community_message_0", R.layout.activity_community_message);
      sKeys.put("layout/activity_do_evaluate_0", R.layout.activity_do_evaluate);
      sKeys.put("layout/activity_do_feedback_0", R.layout.activity_do_feedback);
      sKeys.put("layout/activity_evaluate_again_list_0", R.layout.activity_evaluate_again_list);
      sKeys.put("layout/activity_evaluate_center_0", R.layout.activity_evaluate_center);
      sKeys.put("layout/activity_evaluate_list_0", R.layout.activity_evaluate_list);
      sKeys.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
      sKeys.put("layout/activity_feedback_list_0", R.layout.activity_feedback_list);
      sKeys.put("layout/activity_full_reduction_list_0", R.layout.activity_full_reduction_list);
      sKeys.put("layout/activity_gift_show_0", R.layout.activity_gift_show);
      sKeys.put("layout/activity_go_location_0", R.layout.activity_go_location);
      sKeys.put("layout/activity_goods_detail_0", R.layout.activity_goods_detail);
      sKeys.put("layout/activity_guide_detail_0", R.layout.activity_guide_detail);
      sKeys.put("layout/activity_guide_goods_answer_0", R.layout.activity_guide_goods_answer);
      sKeys.put("layout/activity_lead_0", R.layout.activity_lead);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_my_partner_0", R.layout.activity_my_partner);
      sKeys.put("layout/activity_my_partner_order_0", R.layout.activity_my_partner_order);
      sKeys.put("layout/activity_my_partner_reward_0", R.layout.activity_my_partner_reward);
      sKeys.put("layout/activity_my_web_0", R.layout.activity_my_web);
      sKeys.put("layout/activity_my_web2_0", R.layout.activity_my_web2);
      sKeys.put("layout/activity_my_web_fee_0", R.layout.activity_my_web_fee);
      sKeys.put("layout/activity_new_sale_0", R.layout.activity_new_sale);
      sKeys.put("layout/activity_order_queryctivity_0", R.layout.activity_order_queryctivity);
      sKeys.put("layout/activity_order_scrap_list_0", R.layout.activity_order_scrap_list);
      sKeys.put("layout/activity_product_all_guide_0", R.layout.activity_product_all_guide);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/activity_relation_product_0", R.layout.activity_relation_product);
      sKeys.put("layout/activity_repair_install_0", R.layout.activity_repair_install);
      sKeys.put("layout/activity_search_history_0", R.layout.activity_search_history);
      sKeys.put("layout/activity_search_scrap_0", R.layout.activity_search_scrap);
      sKeys.put("layout/activity_see_invoice_0", R.layout.activity_see_invoice);
      sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
      sKeys.put("layout/activity_service_all_0", R.layout.activity_service_all);
      sKeys.put("layout/activity_service_center_0", R.layout.activity_service_center);
      sKeys.put("layout/activity_service_rule_0", R.layout.activity_service_rule);
      sKeys.put("layout/activity_share_web_0", R.layout.activity_share_web);
      sKeys.put("layout/activity_shipping_list_0", R.layout.activity_shipping_list);
      sKeys.put("layout/activity_shop_location_0", R.layout.activity_shop_location);
      sKeys.put("layout/activity_shopping_cart_0", R.layout.activity_shopping_cart);
      sKeys.put("layout/activity_shopping_cart_new_0", R.layout.activity_shopping_cart_new);
      // activity_show_goods is the 51st entry here. The order of these puts has no effect on
      // lookups, unlike the numbering of the constants, which decides the switch method.
      sKeys.put("layout/activity_show_goods_0", R.layout.activity_show_goods);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_video_show_0", R.layout.activity_video_show);
      sKeys.put("layout/activity_w_coin_record_0", R.layout.activity_w_coin_record);
      sKeys.put("layout/adapter_tab_find_0", R.layout.adapter_tab_find);
      sKeys.put("layout/dialog_address_manager_0", R.layout.dialog_address_manager);
      sKeys.put("layout/dialog_close_account_0", R.layout.dialog_close_account);
      sKeys.put("layout/dialog_common_tip_0", R.layout.dialog_common_tip);
      sKeys.put("layout/dialog_common_tip2_0", R.layout.dialog_common_tip2);
      sKeys.put("layout/dialog_community_share_picture_button_0", R.layout.dialog_community_share_picture_button);
      sKeys.put("layout/dialog_confirm_order_0", R.layout.dialog_confirm_order);
      sKeys.put("layout/dialog_delete_tip_0", R.layout.dialog_delete_tip);
      sKeys.put("layout/dialog_feedback_tip_0", R.layout.dialog_feedback_tip);
      sKeys.put("layout/dialog_goods_coupon_list_0", R.layout.dialog_goods_coupon_list);
      sKeys.put("layout/dialog_goods_shop_0", R.layout.dialog_goods_shop);
      sKeys.put("layout/dialog_input_num_0", R.layout.dialog_input_num);
      sKeys.put("layout/dialog_main_agree_0", R.layout.dialog_main_agree);
      sKeys.put("layout/dialog_main_income_0", R.layout.dialog_main_income);
      sKeys.put("layout/dialog_main_phone_0", R.layout.dialog_main_phone);
      sKeys.put("layout/dialog_main_qrcode_0", R.layout.dialog_main_qrcode);
      sKeys.put("layout/dialog_new_sale_over_0", R.layout.dialog_new_sale_over);
      sKeys.put("layout/dialog_product_detail_share_0", R.layout.dialog_product_detail_share);
      sKeys.put("layout/dialog_reward_apply_0", R.layout.dialog_reward_apply);
      sKeys.put("layout/dialog_rule_scrap_0", R.layout.dialog_rule_scrap);
      sKeys.put("layout/dialog_select_installway_0", R.layout.dialog_select_installway);
      sKeys.put("layout/dialog_select_map_0", R.layout.dialog_select_map);
      sKeys.put("layout/dialog_select_photo_0", R.layout.dialog_select_photo);
      sKeys.put("layout/dialog_select_refund_type_0", R.layout.dialog_select_refund_type);
      sKeys.put("layout/dialog_shaidan_0", R.layout.dialog_shaidan);
      sKeys.put("layout/dialog_share_all_product_0", R.layout.dialog_share_all_product);
      sKeys.put("layout/dialog_share_bottom_0", R.layout.dialog_share_bottom);
      sKeys.put("layout/dialog_share_link_button_0", R.layout.dialog_share_link_button);
      sKeys.put("layout/dialog_share_picture_button_0", R.layout.dialog_share_picture_button);
      sKeys.put("layout/dialog_share_product_detail_0", R.layout.dialog_share_product_detail);
      sKeys.put("layout/dialog_share_web_0", R.layout.dialog_share_web);
      sKeys.put("layout/dialog_share_wechat_0", R.layout.dialog_share_wechat);
      sKeys.put("layout/dialog_share_wechat_product_0", R.layout.dialog_share_wechat_product);
      sKeys.put("layout/dialog_sms_code_0", R.layout.dialog_sms_code);
      sKeys.put("layout/dialog_start_agree_0", R.layout.dialog_start_agree);
      sKeys.put("layout/dialog_sure_cancel_0", R.layout.dialog_sure_cancel);
      sKeys.put("layout/dialog_version_update_0", R.layout.dialog_version_update);
      sKeys.put("layout/dialog_w_coin_0", R.layout.dialog_w_coin);
      sKeys.put("layout/dialog_wb_rule_0", R.layout.dialog_wb_rule);
      sKeys.put("layout/dialog_wcoin_rule_0", R.layout.dialog_wcoin_rule);
      // The key keeps the diaog spelling of the layout name. It must match the tag literal in the
      // case for LAYOUT_DIAOGSHAREWITHPRODUCT character for character.
      sKeys.put("layout/diaog_share_with_product_0", R.layout.diaog_share_with_product);
      sKeys.put("layout/discover_banner_0", R.layout.discover_banner);
      sKeys.put("layout/empty_layout_discover_center_0", R.layout.empty_layout_discover_center);
      sKeys.put("layout/fragment_community_center_0", R.layout.fragment_community_center);
      sKeys.put("layout/fragment_community_center_attention_0", R.layout.fragment_community_center_attention);
      sKeys.put("layout/fragment_community_detail_0", R.layout.fragment_community_detail);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_discover_type_0", R.layout.fragment_discover_type);
      // Round trip example: getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home.
      // Passing that id to getDataBinder gives local number 104 from INTERNAL_LAYOUT_ID_LOOKUP,
      // and the case for 104 accepts the same tag.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_install_0", R.layout.fragment_install);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_order_query_0", R.layout.fragment_order_query);
      sKeys.put("layout/fragment_repair_0", R.layout.fragment_repair);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/layout_shopping_cart_full_reduction_list_0", R.layout.layout_shopping_cart_full_reduction_list);
      sKeys.put("layout/pop_win_product_break_down_type_0", R.layout.pop_win_product_break_down_type);
      sKeys.put("layout/pop_window_save_draft_0", R.layout.pop_window_save_draft);
      sKeys.put("layout/pop_window_tips_0", R.layout.pop_window_tips);
      sKeys.put("layout/popwindow_ad_0", R.layout.popwindow_ad);
      sKeys.put("layout/popwindow_community_share_0", R.layout.popwindow_community_share);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_empty_go_0", R.layout.view_empty_go);
      sKeys.put("layout/view_empty_img_0", R.layout.view_empty_img);
      sKeys.put("layout/view_empty_search_0", R.layout.view_empty_search);
      sKeys.put("layout/view_empty_search_go_0", R.layout.view_empty_search_go);
      sKeys.put("layout/view_empty_shop_0", R.layout.view_empty_shop);
      sKeys.put("layout/view_goods_back_money_0", R.layout.view_goods_back_money);
      sKeys.put("layout/view_goods_detail_together_order_0", R.layout.view_goods_detail_together_order);
      sKeys.put("layout/view_head_0", R.layout.view_head);
      sKeys.put("layout/view_head_white_0", R.layout.view_head_white);
      sKeys.put("layout/view_like_share_0", R.layout.view_like_share);
      sKeys.put("layout/view_share_all_0", R.layout.view_share_all);
      sKeys.put("layout/view_share_layout_0", R.layout.view_share_layout);
      sKeys.put("layout/view_share_wechat_0", R.layout.view_share_wechat);
      // Last entry. The map now holds the same 130 layouts as INTERNAL_LAYOUT_ID_LOOKUP, one key
      // per layout, with none for the unused number 103.
      sKeys.put("layout/view_shopping_cart_full_reduction_0", R.layout.view_shopping_cart_full_reduction);
    }
  }
}
