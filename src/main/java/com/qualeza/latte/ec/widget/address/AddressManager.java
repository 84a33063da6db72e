/*
 * Fetches the child areas of a parent id from one of two endpoints, chosen by a shared type flag,
 * and sends the parsed ChooseArea list back through a caller-supplied Handler. AddressManager is a
 * single process-wide instance, so setType affects every later getAreaData call. The method
 * returns its list at once, still empty. That same list object is filled only when the request
 * succeeds and is then sent in the Handler message.
 */
package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManager {

    private AddressManager() {

    }

    /**
     * "2" selects the bank area endpoint; any other value, including the default "1", selects the
     * general area list.
     */
    private String type = "1";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static AddressManager getInstance() {
        return AddressManager.SingleTonHoulder.SINGLETONINSTANCE;
    }

    public static class SingleTonHoulder {
        /**
         * The holder class is initialized on the first getInstance call, so the JVM creates the
         * instance lazily and only once.
         */
        private static final AddressManager SINGLETONINSTANCE = new AddressManager();
    }

    public List<ChooseArea> getAreaData(final Context context, String areaId, final Handler handler,
                                        final int whatProvincesProvided, final int errorProvided) {
        List<ChooseArea> list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        RestClientBuilder restClientBuilder = RestClient.builder();
        if ("2".equals(type)) {
            restClientBuilder.url("v1/pay/bank-area");
        } else {
            restClientBuilder.url("v1/area/list");
        }
        restClientBuilder
                .params("pid", areaId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray data = JSON.parseObject(response).getJSONArray("data");
                            // Serializing the "data" array and parsing it again maps each element
                            // onto ChooseArea.
                            List<ChooseArea> areaList = JSON.parseArray(JSON.toJSONString(data), ChooseArea.class);
                            if (areaList==null || areaList.size() <= 0) {
                                // A null or empty parsed list still counts as success and sends
                                // the empty list with the success code.
                                handler.sendMessage(Message.obtain(handler, whatProvincesProvided, list));
                            } else {
                                list.addAll(areaList);
                                handler.sendMessage(Message.obtain(handler, whatProvincesProvided, list));
                            }
                        } catch (Exception e) {
                            // Any exception while parsing is reported with the error code and the
                            // unfilled list.
                            handler.sendMessage(Message.obtain(handler, errorProvided, list));
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                handler.sendMessage(Message.obtain(handler, errorProvided, list));
                // The message toast is shown only when ToastUtils already holds a toast instance.
                if (ToastUtils.getToast() != null) {
                    ToastUtils.show(msg);
                }
            }
        }).build().get();
        return list;
    }


}
