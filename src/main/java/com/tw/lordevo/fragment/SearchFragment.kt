/*
 * Runs a search screen for community reviews. It also keeps a Room-backed history of keywords,
 * shown as tappable chips in a flow layout. A new search (submit, the search text button or a
 * history chip) sets pageNumber to 1 and calls requestData. requestData posts the keyword and page
 * through EasyHttpWrapper. onSuccess replaces the list on page 1 and appends on later pages. A
 * first page with results also saves the keyword on a background thread, which triggers the
 * history observer set up in initData to rebuild the chips. pageNumber is shared by the load-more
 * listener, the success and error callbacks and the query handlers; dataBase is set in onCreate,
 * and initData uses the binding created in initViews.
 */
package com.tw.lordevo.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.database.AppDataBase
import com.tw.lordevo.database.dao.DiscoverSearchKeywordDao
import com.tw.lordevo.database.entity.DiscoverSearchKeyword
import com.tw.lordevo.database.repository.DiscoverSearchKeywordRepository
import com.tw.lordevo.databinding.FragmentSearchBinding
import com.tw.lordevo.module.discover.adapter.SearchAdapter
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment
import com.tw.lordevo.net.model.CommunityListItem
import com.tw.lordevo.ui.BaseActivity
import java.util.concurrent.Executors

class SearchFragment : BaseFragment() {

    private lateinit var dataBase: AppDataBase
    private lateinit var searchBinding: FragmentSearchBinding
    /**
     * Background threads for the Room insert and delete-all calls, kept off the main thread.
     */
    private val executorService = Executors.newCachedThreadPool()


    /**
     * One-based page index: set to 1 by each new search, raised by load-more and lowered again
     * when a load-more request fails.
     */
    private var pageNumber = 1
    /**
     * Records whether the last tap on ivSearchMore expanded the history (true) or collapsed it
     * (false).
     */
    var isOpen = true

