package com.qualeza.latte.ec.main.delegate;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.glide.MainCustomViewHolder;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.MarqueeView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;
import org.json.JSONObject;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {
    @BindView(5354)
    IconTextView mIconIndexMessage;
    @BindView(5450)
    IconTextView mIconIndexScan;
    @BindView(8258)
    Toolbar mTbIndex;

    @BindView(R2.id.layout_right_message)
    ConstraintLayout mLayoutRightMessage;
    @BindView(R2.id.icon_wx_message)
    IconTextView ivWxMessage;
    @BindView(R2.id.tx_wx_message)
    AppCompatTextView txWxMessage;
    @BindView(R2.id.author_name_title)
    AppCompatTextView authorNameTitle;

    @BindView(R2.id.main_config_banner_cly)
    ConstraintLayout mainConfigBannerCly;
    @BindView(R2.id.layoutBanner)
    View mLayoutBanner;
    @BindView(R2.id.itemBanner)
    Banner itemBanner;
    CardView bannerCly;

    @BindView(R2.id.main_message)
    AppCompatTextView mainMessage;
    @BindView(R2.id.main_share)
    AppCompatTextView mainShare;

    @BindView(R2.id.lottle_head)
    LottieHeader lottieHeader;


    @BindView(R2.id.tvServicePhoneNumber)
    MarqueeView tvServicePhoneNumber;
    @BindView(R2.id.tvServicePhoneSplit)
    TextView tvServicePhoneSplit;
    @BindView(R2.id.tvServicePhoneTitle)
    TextView tvServicePhoneTitle;
    @BindView(R2.id.iconServicePhone)
    IconTextView iconServicePhone;

    @BindView(R2.id.layoutConfig)
    LinearLayout llyLayoutConfig;

    //=====顶部改变透明度的开始
    private int currentColor = 0;
    private boolean isVerticalScroll = false;
    private boolean isCanTop = false;
    private ArrayList<MultipleItemEntity> banners = new ArrayList<>();
    //子页面的导航适配器
    private SortNavigatorAdapter sortNavigatorAdapter;

    private int backgroundColorWay = 1;//1 图片背景 2柜台背景颜色
    private int background_set = 0;
    String bg_text_color = "#000000";//柜台背景颜色文字的颜色


    /**
     * This builds the top banner carousel from jo's "imgs" array, sizes it to the screen, and
     * wires the header colours to page swipes. If jo is empty or has no images, nothing changes,
     * not even the old banner list.
     */
    private void showBanner_V(String home_cid, com.alibaba.fastjson.JSONObject jo, int template_id) {
        if (EmptyUtils.isEmpty(jo)) {
            return;
        }
        // The previous banner list is cleared first, so a refresh replaces the banners rather than
        // appending to them.
        if (banners != null && banners.size() > 0) {
            banners.clear();
        }
        JSONArray imgs = jo.getJSONArray("imgs");

        int num = 0;
        if (imgs != null) {
            num = imgs.size();
        }

        if (num > 0) {
            ConstraintLayout.LayoutParams iparams = (ConstraintLayout.LayoutParams) mLayoutBanner.getLayoutParams();
            int bn_margin = 0;
            // Template 1 is drawn edge to edge with square corners. Other templates get a 12pt
            // side margin and 8pt rounded corners.
            if (template_id == 1) {
                bannerCly.setRadius(0);
                iparams.rightMargin = 0;
            } else {
                bn_margin = AutoSizeUtils.pt2px(mContext, 12);
                iparams.rightMargin = AutoSizeUtils.pt2px(mContext, 12);
                bannerCly.setRadius(AutoSizeUtils.pt2px(mContext, 8));
            }
            iparams.leftMargin = bn_margin;
            String main_color = "";

            for (int i = 0; i < num; i++) {
                com.alibaba.fastjson.JSONObject io = imgs.getJSONObject(i);
                String text_main_color = io.getString("main_color");
                if (i == 0) {
                    main_color = text_main_color;
                }
                // Entries that the converter rejects are skipped. This means banners can end up
                // shorter than num, while main_color still comes from the raw first image.
                MultipleItemEntity entity_banner = IndexDataConver_BP.getBP_Banner(io);
                if (EmptyUtils.isNotEmpty(entity_banner)) {
                    entity_banner.setField("home_cid", home_cid);
                    banners.add(entity_banner);
                }


            }
            int imageHeightBanner = 0;
            int imageWidthBanner = 0;
            if (banners != null && banners.size() > 0) {
                imageWidthBanner = (int) banners.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
                imageHeightBanner = (int) banners.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            }
            // When the page can scroll to the top, the toolbar is forced to white before any
            // banner colour is applied.
            if (isCanTop) {
                int headBgColor = Color.parseColor("#FFFFFF");
                mTbIndex.setBackgroundColor(headBgColor);
            }

            // Only the first image's main_color decides whether the navigator titles use the dark
            // style. This is parsed even when background_set is 0, so the first image is expected
            // to carry a parseable colour.
            boolean darkBg = isColorDark(Color.parseColor(main_color));
            if (sortNavigatorAdapter != null) {
                sortNavigatorAdapter.setDark(darkBg);
                sortNavigatorAdapter.notifyDataSetChanged();
            }

            // The usable width is the screen width minus the margin on each side. With template 1
            // both margins are 0, so the banner spans the full screen width. Otherwise each margin
            // is 12pt, so 24pt is taken off in total.
            int mWidth = ScreenUtils.getScreenWidth(mContext) - bn_margin - iparams.leftMargin;
            int mHeight;
            if (imageWidthBanner != 0) {
                // The height is scaled from the first banner's EXTEND_7 and EXTEND_8 fields. For
                // example, with EXTEND_7 = 300, EXTEND_8 = 600 and mWidth = 1000, this gives 300 *
                // 1000 / 600 = 500. Integer division drops any fraction.
                mHeight = (imageWidthBanner * mWidth) / imageHeightBanner;
            } else {
                // If the first banner gives no width, or the list is empty, a fixed height of
                // 150pt is used.
                mHeight = AutoSizeUtils.pt2px(mContext, 150);
            }
            iparams.height = mHeight;
            iparams.width = mWidth;
            mLayoutBanner.setLayoutParams(iparams);

            if (banners != null && banners.size() > 0) {
                mLayoutBanner.setVisibility(View.VISIBLE);
            } else {
                mLayoutBanner.setVisibility(View.GONE);
            }
            itemBanner.setBannerStyle(6);
            itemBanner.setIndicatorGravity(6);
            itemBanner.setPages(banners, new MainCustomViewHolder(mWidth, mHeight));
            itemBanner.setCurrentPage(0);
            itemBanner.start();
            if (background_set != 0) {
                // The page listener is attached only when background_set is non-zero. Otherwise
                // the toolbar stays white and the listener is cleared below. This keeps an earlier
                // listener from repainting the header after the configuration changes.
                itemBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                        //获取计算器
                        ArgbEvaluator evaluator = new ArgbEvaluator();

                        // While swiping from the last page, the next page wraps round to index 0.
                        // The blend then runs from the last banner's colour to the first one's.
                        int nextPosition = i + 1;
                        if (mTbIndex == null || banners.size() <= 0) {
                            return;
                        }
                        if (backgroundColorWay == 2) {
                            String au_color = (String) banners.get(i).getField(CommonOb.MultipleFields.STATUS);
                            String dst_color;
                            if (nextPosition >= banners.size()) {
                                nextPosition = 0;
                                dst_color = (String) banners.get(nextPosition).getField(CommonOb.MultipleFields.STATUS);
                            } else {
                                dst_color = (String) banners.get(nextPosition).getField(CommonOb.MultipleFields.STATUS);
                            }
                            // A banner with no STATUS colour falls back to white, so
                            // Color.parseColor is never given an empty string here.
                            if (EmptyUtils.isEmpty(dst_color)) {
                                dst_color = "#FFFFFF";
                            }
                            if (TextUtils.isEmpty(au_color)) {
                                au_color = "#FFFFFF";
                            }

                            currentColor = Color.parseColor(au_color);
                            int dstColor = Color.parseColor(dst_color);

                            // This value is overwritten by the blend on the next step.
                            int headbgcolor = currentColor;

                            // ArgbEvaluator blends the two colours by the swipe fraction v. At v =
                            // 0 the result is the current page's colour, and at v = 1 it is the
                            // next page's colour.
                            headbgcolor = (int) evaluator.evaluate(v, currentColor, dstColor);

                            //顶部有一个透明度的变化
                            if (!isVerticalScroll) {
                                mTbIndex.setBackgroundColor(headbgcolor);
                                if (lottieHeader != null) {
                                    lottieHeader.setBackgroundColor(headbgcolor);
                                }
                            }
                            showCardChangeColor(headbgcolor);
                        } else {
                            int headbgcolorway2 = currentColor;
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The text colour is decided on page selection, not on every scroll frame.
                        // This means the icons switch between dark and light once per page.
                        boolean darkBg = false;
                        if (background_set != 0) {
                            if (backgroundColorWay == 2) {
                                // In mode 2, this STATUS value has no white fallback like the one
                                // in onPageScrolled, so it is parsed as stored.
                                String au_color = (String) banners.get(i).getField(CommonOb.MultipleFields.STATUS);
                                darkBg = isColorDark(Color.parseColor(au_color));
                                if (!isVerticalScroll) {
                                    changeColorByDrak(darkBg);
                                }
                            } else {
                                //颜色方式 的第一个。
                                String text_color = "#000000";
                                if (EmptyUtils.isNotEmpty(bg_text_color)) {
                                    text_color = bg_text_color;
                                }
                                if (!isVerticalScroll) {
                                    changeColorByBgColor(text_color);
                                }
                            }
                        } else {
                            // This branch runs only if background_set changed to 0 after the
                            // listener was attached. It reuses the last colour set by
                            // onPageScrolled.
                            darkBg = isColorDark(currentColor);
                            if (!isVerticalScroll) {
                                changeColorByDrak(darkBg);
                            }
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                // With no background setting, the header, the lottie header and the card are all
                // fixed to white. The icons then get the dark-text colours from
                // changeColorByDrak(true).
                itemBanner.setOnPageChangeListener(null);
                currentColor = Color.parseColor("#FFFFFF");
                mTbIndex.setBackgroundColor(currentColor);
                lottieHeader.setBackgroundColor(currentColor);
                showCardChangeColor(currentColor);
                changeColorByDrak(true);
            }

            // A single image, or none, does not auto-play, so the banner does not loop onto
            // itself.
            if (num <= 1) {
                itemBanner.setAutoPlay(false);
            } else {
                itemBanner.setAutoPlay(true);
            }
            ConstraintLayout.LayoutParams llyparam = (ConstraintLayout.LayoutParams) llyLayoutConfig.getLayoutParams();
            // The config block is re-anchored under the banner each time banners are shown. This
            // keeps it from overlapping a banner whose height has just changed.
            llyparam.topToBottom = R.id.layoutBanner;
            llyLayoutConfig.setLayoutParams(llyparam);
        }
    }

    //改变右上角消息的颜色字
    private void changeColorUseMsg(int color) {
        // The message views are looked up inside mLayoutRightMessage on every call. Nothing
        // happens if the layout is not bound.
        if (mLayoutRightMessage != null) {
            BGABadgeLinearLayout mLayoutMessageRight = mLayoutRightMessage.findViewById(R.id.layoutMessageRight);
            IconTextView iconMessageRight = mLayoutRightMessage.findViewById(R.id.iconIndexRightMessage);
            AppCompatTextView right_message = mLayoutRightMessage.findViewById(R.id.right_message);
            iconMessageRight.setTextColor(color);
            right_message.setTextColor(color);
        }
    }

    /**
     * This applies one hex text colour, such as "#000000", to every header icon and label. Each
     * Color.parseColor call needs a valid colour string.
     */
    private void changeColorByBgColor(String txt_color) {
        if (mIconIndexMessage != null) {
            mIconIndexMessage.setTextColor(Color.parseColor(txt_color));
        }
        if (mainMessage != null) {
            mainMessage.setTextColor(Color.parseColor((txt_color)));
        }
        if (tvServicePhoneNumber != null) {
            tvServicePhoneNumber.setTextColor(Color.parseColor((txt_color)));
            // The phone title, split line and icon are only recoloured together with the number
            // view. They are assumed to be bound whenever the number view is bound.
            tvServicePhoneTitle.setTextColor(Color.parseColor((txt_color)));
            tvServicePhoneSplit.setBackgroundColor(Color.parseColor((txt_color)));
            iconServicePhone.setTextColor(Color.parseColor((txt_color)));
        }

        if (mIconIndexScan != null) {
            mIconIndexScan.setTextColor(Color.parseColor((txt_color)));
        }
        if (mainShare != null) {
            mainShare.setTextColor(Color.parseColor((txt_color)));
        }

        changeColorUseMsg(Color.parseColor((txt_color)));
        if (authorNameTitle != null) {
            authorNameTitle.setTextColor(Color.parseColor((txt_color)));
        }
        if (txWxMessage != null) {
            txWxMessage.setTextColor(Color.parseColor((txt_color)));
        }
        if (ivWxMessage != null) {
            ivWxMessage.setTextColor(Color.parseColor((txt_color)));
        }
    }

    /**
     * A dark value of true selects the dark text colour, and false selects white text. The WeChat
     * icon keeps its own green in the dark case.
     */
    private void changeColorByDrak(boolean darkBg) {
        if (darkBg) {
            if (mIconIndexMessage != null) {
                mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (mainMessage != null) {
                mainMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (tvServicePhoneNumber != null) {
                tvServicePhoneNumber.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));

                tvServicePhoneTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                tvServicePhoneSplit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                iconServicePhone.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }

            if (mIconIndexScan != null) {
                mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (mainShare != null) {
                mainShare.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (authorNameTitle != null) {
                authorNameTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (txWxMessage != null) {
                txWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }
            if (ivWxMessage != null) {
                ivWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_5DC853));
            }
            changeColorUseMsg(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        } else {
            if (mIconIndexMessage != null) {
                mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (mainMessage != null) {
                mainMessage.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (tvServicePhoneNumber != null) {
                tvServicePhoneNumber.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));

                tvServicePhoneTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvServicePhoneSplit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                iconServicePhone.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (mIconIndexScan != null) {
                mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (mainShare != null) {
                mainShare.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            changeColorUseMsg(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));

            if (authorNameTitle != null) {
                authorNameTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (txWxMessage != null) {
                txWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }
            if (ivWxMessage != null) {
                ivWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }

        }
    }

    /**
     * This shows the background image behind the banner at a fixed width of 375pt. It resizes the
     * image view and loads the image only when both stored dimensions are positive.
     */
    public void showBannerBackgroud(MultipleItemEntity banner) {
        if (mainConfigBannerCly != null) {
            mainConfigBannerCly.setVisibility(View.VISIBLE);

            // The pt-to-px conversion uses the current activity rather than mContext.
            int mWidth = AutoSizeUtils.pt2px(ActivityUtils.getInstance().getCurrentActivity(), 375) ;
            AppCompatImageView imageView = mainConfigBannerCly.findViewById(R.id.main_config_banner_bg);
            int ah = (int) banner.getField(CommonOb.ExtendFields.EXTEND_8);
            int aw = (int) banner.getField(CommonOb.ExtendFields.EXTEND_7);
            // Any failure while reading the fields or loading the image is printed and ignored, so
            // the container stays visible either way.
            try {

                String image_url = (String) banner.getField(CommonOb.MultipleFields.IMAGE_URL);
                String agrs_os = (String) banner.getField(CommonOb.MultipleFields.STATUS);

                if (aw > 0 && ah > 0) {
                    // The height is scaled the same way as the carousel. For example, aw = 375 and
                    // ah = 750 with mWidth = 750 gives 375.
                    int mHeight = (aw * mWidth) / ah;
                    ViewGroup.LayoutParams iparams = imageView.getLayoutParams();
                    iparams.height = mHeight;
                    iparams.width = mWidth;
                    imageView.setLayoutParams(iparams);
                    String image_spec = String.format(mContext.getString(R.string.String_image_url_thumb_define), mWidth, mHeight);
                    ImageShowUtils.load(mContext, imageView, image_url, new RequestOptions().override(mWidth, mHeight));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
