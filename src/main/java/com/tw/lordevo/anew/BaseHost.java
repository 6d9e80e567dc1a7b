/*
 * Collects the app's server addresses: six absolute URLs fixed once when the class is initialised,
 * plus many relative endpoint paths with no scheme or host. The absolute ones come from backend(),
 * which either keeps the URL written here or swaps its scheme, host and port for the
 * lordevo.backend property while keeping the path and query. All fields are public, static and
 * non-final, so any code can reassign them at runtime, and every later reader sees the new value.
 */
package com.tw.lordevo.anew;

/**
 * @description 用户描述：配置地址
 * </p>
 */

public class BaseHost {

    /**
     * The backend address (scheme, host and port, no trailing slash) from the system property
     * lordevo.backend; without it the four hosts below keep the code's own values.
     */
    private static final String BACKEND = System.getProperty("lordevo.backend");

    public static String baseUrlHost = backend("", "https://app.example:7005");
    /**
     * With a backend set, the whole address including /vcheck.json comes from the property, so the
     * backend is asked for this file at that same path.
     */
    public static String checkVersionUrl = backend("/vcheck.json", "https://app.example:7005/vcheck.json");
    /**
     * The companyCode query is part of the path argument, so it survives an override. Without a
     * backend, this URL keeps http and a port that differs from baseUrlHost; with one, all six
     * share the backend's scheme and port.
     */
    public static String fileUploadUrlHost = backend("/m/file/upload.jhtml?companyCode=hzx", "http://app.example:7004/m/file/upload.jhtml?companyCode=hzx");
    /**
     * Unlike the endpoints below, this points at a static script file rather than a .jhtml page.
     */
    public static String getWayUrlHost = backend("/resources/domain/huizhixiao_app/config.js", "https://app.example:7011/resources/domain/huizhixiao_app/config.js");
    /**
     * WeChat's mini-program code service (WXMiniProgramUtils); with a backend set, the backend
     * answers it.
     */
    public static String wxaCodeUrl = backend("/wxa/getwxacodeunlimit", "https://api.weixin.qq.com/wxa/getwxacodeunlimit");
    /** The fee policy page of the service hall (MyWebFeeActivity). */
    public static String feePolicyUrl = backend("/fees/policy.html", "https://portal.example:7005/fees/policy.html");

    //启动页
    public static String homeNewUrl = "/m/new_index.jhtml";
    /**
     * Takes the same relative form as every path from homeNewUrl down. None of them passes through
     * backend(), so lordevo.backend changes only the six absolute fields above.
     */
    public static String startAdUrl = "/m/open_ad.jhtml";
    public static String homeAdUrl = "/m/getHomeAd.jhtml";
    public static String homeCategoryUrl = "/m/product_category/findList.jhtml";
    public static String homeSearchRecommendedUrl = "/m/searchRecommended.jhtml";
    /**
     * Holds the same path as productSearchUrl on the next line; the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String homeCategoryDetailUrl = "/m/product/search.jhtml";
    public static String productSearchUrl = "/m/product/search.jhtml";
    public static String getFullReductionProductUrl = "/m/product/get_full_reduction_product.jhtml";

    /**
     * 自动登陆
     */
    public static String silentLoginUrl = "/m/appOneCheckLogin/silentLogin.jhtml";
    /**
     * 绑定或注册-未登录状态时，账号绑定
     */
    public static String bangDingOrRegisterUrl = "/m/appOneCheckLogin/bangDingOrRegister.jhtml";//绑定或注册
    /**
     * 绑定或注册-未登录状态时，APP端发起获取验证码
     */
    public static String bindSendCodeUrl = "/m/appOneCheckLogin/sendCode.jhtml";
    /**
     * 绑定或注册-登陆状态时，账号绑定，op调用此接口进行绑定
     */
    public static String appLoginForWxUrl = "/m/appOneCheckLogin/appLoginForWx.jhtml";

    public static String sendCodeUrl = "/m/login/send_code.jhtml";//获取验证码
    public static String getRsaCodeUrl = "/m/login/get_rsa_code.jhtml";//获取密钥
    public static String codeLoginUrl = "/m/login/msg_login.jhtml";//验证码登陆
    public static String loginUrl = "/m/login/submit.jhtml";//密码登陆
    public static String signatureUrl = "/m/login/signature.jhtml";//小程序获取公钥及rsa签名

    //首页
    public static String indexUrl = "/m/login/index.jhtml";
    /**
     * The only path here that ends in a question mark, so text appended to it lands directly in
     * the query string.
     */
    public static String sharePageUrl = "/m/app_share/share_new_page.jhtml?";
    public static String guideGoodsTypeUrl = "/m/product/explain/get_root.jhtml";
    public static String guideGoodsContentUrl = "/m/product/explain/get_content.jhtml";
    public static String getOfflineStoresUrl = "/m/offline/getOfflineStores.jhtml";

