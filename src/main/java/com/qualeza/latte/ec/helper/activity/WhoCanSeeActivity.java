/*
 * Lets the user choose who can see moments: public, private, or partly visible, with private and
 * partial each narrowed to tags or to single friends. onBindView wires the click listeners and
 * then calls getAuth. getAuth loads the saved setting from the server and replays it by clicking
 * the matching section title and filling its tag or friend row. Tag and friend picks come from
 * chooser screens opened through ARouter and arrive in onMessageEvent. setAuth posts the mode plus
 * the sub-choice whose frame is VISIBLE, broadcasts helper_auth_success and closes. Frame
 * visibility acts as shared state that setAuth reads back.
 */
package com.qualeza.latte.ec.helper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.WeiTagBean;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Each FrameLayout works as a selection marker: the VISIBLE one shows the current choice, and
 * setAuth uses the visibility of the tag and friend frames to decide what to send.
 */
public class WhoCanSeeActivity extends BaseEcActivity {
    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private IconTextView mIconBack;
    private ShapeTextView mTvRight;
    private BGABadgeIconTextView mIconRight;
    private FrameLayout mFramePublic;
    private TextView mTvPublicTitle;
    private TextView mTvPublicSub;
    private View mSplitPublic;
    private FrameLayout mFrameProtect;
    private TextView mTvProtectTitle;
    private View mSplitProtect;
    private FrameLayout mFrameProtectTag;
    private TextView mTvProtectTagTitle;
    private TextView mTvProtectTagInfo;
    private View mSplitProtectTag;
    private FrameLayout mFrameProtectFriends;
    private TextView mTvProtectFriendsTitle;
    private TextView mTvProtectFriendsInfo;
    private View mSplitProtectFriends;
    private FrameLayout mFramePrivate;
    private TextView mTvPrivateTitle;
    private View mSplitPrivate;
    private FrameLayout mFramePrivateTag;
    private TextView mTvPrivateTagTitle;
    private TextView mTvPrivateTagInfo;
    private View mSplitPrivateTag;
    private FrameLayout mFramePrivateFriends;
    private TextView mTvPrivateFriendsTitle;
    private TextView mTvPrivateFriendsInfo;
    private View mSplitPrivateFriends;
    private Toolbar mToolbar;
    private IconTextView mIconProtectArrow;
    private IconTextView mIconPrivateArrow;
    /**
     * Written by the title listeners and by getAuth, and sent by setAuth as private_type.
     */
    private int privateType = 0;//0公开，1私密，2部分可见
    /**
     * Replaced wholesale by onMessageEvent or getAuth, passed to the tag chooser as its
     * preselection, and sent by setAuth only while the matching tag frame is VISIBLE.
     */
    private List<WeiTagBean> protectTags = new ArrayList<>();
    private List<WeiTagBean> privateTags = new ArrayList<>();
    /**
     * Null until a friend choice or server data arrives. It is passed as is to the friends chooser
     * as "selected".
     */
    private String protectContactSerialNos;//部分可见时选中好友的编号
    private String privateContactSerialNos;//私密时选中好友的编号
    private String protectContactSerialName;//部分可见时的微聊昵称
    private String privateContactSerialName;//私密时的微聊昵称
    /**
     * Set by the ARouter injector from the launching Intent, default 1. It goes to the tag chooser
     * and into both requests.
     */
    public int zone_type = 1;
    /**
     * When equal to "check_in", both getAuth and setAuth switch to the daily check-in endpoints.
     */
    public String key_name = "";

