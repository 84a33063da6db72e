/*
 * Shows a paged, optionally keyword-filtered list of goods from a server endpoint given at
 * creation, in a RecyclerView backed by ApplyFtAdapter. onBindView reads the arguments, builds the
 * adapter with the member type from DataBaseUtil and calls getFtList. Later pages come through
 * onLoadMoreRequested, a keyword search through getRefreshFtList, and a sign_in event reloads from
 * page 1. getFtList turns each JSON item into a MultipleItemEntity. The page and rank counters it
 * shares with those callers decide whether results replace or extend the adapter's data, and what
 * rank each row gets.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.ApplyFtAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The fragment is its own load-more listener, so the adapter calls back into onLoadMoreRequested
 * when the list nears its end.
 */
public class BaseFtFragment extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.ft_list)
    RecyclerView ftList;
    private ApplyFtAdapter ftAdapter;
    private int id_2 = 0;
    /**
     * Endpoint path read from the "api" argument in onBindView; empty until then.
     */
    private String api_url = "";
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh or sign-in, and is
     * incremented only after a response that yields at least one item.
     */
    private int page = 1;
    /**
     * Recomputed by getFtList before every request, from whether keywords is empty.
     */
    private int page_size = 10;
    /**
     * Set from outside before calling getRefreshFtList; sent as the "keywords" parameter and
     * copied onto each parsed row.
     */
    public String keywords="";
    /**
     * Member type from DataBaseUtil, handed to the adapter at creation and again after sign-in.
     */
    private int memberType=1;
    /**
     * Running number stamped on each row as RANK. It keeps counting across pages and resets to 1
     * together with page, so with 10 rows per page the second page holds ranks 11 to 20.
     */
    private int rank=1;

    @Override
    public Object setLayout() {
        return R.layout.fragment_ft_layout;
    }
    /**
     * Stores id and endpoint in the arguments Bundle under "id" and "api" for onBindView to read
     * back; arguments are kept when Android re-creates the fragment.
     */
    public static BaseFtFragment newInstance(int id, String api_url){
        BaseFtFragment fragment=new BaseFtFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        bundle.putString("api",api_url);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Restarts from page 1 and rank 1 and issues the request first. getFtList sets page_size and
     * the load-more state from keywords by itself; the statements after it then set the adapter's
     * keywords and load-more state again.
     */
    public void getRefreshFtList(){
        rank=1;
        page=1;
        getFtList();
        // ftAdapter is created only in onBindView, hence the null checks before each adapter call.
        if (null!=ftAdapter)ftAdapter.setKeyWords(keywords);
        if(EmptyUtils.isNotEmpty(keywords)){
            page_size=20;
            if (null!=ftAdapter){
                ftAdapter.setEnableLoadMore(false);
                ftAdapter.loadMoreEnd(true);
            }

        }else {
            page_size=10;
            if (null!=ftAdapter){
                ftAdapter.setEnableLoadMore(true);
                ftAdapter.loadMoreEnd(false);
            }
        }

    }
    /**
     * Requests one page from api_url with keywords, page and page_size, then parses the reply and
     * updates the adapter. With keywords it asks for 10 rows per page and registers this fragment
     * for load more. Without keywords it asks for 20 rows and turns load more off.
     */
    private void getFtList(){
        if(EmptyUtils.isNotEmpty(keywords)){
            page_size=10;
            if (null!=ftAdapter){
                ftAdapter.setEnableLoadMore(true);
                ftAdapter.loadMoreEnd(false);
                ftAdapter.setOnLoadMoreListener(this,ftList);
            }
        }else {
            page_size=20;
            if (null!=ftAdapter){
                ftAdapter.setEnableLoadMore(false);
                ftAdapter.loadMoreEnd(true);
                ftAdapter.setOnLoadMoreListener(null,ftList);
            }
        }
        // The reply is handled in the success lambda. Errors go to GlobleRecyclerError, which is
        // given the adapter.
        Call call=RestClient.builder()
                .url(api_url)
                .params("keywords",keywords)
                .params("page",page)
                .params("page_size",page_size)
                .success(s -> {
                    JSONObject entity= JSONObject.parseObject(s);
                    // If the reply has no "data" object, list stays null and the empty-result
                    // branch below runs.
                    JSONObject data=entity.getJSONObject("data");
                    List<MultipleItemEntity> list=null;
                    if(EmptyUtils.isNotEmpty(data)){
                        list=new ArrayList<>();
                        JSONArray items=data.getJSONArray("items");
                        for (int i = 0; i < items.size(); i++) {
                            JSONObject object=items.getJSONObject(i);
                            MultipleItemEntity itemEntity=MultipleItemEntity.builder().build();
                            // Any of these keys may be absent. Absent arrays are treated as size
                            // 0, and an absent tip leaves both tip strings empty.
                            JSONArray reason_info=object.getJSONArray("reason_info");
                            JSONArray goods_label_info=object.getJSONArray("goods_label_info");
                            JSONArray order_review_info=object.getJSONArray("order_review_info");
                            JSONObject _tip=object.getJSONObject("tip");
                            List<MultipleItemEntity> configlist=new ArrayList<>();
                            int reason_size=reason_info==null?0:reason_info.size();
                            String reason="";
                            String recommend="";
                            // The first reason_info entry becomes TEXT. Each later entry
                            // overwrites recommend, so for ["a","b","c"] reason is "a" and
                            // recommend is "c".
                            if(reason_size>0){
                                for (int j = 0; j < reason_size; j++) {
                                    if(j==0){
                                        reason=reason_info.getString(j);
                                    }else {
                                        recommend=reason_info.getString(j);
                                    }
                                }
                            }
                            itemEntity.setField(CommonOb.CommonFields.TEXT,reason);
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_14,recommend);
                            int config_size=goods_label_info==null?0:goods_label_info.size();
                            // Each goods_label_info entry becomes a nested entity of item type
                            // 1008677 holding its label text and its background, font and line
                            // colours. The list is attached to the row under CONFIG_TAG_T.
                            for (int j = 0; j < config_size; j++) {
                                JSONObject _config=goods_label_info.getJSONObject(j);
                                String config_label=_config.getString("label");
                                String config_back_color=_config.getString("back_color");
                                String config_font_color=_config.getString("font_color");
                                String config_line_color=_config.getString("line_color");
                                MultipleItemEntity configtab= MultipleItemEntity.builder().build();
                                configtab.setField(CommonOb.MultipleFields.ITEM_TYPE,1008677);
                                configtab.setField(CommonOb.MultipleFields.NAME,config_label);
                                configtab.setField(CommonOb.ExtendFields.EXTEND_1,config_back_color);
                                configtab.setField(CommonOb.ExtendFields.EXTEND_2,config_font_color);
                                configtab.setField(CommonOb.ExtendFields.EXTEND_3,config_line_color);
                                configtab.setField(CommonOb.MultipleFields.TAG,1);
                                configlist.add(configtab);
                            }
                            // Whatever the variable names, the server's title ends up in TITLE and
                            // its subtitle in SUBTITLE.
                            String goods_name=object.getString("subtitle");
                            String sub_title=object.getString("title");
                            // fastjson's getDoubleValue yields 0 for a missing price.
                            double shop_price=object.getDoubleValue("shop_price");
                            double market_price=object.getDoubleValue("market_price");
                            double store_price=object.getDoubleValue("store_price");
                            String img=object.getString("thumb");
                            itemEntity.setField(CommonOb.MultipleFields.ID,object.getString("id"));
                            itemEntity.setField(CommonOb.MultipleFields.TITLE,sub_title);
                            itemEntity.setField(CommonOb.MultipleFields.SUBTITLE,goods_name);
                            itemEntity.setField(CommonOb.GoodFields.STORE_PRICE,store_price);
                            itemEntity.setField(CommonOb.GoodFields.SHOP_PRICE,shop_price);
                            itemEntity.setField(CommonOb.GoodFields.ORIGINAL_PRICE,market_price);
                            itemEntity.setField(CommonOb.ConfigTab.CONFIG_TAG_T,configlist);
                            // Post-increment: the row gets the current rank and the counter moves
                            // on for the next row.
                            itemEntity.setField(CommonOb.GoodFields.RANK,rank++);
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_99,keywords);
                            itemEntity.setField(CommonOb.MultipleFields.IMAGE_URL,img);
                            int ep_size=order_review_info==null?0:order_review_info.size();
                            // The review strings are joined with no separator, so ["x","y"] gives
                            // "xy" and an absent array gives "".
                            StringBuffer sb=new StringBuffer();
                            for (int j = 0; j < ep_size; j++) {
                                sb.append(order_review_info.getString(j));
                            }
                            itemEntity.setField(CommonOb.MultipleFields.TAG,sb.toString());
                            String bao_tip_word="";
                            String bao_tip_num="";
                            if(EmptyUtils.isNotEmpty(_tip)){
                                bao_tip_word=_tip.getString("tip_words");
                                bao_tip_num=_tip.getString("tip_num");
                            }
                            // On the label entities EXTEND_1 and EXTEND_2 hold colours; on the
                            // goods row they hold the tip words and tip number.
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1,bao_tip_word);
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_2,bao_tip_num);
                            list.add(itemEntity);
                        }
                    }
                    // size is 0 both when data was missing and when items was empty.
                    int size = list == null ? 0 : list.size();
                    if(size==0){
                        // On page 1 an empty result clears the old rows so the adapter's empty
                        // view can show; on later pages it only ends paging.
                        if(page==1){
                            ftAdapter.setNewData(new ArrayList<>());
                            ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                        }
                        ftAdapter.loadMoreEnd(true);
                    }else {
                        if(page==1){
                            ftAdapter.setNewData(list);
                            // Turns load more off when the first page does not fill the
                            // RecyclerView.
                            ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                        }else {
                            ftAdapter.addData(list);
                        }
                        ftAdapter.loadMoreComplete();
                        // page moves on only here, so an empty reply or an error leaves the next
                        // request on the same page.
                        page+=1;
                    }
                })
                .error(new GlobleRecyclerError(ftAdapter))
                .build()
                .get();
        // The call is added to the inherited mCalls list.
        mCalls.add(call);
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Reads back what newInstance stored. page and rank are reset because this runs each time
        // the view is built.
        id_2=getArguments().getInt("id");
        api_url=getArguments().getString("api");
        page=1;
        rank=1;
        ftList.setLayoutManager(new LinearLayoutManager(mContext));
        memberType= DataBaseUtil.getMemberType();
        ftAdapter=new ApplyFtAdapter(new ArrayList<>(),memberType);
        ftList.setAdapter(ftAdapter);
        // Inflated with no parent and handed to the adapter as its empty view, with the "no
        // related data" title and a blank description.
        View view_empty=LayoutInflater.from(mContext).inflate(R.layout.empty_list_cart,null);
        AppCompatTextView main=view_empty.findViewById(R.id.empty_title);
        AppCompatTextView sub=view_empty.findViewById(R.id.empty_desc);
        main.setText("暂无相关数据");
        sub.setText("");
        ftAdapter.setEmptyView(view_empty);
        ftAdapter.setKeyWords(keywords);
        // getFtList, called just after, sets the listener again from the same keywords.
        if(EmptyUtils.isNotEmpty(keywords)){
            ftAdapter.setOnLoadMoreListener(null,ftList);
        }else {
            ftAdapter.setOnLoadMoreListener(this,ftList);
        }
        getFtList();
    }
    @Override
    public void onLoadMoreRequested() {
        getFtList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String ac = event.getAction();
        // After sign-in the member type may change. The adapter gets the new type, and the list
        // reloads from page 1 with ranks restarting at 1.
        if (ac.equals("sign_in")) {
            //更新用户信息
            memberType= DataBaseUtil.getMemberType();
            if (null != ftAdapter) ftAdapter.setMemberType(memberType);
            rank=1;
            page=1;
            getFtList();
        }
    }
}