    /**
     * 详情
     */
    //商品信息
    public static String getGoodsInfoUrl = "/m/product/getInfo.jhtml";
    //商品详情
    public static String getGoodsWebUrl = "/m/product/getInfo_Xiangxi.jhtml";
    //底部推荐
    public static String tuiJianUrl = "/m/product/tuijian_product.jhtml";
    public static String getWBMsgUrl = "/m/wmall/list.jhtml";
    public static String getInfoCanshuUrl = "/m/new/product/getInfoCanshu.jhtml";
    /**
     * 分享
     */
    //分享商品
    public static String shareProductUrl = "/m/app_share/share_product.jhtml";
    //分享桃购商品
    public static String shareTaogouProductUrl = "/m/app_share/share_taogou_product.jhtml";
    /**
     * Share endpoints live under two prefixes, /m/app_share and /m/activity.
     */
    public static String shareSeckillUrl = "/m/activity/share_seckill.jhtml";
    public static String shareSpecialAreaUrl = "/m/activity/share_special_area.jhtml";
    public static String shareFullReductionChannelUrl = "/m/app_share/share_fullreduction_channel.jhtml";


    /**
     * 购物车
     */
    public static String getCartListUrl = "/m/cart/list.jhtml";
    public static String fullReductionUrl = "/m/cart/cart_full_reduction_desc.jhtml";
    public static String batchDeleteUrl = "/m/cart/batchdelete.jhtml";
    //修改宣优购
    public static String cartEditUrl = "/m/cart/sy_edit.jhtml";
    //添加宣优购
    public static String cartSyAddUrl = "/m/cart/sy_add.jhtml";
    /**
     * This path and the seckill paths from getSecKillUrl to getSecKillOrderIdUrl carry no .jhtml
     * suffix, unlike most paths in this class.
     */
    public static String secKillTempOrderUrl = "/m/secKill/secKillTempOrder";

    /**
     * 分类
     */
    public static String categoryUrl = "/m/communityReview/category.jhtml";

    public static String getInfoRecommendUrl = "/m/new/product/get_info_recommend.jhtml";

    //线上分类下的商品列表页
    public static String oaBuyUrl = "/m/oa_buy/search.jhtml";
    public static String rewardListUrl = "/m/shippingGuideInfo/infoList.jhtml";
    public static String rewardApplyUrl = "/m/shippingGuideInfo/infoApply.jhtml";

    public static String getShippingGuideMonthUrl = "/m/shippingGuideInfo/getShippingGuideMonth.jhtml";

    /**
     * Lists partners; the order list for them follows under /m/member/partnerOrder.
     */
    public static String partnerListUrl = "/m/member/list.jhtml";
    /*
     *  我的合作伙伴
     */
    public static String partnerOrderListUrl = "/m/member/partnerOrder/listNew.jhtml";

    //我的积分
    public static String getWBUseRuleUrl = "/m/wmall/getWBUseRule.jhtml";

    public static String checkCancelUrl = "/m/member/checkCancel.jhtml";//校验
    public static String cancelAccountUrl = "/m/member/cancelAccount.jhtml";//注销

    public static String evaluateLabelUrl = "/m/member/review/toEvaluate.jhtml";//评价页标签
    public static String saveEvaluateUrl = "/m/member/review/savereview.jhtml";//提交评价
    public static String hideEvaluateUrl = "/m/member/review/hideReview.jhtml";//隐藏评价

    //购物地址
    public static String shippingListUrl = "/m/member/shipping/getlist.jhtml";
    public static String addressEditUrl = "/m/member/receiver/edit.jhtml";
    public static String addressListUrl = "/m/member/receiver/list.jhtml";
    public static String feedbackDetailUrl = "/m/userFeedback/detail.jhtml";//意见反馈详情
    /**
     * Sits under /m/communityReview with the community paths, though it is grouped here among
     * member pages.
     */
    public static String unReadMsgUrl = "/m/communityReview/unReadMsg.jhtml";
    //投诉&建议列表
    public static String feedbackListUrl = "/m/userFeedback/list.jhtml";
    //投诉反馈提交
    public static String doFeedbackUrl = "/m/userFeedback/submit.jhtml";
    //上传图文/视频
    public static String uploadImgUrl = "/m/file/upload.jhtml";

    //上传文件
    public static String uploadFileUrl = "/m/fileToAli/uploadToAliOss.jhtml";

    //秒杀
    public static String getSecKillUrl = "/m/secKill/getSecKillInfo";
    public static String getSecKillProductUrl = "/m/secKill/getSecKillProduct";
    public static String secKillOrderUrl = "/m/secKill/secKillOrder";
    public static String getSecKillOrderIdUrl = "/m/secKill/getOrderId";
    public static String oaBuyOrderUrl = "/m/member/order/oa_buy.jhtml";

