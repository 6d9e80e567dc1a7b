/*
 * Puts the QR code bitmap fetched for the share popup into its image view. A failed fetch does
 * nothing, so the view keeps what it showed before.
 */
package com.tw.lordevo.module.discover.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.lzy.okgo.model.Response
import com.tw.lordevo.utils.WXMiniProgramUtils

/** 小程序二维码工具类获取到二维码后的回调函数
 * @param ivQRCode ImageView  imageview 显示二维码的
 */
class ImageQrCodeCallback(
    private val ivQRCode: ImageView
) : WXMiniProgramUtils.QRCodeCallback<Bitmap> {

    override fun onSuccess(bitmap: Bitmap?) {
        ivQRCode.setImageBitmap(bitmap)
    }

    override fun onError(response: Response<Bitmap>?) {

    }
}
