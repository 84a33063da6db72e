/*
 * Binds a RecyclerView of mixed rows for an automatic posting helper screen: a posting on/off
 * switch, a visibility row that opens a route, a two-column grid of chips, posting record cards,
 * and an empty placeholder. The constructor registers one layout per item type, and convert sends
 * each bound row to the show method for its type. Two int settings, m_type and zone_type, come
 * from the constructor or the setters and are read at bind or click time. Switch, link card and
 * edit taps go to the adapter's child-click listener, while chip taps call the parent fragment
 * held through a weak reference.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library2.bean.CodeUserInfo;
import cc.shinichi.library2.view.listener.OnBigImagePageChangeListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.RichTextUtils;
import com.qualeza.latte.ec.helper.activity.PlayHelpAutoFragment;
import com.qualeza.latte.ec.helper.util.BigImageCodeUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class AutoPlayHelpAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * A value of 1 hides each record's switch and edit icon and prints the template text before
     * the send suffix. Any other value shows both controls and prints an estimated time instead.
     */
    private int m_type;
    /**
     * The default of 1 is always overwritten by the constructor. The value is read only when the
     * visibility row is clicked, so a later setZone_type call reaches rows that are already bound.
     */
    private int zone_type = 1;
    /**
     * Stays null until setParentDelegate runs, so that call must come before any chip can be
     * tapped, because the chip handler calls get() on it. The weak reference does not keep the
     * fragment from being garbage-collected.
     */
    private WeakReference<PlayHelpAutoFragment> mParentDelegate = null;
    public AutoPlayHelpAdapter(List<MultipleItemEntity> data,int type,int zone_type) {
        super(data);
        this.m_type = type;
        this.zone_type = zone_type;
        // Registers the type-to-layout map, which must be in place before the base adapter creates
        // any row.
        init();
    }


    private void init() {
        addItemType(1, R.layout.adapter_auto_play_help_fq);
        addItemType(2, R.layout.adapter_auto_play_help_watch);
        addItemType(3, R.layout.adapter_auto_play_help_magic);
        addItemType(4, R.layout.adapter_auto_play_help_layout);
        // Type 909 is the empty-list placeholder row.
        addItemType(909, R.layout.empty_list_cart);
    }

    public void setParentDelegate(PlayHelpAutoFragment mDelegate) {
        this.mParentDelegate = new WeakReference<>(mDelegate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An item type that matches no case leaves the recycled row as it was last bound.
        switch (item.getItemType()) {
            case 1:
                showAutoPlayHelpSq(helper,item);
                break;
            case 2:
                showAutoPlayWatch(helper, item);
                break;
            case 3:
                showAutoPlayHelpMagic(helper,item);
                break;
            case 4:
                showAutoPlayHelpLayout(helper,item);
                break;
            case 909:
                showAutoEmptyLayout(helper,item);
                break;
            default:
                break;
        }
    }

    private void showAutoEmptyLayout(BaseViewHolder helper, MultipleItemEntity item) {
        TextBoldView title = helper.getView(R.id.empty_title);
        AppCompatTextView desc = helper.getView(R.id.empty_desc);
        // The description is hidden and the title gets a fixed text, so this row ignores the
        // item's fields.
        desc.setVisibility(View.GONE);
        title.setText("暂无发圈素材");
    }

    private void showAutoPlayHelpSq(BaseViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item))return;
        SwitchCompat play_auto_switch = helper.getView(R.id.play_auto_switch);
        // STATUS must hold an Integer because the cast unboxes it. A value of 1 checks the switch
        // and any other value unchecks it, which resets the state on recycled rows.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        if(status==1){
            play_auto_switch.setChecked(true);
        }else{
            play_auto_switch.setChecked(false);
        }
        // The toggle logic lives with whoever listens for the adapter's child clicks. The switch's
        // own checked state changes only through the tap.
        helper.addOnClickListener(R.id.play_auto_switch);
        // Rows are recycled, so the touch listener is set again on each bind. DOWN and UP return
        // false and still reach SwitchCompat, so a tap toggles it.
        play_auto_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费滑动事件，禁止拖动开关，只响应点击
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    public void showAutoPlayWatch(BaseViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item))return;
        AppCompatTextView statusView = helper.getView(R.id.play_auto_help_watch_statue);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        // An empty TEXT leaves the old text in place, whether from the layout or from a previous
        // bind.
        if(EmptyUtils.isNotEmpty(text)){
            statusView.setText(text);
        }
        View watch_cl = helper.getView(R.id.play_auto_help_watch_cly);
        // zone_type is read when the click happens, not when the row is bound.
        watch_cl.setOnClickListener((v)->{
            ARouter.getInstance()
                    .build("/helper/who_can_see")
                    .withInt("zone_type",zone_type)
                    .navigation();
        });

    }


    private void showAutoPlayHelpMagic(BaseViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item))return;
        // In this row type, TITLE holds a list of chip entities rather than a string.
        List<MultipleItemEntity> extend2 = item.getField(CommonOb.MultipleFields.TITLE);
        RecyclerView magic_rv = helper.getView(R.id.play_auto_help_magic);
        // Each bind creates a new inner adapter and a new two-column layout manager, so no chip
        // state carries over between binds.
        AutoItemTextAdapter adapter = new AutoItemTextAdapter(extend2);
        magic_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        magic_rv.setAdapter(adapter);
        magic_rv.setBackgroundColor(mContext.getResources().getColor(R.color.ec_color_bg_f5f5f5));
        // Passes the tapped position, the constant 1, the inner adapter and the chip list to the
        // parent fragment.
        adapter.setOnItemClickListener((adapter1, view, position)->{
            mParentDelegate.get().getFriendListChat(position,1,adapter,extend2);
        });
    }


    private void showAutoPlayHelpLayout(BaseViewHolder helper, MultipleItemEntity item) {
         AppCompatImageView item_img = helper.getView(R.id.item_img);
         SwitchCompat item_switch = helper.getView(R.id.item_switch);
         TextBoldView item_text = helper.getView(R.id.item_text);
         AppCompatTextView item_time = helper.getView(R.id.item_time);
         AppCompatTextView item_content = helper.getView(R.id.item_content);
         AppCompatTextView item_toggle = helper.getView(R.id.item_toggle);
         AppCompatTextView item_rule = helper.getView(R.id.item_rule);
         AppCompatTextView item_self = helper.getView(R.id.item_self);
         ShapeConstraintLayout textImgCly = helper.getView(R.id.item_text_img_cly);
         ShapeConstraintLayout scly = helper.getView(R.id.item_scly);
        RecyclerView rwView = helper.getView(R.id.layout_nine_grid);
         IconTextView item_edit = helper.getView(R.id.item_edit);
        // TYPE selects the media block. 3 shows a link card with one image and a title, 4 shows no
        // media, and any other value shows the picture grid.
        int recordtype = (int) item.getField(CommonOb.MultipleFields.TYPE);
         // The rule text is anchored below whichever media block is shown. For type 4 the anchor
         // is left untouched and keeps its value from the layout or a previous bind.
         ConstraintLayout.LayoutParams item_rule_params = (ConstraintLayout.LayoutParams) item_rule.getLayoutParams();
         if(m_type==1){
             item_switch.setVisibility(View.GONE);
             item_edit.setVisibility(View.GONE);
         }else{
             item_switch.setVisibility(View.VISIBLE);
             item_edit.setVisibility(View.VISIBLE);
         }
         if(recordtype==3){
             //文章，显示单张图片，
             rwView.setVisibility(View.GONE);
             textImgCly.setVisibility(View.VISIBLE);
             AppCompatTextView item_link_text = textImgCly.findViewById(R.id.item_link_text);
             AppCompatImageView item_link_img = textImgCly.findViewById(R.id.item_link_img);
             item_rule_params.topToBottom = R.id.item_text_img_cly;
             // For type 3, EXTEND_1 must hold a nested entity whose TITLE is the link text and
             // whose AVATAR is the image URL.
             MultipleItemEntity linkItem = item.getField(CommonOb.ExtendFields.EXTEND_1);
             String link_text = linkItem.getField(CommonOb.MultipleFields.TITLE);
             String link_img = linkItem.getField(CommonOb.MultipleFields.AVATAR);
             //图片，
             ImageShowUtils.load(mContext,item_link_img,link_img);
             if(EmptyUtils.isNotEmpty(link_text)){
                 item_link_text.setText(link_text);
             }
         }else if(recordtype==4) {
             textImgCly.setVisibility(View.GONE);
             rwView.setVisibility(View.GONE);
         }else{
             textImgCly.setVisibility(View.GONE);
             rwView.setVisibility(View.VISIBLE);
             item_rule_params.topToBottom = R.id.layout_nine_grid;
         }
         // Reapplying the params makes the changed topToBottom constraint take effect.
         item_rule.setLayoutParams(item_rule_params);

         String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
         // The corner radius is 4pt, converted to pixels for the current screen.
         ImageShowUtils.load(mContext,item_img,image_url,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
         String name = item.getField(CommonOb.MultipleFields.NAME);
         item_text.setText(name);
         String time = item.getField(CommonOb.MultipleFields.TIME);
         String template = item.getField(CommonOb.ExtendFields.EXTEND_4);
         // With m_type 1, a template "every morning" is shown followed by the send suffix.
         // Otherwise TIME is wrapped between an "expected" prefix and the send suffix.
         if(m_type==1){
             item_time.setText(template+"发送");
         }else{
             item_time.setText("预计"+time+"发送");
         }
         String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Only the last <p>…</p> pair is unwrapped. The result keeps the text before the last <p>
        // plus that pair's inner text, and drops anything after the last </p>. Example:
        // "<p>a</p><p>b</p>x" gives p_s=8 and p_e=12, which yields "<p>a</p>b".
        int p_s = title.lastIndexOf("<p>");
        int p_e = title.lastIndexOf("</p>");
         StringBuffer sb = new StringBuffer();
         if(p_s!=-1&&p_e!=-1&&p_s<p_e){
             String substring = title.substring(p_s + 3,p_e);
             sb.append(title.substring(0,p_s));
             sb.append(substring);
         }else{
             sb.append(title);
         }
         // The cleaned string is rendered as HTML, with remote images, into the collapsible
         // content view.
         RichTextUtils.showRichHtmlWithImageUrl(mContext,item_content,sb.toString());
         // Uses the same rule as the posting switch: 1 checks the switch and anything else
         // unchecks it.
         int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
         if(status==1){
             item_switch.setChecked(true);
         }else{
             item_switch.setChecked(false);
         }
         // The touch listener drops drag gestures, as on the posting switch, so taps reach the
         // adapter's child-click listener.
         item_switch.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                 //消费滑动事件，禁止拖动开关，只响应点击
                 return event.getAction() == MotionEvent.ACTION_MOVE;
             }
         });
         //专属自定义标识
        List<MultipleItemEntity> custom_zone = item.getField(CommonOb.MultipleFields.SUBTITLE);
        // SUBTITLE holds the custom comment entries. A null list counts as zero entries and hides
        // the block.
        int custom_zone_size = custom_zone == null ? 0 : custom_zone.size();
        int is_custom = (int) item.getField(CommonOb.ExtendFields.EXTEND_7);
        if(custom_zone_size==0){
            scly.setVisibility(View.GONE);
        }else{
            // Each entry becomes one paragraph: the poster's name in a colored font, a colon, then
            // the entry text. Example: name "Ann" and text "<p>hi</p>" give "<p><font
            // …>Ann</font>:hi</p>".
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < custom_zone_size; i++) {
                MultipleItemEntity subItem = custom_zone.get(i);
                String custom_zone_text = subItem.getField(CommonOb.MultipleFields.TEXT);
                ssb.append("<p>");
                    ssb.append("<font color=\"#566993\" font-weight:\"bold\">").append(name).append("</font>");
                    ssb.append(":");
                // The first <p> and the first </p> are removed only when both occur. Later pairs
                // stay in the text.
                int p_index = custom_zone_text.indexOf("<p>");
                int p_index_last = custom_zone_text.indexOf("</p>");
                if(p_index!=-1&&p_index_last!=-1){
                    custom_zone_text = custom_zone_text.replaceFirst("<p>","");
                    custom_zone_text = custom_zone_text.replaceFirst("</p>","");
                }
                ssb.append(custom_zone_text);
                ssb.append("</p>");
            }
            StringBuffer custom_sb = new StringBuffer();
            custom_sb.append(ssb.toString());
            RichTextUtils.showRichHtmlWithImageUrl(mContext,item_self,custom_sb.toString());
            scly.setVisibility(View.VISIBLE);
        }
        // A one-element array lets the anonymous listener set a flag the enclosing method created.
        final boolean[] isInitView = {false};
        // The line count and ellipsis are known only once the TextView has a Layout, so the
        // decision to collapse waits for the first pre-draw.
        item_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isInitView[0]) {
                    Layout layout = item_content.getLayout();
                    if (layout != null) {
                        // Collapse rule: text that lays out to exactly 6 lines is shown in full
                        // with no toggle. Otherwise, if the last line is ellipsized or there are
                        // more than 6 lines, the text is limited to 5 lines with an end ellipsis
                        // and the toggle appears. Text of 5 or fewer unellipsized lines hides the
                        // toggle.
                        int ellipsisCount = layout.getEllipsisCount(item_content.getLineCount() - 1);
                        if (ellipsisCount > 0) {
                            if(item_content.getLineCount()==6){
                                item_content.setEllipsize(null);
                                item_content.setSingleLine(false);
                                item_toggle.setVisibility(View.GONE);
                            }else{
                                item_content.setEllipsize(TextUtils.TruncateAt.END);
                                item_content.setLines(5);
                                item_toggle.setVisibility(View.VISIBLE);
                            }

                        } else {
                            int lineCount = item_content.getLineCount();
                            if(lineCount<=5){
                                item_toggle.setVisibility(View.GONE);
                            }else{
                                if(lineCount==6){
                                    item_content.setEllipsize(null);
                                    item_content.setSingleLine(false);
                                    item_toggle.setVisibility(View.GONE);
                                }else{
                                    item_content.setEllipsize(TextUtils.TruncateAt.END);
                                    item_content.setLines(5);
                                    item_toggle.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }
                    // The listener removes itself even if the Layout was still null, so the check
                    // runs at most once per bind and does not override later toggles. Returning
                    // true lets the draw proceed.
                    item_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    isInitView[0] = true;
                }
                return true;
            }
        });
         // ORDER_SN replaces the rule text only when it is non-empty.
         final String orerSn = item.getField(CommonOb.MultipleFields.ORDER_SN);
         if(EmptyUtils.isNotEmpty(orerSn)){
             item_rule.setText(orerSn);
         }
         // The expand state belongs to this bind and starts collapsed, so a rebind resets it.
         final boolean[] expand = {false};
         item_toggle.setOnClickListener((v)->{
             // Clicks are ignored while the toggle is hidden. Each handled click flips between 5
             // lines with an ellipsis and unlimited lines, and swaps the label.
             if(item_toggle.getVisibility()==View.VISIBLE){
                   if(expand[0] ){
                      //收起
                       item_content.setEllipsize(TextUtils.TruncateAt.END);
                       item_content.setLines(5);
                       item_toggle.setText("全文");
                   }else{
                       //展开
                       item_content.setEllipsize(null);
                       item_content.setSingleLine(false);
                       item_toggle.setText("收起");
                   }
                   expand[0] = !expand[0];
               }
         });

        // spanCount follows the media count: 3 and 5 through 9 give 3 columns, 4 gives a 2×2 grid,
        // 0 gives 3, and 1 gives 1 column with the entry's TEXT kept as the video marker. Counts
        // of 2 or above 9 keep the count itself as the column number.
        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
        int list_size = list == null ? 0 : list.size();
        String video_text = "";
        int spanCount = list_size;
        switch (list_size){
            case 3:
            case 6:
            case 9:
            case 5:
            case 7:
            case 8:
                spanCount = 3;
                break;
            case 4:
                spanCount = 2;
                break;
            case 1:
                MultipleItemEntity video_item = list.get(0);
                video_text = video_item.getField(CommonOb.MultipleFields.TEXT);
                break;
            default:
                if(list_size==0){
                    spanCount = 3;
                }
        }
        rwView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        PictureAdatper adatper = PictureAdatper.create(list);
        // Crop is turned off so the sizes set below control how each cell is drawn.
        adatper.setCrop(false);
        //单击事件
        adatper.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            int itemType = adapter.getItemViewType(position);
            if (id == R.id.ivImage) {
                if(itemType==5){
                    //预览图片
                    List<MultipleItemEntity> data = adatper.getData();
                    int img_size = data == null ? 0 : data.size();
                    List<String> picList = new ArrayList<>();
                    List<CodeUserInfo> codeList = new ArrayList<>();
                    int flag_index = 0;
                    for (int i = 0; i < img_size; i++) {
                        MultipleItemEntity sub = data.get(i);
                        if(sub.getItemType()==5){
                            String url = sub.getField(CommonOb.MultipleFields.IMAGE_URL);
                            CodeUserInfo codeUserInfo = new CodeUserInfo();
                            codeUserInfo.type = sub.getField(CommonOb.MultipleFields.TYPE);
                            codeUserInfo.img_url = sub.getField(CommonOb.MultipleFields.AVATAR);
                            codeUserInfo.default_url = sub.getField(CommonOb.ExtendFields.EXTEND_3);
                            codeUserInfo.platform = sub.getField(CommonOb.ExtendFields.EXTEND_4);
                            codeUserInfo.share_type = sub.getField(CommonOb.ExtendFields.EXTEND_5);
                            codeUserInfo.goods_end_str = sub.getField(CommonOb.ExtendFields.EXTEND_6);
                            codeList.add(codeUserInfo);
                            picList.add(url);
                            if(i==position)flag_index = picList.size()-1;
                        }
                    }
                    // The preview opens at flag_index, and all three page callbacks are left
                    // empty.
                    BigImageCodeUtils.showImageBigByQrCode(picList, codeList, flag_index, mContext, new OnBigImagePageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }else if (itemType==8){
                    // An empty entity sends an empty URL to the video route.
                    MultipleItemEntity multipleItemEntity = adatper.getData().get(position);
                    String video_url = "";
                    if(EmptyUtils.isNotEmpty(multipleItemEntity)){
                        video_url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    }
                    //播放视频，
                    ARouter.getInstance()
                            .build("/mine/video/screen/play")
                            .withString("url",video_url)
                            .navigation();
                }


            }
        });
        rwView.setAdapter(adatper);
        adatper.setCorner(AutoSizeUtils.pt2px(mContext, 0));
        // Arrays let the Glide callback write the results. For the grid cases the values are in pt
        // and are converted later, while the single-item path stores pixels directly.
        int[] s_height = {0};
        int[] s_width = {0};
        int s_width_and = ScreenUtils.getScreenSize(mContext)[0];
        int[] type = {0};
        if(spanCount==3){
            s_height[0] = 78;
            s_width[0] = 78;
            // Type 0 marks fixed square grid cells. Types 1 to 3 are set only by the single-item
            // sizing.
            type[0] = 0;

        }else if(spanCount==2){
            s_height[0] = 78;
            s_width[0] = 78;
            type[0] = 0;
        }else{
            if(spanCount==1){
                //获取这个图片的宽高，进行换算比例
                int[] c_height = {0};
                int[] c_width = {0};
                // The single picture is bounded by 242pt in width and 156pt in height.
                int  limit_h = AutoSizeUtils.pt2px(mContext, 156);
                int  limit_w = AutoSizeUtils.pt2px(mContext, 242);
                MultipleItemEntity photo_item = list.get(0);
                String image_url1 = photo_item.getField(CommonOb.MultipleFields.IMAGE_URL);
                final String finalVideo_text = video_text;
                // The size is known only after Glide delivers the drawable, so a single-item grid
                // gets its cell size later in this callback.
                GlideApp.with(mContext)
                        .load(image_url1)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                c_height[0] = resource.getIntrinsicHeight();
                                c_width[0] = resource.getIntrinsicWidth();
                                //缩略图
                                if(EmptyUtils.isNotEmpty(finalVideo_text)){
                                    //为视频图标
                                    if(c_height[0]>c_width[0]){
                                        s_width[0] = AutoSizeUtils.pt2px(mContext, 156);
                                        s_height[0] = AutoSizeUtils.pt2px(mContext, 234);
                                    }else{
                                        s_width[0] = AutoSizeUtils.pt2px(mContext, 215);
                                        s_height[0] = AutoSizeUtils.pt2px(mContext, 156);
                                    }
                                }else{
                                    //图片
                                    if(c_height[0]>limit_h&&c_width[0]>limit_w){
                                        if(c_width[0]>c_height[0]){
                                            s_width[0] = limit_w;
                                            s_height[0] = limit_w*c_height[0]/c_width[0];
                                            type[0] = 1;
                                        }else{
                                            s_height[0] = limit_h;
                                            s_width[0] = limit_h*c_width[0]/c_height[0];
                                            if(s_width[0]<110)s_width[0] = 156;
                                            type[0] = 2;
                                        }
                                    }else{
                                        // When only one side exceeds its limit, that side is
                                        // clamped and the other is scaled. Example: a 100×300
                                        // image against a 156px height limit becomes 52×156. An
                                        // image inside both limits keeps its natural size.
                                        type[0] = 3;
                                        if(c_height[0]>limit_h){
                                            s_height[0] = limit_h;
                                            s_width[0] = limit_h*c_width[0]/c_height[0];
                                        }else if(c_width[0]>limit_w){
                                            s_width[0] = limit_w;
                                            s_height[0] = limit_w*c_height[0]/c_width[0];
                                        }else{
                                            s_width[0] = c_width[0];
                                            s_height[0] = c_height[0];
                                        }
                                    }
                                }
                                // Hands the computed size to the picture adapter and refreshes it,
                                // because the grid was already attached before the image loaded.
                                adatper.setItemHeightWidth(s_width[0], s_height[0], type[0]);
                                adatper.notifyDataSetChanged();
                            }
                        });
            }
        }
        // Converts the pt sizes for multi-column grids. For column counts other than 2 or 3, both
        // values are still 0 at this point.
        if(spanCount!=1){
            adatper.setItemHeightWidth(AutoSizeUtils.pt2px(mContext, s_width[0]), AutoSizeUtils.pt2px(mContext, s_height[0]),type[0]);
        }
        // A 2-column grid gets 130pt of right padding and every other layout gets 52pt, which
        // narrows the area the grid can fill.
        if(spanCount==2){
            rwView.setPadding(0,0, AutoSizeUtils.pt2px(mContext,130) ,0);
        }else{
            rwView.setPadding(0,0, AutoSizeUtils.pt2px(mContext,52) ,0);
        }

        adatper.setTopMargin(AutoSizeUtils.pt2px(mContext, 4));
        // Switch, link card and edit taps are reported through the adapter's child-click listener
        // with this row's position.
        helper.addOnClickListener(R.id.item_switch);
        helper.addOnClickListener(R.id.item_text_img_cly);
        helper.addOnClickListener(R.id.item_edit);
    }


    /**
     * Only rows bound after this call reflect the new value, because nothing here triggers a
     * rebind.
     */
    public void setM_type(int m_type) {
        this.m_type = m_type;
    }

    /**
     * The new value reaches existing visibility rows at their next click, since the route reads
     * the field then.
     */
    public void setZone_type(int zone_type) {
        this.zone_type = zone_type;
    }
}
