/*
 * Shows two pairs of order counts, from the order_count_info and fans_order_count_info objects of
 * a JSON string passed at creation, and opens OrderNumberListDelegate for either pair when tapped.
 * onBindView parses the "data" argument, keeps the two list URLs and writes each drainage_num and
 * real_num into the text views. The click handlers pass 1 with orderUrl or 2 with fansUrl, along
 * with the type argument.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.joanzapata.iconify.widget.IconTextView;

public class BaseOrderNumberDelegate extends BaseEcFragment {
    @BindView(R2.id.iconMine)
    IconTextView mIconMine;
    @BindView(R2.id.tvMineWeal)
    AppCompatTextView mTvMineWeal;
    @BindView(R2.id.layoutMineWeal)
    LinearLayoutCompat mLayoutMineWeal;
    @BindView(R2.id.tvMineAct)
    AppCompatTextView mTvMineAct;
    @BindView(R2.id.layoutMineAct)
    LinearLayoutCompat mLayoutMineAct;
    @BindView(R2.id.iconAttention)
    IconTextView mIconAttention;
    @BindView(R2.id.tvAttentionWeal)
    AppCompatTextView mTvAttentionWeal;
    @BindView(R2.id.layoutAttentionWeal)
    LinearLayoutCompat mLayoutAttentionWeal;
    @BindView(R2.id.tvAttentionAct)
    AppCompatTextView mTvAttentionAct;
    @BindView(R2.id.layoutAttentionAct)
    LinearLayoutCompat mLayoutAttentionAct;
    /**
     * Value of the "type" argument, forwarded to the list screen on either click.
     */
    private int type=1;
    /**
     * List URLs taken from the data JSON. Each stays empty if parsing fails before it is read.
     */
    private String orderUrl="";
    private String fansUrl="";
    @OnClick(R2.id.layoutMine)
    void onMineClick(){
        // Passes 1 with orderUrl; onAttentionClick passes 2 with fansUrl.
        startActivity(OrderNumberListDelegate.newInstance(mContext,1,type,orderUrl));
    }
    @OnClick(R2.id.layoutAttention)
    void onAttentionClick(){
        startActivity(OrderNumberListDelegate.newInstance(mContext,2,type,fansUrl));
    }
    public static BaseOrderNumberDelegate newInstance(int pos,String data){
        BaseOrderNumberDelegate delegate=new BaseOrderNumberDelegate();
        Bundle bundle=new Bundle();
        bundle.putInt("type",pos);
        bundle.putString("data",data);
        delegate.setArguments(bundle);
        return delegate;
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_order_number;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
       // Any parse failure, such as a missing data string or count object, is caught and printed.
       // The text views then keep their layout text, and URLs read before the failure keep their
       // values.
       try{
           type=getArguments().getInt("type");
           JSONObject jsonObject_all= JSON.parseObject(getArguments().getString("data"));
           JSONObject jsonObject=jsonObject_all.getJSONObject("order_count_info");
           JSONObject jsonObject_fans=jsonObject_all.getJSONObject("fans_order_count_info");
           orderUrl=jsonObject_all.getString("order_count_list_url");
           fansUrl=jsonObject_all.getString("fans_order_count_list_url");
           // getIntValue yields 0 for a missing count. For order_count_info
           // {"drainage_num":3,"real_num":5}, tvMineWeal shows 3 and tvMineAct shows 5.
           int mine_drainage_num=jsonObject.getIntValue("drainage_num");
           int mine_real_num=jsonObject.getIntValue("real_num");
           int attention_drainage_num=jsonObject_fans.getIntValue("drainage_num");
           int attention_real_num=jsonObject_fans.getIntValue("real_num");
           mTvMineAct.setText(String.valueOf(mine_real_num));
           mTvMineWeal.setText(String.valueOf(mine_drainage_num));
           mTvAttentionAct.setText(String.valueOf(attention_real_num));
           mTvAttentionWeal.setText(String.valueOf(attention_drainage_num));
       }catch (Exception e){
            e.printStackTrace();
       }
    }
}