    @Override
    public int setLayout() {
        return R.layout.activity_who_can_see;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        findView();
        setStatusBarHeight(mLayoutToolbar);
        // The back icon closes the screen without saving. Only mTvRight triggers setAuth.
        mIconBack.setOnClickListener((view) -> {
            finish();
        });
        // Each arrow icon forwards to its section title, so tapping the arrow behaves like tapping
        // the title.
        mIconPrivateArrow.setOnClickListener((view) -> {
            mTvPrivateTitle.performClick();
        });
        mIconProtectArrow.setOnClickListener((view) -> {
            mTvProtectTitle.performClick();
        });
        // Selects public (0) and shows only the public frame. It collapses both other sections by
        // setting their tag and friend rows and split lines to GONE, which frees their layout
        // space, while the frames only go INVISIBLE and keep theirs.
        mTvPublicTitle.setOnClickListener((view) -> {
            this.privateType = 0;
            mFramePublic.setVisibility(View.VISIBLE);
            mFramePrivate.setVisibility(View.INVISIBLE);
            mFramePrivateTag.setVisibility(View.INVISIBLE);
            mFramePrivateFriends.setVisibility(View.INVISIBLE);
            mFrameProtect.setVisibility(View.INVISIBLE);
            mFrameProtectFriends.setVisibility(View.INVISIBLE);
            mFrameProtectTag.setVisibility(View.INVISIBLE);
            mIconPrivateArrow.setVisibility(View.VISIBLE);
            mTvPrivateTagTitle.setVisibility(View.GONE);
            mTvPrivateTagInfo.setVisibility(View.GONE);
            mTvPrivateFriendsTitle.setVisibility(View.GONE);
            mTvPrivateFriendsInfo.setVisibility(View.GONE);
            mSplitPrivateFriends.setVisibility(View.GONE);
            mSplitPrivateTag.setVisibility(View.GONE);
            mIconProtectArrow.setVisibility(View.VISIBLE);
            mTvProtectTagTitle.setVisibility(View.GONE);
            mTvProtectTagInfo.setVisibility(View.GONE);
            mTvProtectFriendsTitle.setVisibility(View.GONE);
            mTvProtectFriendsInfo.setVisibility(View.GONE);
            mSplitProtectFriends.setVisibility(View.GONE);
            mSplitProtectTag.setVisibility(View.GONE);


        });
        // The subtitle is a second tap target for the same public choice.
        mTvPublicSub.setOnClickListener((view) -> {
            mTvPublicTitle.performClick();
        });
        // Selects partial visibility (2) and shows the protect frame. It expands the protect tag
        // and friend rows and collapses the private section, resetting its arrow to the
        // "{icon-73b}" glyph. Both protect sub-frames are set INVISIBLE here, so re-tapping the
        // title drops any earlier tag or friend pick as far as setAuth is concerned, even though
        // protectTags and the protect name and id fields still hold it.
        mTvProtectTitle.setOnClickListener((view) -> {
            this.privateType = 2;
            mFramePublic.setVisibility(View.INVISIBLE);
            mFramePrivate.setVisibility(View.INVISIBLE);
            mFramePrivateTag.setVisibility(View.INVISIBLE);
            mFramePrivateFriends.setVisibility(View.INVISIBLE);
            mFrameProtect.setVisibility(View.VISIBLE);
            mFrameProtectFriends.setVisibility(View.INVISIBLE);
            mFrameProtectTag.setVisibility(View.INVISIBLE);
            // Each tap flips the arrow between the two glyphs, while the rows below are made
            // VISIBLE on every tap whichever glyph results.
            if ("{icon-73a}".equals(mIconProtectArrow.getText().toString())) {
                mIconProtectArrow.setText("{icon-73b}");
                mIconProtectArrow.setVisibility(View.VISIBLE);

            } else {
                mIconProtectArrow.setText("{icon-73a}");
                mIconProtectArrow.setVisibility(View.VISIBLE);
            }

            mTvProtectTagTitle.setVisibility(View.VISIBLE);
            mTvProtectTagInfo.setVisibility(View.VISIBLE);
            mTvProtectFriendsTitle.setVisibility(View.VISIBLE);
            mTvProtectFriendsInfo.setVisibility(View.VISIBLE);
            mSplitProtectFriends.setVisibility(View.VISIBLE);
            mSplitProtectTag.setVisibility(View.VISIBLE);
            mIconPrivateArrow.setVisibility(View.VISIBLE);
            mIconPrivateArrow.setText("{icon-73b}");
            mTvPrivateTagTitle.setVisibility(View.GONE);
            mTvPrivateTagInfo.setVisibility(View.GONE);
            mTvPrivateFriendsTitle.setVisibility(View.GONE);
            mTvPrivateFriendsInfo.setVisibility(View.GONE);
            mSplitPrivateFriends.setVisibility(View.GONE);
            mSplitPrivateTag.setVisibility(View.GONE);
        });
        // Mirror of the partial listener for private (1): it shows the private frame, expands the
        // private rows, collapses the protect rows and resets the protect arrow glyph. It likewise
        // hides both private sub-frames, which discards a prior sub-choice for setAuth.
        mTvPrivateTitle.setOnClickListener((view) -> {
            this.privateType = 1;
            mFramePublic.setVisibility(View.INVISIBLE);
            mFramePrivate.setVisibility(View.VISIBLE);
            mFramePrivateTag.setVisibility(View.INVISIBLE);
            mFramePrivateFriends.setVisibility(View.INVISIBLE);
            mFrameProtect.setVisibility(View.INVISIBLE);
            mFrameProtectFriends.setVisibility(View.INVISIBLE);
            mFrameProtectTag.setVisibility(View.INVISIBLE);
            if ("{icon-73a}".equals(mIconPrivateArrow.getText().toString())) {
                mIconPrivateArrow.setText("{icon-73b}");
                mIconPrivateArrow.setVisibility(View.VISIBLE);
            } else {
                mIconPrivateArrow.setText("{icon-73a}");
                mIconPrivateArrow.setVisibility(View.VISIBLE);
            }
            mTvPrivateTagTitle.setVisibility(View.VISIBLE);
            mTvPrivateTagInfo.setVisibility(View.VISIBLE);
            mTvPrivateFriendsTitle.setVisibility(View.VISIBLE);
            mTvPrivateFriendsInfo.setVisibility(View.VISIBLE);
            mSplitPrivateFriends.setVisibility(View.VISIBLE);
            mSplitPrivateTag.setVisibility(View.VISIBLE);
            mIconProtectArrow.setVisibility(View.VISIBLE);
            mIconProtectArrow.setText("{icon-73b}");
            mTvProtectTagTitle.setVisibility(View.GONE);
            mTvProtectTagInfo.setVisibility(View.GONE);
            mTvProtectFriendsTitle.setVisibility(View.GONE);
            mTvProtectFriendsInfo.setVisibility(View.GONE);
            mSplitProtectFriends.setVisibility(View.GONE);
            mSplitProtectTag.setVisibility(View.GONE);
        });


        // Opens the tag chooser with type "protect", the current protectTags as the preselected
        // object, and zone_type. onMessageEvent reads the tag selection under the action
        // "helper_tag_choose_protect".
        mTvProtectTagTitle.setOnClickListener((view) -> {
            ARouter.getInstance().build("/helper/tag_choose")
                    .withString("type", "protect")
                    .withObject("selected", protectTags)
                    .withInt("zone_type", zone_type)
                    .navigation();
        });

        // Info and title rows share one handler, so a tap anywhere on the row opens the chooser.
        mTvProtectTagInfo.setOnClickListener((view) -> {
            mTvProtectTagTitle.performClick();
        });

        // Same as the protect tag route, but with type "private" and privateTags. The answer is
        // read under "helper_tag_choose_private".
        mTvPrivateTagTitle.setOnClickListener((view) -> {
            ARouter.getInstance().build("/helper/tag_choose")
                    .withString("type", "private")
                    .withObject("selected", privateTags)
                    .withInt("zone_type", zone_type)
                    .navigation();
        });
        mTvPrivateTagInfo.setOnClickListener((view) -> {
            mTvPrivateTagTitle.performClick();
        });

        // Friends are handed over as the comma-joined id string, which is null before any choice.
        // onMessageEvent reads the reply under "helper_friends_choose_protect".
        mTvProtectFriendsTitle.setOnClickListener((view) -> {
            ARouter.getInstance().build("/helper/friends_choose")
                    .withString("type", "protect")
                    .withString("selected", protectContactSerialNos)
                    .navigation();
        });
        mTvProtectFriendsInfo.setOnClickListener((view) -> {
            mTvProtectFriendsTitle.performClick();
        });
        // Private counterpart, passing privateContactSerialNos. The reply is read under
        // "helper_friends_choose_private".
        mTvPrivateFriendsTitle.setOnClickListener((view) -> {
            ARouter.getInstance().build("/helper/friends_choose")
                    .withString("type", "private")
                    .withString("selected", privateContactSerialNos)
                    .navigation();
        });
        mTvPrivateFriendsInfo.setOnClickListener((view) -> {
            mTvPrivateFriendsTitle.performClick();
        });

        // The right toolbar button is the only path that saves.
        mTvRight.setOnClickListener((view) -> {
            setAuth();
        });
        getAuth();
    }

