/*
 * Hosts a full-height search screen as a DialogFragment, with a keyword box, recent-search chips
 * and a grid of popular keywords. Recent searches live in shared preferences under TWBiz.SORT_TYPE
 * as one comma-terminated string, newest first; setCurHistory, setSearch and getHistoryData read
 * and rewrite it, and the history adapter is refreshed after each change. Popular keywords are
 * fetched on TWDataThread: doProcessing runs the request and didProcessFinish hands the list to
 * the common adapter. Both adapters report taps through the shared handler, and callers get
 * results through three listener interfaces. Callers obtain the dialog with getInstance, attach
 * listeners, then call show.
 */
package com.tw.lordevo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.tw.lordevo.Constants;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyFlexboxLayoutManager;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.adapter.SearchMgrCommonAdapter;
import com.tw.lordevo.ui.adapter.SearchMgrHistoryAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends DialogFragment implements TWDataThread.IDataProcess, DialogInterface.OnKeyListener {

    /**
     * Request flag sent to TWDataThread in initData and matched in doProcessing and
     * didProcessFinish to pick the keyword fetch.
     */
    private final int                INIT_DATA      = 1001;
    /**
     * In-memory copy of the stored history, e.g. "shoes,bag,", newest first; it is written back to
     * preferences after every change.
     */
    private       String             sort_history;
    private       BaseActivity       mActivity;
    private       ImageView          ivSearchMore;
    private       ConstraintLayout   search_mgr_history_cl;
    private       EditText           search_mgr_et;
    private       ImageView          search_mgr_refuse_bin;
    private       RecyclerView       search_mgr_history_rv;
    private       RecyclerView       search_mgr_common_rv;
    /**
     * Static reference shared by getInstance, show and the setters so chained calls reach the same
     * instance; destroyDialog clears it.
     */
    private static SearchDialog      mSearchDialog;
    private       BackKeyClickLister backKeyClickLister;
    private       SearchKeyClickListener    searchKeyClickListener;
    private       SearchKeySelectedListener searchKeySelectedListener;
    //历史搜索数据
    private       ArrayList<TWDataInfo> historyDatas;

    //热门搜索数据
    private ArrayList<TWDataInfo>             commonDatas;
    private SearchMgrHistoryAdapter           historyAdapter;
    private SearchMgrCommonAdapter            commonAdapter;
    private MyFlexboxLayoutManager flexboxLayoutManager;

    /**
     * Both adapters post here with msg.what set to the tapped item's view id and msg.arg1 set to
     * its list position, so arg1 indexes commonDatas or historyDatas directly.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case R.id.search_mgr_common_adapter_cl:
                if (commonDatas != null) {
                    String key = commonDatas.get(msg.arg1).getString("keyword");
                    if (searchKeySelectedListener != null) {
                        searchKeySelectedListener.selected(key);
                    }
                }
                break;
            case R.id.search_mgr_history_adapter_cl:
                if (historyDatas != null) {
                    String keyword = historyDatas.get(msg.arg1).getString("keyword");
                    if (searchKeySelectedListener != null) {
                        // A tapped history chip is also moved to the front of the stored history
                        // before being reported.
                        setSearch(keyword);
                        searchKeySelectedListener.selected(keyword);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the message unhandled by this callback, so the Handler's own
        // handleMessage also sees it.
        return false;
    });


    public SearchDialog() {
    }

    /**
     * Used by getInstance; a framework-recreated instance goes through the public constructor
     * instead and gets its activity in onCreate.
     */
    private SearchDialog(BaseActivity baseActivity) {
        this.mActivity = baseActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the instance the system rebuilds from saved state, which has no activity set by
        // getInstance.
        if (mActivity == null && getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the query so the next show starts with an empty box; the view may not exist if
        // the dialog was dismissed before it was built.
        if (search_mgr_et != null) {
            search_mgr_et.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog  != null) {
            // Touches outside must not close it, because the dialog stands in for the whole
            // screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
        }
        View view = inflater.inflate(R.layout.dialog_search, null);
        initView(view);
        initListener(view);
        // Order matters: initData fills historyAdapter and reads ivSearchMore, so initView must
        // have run first.
        initData();
        return view;
    }

    /**
     * Height of the part of the activity window not covered by system bars or the soft keyboard,
     * read from the decor view.
     */
    private int getVisibleHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    /**
     * 强制显示键盘
     */
    public void showKeyboard(EditText mEditText) {
        if (mEditText != null) {
            //设置可获得焦点
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            //请求获得焦点
            mEditText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is requested after a 500 ms delay so the dialog window and edit text are
        // showing when focus is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(search_mgr_et);
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getDialog() is only non-null here because DialogFragment has already built the dialog in
        // onCreateDialog.
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        //设置弹出框背景透明（防止背景虚化效果，）
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));

        int visibleHeight = getVisibleHeight(getActivity());
        // A zero visible height means the frame has not been measured yet, so the window falls
        // back to MATCH_PARENT instead of collapsing to nothing.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, visibleHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : visibleHeight);
        WindowManager.LayoutParams lw = window.getAttributes();

        // Zero dim keeps the activity behind from being darkened.
        lw.dimAmount = 0f;
        window.setAttributes(lw);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 返回键监听器
     */
    public SearchDialog setBackKeyClickLister(BackKeyClickLister backKeyClickLister) {
        this.backKeyClickLister = backKeyClickLister;
        return mSearchDialog;
    }

    /**
     * 搜索监听器响应
     */
    public SearchDialog setSearchKeyClickListener(SearchKeyClickListener searchKeyClickListener) {
        this.searchKeyClickListener = searchKeyClickListener;
        return mSearchDialog;
    }

    /**
     * 搜索监听器--选中
     */
    public SearchDialog setSearchKeySelectedListener(SearchKeySelectedListener searchKeySelectedListener) {
        this.searchKeySelectedListener = searchKeySelectedListener;
        return mSearchDialog;
    }

    /**
     * 实例化---当作单例使用
     */
    public static SearchDialog getInstance(BaseActivity activity) {
        // After a rotation the system has brought the shown dialog back; it takes the listeners.
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("searchDialog");
        // The tag must match the one used by showNow in show(), or the restored fragment will not
        // be found and a second dialog is created.
        mSearchDialog = restored instanceof SearchDialog ? (SearchDialog) restored : new SearchDialog(activity);
        return mSearchDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

        // Runs before the adapter is filled so history reads the trimmed, comma-terminated form of
        // the stored string.
        setCurHistory();

        historyDatas = getHistoryData(sort_history);
        historyAdapter.setNewData(historyDatas);
        // Flex lines are only known after the first layout, so the line count is checked 100 ms
        // later; the layout manager was given one extra line in initView so that overflow beyond
        // the limit shows up as MAX+1 lines.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flexboxLayoutManager != null) {
                    if (flexboxLayoutManager.getFlexLines().size() > Constants.Companion.getSEARCH_KEY_MAX_LINE()) {//因为默认多加了一行
                        flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE());
                        // Collapsing to the limit here shows the expand button only when the
                        // history does not fit.
                        ivSearchMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 100);
    }

    /**
     * 历史搜索
     */
    private ArrayList<TWDataInfo> getHistoryData(String sort_history) {
        ArrayList<TWDataInfo> historyList = new ArrayList<>();
        // A stored string without a comma yields no entries; setSearch always appends commas, so
        // any saved keyword passes this check.
        if (sort_history.contains(",")) {
            // split drops trailing empty strings, so "a,b," gives ["a","b"]; at most the first 20
            // entries are kept.
            String[] keywords = sort_history.split(",");
            int length = keywords.length > 20 ? 20 : keywords.length;
            for (int index = 0; index < length; index++) {
                TWDataInfo dataInfo = new TWDataInfo();
                dataInfo.put("keyword", keywords[index]);
                historyList.add(dataInfo);
            }
        }
        if (historyList.size() != 0) {
            search_mgr_history_cl.setVisibility(View.VISIBLE);
        } else {
            // The expand button is hidden together with an empty history so it cannot remain from
            // an earlier, longer list.
            ivSearchMore.setVisibility(View.GONE);
            search_mgr_history_cl.setVisibility(View.GONE);
        }
        return historyList;
    }

    /**
     * 设置历史搜索数据源
     */
    private void setCurHistory() {
        // Rebuilds the stored string from its first 20 entries and saves it back, so history
        // longer than 20 never persists past the next open.
        sort_history = PreferencesUtils.getSharePreStr(mActivity, TWBiz.SORT_TYPE);
        List<TWDataInfo> historyList = getHistoryData(sort_history);
        String sort_new = "";
        for (int i = 0; i < historyList.size() && i < 20; i++) {
            sort_new += historyList.get(i).getString("keyword") + ",";
        }
        sort_history = sort_new;
        PreferencesUtils.putSharePre(mActivity, TWBiz.SORT_TYPE, sort_history);
    }

    private void initView(View view) {
        ivSearchMore = view.findViewById(R.id.iv_search_more);
        search_mgr_history_cl = view.findViewById(R.id.search_mgr_history_cl);
        search_mgr_et = view.findViewById(R.id.search_mgr_et);
        view.findViewById(R.id.ivDelInput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_mgr_et.setText("");
            }
        });
        search_mgr_refuse_bin = view.findViewById(R.id.search_mgr_refuse_bin);
        search_mgr_history_rv = view.findViewById(R.id.search_mgr_history_rv);
        flexboxLayoutManager = new MyFlexboxLayoutManager(mActivity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // One line above the limit lets initData detect whether more lines exist before it clamps
        // the chips.
        flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE() + 1);
        search_mgr_history_rv.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchMgrHistoryAdapter(mActivity, handler);
        search_mgr_history_rv.setAdapter(historyAdapter);

        search_mgr_common_rv = view.findViewById(R.id.search_mgr_common_rv);
        // Popular keywords are laid out in two columns.
        search_mgr_common_rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        commonAdapter = new SearchMgrCommonAdapter(mActivity, handler);
        search_mgr_common_rv.setAdapter(commonAdapter);
    }

    public SearchDialog show() {
        if (mActivity != null) {
            if (isAdded()) {
                // An already added fragment only needs its dialog shown again; calling showNow
                // twice on the same fragment would fail.
                getDialog().show();
            } else {
                // showNow commits synchronously, so the views exist when show returns and
                // setSearchContent can be called right after.
                showNow(mActivity.getSupportFragmentManager(), "searchDialog");
            }
        }
        return mSearchDialog;
    }


    private void initListener(View view) {

        view.findViewById(R.id.my_delivery_list_back).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(search_mgr_et);
            if (backKeyClickLister != null) {
                backKeyClickLister.onBack();
            }
        });
        ivSearchMore.setOnClickListener(v -> {
            // Line count at or below the limit means the chips are collapsed; the first branch
            // lifts the limit to -1 and swaps the icon, the second restores the limit.
            if (flexboxLayoutManager.getFlexLines().size() <= Constants.Companion.getSEARCH_KEY_MAX_LINE()) {//因为默认多加了一行
                flexboxLayoutManager.setMaxLine(-1);
                ivSearchMore.setImageResource(R.mipmap.icon_search_few);
            } else {
                flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE());
                ivSearchMore.setImageResource(R.mipmap.icon_search_more);
            }
        });
        //点击键盘搜索i按钮时
        search_mgr_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter arrives as separate down and up events; the non-down ones are consumed
                    // without searching, so a search fires once per key press.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String keyword = v.getText().toString();
                    if (searchKeyClickListener != null) {
                        searchKeyClickListener.onSearch(keyword);
                    }
                    // History is updated after the listener so the listener sees the query before
                    // the stored list changes; an empty query leaves history untouched in
                    // setSearch.
                    setSearch(keyword);
                    historyDatas = getHistoryData(sort_history);
                    historyAdapter.setNewData(historyDatas);
                    return true;
                }
                return false;
            }
        });
        // 删除最近搜索全部历史记录
        search_mgr_refuse_bin.setOnClickListener((v) -> {
            // Clearing both the field and the preference keeps them in step; getHistoryData("")
            // then hides the history section.
            sort_history = "";
            PreferencesUtils.putSharePre(mActivity, TWBiz.SORT_TYPE, sort_history);
            historyDatas = getHistoryData(sort_history);
            historyAdapter.setNewData(historyDatas);
        });
        // 点击搜索响应
        view.findViewById(R.id.search_for_search_tv).setOnClickListener(v -> {
            String keyword = search_mgr_et.getText().toString();
            if (searchKeyClickListener != null) {
                searchKeyClickListener.onSearch(keyword);
            }
            setSearch(keyword);
            historyDatas = getHistoryData(sort_history);
            historyAdapter.setNewData(historyDatas);
        });
    }


    /**
     * Moves keyword to the front and removes its older copy; e.g. "b" with history "a,b,c," yields
     * "b,a,c,". The result can hold 21 entries, but readers cap at 20 and setCurHistory trims it
     * on the next open.
     */
    private void setSearch(String keyword) {
        if (keyword.equals("")) {
            return;
        }
        List<TWDataInfo> historyData = getHistoryData(sort_history);
        String sort_new = "";
        for (int i = 0; i < historyData.size(); i++) {
            TWDataInfo dataInfo = historyData.get(i);
            if (!dataInfo.getString("keyword").equals(keyword)) {
                sort_new += dataInfo.getString("keyword") + ",";
            }
        }
        sort_history = keyword + "," + sort_new;
        PreferencesUtils.putSharePre(mActivity, TWBiz.SORT_TYPE, sort_history);
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so dismissing after the activity saved its state does not
        // throw.
        if (!isHidden()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 返回键监听
     */
    public interface BackKeyClickLister {
        void onBack();
    }

    /**
     * 软键盘搜索按钮监听或者搜索按钮监听
     */
    public interface SearchKeyClickListener {
        void onSearch(String content);
    }

    /**
     * 选中热门 、 历史搜索的数据
     */
    public interface SearchKeySelectedListener {
        void selected(String content);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams parmars) {

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Runs on TWDataThread's worker; the response is handed to didProcessFinish through
        // params.Obj, and a failure is returned rather than thrown.
        if (params.Flag == INIT_DATA) {
            try {
                TWDataInfo twDataInfo = new TWDataInfo();
                // The request is sent with the configured PersonId as app_sid.
                twDataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                twDataInfo = TWService.getInstance().getData("/m/product/get_keyword.jhtml", twDataInfo);
                params.Obj = twDataInfo;
            } catch (TWException exception) {
                return exception;
            }
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException exception) {
        if (params.Flag == INIT_DATA) {
            // Obj stays null when the request failed, so the adapter keeps its current contents in
            // that case.
            TWDataInfo twDataInfo = (TWDataInfo) params.Obj;
            if (twDataInfo != null) {
                commonDatas = (ArrayList<TWDataInfo>) twDataInfo.get("datas");
                if (commonDatas != null) {
                    commonAdapter.setNewData(commonDatas);
                } else {
                    // A response without "datas" clears the grid rather than leaving earlier
                    // keywords showing.
                    commonAdapter.setNewData(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key closes the host activity; returning false still lets the dialog handle the
        // key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return false;
    }

    /**
     * Drops the static and listener references; after this the setters and show return null until
     * getInstance is called again.
     */
    public void destroyDialog() {

        mActivity = null;
        mSearchDialog = null;
        backKeyClickLister = null;
        searchKeyClickListener = null;
        searchKeySelectedListener = null;
    }

    public void setSearchContent(String str) {
        // Empty text is ignored; needs the view to be created first, since search_mgr_et is
        // assigned in initView.
        if (MyStringUtils.isNotEmpty(str)) {
            search_mgr_et.setText(str);
            // Places the cursor after the inserted text so typing continues at the end.
            search_mgr_et.setSelection(str.length());
        }
    }
}
