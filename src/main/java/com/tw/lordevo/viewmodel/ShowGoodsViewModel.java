package com.tw.lordevo.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 展示用商品
 */
public class ShowGoodsViewModel extends ViewModel {
}
