/*
 * Shows a searchable, paged product list and hands the tapped product back to the caller. The
 * query comes from the SearchView, and rows are appended through the refresh layout's load-more
 * callback. Both routes go through requestData, which shares the pageNumber counter with the
 * search listeners. The listeners reset pageNumber to 0 before asking for page 1, and load-more
 * asks for the next page. Tapping a row sets RESULT_OK with the SearchProductModel stored as a
 * serializable extra under "key", then finishes the activity.
 */
package com.tw.lordevo.module.discover.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.databinding.ActivityRelationProductBinding
import com.tw.lordevo.module.discover.adapter.RelationProductAdapter
import com.tw.lordevo.net.model.SearchProductModel
import com.tw.lordevo.ui.BaseActivity

class RelationProductActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityRelationProductBinding
    /**
     * Holds the last page number requested; requestData increments it before sending, so 0 means
     * the next call fetches page 1 and replaces the list.
     */
    private var pageNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_relation_product)

        // Clears the backgrounds of the SearchView's internal plate and submit area so the view's
        // own styling does not show.
        dataBinding.searchView.findViewById<View>(R.id.search_plate).background = null
        dataBinding.searchView.findViewById<View>(R.id.submit_area).background = null
        // The inner text view is looked up by id and cast as nullable, so the size and colours are
        // only set when it is found.
        val searchText = dataBinding.searchView.findViewById(R.id.search_src_text) as TextView?
        if (searchText != null) {
            searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            searchText.setTextColor(searchText.context.resources.getColor(R.color.text_search_tab_select))
            searchText.setHintTextColor(searchText.context.resources.getColor(R.color.text_search_content))
        }

        setStatusBar(dataBinding.stateView)
        dataBinding.rvRelationProduct.run {
            layoutManager = LinearLayoutManager(BaseActivity.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(DividerItemDecoration(BaseActivity.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                        ColorDrawable(
                                ContextCompat.getColor(
                                        BaseActivity.context,
                                        R.color.vertical_divider_color_FFECECEC
                                )
                        )
                )
            })
            adapter = RelationProductAdapter(R.layout.item_layout_relation_product).apply {
                // Reads the clicked model from the adapter's data and returns it to the calling
                // activity before closing.
                onItemClickListener =
                        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                            val model = adapter.data[position] as SearchProductModel
                            setResult(Activity.RESULT_OK, Intent().apply {
                                val bundle = Bundle()
                                bundle.putSerializable("key", model)
                                putExtras(bundle)
                            })
                            finish()
                        }
            }

        }
        dataBinding.tvClose.setOnClickListener { finish() }
        dataBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Resetting before the request makes a new search fetch page 1 and replace the
                // rows rather than append to them.
                pageNumber = 0
                requestData()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the query reloads the unfiltered first page, while other typing waits
                // for submit; returning false leaves SearchView's default handling in place.
                if (newText.isNullOrEmpty()) {
                    pageNumber = 0
                    requestData()
                }
                return false
            }

        })
        dataBinding.refresh.run {
            // Pull-to-refresh is off, so load-more is the only gesture that calls requestData, and
            // it does so without resetting pageNumber.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                requestData()
            }
        }
        // 请求搜索内容
        requestData()
    }

    private fun requestData() {
        val json = EasyHttpWrapper.getInstance()
            .getCommonJSON()
        json.put("order_type", 0)
        // Pre-increment: with pageNumber at 2, page 3 is sent and pageNumber is already 3 before
        // the reply arrives.
        json.put("pagenumber", ++pageNumber)
        json.put("pagesize", Constants.PAGE_SIZE)
        json.put("keyword", dataBinding.searchView.query.toString())
        EasyHttpWrapper.getInstance().productSearch(json, object : OnRequestListener<List<SearchProductModel>> {
            override fun onSuccess(t: List<SearchProductModel>) {
                // Any page after the first is a load-more: a page shorter than PAGE_SIZE marks the
                // end of the data, and the rows are appended.
                if (pageNumber > 1) {
                    if (t.size < Constants.PAGE_SIZE) {
                        dataBinding.refresh.finishLoadMoreWithNoMoreData()
                    } else {
                        dataBinding.refresh.finishLoadMore(true)
                    }
                    (dataBinding.rvRelationProduct.adapter as RelationProductAdapter).addData(t)
                } else {
                    // A first page clears the no-more-data flag, so load-more works again after a
                    // new search, and it replaces the adapter's data.
                    dataBinding.refresh.setNoMoreData(false)
                    (dataBinding.rvRelationProduct.adapter as RelationProductAdapter).setNewData(t)
                }
            }

            override fun onError(code: Int, message: String?) {
                // A failed load-more steps the counter back, so the next load-more asks for the
                // same page again.
                if (pageNumber > 1) {
                    pageNumber--
                    dataBinding.refresh.finishLoadMore(false)
                }
            }

        })
    }
}
