/*
 * Keeps a list of past search words for the scrap-order search, shows them as wrapping tags, and
 * opens OrderScrapSearchActivity with the chosen word. getAllWords loads the saved
 * HistoryScrapBean from MMKVUtil into wordList, and the adapter renders that same list. doSearch
 * reorders wordList, saves it back and opens the result screen. The tag area is limited to a few
 * lines, and showBtn checks after layout whether a more/less toggle is needed. The keyboard is
 * raised shortly after every start so the user can type at once.
 */
package com.tw.lordevo.anew.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.scrap.OrderScrapSearchActivity;
import com.tw.lordevo.anew.adapter.SearchHistoryAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.HistoryScrapBean;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyFlexboxLayoutManager;
import com.tw.lordevo.databinding.ActivitySearchHistoryBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchScrapHistoryActivity extends BaseActivity<ActivitySearchHistoryBinding, SearchViewModel> {

    /**
     * Static handler that delays the keyboard call and the flex-line check until after the current
     * frame.
     */
    private static Handler mHandler = new Handler();

    /**
     * Backing list handed to the adapter as is, newest word first; every edit must be followed by
     * notifyDataSetChanged.
     */
    private List<String> wordList = new ArrayList<>();

    private SearchHistoryAdapter searchHistoryAdapter;

    private MyFlexboxLayoutManager flexboxLayoutManager;

    private ImageView ivSearchMore;

    /**
     * Set by getAllWords and never null after it, so doSearch can write the list back through it.
     */
    private HistoryScrapBean historyScrapBean;


    @Override
    public int initContentView() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the results screen, so the keyboard comes
        // back 200 ms later each time.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoft();
            }
        }, 200);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        ivSearchMore = binding.ivSearchMore;
        binding.ivDelHistory.setOnClickListener(v -> {
            // Clearing drops the saved bean entirely and resets the tag area to its initial state:
            // a six-line cap and a hidden toggle.
            if (wordList.size() > 0) {
                wordList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                MMKVUtil.getInstance().setSpHistoryScrapBean(null);
                flexboxLayoutManager.setMaxLine(6);
                ivSearchMore.setImageResource(R.mipmap.icon_search_more);
                ivSearchMore.setVisibility(View.GONE);
            }
        });
        binding.ivDelInput.setOnClickListener(v -> binding.etContent.setText(""));
        // Blank input only shows a toast; typed text otherwise takes the same path as tapping a
        // history tag.
        binding.tvGoto.setOnClickListener(v -> {
            String content = binding.etContent.getText().toString();
            if (MyStringUtils.isNotEmpty(content)) {
                doSearch(content);
            } else {
                MyToastUtils.showToast("请输入搜索内容");
            }
        });
        flexboxLayoutManager = new MyFlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // Allowing six lines at first lets showBtn see whether more than five lines exist before
        // it collapses the list to five.
        flexboxLayoutManager.setMaxLine(6);
        binding.rvRecord.setLayoutManager(flexboxLayoutManager);
        // The list must be filled before the adapter is built because the adapter is given
        // wordList itself.
        getAllWords();
        searchHistoryAdapter = new SearchHistoryAdapter(this, wordList);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position. The word goes into the box with the cursor at
                // its end before the search runs.
                if (wordList.size() > position) {
                    binding.etContent.setText(wordList.get(position));
                    binding.etContent.setSelection(wordList.get(position).length());
                    doSearch(wordList.get(position));
                }
            }
        });
        binding.rvRecord.setAdapter(searchHistoryAdapter);
        ivSearchMore.setOnClickListener(v -> {
            // Five or fewer lines means the list is collapsed, so it expands with max line -1 and
            // the "few" icon; otherwise it collapses back to five lines.
            if (flexboxLayoutManager.getFlexLines().size() <= 5) {
                flexboxLayoutManager.setMaxLine(-1);
                ivSearchMore.setImageResource(R.mipmap.icon_search_few);
            } else {
                flexboxLayoutManager.setMaxLine(5);
                ivSearchMore.setImageResource(R.mipmap.icon_search_more);
            }
        });
        showBtn();
    }

    private void showBtn() {
        // Acts only while the toggle is hidden; the 100 ms delay lets the layout manager compute
        // its flex lines first. Example: tags that fill six lines drop to a five-line cap and the
        // toggle appears.
        if (ivSearchMore.getVisibility() == View.GONE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flexboxLayoutManager != null && flexboxLayoutManager.getFlexLines().size() > 5) {
                        flexboxLayoutManager.setMaxLine(5);
                        ivSearchMore.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }
    }

    private void doSearch(String word) {
        // A repeated word moves to the front instead of being duplicated, then the list is trimmed
        // to 20. Example: [a, b, c] searching b gives [b, a, c]; a new word added to 20 stored
        // ones pushes out the last, oldest entry.
        if (wordList.size() > 0) {
            for (String str : wordList) {
                if (str.equals(word)) {
                    wordList.remove(str);
                    break;
                }
            }
        }
        wordList.add(0, word);
        if (wordList.size() > 20) {
            wordList.remove(wordList.size() - 1);
        }
        searchHistoryAdapter.notifyDataSetChanged();
        if (historyScrapBean != null) {
            historyScrapBean.setWords(wordList);
            MMKVUtil.getInstance().setSpHistoryScrapBean(historyScrapBean);
        }
        showBtn();
        hideSoft();
        // The searched word is passed to the result screen under the "content" key.
        Bundle bundle = new Bundle();
        bundle.putString("content", word);
        ActivityUtils.startActivity(bundle, OrderScrapSearchActivity.class);
    }

    private void getAllWords() {
        wordList.clear();
        // A missing saved bean is replaced by an empty one so later saves have an object to fill.
        historyScrapBean = MMKVUtil.getInstance().getSpHistoryScrapBean();
        if (historyScrapBean == null) {
            historyScrapBean = new HistoryScrapBean();
        }
        if (historyScrapBean.getWords() != null && historyScrapBean.getWords().size() > 0) {
            wordList.addAll(historyScrapBean.getWords());
        }
    }

    private void showSoft() {
        KeyboardUtils.showSoftInput(binding.etContent);
    }

    private void hideSoft() {
        KeyboardUtils.hideSoftInput(binding.etContent);
    }

    @Override
    public void observeData() {

    }
}