    override fun initViews(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        searchBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_search,
            container,
            false
        )
        // Clearing the plate and submit-area backgrounds removes the default SearchView styling
        // behind the text field.
        searchBinding.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).background = null
        searchBinding.searchView.findViewById<View>(androidx.appcompat.R.id.submit_area).background = null
        val textView = searchBinding.searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        // findViewById returns null if the SearchView layout lacks this id, so styling is skipped
        // rather than crashing.
        if (textView != null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12F)
            textView.setTextColor(textView.context.resources.getColor(R.color.text_search_tab_select))
            textView.setHintTextColor(textView.context.resources.getColor(R.color.text_search_content))
        }
        // Results stay hidden and load-more stays off until a first page returns items; onSuccess
        // turns load-more on.
        searchBinding.refresh.visibility = View.GONE
        searchBinding.refresh.setEnableRefresh(false)
        searchBinding.refresh.setEnableLoadMore(false)
        // Asks for the next page; if that request fails, onError steps pageNumber back so the same
        // page is asked for again.
        searchBinding.refresh.setOnLoadMoreListener{
            pageNumber++
            requestData()
        }
        setStatusBar(searchBinding.stateBar)

        val rvResult = searchBinding.rvResult
        rvResult.layoutManager = LinearLayoutManager(BaseActivity.context).apply { orientation = LinearLayoutManager.VERTICAL }
        val searchAdapter = SearchAdapter(R.layout.item_search_list)
        // The detail fragment is added over this one and put on the back stack, so Back returns to
        // the same results; commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        searchAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            activity?.apply {
                if (adapter is SearchAdapter){
                    val item: CommunityListItem = adapter.data[position]
                    supportFragmentManager.beginTransaction().add(R.id.fragment_search,CommunityDetailFragment.newInstance(item.id)).addToBackStack(null).commitAllowingStateLoss()
                }
            }
        }
        searchAdapter.onItemChildClickListener = ItemChildClickListener
        rvResult.adapter = searchAdapter

        searchBinding.ivSearchMore.setOnClickListener {
            // A maxLine of -1 lets the flow layout show every line, and SEARCH_KEY_MAX_LINE limits
            // it again; the branch is picked by the current size of mAllViews.
            if (searchBinding.flowLayout.mAllViews.size <= Constants.SEARCH_KEY_MAX_LINE) {
                searchBinding.flowLayout.setMaxLine(-1)
                searchBinding.flowLayout.requestLayout()
                searchBinding.ivSearchMore.setImageResource(R.mipmap.icon_search_few)
                isOpen = true
            } else {
                searchBinding.flowLayout.setMaxLine(Constants.SEARCH_KEY_MAX_LINE)
                searchBinding.flowLayout.requestLayout()
                searchBinding.ivSearchMore.setImageResource(R.mipmap.icon_search_more)
                isOpen = false
            }
        }

        return searchBinding.root
    }

    /**
     * An empty query saves nothing; otherwise one DiscoverSearchKeyword row is inserted on the
     * executor, and the LiveData observer in initData redraws the chips.
     */
    private fun addKeyword(){
        val keywordDao = dataBase.keywordDao
        val length = searchBinding.searchView.query.length
        if (length > 0){
            val keywordRepository =  DiscoverSearchKeywordRepository(keywordDao)
            executorService.execute {
                val historyKeyword = DiscoverSearchKeyword()
                historyKeyword.keyword = searchBinding.searchView.query.toString()
                keywordRepository.insert(historyKeyword)
            }
        }
    }

    /**
     * A singleton with no reference to the fragment; it only changes the local item model and
     * sends no request.
     */
    private object ItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener{
        /**
         * Toggles the like state of the clicked item and refreshes it
         *
         * @param baseQuickAdapter BaseQuickAdapter
         * @param view             The childView which has been clicked
         * @param position         The position of the clicked childItem
         */
        override fun onItemChildClick(
            baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?,
            view: View?,
            position: Int
        ) {
            if (baseQuickAdapter is SearchAdapter){
                val item: CommunityListItem = baseQuickAdapter.data[position]
                // Zero means not liked and any other value counts as liked; for example, likes 0
                // with likesNum 5 becomes likes 1 with likesNum 6.
                if (item.likes == 0){
                    item.likes = 1
                    item.likesNum ++
                }else{
                    item.likes = 0
                    item.likesNum --
                }
                baseQuickAdapter.refreshNotifyItemChanged(position)
            }
        }

    }
    /**
     * A blank keyword sends no request and just shows the history panel instead of the results.
     */
    private fun requestData(){
        val keyword = searchBinding.searchView.query.toString()
        if (keyword.isBlank()){
            searchBinding.llHistory.visibility = View.VISIBLE
            searchBinding.refresh.visibility = View.GONE
        }else {
            searchBinding.refresh.visibility = View.VISIBLE
            // The request body is the shared commonJSON with paging added; a load-more for page 2
            // sends pagenumber 2, pagesize PAGE_SIZE and the current query.
            val json = EasyHttpWrapper.getInstance().commonJSON.apply {
                put("pagenumber",pageNumber)
                put("pagesize", Constants.PAGE_SIZE)
                put("keyword",searchBinding.searchView.query.toString())
            }
            EasyHttpWrapper.getInstance().communityReviewSearch(json, object :
                OnRequestListener<List<CommunityListItem>> {
                override fun onSuccess(t: List<CommunityListItem>) {
                    // Pages after the first are appended. A page shorter than PAGE_SIZE ends
                    // paging; with a page size of 10, a 7-item page marks no more data.
                    if (pageNumber > 1) {
                        val searchAdapter = searchBinding.rvResult.adapter as SearchAdapter
                        searchAdapter.addData(t)
                        if (t.size < Constants.PAGE_SIZE) {
                            searchBinding.refresh.finishLoadMoreWithNoMoreData()
                        }else{
                            searchBinding.refresh.finishLoadMore()
                        }
                    } else {
                        // Only a keyword whose first page has results is stored in history.
                        // setNoMoreData(false) clears the end state left over from an earlier
                        // search.
                        if (t.isNotEmpty()){
                            addKeyword()
                            searchBinding.refresh.setEnableLoadMore(true)
                            searchBinding.refresh.setNoMoreData(false)
                            searchBinding.llHistory.visibility = View.GONE
                            searchBinding.refresh.visibility = View.VISIBLE
                            val searchAdapter = searchBinding.rvResult.adapter as SearchAdapter
                            searchAdapter.setNewData(t)
                        }else{
                            // An empty first page clears the list, returns to the history panel
                            // and turns load-more off.
                            searchBinding.llHistory.visibility = View.VISIBLE
                            searchBinding.refresh.visibility = View.GONE
                            val searchAdapter = searchBinding.rvResult.adapter as SearchAdapter
                            searchAdapter.setNewData(t)
                            searchBinding.refresh.setEnableLoadMore(false)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed first page leaves the views unchanged; only a pending load-more
                    // needs finishing so the footer stops spinning, and its page is tried again next time.
                    if (pageNumber > 1) {
                        pageNumber--
                        searchBinding.refresh.finishLoadMore()
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database must exist before initViews and initData use it; the non-null assertion
        // throws if the fragment has no activity yet.
        dataBase = AppDataBase.getInstance(activity?.applicationContext!!)
    }

    override fun initData() {
        searchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A blank submit is ignored. Returning true stops SearchView from running its own
                // submit handling.
                if (!query.isNullOrBlank()){
                    pageNumber = 1
                    requestData()
                }
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the text brings back the history and empties the list; pageNumber is
                // left alone until the next submit resets it.
                if (newText.isNullOrBlank()){
                    searchBinding.refresh.visibility = View.GONE
                    searchBinding.llHistory.visibility = View.VISIBLE
                    val searchAdapter: SearchAdapter = searchBinding.rvResult.adapter as SearchAdapter
                    searchAdapter.setNewData(arrayListOf<CommunityListItem>())
                }
                return true
            }

        })
        searchBinding.ibBack.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // No blank check is needed here, because requestData itself falls back to the history view
        // for a blank query.
        searchBinding.tvSearch.setOnClickListener {
            pageNumber = 1
            requestData()
        }
        searchBinding.tvDelHistory.setOnClickListener {
            // Deletes every history row off the main thread; the observer below then removes all
            // chips and hides the more button.
            executorService.execute {
                dataBase.keywordDao.deleteAll()
            }
        }

        val discoverSearchKeywordDao: DiscoverSearchKeywordDao = dataBase.keywordDao
        val discoverSearchKeywordRepository = DiscoverSearchKeywordRepository(discoverSearchKeywordDao)

        // Tied to the fragment lifecycle; this runs on every history change while active, including deletes
        // from tvDelHistory; the flow layout is rebuilt from scratch each time.
        discoverSearchKeywordRepository.selectAll().observe(this){
            searchBinding.flowLayout.removeAllViews()
            for(i in it.indices){
                // At most SEARCH_KEY_MAX_NUM chips are built, in the order selectAll returns the
                // rows.
                if (Constants.SEARCH_KEY_MAX_NUM <= i)break
                val keyView: View = View.inflate(searchBinding.flowLayout.context,R.layout.layout_search_history_keyword,null)
                val text: TextView = keyView.findViewById(R.id.text)
                val lp = text.layoutParams as ViewGroup.MarginLayoutParams
                val displayMetrics = activity?.resources?.displayMetrics
                // The margins are converted from dp to pixels; at a density of 2.0, the 20dp
                // bottom margin becomes 40px.
                lp.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, displayMetrics).toInt()
                lp.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, displayMetrics).toInt()
                text.text = it[i].keyword
                searchBinding.flowLayout.addView(keyView)

                text.setOnClickListener {
                   pageNumber = 1
                    // Passing true submits the query, which runs onQueryTextSubmit and so
                    // requestData for page 1.
                    searchBinding.searchView.setQuery(text.text,true)
                }
            }
            //从无变到有（设置更多按钮是否显示）
            if (it.isNotEmpty()){
                //已占满最大行数或已全部展开
                if (searchBinding.flowLayout.mAllViews.size == Constants.SEARCH_KEY_MAX_LINE || searchBinding.flowLayout.maxLine == -1){
                    // Otherwise the button keeps whatever visibility it already had.
                    searchBinding.ivSearchMore.visibility = View.VISIBLE
                }
            }else{
                // With no history rows, the expand/collapse button is hidden.
                searchBinding.ivSearchMore.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SearchFragment()
    }

}
