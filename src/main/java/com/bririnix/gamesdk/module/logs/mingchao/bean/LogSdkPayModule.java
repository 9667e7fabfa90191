/*
 * Builds a pay-flow log entry from the game's pay params map and an order id, then serialises it
 * after the base step fields. The caller sets the step and, where needed, the remark before the
 * entry is uploaded.
 */
package com.bririnix.gamesdk.module.logs.mingchao.bean;

import com.bririnix.gamesdk.component.base.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Payment flow log entry: the order and its product. remark is set by the caller on failures.
 */
public class LogSdkPayModule extends LogSdkBodyBase {

    public String order_id;
    public String product_id;
    public String product_name;
    public String product_price;
    public String product_count;
    public String currency;
    public String remark;

    /**
     * params holds the game's pay params (the keys of PayParams).
     */
    public static LogSdkPayModule createLog(HashMap<String, String> params, String order_id) {
        // createLog sets neither step nor step_name; left unset, they go out as 0 and "".
        LogSdkPayModule module = new LogSdkPayModule();
        module.order_id = order_id;
        // A key absent from params leaves its field null, which toJsonObject writes as "": a map
        // without "currency" yields "currency": "".
        module.product_id = params.get("productId");
        module.product_name = params.get("productName");
        module.product_price = params.get("productPrice");
        module.product_count = params.get("productCount");
        module.currency = params.get("currency");
        return module;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Every field is written, set or not, so each pay entry carries the same seven keys after
        // the base ones.
        JSONObject jsonObject = super.toJsonObject();
        JsonUtil.put(jsonObject, "order_id", order_id);
        JsonUtil.put(jsonObject, "product_id", product_id);
        JsonUtil.put(jsonObject, "product_name", product_name);
        JsonUtil.put(jsonObject, "product_price", product_price);
        JsonUtil.put(jsonObject, "product_count", product_count);
        JsonUtil.put(jsonObject, "currency", currency);
        JsonUtil.put(jsonObject, "remark", remark);
        return jsonObject;
    }
}
