package com.qualeza.latte.ec.detail;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ConfigTab;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    private GoodDetailAdapter mAdapter = null;
    private double diffFee = 0.00;
    private boolean isCollect = false;
    private String content;
    private double diffFeeBottom = 0.00;
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();
    private String mScene = "";
    public int id_2;
    protected String cpn_info;
    private String qrUrl;
    private int is_default;
    private double origanlPrice;
    private double shopPrice;
    private String thumb;
    private String title;


    /**
     * Reads the "ladder_pricing" block, so data must contain it. As a side effect, both diffFee
     * and diffFeeBottom are set to its diff_fee, and the shared fields change every time this is
     * built.
     */
    private MultipleItemEntity buildPifaPrice(com.alibaba.fastjson.JSONObject data) {
        com.alibaba.fastjson.JSONObject ladder_pricing = data.getJSONObject("ladder_pricing");
        diffFeeBottom = diffFee = ladder_pricing.getDoubleValue("diff_fee");
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setItemType(51)
                .setField(GoodFields.ORIGINAL_PRICE, ladder_pricing.getDoubleValue("market_price"))
                .setField(GoodFields.SHOP_PRICE, ladder_pricing.getDoubleValue("shop_price"))
                .setField(GoodFields.MIN_SHOP_PRICE, ladder_pricing.getDoubleValue("min_shop_price"))
                .setField(GoodFields.MIN_STORE_PRICE, ladder_pricing.getDoubleValue("min_store_price"))
                .setField(GoodFields.MIN_STORE_PRICE_SKU, ladder_pricing.getJSONArray("min_store_price_sku_arr"))
                .setField(GoodFields.MIN_SHOP_PRICE_SKU, ladder_pricing.getJSONArray("min_shop_price_sku_arr"))
                .build();

        return multipleItemEntity;
    }

    /**
     * Wraps the current SKU image list together with the thumb as a fallback image. The list is
     * the same instance held by this class, so later changes to it are shared.
     */
    private MultipleItemEntity buildSkuImage() {
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setItemType(599)
                .setField("sku_images", skuImageItemArray)
                .setField(MultipleFields.IMAGE_URL, thumb)
                .build();

        return multipleItemEntity;
    }

    /**
     * Builds the main info row (type 52) using the title and price fields already set on this
     * instance.
     */
    private MultipleItemEntity buildGoodInfo(com.alibaba.fastjson.JSONObject data, String sub_title, int show_sale_number, int total_stock, double firstStorePrice) {
        ArrayList<MultipleItemEntity> listLabel = new ArrayList<>();
        JSONArray lable_list = data.getJSONArray("lable_list");
        int size1 = 0;
        if (lable_list != null) {
            size1 = lable_list.size();
        }
        List<MultipleItemEntity> tags = new ArrayList<>();
        // At most the first two labels from lable_list are shown. Three labels give two tags, and
        // a missing list gives none.
        if (size1 < 2) {
            for (int i = 0; i < size1; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = lable_list.getJSONObject(i);
                String label = jsonObject.getString("label");
                String back_color = jsonObject.getString("back_color");
                String font_color = jsonObject.getString("font_color");
                String colorLine = jsonObject.getString("line_color");
                int position = jsonObject.getIntValue("show_position");  //位置
                MultipleItemEntity builder = MultipleItemEntity.builder()
                        .build()
                        .setField(MultipleFields.ITEM_TYPE, 1008677)
                        .setField(MultipleFields.NAME, label)
                        .setField(ExtendFields.EXTEND_1, back_color)
                        .setField(ExtendFields.EXTEND_2, font_color)
                        .setField(ExtendFields.EXTEND_3, colorLine)
                        .setField(MultipleFields.TAG, position);
                tags.add(builder);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = lable_list.getJSONObject(i);
                String label = jsonObject.getString("label");
                String back_color = jsonObject.getString("back_color");
                String font_color = jsonObject.getString("font_color");
                String colorLine = jsonObject.getString("line_color");
                int position = jsonObject.getIntValue("show_position");  //位置
                MultipleItemEntity builder = MultipleItemEntity.builder()
                        .build()
                        .setField(MultipleFields.ITEM_TYPE, 1008677)
                        .setField(MultipleFields.NAME, label)
                        .setField(ExtendFields.EXTEND_1, back_color)
                        .setField(ExtendFields.EXTEND_2, font_color)
                        .setField(ExtendFields.EXTEND_3, colorLine)
                        .setField(MultipleFields.TAG, position);
                tags.add(builder);
            }
        }
        // isCollect is updated here as a side effect, so the collect state follows the latest
        // detail data.
        isCollect = data.getIntValue("is_collect") == 1;
        return MultipleItemEntity.builder()
                .setField(MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(MultipleFields.ID, 3)
                .setField(MultipleFields.TITLE, title)
                .setField(MultipleFields.TEXT, show_sale_number)
                .setField(GoodFields.SHOP_PRICE, shopPrice)
                .setField(GoodFields.STORE_PRICE, shopPrice)
                .setField(GoodFields.ORIGINAL_PRICE, origanlPrice)
                .setField(GoodFields.COLLECTED, isCollect)
                .setField(GoodFields.LIST_LABLE, listLabel)
                .setField(GoodFields.TOTAL_STOCK, total_stock)
                .setField(ExtendFields.EXTEND_8, "2")
                .setField(ExtendFields.EXTEND_2, firstStorePrice)
                .setField(ExtendFields.EXTEND_99, 0)
                .setField(MultipleFields.SUBTITLE, sub_title)
                .setField(MultipleFields.SUBTITLE_COLOR, data.getString("subtitle_color"))
                .setField(ConfigTab.CONFIG_TAG_T, tags)
                .build();
    }

    /**
     * The shop row appears only when the flag is exactly 1. Any other value returns null.
     */
    private MultipleItemEntity buildShopInfo(int showSupplierInfo) {
        if (showSupplierInfo == 1) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(7)
                    .setField(MultipleFields.ID, id_2)
                    .build();
        }
        return null;
    }

    /**
     * Returns null for empty after-sale text, so the section is dropped rather than shown blank.
     */
    private MultipleItemEntity buildAfterExplain(String sellAfterInfo) {
        if (!TextUtils.isEmpty(sellAfterInfo)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(3235)
                    .setField(MultipleFields.NUMBER, 2)
                    .setField(MultipleFields.TEXT, getHtmlData(sellAfterInfo))
                    .build();
        }
        return null;

    }

    /**
     * Returns null for empty text. NUMBER 3 places this section after after-sale info (2) and
     * before content (4).
     */
    private MultipleItemEntity buildAptitude(String repaiContent) {
        if (!TextUtils.isEmpty(repaiContent)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(302)
                    .setField(MultipleFields.TEXT, getHtmlData(repaiContent))
                    .setField(MultipleFields.NUMBER, 3)
                    .build();
        }
        return null;
    }

    /**
     * Returns null for empty content. The NUMBER values 2 to 6 across these HTML sections give
     * their relative order.
     */
    private MultipleItemEntity buildContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 10)
                    .setItemType(2)
                    .setField(MultipleFields.NUMBER, 4)
                    .setField(MultipleFields.TEXT, getHtmlData(content))
                    .build();
        }
        return null;
    }

    /**
     * Returns one item per video with its width and height, or null rather than an empty list when
     * there are none.
     */
    private List<MultipleItemEntity> buildVideos(JSONArray videos) {
        int videoSize = 0;
        if (videos != null) {
            videoSize = videos.size();
        }
        if (videoSize > 0) {
            List<MultipleItemEntity> videoResult = new ArrayList<>();
            for (int i = 0; i < videoSize; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = videos.getJSONObject(i);
                String url = jsonObject.getString("url");
                double height = jsonObject.getDoubleValue("height");
                double width = jsonObject.getDoubleValue("width");
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.SPAN_SIZE, 12)
                        .setItemType(2228)
                        .setField(MultipleFields.URL, url)
                        .setField(ExtendFields.EXTEND_1, width)
                        .setField(ExtendFields.EXTEND_2, height)
                        .build();
                videoResult.add(multipleItemEntity);
            }
            return videoResult;
        } else {
            return null;
        }
    }


    /**
     * Returns null for an empty description.
     */
    private MultipleItemEntity buildDescription(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 15)
                    .setItemType(32235)
                    .setField(MultipleFields.TEXT, getHtmlData(describe))
                    .setField(MultipleFields.NUMBER, 5)
                    .build();
        }
        return null;
    }

    /**
     * Builds the parameter block (type 57). It returns null when "param" is missing or empty.
     */
    private MultipleItemEntity buildParams(com.alibaba.fastjson.JSONObject data) {
        JSONArray paramsArray = data.getJSONArray("param");
        int size = 0;
        if (paramsArray != null) {
            size = paramsArray.size();
        }
        List<MultipleItemEntity> result = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                com.alibaba.fastjson.JSONObject object = paramsArray.getJSONObject(i);
                String label = object.getString("key");
                String value = object.getString("value");
                MultipleItemEntity build = MultipleItemEntity.builder()
                        .build();
                int itemType = 131;
                // A row with a "values" key becomes a choice row (type 130) listing each option.
                // An option is tagged selected when it equals the row's "value", so "value" must
                // be non-null for such rows. Rows without "values" use type 131.
                if (object.containsKey("values")) {
                    itemType = 130;
                    JSONArray values = object.getJSONArray("values");
                    int size1 = 0;
                    if (values != null) {
                        size1 = values.size();
                    }
                    List<MultipleItemEntity> rewardData = new ArrayList<>();
                    for (int j = 0; j < size1; j++) {
                        String name = values.getString(j);
                        MultipleItemEntity builder = MultipleItemEntity.builder()
                                .setField(MultipleFields.TEXT, name)
                                .setField(MultipleFields.TAG, value.equals(name))
                                .build();
                        rewardData.add(builder);
                    }
                    build.setField(MultipleFields.LIST, rewardData);
                }
                build.setField(MultipleFields.ITEM_TYPE, itemType);
                build.setField(MultipleFields.SPAN_SIZE, 12);
                build.setField(MultipleFields.TITLE, label);
                build.setField(MultipleFields.TEXT, value);
                result.add(build);
            }
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(MultipleFields.ID, 8)
                    .setField(GoodFields.PARAMS, result)
                    .setField(MultipleFields.TITLE, "参数")
                    .setField(MultipleFields.STATUS, 1)
                    .build();
        }
        return null;


    }

    /**
     * Returns null for an empty buy prompt.
     */
    private MultipleItemEntity buildBuyExplain(String buyPrompt) {
        if (!TextUtils.isEmpty(buyPrompt)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 19)
                    .setItemType(8)
                    .setField(MultipleFields.NUMBER, 6)//购买提示 19
                    .setField(MultipleFields.TEXT, getHtmlData(buyPrompt))
                    .build();
        }
        return null;

    }

    /**
     * Wraps a fragment in a full HTML page with a device-width, non-scalable viewport, so the text
     * fits the screen width without zooming.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> </head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    //配件部分
    private MultipleItemEntity buildPertainParam(com.alibaba.fastjson.JSONObject data) {
        JSONArray rows = data.getJSONArray("pertain_param");
        // Missing or empty data returns null before any item is built.
        if (rows == null || rows.size() <= 0) return null;
        int rowSize = 0;
        if (rows != null) {
            rowSize = rows.size();
        }
        if (rowSize == 0) return null;
        MultipleItemEntity build = MultipleItemEntity.builder()
                .setField(MultipleFields.SPAN_SIZE, 12)
                .build();
        build.setField(MultipleFields.ITEM_TYPE, 22333);
        List<MultipleItemEntity> rawData = new ArrayList<>();
        for (int i = 0; i < rowSize; i++) {
            MultipleItemEntity build1 = MultipleItemEntity.builder().build();
            JSONArray cols = rows.getJSONArray(i);
            int colsSize = 0;
            if (cols != null) {
                colsSize = cols.size();
            }
            for (int j = 0; j < colsSize; j++) {
                com.alibaba.fastjson.JSONObject jsonObject = cols.getJSONObject(j);
                String key = jsonObject.getString("key");
                String value = jsonObject.getString("value");
                if (j == 0) {
                    build1.setField(MultipleFields.NAME, value);
                } else if (j == 1) {
                    build1.setField(MultipleFields.TEXT, value);
                } else if (j == 2) {
                    build1.setField(MultipleFields.TITLE, value);
                }
            }
            rawData.add(build1);
        }
        return build.setField(MultipleFields.LIST, rawData);
    }

    /**
     * Builds one banner item (type 111) holding a card per entry of "goods_material". It returns
     * null when that array is missing or empty, so callers must skip a null result.
     */
    private MultipleItemEntity buildMaterial(com.alibaba.fastjson.JSONObject data, GoodMaterialConverObject goodData) {

        JSONArray goodsMaterial = data.getJSONArray("goods_material");
        if (!EmptyUtils.isNotEmpty(goodsMaterial) || goodsMaterial.size() <= 0)
            return null;

        int size = 0;
        if (goodsMaterial != null) {
            size = goodsMaterial.size();
        }
        List<MultipleItemEntity> rawData = new ArrayList<>();

        // Each material card carries its id, the detail page id, text, emoji text, video, author
        // info, image/video lists and the goodData passed in.
        for (int i = 0; i < size; i++) {
            com.alibaba.fastjson.JSONObject jsonObject = goodsMaterial.getJSONObject(i);
            com.alibaba.fastjson.JSONObject user_info = jsonObject.getJSONObject("user_info");
            int type = jsonObject.getIntValue("type");
            String id = jsonObject.getString("id");
            String goods_id = jsonObject.getString("goods_id");
            String video = jsonObject.getString("video");
            String content = jsonObject.getString("content");
            String emoji_content = jsonObject.getString("emoji_content");
            JSONArray img = jsonObject.getJSONArray("img");
            // Author name and avatar stay empty strings when user_info is absent.
            String userName = "";
            String userAvator = "";
            if (EmptyUtils.isNotEmpty(user_info)) {
                userName = user_info.getString("nickname");
                userAvator = user_info.getString("avatar");
            }
            String create_at = jsonObject.getString("created_at_format");

            //轮播图组装
            MultipleItemEntity build1 = MultipleItemEntity.builder().build();
            List<MultipleItemEntity> tempData = new ArrayList<>();
            List<String> imgUrl = new ArrayList<>();
            List<String> videoUrl = new ArrayList<>();
            int imgSize = 0;
            if (img != null) {
                imgSize = img.size();
            }
            // Both branches set type 606, so cards with and without images render the same way.
            if (imgSize != 0) {
                build1.setField(MultipleFields.ITEM_TYPE, 606);
            } else {
                build1.setField(MultipleFields.ITEM_TYPE, 606);
            }
            if (!EmptyUtils.isEmpty(img)) {
                for (int j = 0; j < imgSize; j++) {
                    com.alibaba.fastjson.JSONObject this_img_position = img.getJSONObject(j);
                    String img_type = this_img_position.getString("type");
                    //轮播图区分保存二维码地址
                    if (img_type.equals("image")) {
                        imgUrl.add(this_img_position.getString("src"));
                        // A QR fetch starts only when no qrUrl is known yet and this image is
                        // flagged draw_qr_code == 1.
                        if (TextUtils.isEmpty(qrUrl) && this_img_position.getIntValue("draw_qr_code") == 1) getQr();
                    } else {
                        videoUrl.add(this_img_position.getString("src"));
                    }
                    MultipleItemEntity build2 = MultipleItemEntity.builder().build();
                    build2.setField(MultipleFields.TYPE, img_type);
                    build2.setField(MultipleFields.IMAGE_URL, this_img_position.getString("src"));
                    // TAG marks which images should have the QR drawn on them.
                    build2.setField(MultipleFields.TAG, this_img_position.getIntValue("draw_qr_code") == 1);
                    tempData.add(build2);
                }
            }
            build1.setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonFields.ID, id)
                    .setField(MultipleFields.GOODS_ID, data.getString("id"))//详情页的ID
                    .setField(MultipleFields.TITLE, content)
                    .setField(MultipleFields.SUBTITLE, emoji_content)
                    .setField(MultipleFields.TEXT, video)
                    .setField(MultipleFields.IMAGE_URL, userAvator)
                    .setField(MultipleFields.NAME, userName)
                    .setField(ExtendFields.EXTEND_1, goodData)
                    .setField(MultipleFields.LIST, tempData)
                    .setField(ExtendFields.EXTEND_12, imgUrl)
                    .setField(ExtendFields.EXTEND_11, videoUrl)
                    .setField(ExtendFields.EXTEND_99, i != size - 1)
                    .setField(MultipleFields.TIME, create_at);
            rawData.add(build1);

        }
        return MultipleItemEntity.builder()
                .setItemType(111)
                .setField(MultipleFields.BANNERS, rawData)
                .setField(MultipleFields.SPAN_SIZE, 12)
                .build();
    }


    /**
     * Fetches or builds the share QR content for this goods page and passes it to the adapter.
     * mAdapter must already be set before this runs, because both branches call setQrInfo on it.
     */
    private void getQr() {
        String share_type;
        try {
            //type  mp是小程序,链接是H5
            share_type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
            share_type = "mp";
        }

        long userId = DataBaseUtil.getUserId();
        // Any share type other than "mp" builds an H5 link locally. It then passes that link as
        // the third argument to setQrInfo, with an empty QR url and 0 for is_default.
        if (!"mp".equals(share_type)) {
            String path = "h5/index.html#/goodsDetail?id=" + id_2 + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0";
            content = ShareUtil.shareLink(1, path);
            mAdapter.setQrInfo("", 0, content);
        } else {
            // The mini-program scene is a comma-joined string: goods id, user id, member type,
            // then cpn_info only when it is present. A user id of 0 is written as an empty slot.
            // For example, id_2=12, userId=0 and member type 1 give "12,,1", and adding cpn_info
            // "c9" gives "12,,1,c9".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(id_2 + ",").append((userId == 0 ? "" : userId) + "");
            stringBuffer.append("," + DataBaseUtil.getMemberType());
            if (EmptyUtils.isNotEmpty(cpn_info)) {
                stringBuffer.append(",");
                stringBuffer.append(cpn_info + "");
            }
            // mScene keeps the last scene string sent, so it always matches the most recent
            // request.
            mScene = stringBuffer + "";
            // The QR url arrives asynchronously. qrUrl stays empty until onSuccess runs, so the
            // check in buildMaterial keeps seeing an empty qrUrl until then.
            final Call call = RestClient.builder()
                    .url("v1/public/qr-code")
                    .params("scene", mScene)
                    .params("page", "pages/goodsDetail/goodsDetail")
                    .params("referrer_uid", 0)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(response);
                            com.alibaba.fastjson.JSONObject data = parseObject.getJSONObject("data");
                            // qrUrl and is_default are stored as fields and handed to the adapter
                            // together, with an empty link argument in this branch.
                            qrUrl = data.getString("qr_url");
                            is_default = data.getIntValue("is_default");
                            mAdapter.setQrInfo(qrUrl, is_default, "");
                        }
                    })
                    .raw()
                    .error(new GlobleError())
                    .build()
                    .postRaw();
            // The call is added to mCalls with the activity's other requests, so it is tracked
            // like them.
            mCalls.add(call);
        }
    }



}
