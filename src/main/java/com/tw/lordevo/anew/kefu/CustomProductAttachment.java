/*
 * Turns a customer-service message's JSON content into a product card model. The constructor reads
 * the outer "productCustomField" string and, when it is not empty, decodes it with Gson into a
 * CustomProductMsg, which the view holder then reads through getCustomProductMsg.
 */
package com.tw.lordevo.anew.kefu;

import com.google.gson.Gson;
import com.qiyukf.unicorn.api.msg.attachment.UnicornAttachmentBase;
import com.tencent.mm.opensdk.utils.Log;
import com.tw.lordevo.anew.utils.MyStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomProductAttachment extends UnicornAttachmentBase {

    private CustomProductMsg customProductMsg;

    public CustomProductAttachment(String content) {
        super(content);
        Log.i("sx", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getString throws when the key is absent, and the catch leaves customProductMsg null,
            // so callers must null-check it.
            String productJson = jsonObject.getString("productCustomField");
            if (MyStringUtils.isNotEmpty(productJson)) {
                Gson gson = new Gson();
                customProductMsg = gson.fromJson(productJson, CustomProductMsg.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CustomProductMsg getCustomProductMsg() {
        return customProductMsg;
    }

}
