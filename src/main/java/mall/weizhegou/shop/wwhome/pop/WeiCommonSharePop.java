/*
 * Shows an invitation share sheet. It builds a web link and a mini-program path from two app
 * profile values plus uid, rid and invite_type taken from a ShareBean, then passes them to
 * ShareUtil when a share target is tapped. info supplies description, thumbnail and title at
 * indexes 0 to 2. layoutWxf is hidden when shareWex is 0 or no bean is given, and the cancel
 * button dismisses.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.msg.ShareBean;

import razerdp.basepopup.BasePopupWindow;

public class WeiCommonSharePop extends BasePopupWindow {
    private Context context;
    private List<String> info;
    String share_url;
    String share_description;
    String share_thumb;
    String share_title;
    private int invite_type;
    private String uid;
    private int shareWx;
    private String rid;
    private String shareType;
    public WeiCommonSharePop(Context context, List<String> info, ShareBean shareBean,int invite_type) {
        super(context);
        setContentView(createPopupById(R.layout.pop_share_invitation_layout));
        this.context=context;
        this.info=info;
        // A non-empty info list needs at least three entries; the caller in TasListPop passes
        // four.
        if(info!=null&&info.size()>0){
             share_description=info.get(0);
             share_thumb=info.get(1);
             share_title=info.get(2);
        }
        // Without a bean, uid and rid stay null and invite_type and shareWx stay 0.
        if(EmptyUtils.isNotEmpty(shareBean)){
            this.invite_type=shareBean.invite_type;
            this.shareType=shareBean.shareType;
            this.uid=shareBean.uid;
            this.rid=shareBean.rid;
            this.shareWx=shareBean.shareWex;
        }
        StringBuffer strURL=new StringBuffer();
        String url = LattePreference.getCustomAppProfile("wei_share_wechat");
        String murl = LattePreference.getCustomAppProfile("wei_share_mp");
        // Picks the separator from the profile URL: "p" with uid 5 and invite_type 2 gives
        // "p?uid=5&invitees_uid=5&invite_type=2", while "p?a=1" gives
        // "p?a=1&uid=5&invitees_uid=5&invite_type=2". An empty profile value leaves strURL empty.
        if(!TextUtils.isEmpty(url)){
            if(url.contains("?")){
                strURL.append(url);
                strURL.append("&uid=");
                strURL.append(uid);
                strURL.append("&invitees_uid=");
                strURL.append(uid);
                strURL.append("&invite_type=");
                strURL.append(invite_type);
            }else {
                strURL.append(url);
                strURL.append("?uid=");
                strURL.append(uid);
                strURL.append("&invitees_uid=");
                strURL.append(uid);
                strURL.append("&invite_type=");
                strURL.append(invite_type);
            }
        }
        StringBuffer strMURL=new StringBuffer();
        // Encodes the pair as one value so it travels nested under _query: "invite_type=2" becomes
        // "invite_type%3D2". Java always supports UTF-8, so the catch is not reached.
        String strUrl="invite_type="+invite_type;
        try {
            strUrl= URLEncoder.encode(strUrl,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Always joined with "&": murl "m", rid 7 and uid 5 give
        // "m&rid=7&invitees_uid=5&_query=invite_type%3D2".
        strMURL.append(murl).append("&rid=").append(rid).append("&invitees_uid=").append(uid).append("&_query=").append(strUrl);
        LinearLayoutCompat layoutWxf = (LinearLayoutCompat) findViewById(R.id.layoutWxf);
        if (shareWx == 0) {
            layoutWxf.setVisibility(View.GONE);
        } else {
            layoutWxf.setVisibility(View.VISIBLE);
        }
        //分享微信
        findViewById(R.id.click_wx).setOnClickListener(v -> {

            // The two share buttons differ only in the second int and in the last argument: only
            // this one passes the mini-program path. Both send the same web link.
            ShareUtil.shareWithRisk(1, 0 , share_title, share_description, share_thumb, strURL.toString(),"", share_title, strMURL.toString());
        });
        //分享微信朋友
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithRisk(1, 1 , share_title, share_description, share_thumb, strURL.toString(),"", share_title, "");
        });

        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (this.isShowing()) {
                this.dismiss();
            }

        });

    }

}