    /**
     * Picks the tags, ids and names belonging to privateType. Then it keeps each of them only if
     * its sub-frame is VISIBLE, so a tag choice and a friend choice are never both sent for one
     * mode. For public (0) every value stays at its start: tags null, ids and names "". For
     * example, privateType 2 with only mFrameProtectFriends visible sends protectContactSerialNos
     * and protectContactSerialName with tags null.
     */
    private void setAuth() {
        String contactSerialNos = "";
        String contactSerialName = "";
        List<WeiTagBean> tags = null;
        if (privateType == 1) {
            tags = privateTags;
        } else if (privateType == 2) {
            tags = protectTags;
        }
        if (privateType == 1) {
            contactSerialNos = privateContactSerialNos;
        } else if (privateType == 2) {
            contactSerialNos = protectContactSerialNos;
        }
        if (privateType == 1) {
            contactSerialName = privateContactSerialName;
        } else if (privateType == 2) {
            contactSerialName = protectContactSerialName;
        }


        // The filter uses what the screen shows, not the stored data. A sub-choice whose frame was
        // hidden by a title tap is blanked here, even though the list or string field still holds
        // it.
        if (privateType == 1) {
            if (mFramePrivateTag.getVisibility() != View.VISIBLE) {
                tags = null;
            }
            if (mFramePrivateFriends.getVisibility() != View.VISIBLE) {
                contactSerialNos = "";
                contactSerialName = "";
            }
        } else if (privateType == 2) {
            if (mFrameProtectTag.getVisibility() != View.VISIBLE) {
                tags = null;
            }
            if (mFrameProtectFriends.getVisibility() != View.VISIBLE) {
                contactSerialNos = "";
                contactSerialName = "";
            }

        }
        // The base URL is set first and overwritten only for check_in, so every other key_name,
        // including "", uses the chatbot friend-circle endpoint.
        RestClientBuilder builder = RestClient.builder().url("v1/chatbot/friend-circle/set-moments-auth");
        if(!TextUtils.isEmpty(key_name) && "check_in".equals(key_name)){
            builder.url("v1/daily/check-in/set-moments-auth");
        }
        // tags goes in as the WeiTagBean list itself or null. contact_serial_nos and
        // contact_serial_name may be null when the chosen mode's friend fields were never filled.
        builder.params("private_type",privateType)
                .params("tags", tags)
                .params("contact_serial_nos", contactSerialNos)
                .params("contact_serial_name",contactSerialName)
                .params("zone_type", zone_type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Broadcasts helper_auth_success with the saved privateType as data, then
                        // closes. On error only GlobleError runs and the screen stays open.
                        EventBus.getDefault().post(new MessageEvent("helper_auth_success", privateType));

                        finish();
                    }
                }).error(new GlobleError()).raw().build().postRaw();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("helper_tag_choose_protect")) {
            // The data is cast unchecked to a list of MultipleItemEntity. The chooser reply is
            // assumed to carry that type.
            List<MultipleItemEntity> result = (List<MultipleItemEntity>) event.getData();
            // The old selection is replaced, not merged, and it is cleared even if the reply turns
            // out empty.
            protectTags.clear();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int index = 0;
            for (MultipleItemEntity item : result) {
                try {
                    String name = (String) item.getField(CommonOb.MultipleFields.NAME);
                    // The span covers only the name. With names "A" and "B", "A" spans 0 to 1,
                    // then "，" is appended at 1 and "B" spans 2 to 3. Because the span is
                    // INCLUSIVE_EXCLUSIVE, text appended at its end, here the separator, is left
                    // uncoloured.
                    int startpos = ssb.length();
                    ssb.append(name);
                    int endpos = ssb.length();
                    ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#07C160"));
                    ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // No separator follows the last item. For 3 items they go after index 0 and 1
                    // only.
                    if (index != result.size() - 1) {
                        ssb.append("，");
                    }
                    WeiTagBean tag = new WeiTagBean();
                    tag.setnTagId((Integer) item.getField(CommonOb.MultipleFields.ID));
                    tag.setVcTagName(name);
                    protectTags.add(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;

            }
            // An empty reply leaves the frames untouched but still empties protectTags and the
            // info text. setAuth would then still send the empty list if the tag frame was already
            // visible.
            if (result.size() > 0) {
                mFrameProtectTag.setVisibility(View.VISIBLE);
                mFrameProtect.setVisibility(View.INVISIBLE);
                mFrameProtectFriends.setVisibility(View.INVISIBLE);
                mIconProtectArrow.setVisibility(View.GONE);
            }
            // The text is set after the loop, so the row shows the whole joined string at once.
            mTvProtectTagInfo.setText(ssb);
        } else if (action.equals("helper_tag_choose_private")) {
            List<MultipleItemEntity> result = (List<MultipleItemEntity>) event.getData();
            // Same steps as the protect tag branch, feeding privateTags and the private rows.
            privateTags.clear();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int index = 0;
            for (MultipleItemEntity item : result) {
                try {
                    String name = (String) item.getField(CommonOb.MultipleFields.NAME);
                    int startpos = ssb.length();
                    ssb.append(name);
                    int endpos = ssb.length();
                    ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#F95151"));
                    ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (index != result.size() - 1) {
                        ssb.append("，");
                    }
                    WeiTagBean tag = new WeiTagBean();
                    tag.setnTagId((Integer) item.getField(CommonOb.MultipleFields.ID));
                    tag.setVcTagName(name);
                    privateTags.add(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;

            }
            if (result.size() > 0) {
                mFramePrivateTag.setVisibility(View.VISIBLE);
                mFramePrivate.setVisibility(View.INVISIBLE);
                mFramePrivateFriends.setVisibility(View.INVISIBLE);
                mIconPrivateArrow.setVisibility(View.GONE);
            }
            mTvPrivateTagInfo.setText(ssb);
        } else if (action.equals("helper_friends_choose_protect")) {
            List<MultipleItemEntity> result = (List<MultipleItemEntity>) event.getData();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Ids are joined with an ASCII comma and names with the full-width "，" used on screen.
            // For ids "7" and "9" and names "x" and "y", this gives "7,9" and "x，y".
            StringBuffer contactSerialIdsBuf = new StringBuffer();
            StringBuffer contactSerialNamesBuf = new StringBuffer();
            int index = 0;
            for (MultipleItemEntity item : result) {
                try {
                    String name = (String) item.getField(CommonOb.MultipleFields.NAME);
                    // The id field is cast to String here, while the tag branches cast the same
                    // field to Integer.
                    String id = (String) item.getField(CommonOb.MultipleFields.ID);
                    contactSerialNamesBuf.append(name);
                    contactSerialIdsBuf.append(id);

                    int startpos = ssb.length();
                    ssb.append(name);
                    int endpos = ssb.length();
                    ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#07C160"));
                    ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (index != result.size() - 1) {
                        ssb.append("，");
                        contactSerialNamesBuf.append("，");
                        contactSerialIdsBuf.append(",");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;

            }
            // Emptiness is judged by the joined names. A reply whose items all failed leaves the
            // frames as they were.
            if (contactSerialNamesBuf.length() > 0) {
                mFrameProtectFriends.setVisibility(View.VISIBLE);
                mFrameProtect.setVisibility(View.INVISIBLE);
                mFrameProtectTag.setVisibility(View.INVISIBLE);
                mIconProtectArrow.setVisibility(View.GONE);
            }
            // Both strings are stored even when empty, which clears an earlier friend choice for
            // this mode.
            this.protectContactSerialName = contactSerialNamesBuf.toString();
            this.protectContactSerialNos = contactSerialIdsBuf.toString();
            mTvProtectFriendsInfo.setText(ssb);

        } else if (action.equals("helper_friends_choose_private")) {
            // Same as the protect friends branch, filling the private id and name strings and the
            // private rows.
            List<MultipleItemEntity> result = (List<MultipleItemEntity>) event.getData();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            StringBuffer contactSerialIdsBuf = new StringBuffer();
            StringBuffer contactSerialNamesBuf = new StringBuffer();
            int index = 0;
            for (MultipleItemEntity item : result) {
                try {
                    String name = (String) item.getField(CommonOb.MultipleFields.NAME);
                    String id = (String) item.getField(CommonOb.MultipleFields.ID);
                    contactSerialNamesBuf.append(name);
                    contactSerialIdsBuf.append(id);

                    int startpos = ssb.length();
                    ssb.append(name);
                    int endpos = ssb.length();
                    ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#F95151"));
                    ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (index != result.size() - 1) {
                        ssb.append("，");
                        contactSerialNamesBuf.append("，");
                        contactSerialIdsBuf.append(",");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;

            }
            if (contactSerialNamesBuf.length() > 0) {
                mFramePrivateFriends.setVisibility(View.VISIBLE);
                mFramePrivate.setVisibility(View.INVISIBLE);
                mFramePrivateTag.setVisibility(View.INVISIBLE);
                mIconPrivateArrow.setVisibility(View.GONE);
            }
            this.privateContactSerialName = contactSerialNamesBuf.toString();
            this.privateContactSerialNos = contactSerialIdsBuf.toString();
            mTvPrivateFriendsInfo.setText(ssb);

        }

    }

    /**
     * 获取可见设置
     */
    private void getAuth() {
        // Endpoint choice mirrors setAuth: the check-in URL is used only when key_name is
        // "check_in".
        RestClientBuilder builder =RestClient.builder().url("v1/chatbot/friend-circle/get-moments-auth");
        if(!TextUtils.isEmpty(key_name) && "check_in".equals(key_name)){
            builder.url("v1/daily/check-in/get-moments-auth");
        }
        // Only zone_type is sent. The reply's data object holds private_type, group_desc, tags as
        // a JSON array string, and contact_serial_nos and contact_serial_name as joined strings.
        Call call =builder
                .params("zone_type", zone_type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject result = object.getJSONObject("data");
                        String contactSerialName = result.getString("contact_serial_name");
                        String contactSerialNos = result.getString("contact_serial_nos");
                        String tags = result.getString("tags");
                        String descString = result.getString("group_desc");
                        int privateType = result.getIntValue("private_type");
                        // The mode is stored before the click replay. The title listener then sets
                        // the same value again.
                        WhoCanSeeActivity.this.privateType = privateType;
                        // For private_type 0 or any value other than 1 and 2, no click is
                        // replayed. The layout keeps whatever state it had on creation, although
                        // privateType is still updated.
                        if (privateType == 1) {
                            // performClick runs the listener synchronously, expanding the section
                            // and hiding both sub-frames before the branch below shows the right
                            // one. It also flips the arrow glyph, which the arrow-hiding steps
                            // below then make GONE for a non-empty choice.
                            mTvPrivateTitle.performClick();
                            // group_desc picks which sub-choice to rebuild, "tag" or "friend". Any
                            // other value leaves the section expanded with no sub-frame shown.
                            if (descString.equals("tag")) {
                                if (!TextUtils.isEmpty(tags)) {
                                    // A tags string that parses to null gives a count of 0, so the
                                    // loop is skipped. Each element is read by the keys vcTagName
                                    // and nTagId, which are the WeiTagBean property names.
                                    JSONArray persionlist = JSON.parseArray(tags);
                                    int persionCount = persionlist == null ? 0 : persionlist.size();
                                    privateTags.clear();
                                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                                    int index = 0;
                                    for (int i = 0; i < persionCount; i++) {
                                        try {
                                            JSONObject persion = persionlist.getJSONObject(i);
                                            String name = persion.getString("vcTagName");
                                            int id = persion.getIntValue("nTagId");
                                            int startpos = ssb.length();
                                            ssb.append(name);
                                            int endpos = ssb.length();
                                            ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#F95151"));
                                            ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            // persionlist.size() equals persionCount here, so the
                                            // separator goes after every element except the last,
                                            // as in onMessageEvent.
                                            if (index != persionlist.size() - 1) {
                                                ssb.append("，");
                                            }
                                            WeiTagBean tag = new WeiTagBean();
                                            tag.setnTagId(id);
                                            tag.setVcTagName(name);
                                            privateTags.add(tag);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        index++;

                                    }
                                    // The private tag frame is shown only for a non-empty array,
                                    // matching the rule onMessageEvent uses for chooser replies.
                                    if (persionlist.size() > 0) {
                                        mFramePrivateTag.setVisibility(View.VISIBLE);
                                        mFramePrivate.setVisibility(View.INVISIBLE);
                                        mFramePrivateFriends.setVisibility(View.INVISIBLE);
                                        mIconPrivateArrow.setVisibility(View.GONE);
                                    }
                                    mTvPrivateTagInfo.setText(ssb);
                                }
                            } else if (descString.equals("friend")) {
                                // The server strings are stored as they are, so the friends
                                // chooser and a later setAuth see the same ids and names the
                                // server returned.
                                WhoCanSeeActivity.this.privateContactSerialName = contactSerialName;
                                WhoCanSeeActivity.this.privateContactSerialNos = contactSerialNos;

                                // Names are split on the full-width "，", the same separator
                                // onMessageEvent uses when joining them, so "x，y" gives "x" and
                                // "y". An empty string still yields one empty item.
                                String[] result1 = contactSerialName.split("，");
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                int index = 0;
                                for (String item : result1) {
                                    try {
                                        int startpos = ssb.length();
                                        ssb.append(item);
                                        int endpos = ssb.length();
                                        ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#F95151"));
                                        ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        if (index != result1.length - 1) {
                                            ssb.append("，");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    index++;
                                }
                                // Unlike the tag branch, the friends frame is shown whether or not
                                // any name came back.
                                mFramePrivateFriends.setVisibility(View.VISIBLE);
                                mFramePrivate.setVisibility(View.INVISIBLE);
                                mFramePrivateTag.setVisibility(View.INVISIBLE);
                                mIconPrivateArrow.setVisibility(View.GONE);
                                mTvPrivateFriendsInfo.setText(ssb);
                            }
                        } else if (privateType == 2) {

                            // Partial-visibility replay. It follows the private branch step for
                            // step but uses the protect fields, rows and colour.
                            mTvProtectTitle.performClick();
                            if (descString.equals("tag")) {
                                if (!TextUtils.isEmpty(tags)) {
                                    // Same parsing as the private branch, refilling protectTags
                                    // instead.
                                    JSONArray persionlist = JSON.parseArray(tags);
                                    int persionCount = persionlist == null ? 0 : persionlist.size();
                                    protectTags.clear();
                                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                                    int index = 0;
                                    for (int i = 0; i < persionCount; i++) {
                                        try {
                                            JSONObject persion = persionlist.getJSONObject(i);
                                            String name = persion.getString("vcTagName");
                                            int id = persion.getIntValue("nTagId");
                                            int startpos = ssb.length();
                                            ssb.append(name);
                                            int endpos = ssb.length();
                                            ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#07C160"));
                                            ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            if (index != persionlist.size() - 1) {
                                                ssb.append("，");
                                            }
                                            WeiTagBean tag = new WeiTagBean();
                                            tag.setnTagId(id);
                                            tag.setVcTagName(name);
                                            protectTags.add(tag);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        index++;

                                    }
                                    if (persionlist.size() > 0) {
                                        mFrameProtectTag.setVisibility(View.VISIBLE);
                                        mFrameProtect.setVisibility(View.INVISIBLE);
                                        mFrameProtectFriends.setVisibility(View.INVISIBLE);
                                        mIconProtectArrow.setVisibility(View.GONE);
                                    }
                                    mTvProtectTagInfo.setText(ssb);
                                }
                            } else if (descString.equals("friend")) {
                                // As with private, the stored strings feed both the friends
                                // chooser preselection and setAuth.
                                WhoCanSeeActivity.this.protectContactSerialName = contactSerialName;
                                WhoCanSeeActivity.this.protectContactSerialNos = contactSerialNos;
                                String[] result1 = contactSerialName.split("，");
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                int index = 0;
                                for (String item : result1) {
                                    try {
                                        int startpos = ssb.length();
                                        ssb.append(item);
                                        int endpos = ssb.length();
                                        ForegroundColorSpan s = new ForegroundColorSpan(Color.parseColor("#07C160"));
                                        ssb.setSpan(s, startpos, endpos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        if (index != result1.length - 1) {
                                            ssb.append("，");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    index++;
                                }
                                // The protect friends frame becomes the only VISIBLE protect
                                // frame, so setAuth sends the friend strings and drops the tags.
                                mFrameProtectFriends.setVisibility(View.VISIBLE);
                                mFrameProtect.setVisibility(View.INVISIBLE);
                                mFrameProtectTag.setVisibility(View.INVISIBLE);
                                mIconProtectArrow.setVisibility(View.GONE);

                                mTvProtectFriendsInfo.setText(ssb);
                            }
                        }
                    }
                }).build().get();
        // The call is added to the inherited mCalls list once the request has been built and
        // started.
        mCalls.add(call);
    }

    /**
     * Looks up every view in the activity_who_can_see layout. It must run before any listener is
     * attached, since the listeners dereference these fields.
     */
    private void findView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mIconProtectArrow = (IconTextView) findViewById(R.id.icon_protect_arrow);
        mIconPrivateArrow = (IconTextView) findViewById(R.id.icon_private_arrow);
        mLayoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        mTvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        mIconBack = (IconTextView) findViewById(R.id.iconBack);
        mTvRight = (ShapeTextView) findViewById(R.id.tvRight);
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mFramePublic = (FrameLayout) findViewById(R.id.frame_public);
        mTvPublicTitle = (TextView) findViewById(R.id.tv_public_title);
        mTvPublicSub = (TextView) findViewById(R.id.tv_public_sub);
        mSplitPublic = findViewById(R.id.split_public);
        mFrameProtect = (FrameLayout) findViewById(R.id.frame_protect);
        mTvProtectTitle = (TextView) findViewById(R.id.tv_protect_title);
        mSplitProtect = findViewById(R.id.split_protect);
        mFrameProtectTag = (FrameLayout) findViewById(R.id.frame_protect_tag);
        mTvProtectTagTitle = (TextView) findViewById(R.id.tv_protect_tag_title);
        mTvProtectTagInfo = (TextView) findViewById(R.id.tv_protect_tag_info);
        mSplitProtectTag = findViewById(R.id.split_protect_tag);
        mFrameProtectFriends = (FrameLayout) findViewById(R.id.frame_protect_friends);
        mTvProtectFriendsTitle = (TextView) findViewById(R.id.tv_protect_friends_title);
        mTvProtectFriendsInfo = (TextView) findViewById(R.id.tv_protect_friends_info);
        mSplitProtectFriends = findViewById(R.id.split_protect_friends);
        mFramePrivate = (FrameLayout) findViewById(R.id.frame_private);
        mTvPrivateTitle = (TextView) findViewById(R.id.tv_private_title);
        mSplitPrivate = findViewById(R.id.split_private);
        mFramePrivateTag = (FrameLayout) findViewById(R.id.frame_private_tag);
        mTvPrivateTagTitle = (TextView) findViewById(R.id.tv_private_tag_title);
        mTvPrivateTagInfo = (TextView) findViewById(R.id.tv_private_tag_info);
        mSplitPrivateTag = findViewById(R.id.split_private_tag);
        mFramePrivateFriends = (FrameLayout) findViewById(R.id.frame_private_friends);
        mTvPrivateFriendsTitle = (TextView) findViewById(R.id.tv_private_friends_title);
        mTvPrivateFriendsInfo = (TextView) findViewById(R.id.tv_private_friends_info);
        mSplitPrivateFriends = findViewById(R.id.split_private_friends);
    }
}