    public static String orderScrapListUrl = "/m/member/aferSale/getAll.jhtml";//报修列表
    public static String afterSaleListUrl = "/m/member/aferSale/list.jhtml";//售后列表
    public static String workOrderUrl = "/m/member/aferSale/work_order_access.jhtml";//线上服务
    public static String documentStatusUrl = "/m/member/aferSale/documentStatus.jhtml";//状态跟踪
    public static String getAllAfterSaleSecKillUrl = "/m/member/aferSale/getAllAfterSaleSecKillItems.jhtml";


    public static String evaluateListUrl = "/m/review/item_review_list.jhtml";//商品评论
    /**
     * Paired with doConfirmOrderUrl: going by the names, one lists orders for batch confirmation
     * and the other submits that confirmation.
     */
    public static String confirmOrderListUrl = "/m/member/order/batchConfirmOrderList.jhtml";
    public static String doConfirmOrderUrl = "/m/member/order/batchConfirmOrder.jhtml";


    public static String giftAddressAiDistinguishUrl = "/m/addressAi/giftAddressAiDistinguish.jhtml";//收货地址AI分拣

    public static String getWBRecordUrl = "/m/member/sign_in/wdeposit.jhtml";
    public static String getWBMonthUrl = "/m/member/sign_in/getWBMonth.jhtml";

    public static String sendCodeAgainUrl = "/m/member/reGetCode.jhtml";//发送验证码

    /**
     * These four, together with getInfoCanshuUrl and getInfoRecommendUrl, sit under
     * /m/new/product, apart from the /m/product paths such as getGoodsInfoUrl.
     */
    public static String getPirceInfoUrl = "/m/new/product/get_pirce_info.jhtml";
    public static String getReviewInfoUrl = "/m/new/product/get_review_info.jhtml";
    public static String getInfoXiangxiUrl = "/m/new/product/getInfoXiangxi.jhtml";
    public static String getBasicInfoUrl = "/m/new/product/getBasicInfo.jhtml";
    public static String couponGetUrl = "/m/member/coupon_code/get.jhtml";

    /**
     * 社区
     */
    public static String communityReviewQueryCrUrl = "/m/communityReview/queryCr.jhtml";

    public static String communityReviewListUrl = "/m/communityReview/list.jhtml";

    public static String communityDetailUrl = "/m/communityReview/detail.jhtml";

    //社区圈列表
    public static String communityReviewCenterListUrl = "/m/communityReviewMemberCenter/list.jhtml";

    //关注社区圈列表
    public static String communityReviewCenterRelationListUrl = "/m/communityReviewMemberCenter/relationList.jhtml";

    //社区圈详情
    public static String communityReviewViewUrl = "/m/communityReviewMemberCenter/view.jhtml";

    public static String communityReviewCrApplyMsgUrl = "/m/communityReview/crApplyMsg.jhtml";

    public static String communityReviewCenterImgDelUrl = "/m/communityReviewMemberCenter/imgDel.jhtml";

    public static String communityReviewCenterDelUrl = "/m/communityReviewMemberCenter/communityReviewDel.jhtml";


    /**
     * Separate from productSearchUrl: this search path belongs to the community review group.
     */
    public static String communityReviewSearchUrl = "/m/communityReview/search.jhtml";

    public static String publishCommentForAppUrl = "/m/communityReview/publishCommentForApp.jhtml";

    //关注
    public static String communityFollowUrl = "/m/communityReview/follow.jhtml";

    public static String communityLikeUrl = "/m/communityReview/likes.jhtml";


    public static String getActivityInfoUrl = "/m/activity/getActivityInfo.jhtml";


    //评价
    public static String getEvaluateWaitUrl = "/m/member/review/getNeedReview.jhtml";
    public static String getEvaluateCenterUrl = "/m/member/review/getAllReview.jhtml";

    public static String evaluateAgainListUrl = "/m/member/review/getNeedAddReview.jhtml";
    public static String evaluateAgainDetailUrl = "/m/member/review/getNeedAddReviewData.jhtml";
    public static String saveEvaluateAgainUrl = "/m/member/review/saveAddReview.jhtml";


    public static String guideAnswerUrl = "/m/product/explain/get_explain_info.jhtml";

    public static String miniProgramTokenUrl = "/m/appletsMember/getAccessToken.jhtml";//获取接口调用凭证（用于第三方APP关联微信小程序）
    /**
     * A relative path, distinct from the absolute checkVersionUrl, which backend() resolves at
     * class load.
     */
    public static String versionMsgUrl = "/m/version_control.jhtml";

    private static String backend(String path, String own) {
        return BACKEND == null ? own : BACKEND + path;
    }
}
