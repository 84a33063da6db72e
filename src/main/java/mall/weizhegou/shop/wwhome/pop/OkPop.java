/*
 * Confirmation popup showing an optional title and content. Its OK button calls the listener's
 * commit and does not dismiss the popup itself.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class OkPop extends BasePopupWindow {
    private Context context;
    private int type = -1;
    private OnOkListener listener;
    private String title;
    private String content;

    public OkPop(Context context, int type, String title, String content) {
        super(context);
        setContentView(createPopupById(R.layout.pop_ok_common_layout));
        this.context = context;
        this.type = type;
        this.title = title;
        this.content = content;
        // With no listener set, the tap does nothing and the popup stays open.
        findViewById(R.id.pop_ok).setOnClickListener(view -> {
            if(null != listener){
                listener.commit();
            }
        });
        AppCompatTextView pop_ok_title = findViewById(R.id.pop_ok_title);
        // An empty title or content leaves the layout's own text in place.
        if(EmptyUtils.isNotEmpty(title)){
            pop_ok_title.setText(title);
        }
        AppCompatTextView pop_ok_content = findViewById(R.id.pop_ok_content);
        if(EmptyUtils.isNotEmpty(content)){
            pop_ok_content.setText(content);
        }
    }

    public void setListener(OnOkListener listener){
        this.listener = listener;
    }

    /**
     * Called when OK is tapped; the receiver decides whether to close the popup.
     */
    public interface OnOkListener{
        void commit();
    }
}
