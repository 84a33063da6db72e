/*
 * Screen for creating, editing or viewing one delivery address. Launch arguments come in a nested
 * bundle built by newInstance. onBindView reads that bundle to pick the mode and, for a non-zero
 * id, fetches the address detail into the form. The region can come from a bottom selector dialog
 * or from server-side parsing of pasted text, name and phone can be filled from the contacts app,
 * and tags come from a pop-up. All of these write into shared fields that saveInfoByAddress sends,
 * and after a successful save or delete the result is posted over EventBus and the screen
 * finishes.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.widget.AddressTagPop;
import com.qualeza.latte.ec.widget.address.AddressSelector;
import com.qualeza.latte.ec.widget.address.BottomDialog;
import com.qualeza.latte.ec.widget.address.OnAddressSelectedListener;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * 新建地址
 */
public class AddressAddDelegate extends BaseEcActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {
    int mContentStatus = 1;//3:详情查看 type 1 新建 2 修改
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    int id = 0;//地址id
    int match_id = 0;//地址匹配id

    boolean isOrder;//是否是下单界面
    int is_gif;
    int addressType;
    /**
     * Both default to -1 when not supplied; position is copied into the saved entity's EXTEND_10
     * field.
     */
    int position = -1;
    int listType = -1;
    /**
     * Time in milliseconds of the last save tap that passed the two-second guard; it starts at 0,
     * so the first tap always passes.
     */
    private long currentTime;
    private static final int REQUEST_CODE_CONTACT = 168;//通讯录返回
    private static final int REQUEST_CODE_SINGLE_PICK_CONTACTS = 169;//单选联系人电话返回

    @BindView(R2.id.edt_name)
    AppCompatEditText mEdtName;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.edt_detail_address)
    AppCompatEditText mEdtDetailAddress;
    @BindView(R2.id.edt_address)
    AppCompatEditText mEdtAddress;
    @BindView(R2.id.switch_compat)
    SwitchCompat mSwitchCompat;
    @BindView(R2.id.tv_area)
    AppCompatTextView mTvArea;
    @BindView(R2.id.layout_contact)
    LinearLayoutCompat mLayoutContact;
    @BindView(R2.id.layout_user_name)
    LinearLayoutCompat mLayoutUserName;
    LinearLayoutCompat mLayoutWatch;
    /**
     * Created in initBottomDialog during onBindView, which onAddressClick relies on having run.
     */
    private BottomDialog dialog = null;
    /**
     * Region ids and names are written by the picker, the detail loader and the address parser;
     * whichever ran last is what saveInfoByAddress sends. Ids start as "" and names as null.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    private String streetId = "";
    private String province, city, county, street;
    /**
     * Tag description texts from the loaded detail; they are not sent to the server but are copied
     * into the entity posted after a save.
     */
    String extendBlue = "";
    String extendGreen = "";
    String is_default_desc = "";

    @BindView(R2.id.btn_save)
    AppCompatButton mBtnSave;
    @OnClick(R2.id.tv_area)
    public void onAddressClick() {
        dialog.show();
    }
    @OnClick(R2.id.layout_watch)
    void onWatchClick() {
        addressIdentify();
    }

    @OnClick(R2.id.btn_save)
    public void onSaveClick() {
        long time = System.currentTimeMillis();
        // A tap is handled only if more than 2000 ms have passed since the last handled tap. For
        // example, after a tap handled at T, a tap at T+1500 is ignored and one at T+2500 is
        // handled. currentTime is updated even when checkForm fails, so a corrected form must also
        // wait out the two seconds.
        if (time - currentTime > 2 * 1000) {
            if (checkForm()) {
                saveInfo();
            }
            currentTime = time;
        }

    }

    @OnClick(R2.id.layout_tag)
    public void onTagClick() {
        showTagPop();
    }

    @OnClick(R2.id.iv_home_back)
    public void onBackClick() {
        finish();
    }
    /**
     * Every overload packs its arguments into a Bundle under the extra "bundle" and always
     * includes "status" and "id"; "id" is the key onBindView checks before reading any of them,
     * and keys left out fall back to onBindView's defaults.
     */
    public static Intent newInstance(Context cxt, int type,int id) {
        Intent intent  = new Intent(cxt,AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status",type);
        bundle.putInt("id",id);
        intent.putExtra("bundle",bundle);
        return intent;
    }
    public static Intent newInstance(Context cxt, int type, int id, int match_id) {
        Intent intent  = new Intent(cxt,AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status",type);
        bundle.putInt("id",id);
        bundle.putInt("match_id",match_id);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    public static Intent newInstance(Context cxt, int type,int id, boolean isOrder) {
        Intent intent  = new Intent(cxt,AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status",type);
        bundle.putInt("id",id);
        bundle.putBoolean("isOrder",isOrder);
        intent.putExtra("bundle",bundle);
        return intent;
    }
    public static Intent newInstance(Context cxt, int type,int id, boolean isOrder,int is_gif) {
        Intent intent  = new Intent(cxt,AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status",type);
        bundle.putInt("id",id);
        bundle.putBoolean("isOrder",isOrder);
        bundle.putInt("is_gif",is_gif);
        intent.putExtra("bundle",bundle);
        return intent;
    }
    /**
     * addressType is stored under the key "type", the key onBindView reads it back from.
     */
    public static Intent newInstance(Context cxt, int type,int id,int addressType,int position,int listType) {
        Intent intent  = new Intent(cxt,AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status",type);
        bundle.putInt("id",id);
        bundle.putInt("type",addressType);
        bundle.putInt("position",position);
        bundle.putInt("listType",listType);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_address_add;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Values from the nested bundle overwrite whatever the ARouter injector set from top-level
        // extras, but only when the bundle exists and contains "id"; otherwise the field defaults
        // stay, such as mode 1 and id 0.
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b!=null&&b.containsKey("id")){
            mContentStatus = b.getInt("status",1);
            id = b.getInt("id");
            isOrder = b.getBoolean("isOrder",false);
            is_gif = b.getInt("is_gif",0);
            addressType = b.getInt("type",0);
            position = b.getInt("position",-1);
            listType = b.getInt("listType",-1);
        }
        setStatusBarHeight(mLayoutToolbar);
        // The tag lists must be filled before the detail arrives, because showAddressInfo indexes
        // them through initTagsView; the asynchronous request is started only after initTags.
        initBottomDialog();
        initTags();
        // An id of 0 means a new address, so nothing is fetched and the form starts empty.
        if (id!=0){
            getAddressInfo();
        }
        // A status other than 1, 2 or 3 leaves the title unset and the form editable.
        switch (mContentStatus){
            case 1://新建
                mTvTitle.setText("新建收货地址");
                break;
            case 2://修改
                mTvTitle.setText("编辑收货地址");
                break;
            case 3://详情
                mTvTitle.setText("收货地址详情");
                mBtnSave.setVisibility(View.GONE);
                // Replaces the click handler bound to onAddressClick, so the region picker cannot
                // open in detail mode.
                mTvArea.setOnClickListener(null);
                mEdtPhone.setFocusable(false);
                mEdtDetailAddress.setFocusable(false);
                mEdtName.setFocusable(false);
                // In detail mode every user change is reverted by toggling back. The value set
                // while showing the loaded detail is kept.
                mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!mSettingDefault) {
                            mSwitchCompat.toggle();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 通讯录按钮的点击事件
     */
    @OnClick(R2.id.layout_contact)
    void onContactClick() {
        //读取联系人
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        // When a system contacts picker exists, the phone-number picker is launched without asking
        // for READ_CONTACTS, and its result returns under REQUEST_CODE_SINGLE_PICK_CONTACTS.
        // Otherwise READ_CONTACTS is requested through XXPermissions with an explanatory
        // interceptor, and readContact runs only when every requested permission is granted.
        if (isContactsPickerAvailable(intent)) {
            startActivityForResult(intent, REQUEST_CODE_SINGLE_PICK_CONTACTS);
        } else {
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Permission.READ_CONTACTS)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "获取联系人信息，帮助您快速创建收货信息，需要您授予本应用读取联系人权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                readContact();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
        }
    }

    /**
     * 判断手机是否存在系统的联系人选择界面
     */
    public boolean isContactsPickerAvailable(Intent intent) {
        // MATCH_SYSTEM_ONLY limits the lookup to activities from system apps, so a third-party app
        // handling the same intent does not count.
        return getPackageManager().resolveActivity(intent, PackageManager.MATCH_SYSTEM_ONLY) != null;
    }

    private void showTagPop() {

        // On confirm, each chosen entity is written back into its list and its id is remembered; a
        // null choice resets that id to 0, meaning no tag. The chosen texts then decide the
        // labels: with neither text, the selected-tag row hides and the placeholder label shows.
        AddressTagPop pop = new AddressTagPop(mContext, addressTags, relationTags, new AddressTagPop.OnConfirmClickListener() {
            @Override
            public void onSureClick(MultipleItemEntity entity1, MultipleItemEntity entity2) {
                String addressTag = "";
                String extendTag = "";
                if (entity1 != null) {
                    addressTag = entity1.getField(CommonOb.MultipleFields.TEXT);
                    addressTagId = entity1.getField(CommonOb.MultipleFields.ID);
                    // Relies on initTag giving each tag the ID index + 1; for example, the third
                    // tag has ID 3 and sits at index 2.
                    addressTags.set(addressTagId - 1, entity1);
                } else {
                    addressTagId = 0;
                }
                if (entity2 != null) {
                    extendTag = entity2.getField(CommonOb.MultipleFields.TEXT);
                    relationTagId = entity2.getField(CommonOb.MultipleFields.ID);
                    relationTags.set(relationTagId - 1, entity2);
                }else {
                    relationTagId = 0;
                }
                mTvAddressTagText.setVisibility(TextUtils.isEmpty(addressTag) ? View.GONE : View.VISIBLE);
                mTvRelationTagText.setVisibility(TextUtils.isEmpty(extendTag) ? View.GONE : View.VISIBLE);
                mTvRelationTagText.setText(extendTag);
                mTvAddressTagText.setText(addressTag);
                if (TextUtils.isEmpty(addressTag) && TextUtils.isEmpty(extendTag)) {
                    mLayoutSelectedTag.setVisibility(View.GONE);
                    mTvAddressTag.setVisibility(View.VISIBLE);
                } else {
                    mLayoutSelectedTag.setVisibility(View.VISIBLE);
                    mTvAddressTag.setVisibility(View.GONE);
                }
            }
        });
        pop.showPopupWindow();
    }

    private void getAddressInfo() {
        getInfoByAddressId();
    }

    private void getInfoByAddressId() {
        // Fetches the detail for the current id; showAddressInfo parses a successful response and
        // GlobleError handles failures.
        Call  call = RestClient.builder()
                .url("v1/member-address/detail")
                .loader(mContext)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showAddressInfo(response, R.drawable.ic_as_idcard_1, R.drawable.ic_as_idcard_2);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The pending call is kept in the base activity's mCalls list, like every other request
        // this screen makes.
        mCalls.add(call);
    }

    private void showAddressInfo(String response, @DrawableRes int frontId, @DrawableRes int backId) {
        // Copies the detail's "data" object into the form and into the fields saveInfoByAddress
        // sends later, so an edit resends region ids, ID-card photo values and tags the user did
        // not touch.
        JSONObject data = JSON.parseObject(response).getJSONObject("data");
        String name = data.getString("name");
        String full_address = data.getString("full_address");
        String phone = data.getString("phone");
        String id_card = data.getString("id_card");
        String address = data.getString("address");
        String real_name = data.getString("real_name");
        mFfrontPhoto = data.getString("id_card_front");
        mBackPhoto = data.getString("id_card_back");
        // getIntValue gives 0 when "is_default" is absent, which the switch shows as off.
        isDefault = data.getIntValue("is_default");
        is_default_desc = data.getString("is_default_desc");
        extendBlue = data.getString("address_tag_desc");
        extendGreen = data.getString("relation_tag_desc");
        provinceId = data.getString("province_id");
        cityId  = data.getString("city_id");
        countyId = data.getString("district_id");
        streetId = data.getString("street_id");

        province  = data.getString("province");
        city  = data.getString("city");
        county = data.getString("district");
        street  = data.getString("street");
        addressTagId = data.getIntValue("address_tag");
        relationTagId = data.getIntValue("relation_tag");


        initTagsView();
        // mSettingDefault is raised only around this setChecked, so the detail-mode listener lets
        // the loaded value stand instead of toggling it back.
        mSettingDefault = true;
        mSwitchCompat.setChecked(isDefault == 0 ? false : true);
        mSettingDefault = false;
        mEdtDetailAddress.setText(address);
        mEdtName.setText(name);
        mEdtPhone.setText(phone);
        // The street is appended only when non-empty; TextUtils.isEmpty also treats null as empty,
        // so a missing street adds nothing.
        mTvArea.setText(province + city + county + (TextUtils.isEmpty(street) ? "" : street));
    }

    /**
     * Marks the tags matching the loaded ids as selected and shows their texts; an id is used to
     * index a list only when 1 <= id <= list size.
     */
    private void initTagsView() {

        if (addressTagId <= addressTags.size() && addressTagId > 0) {
            MultipleItemEntity entity = addressTags.get(addressTagId - 1);
            entity.setField(CommonOb.MultipleFields.STATUS, true);
            addressTags.set(addressTagId - 1, entity);
            String addressTag = entity.getField(CommonOb.MultipleFields.TEXT);
            mTvAddressTagText.setText(addressTag);
        }
        if (relationTagId <= relationTags.size() && relationTagId > 0) {
            MultipleItemEntity entity = relationTags.get(relationTagId - 1);
            entity.setField(CommonOb.MultipleFields.STATUS, true);
            relationTags.set(relationTagId - 1, entity);
            String relationTag = entity.getField(CommonOb.MultipleFields.TEXT);
            mTvRelationTagText.setText(relationTag);
        }

        // Visibility follows the ids, not the texts: any positive id shows its label.
        mTvAddressTagText.setVisibility(addressTagId > 0 ? View.VISIBLE : View.GONE);
        mTvRelationTagText.setVisibility(relationTagId > 0 ? View.VISIBLE : View.GONE);
        if (addressTagId <= 0 && relationTagId <= 0) {
            mLayoutSelectedTag.setVisibility(View.GONE);
            mTvAddressTag.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelectedTag.setVisibility(View.VISIBLE);
            mTvAddressTag.setVisibility(View.GONE);
        }
    }

    /**
     * 保存收货信息
     */
    private void saveInfo() {
        saveInfoByAddress();
    }
    /**
     * 添加或者修改收获信息
     */
    private void saveInfoByAddress() {
        // The same endpoint serves new and existing addresses and only id differs, 0 for a new
        // one. The body is sent raw and holds the form text plus the shared region, photo and tag
        // fields.
        Call  call =  RestClient.builder()
                .url("v1/member-address/save")
                .loader(mContext)
                .params("id", id)
                .params("name", mEdtName.getText().toString()) //姓名
                .params("phone", mEdtPhone.getText().toString()) //手机号
                .params("province", province) //省份
                .params("province_id", provinceId) //省份id
                .params("city", city) //城市
                .params("city_id", cityId) //城市id
                .params("district", county) //区县
                .params("district_id", countyId) //区县id
                .params("street", street) //街道
                .params("street_id", streetId) //街道id
                .params("address", mEdtDetailAddress.getText().toString()) //地址
                .params("is_default", mSwitchCompat.isChecked() ? 1 : 0)
                .params("id_card_back", mBackPhoto)
                .params("id_card_front", mFfrontPhoto)
                .params("address_tag", addressTagId)
                .params("relation_tag", relationTagId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Mirrors the submitted form for listeners. DEFAULT comes from isDefault
                        // as loaded with the detail, not from the switch, so it is false for a new
                        // address.
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, id)
                                .setField(CommonOb.AddressListFields.NAME, mEdtName.getText().toString())
                                .setField(CommonOb.AddressListFields.PHONE, mEdtPhone.getText().toString())
                                .setField(CommonOb.AddressListFields.ADDRESS, mEdtDetailAddress.getText().toString())
                                .setField(CommonOb.AddressListFields.FULL_ADDRESS, province + city + county + (TextUtils.isEmpty(street) ? "" : street) + mEdtDetailAddress.getText().toString())
                                .setField(CommonOb.ExtendFields.EXTEND_95, provinceId) //省份id
                                .setField(CommonOb.ExtendFields.EXTEND_94, cityId) //城市id
                                .setField(CommonOb.ExtendFields.EXTEND_93, countyId) //区县id
                                .setField(CommonOb.ExtendFields.EXTEND_10, position)
                                .setField(CommonOb.AddressListFields.DEFAULT, isDefault != 0)
                                .setField(CommonOb.ExtendFields.EXTEND_1, extendBlue)
                                .setField(CommonOb.ExtendFields.EXTEND_2, extendGreen)
                                .setField(CommonOb.ExtendFields.EXTEND_3, is_default_desc)
                                .build();
                        // A checked switch first posts "choose_address_pg_id" with the id. Then
                        // exactly one of "update_address" (non-zero id) or "add_address" (id 0)
                        // follows, and the screen finishes only after posting.
                        if (mSwitchCompat.isChecked()) {
                            EventBus.getDefault().post(new MessageEvent("choose_address_pg_id",id));
                        }
                        if (id != 0) {
                            EventBus.getDefault().post(new MessageEvent("update_address",entity));
                        }else{
                            EventBus.getDefault().post(new MessageEvent("add_address",entity));
                        }

                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /*表单验证*/
    private boolean checkForm() {
        // Checks run in order and stop at the first empty value, each with its own message. For
        // example, a name and phone but no region shows only the region prompt.
        String name = mEdtName.getText().toString();
        String phone = mEdtPhone.getText().toString();
        // The region is validated through the label text, so a label filled by the picker, the
        // detail load or the address parser all pass.
        String addressArea = mTvArea.getText().toString();
        String detailAddress = mEdtDetailAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showMessage("请填写正确格式的收货人电话");
            return false;
        }
        if (addressArea.isEmpty()) {
            showMessage("请选择所在区域");
            return false;
        }
        if (detailAddress.isEmpty()) {
            showMessage("请填写详细地址");
            return false;
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the fields keep their previous values.
        if (resultCode == Activity.RESULT_OK) {
            String name = "", phone = "";
            switch (requestCode) {
                case REQUEST_CODE_SINGLE_PICK_CONTACTS:
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // A row from the phone picker's URI carries both the display name and the
                    // number, so one query fills both fields, with spaces removed before display.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(cursor.getColumnIndex(
                                        ContactsContract.Contacts.DISPLAY_NAME));
                                phone = cursor.getString(
                                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                Log.d("hjb", "name:" + name + ",phone:" + phone);
                                mEdtName.setText(TextUtils.isEmpty(name) ? "" : name.replace(" ", ""));
                                mEdtPhone.setText(TextUtils.isEmpty(phone) ? "" : phone.replace(" ", ""));
                                // Returning inside try still runs finally, so the cursor is closed
                                // on this path too.
                                return;
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    break;

                // Result from readContact's picker. That URI names a contact rather than a number,
                // so getPhoneContacts makes a second query for the number. Any exception while
                // reading is caught, and the user is asked to type the details instead.
                case REQUEST_CODE_CONTACT:
                    if (data == null) {
                        showMessage("获取联系人出错,请手动填写吧");
                        return;
                    } else {
                        try {
                            //处理返回的data,获取选择的联系人信息
                            Uri uri1 = data.getData();
                            String[] contacts = getPhoneContacts(uri1);
                            phone = contacts[1].replace(" ", "");
                            name = contacts[0];
                            mEdtName.setText(TextUtils.isEmpty(name) ? "" : name.replace(" ", ""));
                            mEdtPhone.setText(TextUtils.isEmpty(phone) ? "" : phone.replace(" ", ""));
                        } catch (Exception e) {
                            showMessage("获取联系人出错,请手动填写吧");
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * 读取手机处联系人
     */
    private String[] getPhoneContacts(Uri uri) {
        // Returns {display name, phone number} for a contact URI, or null when the contact query
        // gives no cursor. The number comes from a second query on the Phone table filtered by the
        // contact's _ID, and only the first matching row is used.
        String[] contact = new String[2];
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
    private void initBottomDialog() {
        // This activity receives both the selected region and the close request; see
        // onAddressSelected and dialogclose.
        dialog = new BottomDialog(mContext, "1");//可自定义
        dialog.setTextSize(14);//设置字体大小
        dialog.setTextSelectedColor(R.color.ec_text_red_c20114);//设置字体颜色（选中时的颜色）
        dialog.setTextUnSelectedColor(R.color.ec_text_333333);//设置字体颜色（未选中时的颜色）
        dialog.setDialogDismisListener(this);
        dialog.setOnAddressSelectedListener(this);
    }

    @Override
    public void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village) {
        // A missing level becomes id "0" and name "". For example, choosing only province and city
        // gives countyId "0", streetId "0" and a label of province followed by city.
        this.provinceId = String.valueOf(province == null ? 0 : province.getId());
        this.cityId = String.valueOf(city == null ? 0 : city.getId());
        this.countyId = String.valueOf(county == null ? 0 : county.getId());
        this.streetId = String.valueOf(street == null ? 0 : street.getId());

        this.province = province == null ? "" : province.getName();
        this.city = city == null ? "" : city.getName();
        this.county = county == null ? "" : county.getName();
        this.street = street == null ? "" : street.getName();
        mTvArea.setText(this.province + this.city + this.county + this.street);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Deletes the current address; on success it posts "member-address/del" with an entity
     * carrying only the id, then finishes.
     */
    private void delete() {
        Call  call =  RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除地址成功");
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, id)
                                .build();
                        EventBus.getDefault().post(new MessageEvent("member-address/del",entity));
                        finish();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Sends the pasted text in mEdtAddress to the server parser. On success it overwrites name,
     * phone, detail address, and province, city and county with their codes; street and streetId
     * are not touched and are still sent on save.
     */
    private void addressIdentify() {
        Call  call =  RestClient.builder()
                .url("v1/area/address-parse")
                .loader(mContext)
                .params("address", mEdtAddress.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        String name = data.getString("real_name");
                        String phone = data.getString("phone");
                        String full_address = data.getString("full_address");

                        province  = data.getString("province");
                        provinceId = data.getString("province_code");
                        city  = data.getString("city");
                        cityId  = data.getString("city_code");
                        county = data.getString("county");
                        countyId = data.getString("county_code");
                        String address = data.getString("address");
                        mEdtDetailAddress.setText(address);
                        mTvArea.setText(province + city + county);
                        mEdtName.setText(name);
                        mEdtPhone.setText(phone);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }




    /**
     * Default flag from the loaded detail; it stays 0 for a new address and is not updated by the
     * switch.
     */
    private int isDefault;
    /**
     * True only while showAddressInfo sets the switch, which lets that programmatic change past
     * the detail-mode listener.
     */
    private boolean mSettingDefault;
    private int picType = 1;

    /**
     * ID-card photo values from the detail, sent back unchanged on save; "" for a new address.
     */
    private String mFfrontPhoto = "";
    private String mBackPhoto = "";

    /**
     * 初始化标签数据
     */
    private List<MultipleItemEntity> initTag(int ecArrayAddressTagAddress) {
        String[] addressTag = getResources().getStringArray(ecArrayAddressTagAddress);
        List<MultipleItemEntity> tags = new ArrayList<>();
        for (int i = 0, length = addressTag.length; i < length; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TEXT, addressTag[i])
                    .setField(CommonOb.MultipleFields.ID, i + 1)
                    .setField(CommonOb.MultipleFields.STATUS, false)
                    .build();
            tags.add(entity);
        }
        return tags;
    }
    /**
     * Both lists are filled once by initTags and then updated in place by the pop-up and
     * initTagsView.
     */
    private List<MultipleItemEntity> addressTags = new ArrayList<>();
    private List<MultipleItemEntity> relationTags = new ArrayList<>();

    /**
     * Selected tag ids, with 0 meaning none; sent as address_tag and relation_tag on save.
     */
    private int addressTagId;
    private int relationTagId;

    @BindView(R2.id.tv_address_tag)
    AppCompatTextView mTvAddressTag;
    @BindView(R2.id.layout_split)
    LinearLayoutCompat mLayoutSplit;
    @BindView(R2.id.tv_address_tag_text)
    AppCompatTextView mTvAddressTagText;
    @BindView(R2.id.tv_relation_tag_text)
    AppCompatTextView mTvRelationTagText;
    @BindView(R2.id.layout_selected_tag)
    LinearLayoutCompat mLayoutSelectedTag;
    @BindView(R2.id.layout_tag)
    ConstraintLayout mLayoutTag;
    @BindView(R2.id.tv_tag_title)
    AppCompatTextView mTvTagTitle;
    @BindView(R2.id.layout_default)
    RelativeLayout mLayoutDefault;

    private void initTags() {
        addressTags.addAll(initTag(R.array.ec_array_address_tag_address));
        relationTags.addAll(initTag(R.array.ec_array_address_tag_relation));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // After a "sign_in" event the detail is fetched again 500 ms later, but only for an
        // existing address with a non-zero id.
        if ("sign_in".equals(action)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (id!=0) {
                        getAddressInfo();
                    }
                }
            }, 500);
        }
    }

    /**
     * Used when no system phone picker resolves; opens the contacts list and shows a message if no
     * activity can handle it.
     */
    void readContact() {
        try {
            Intent getlinkman = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(getlinkman, REQUEST_CODE_CONTACT);
        } catch (ActivityNotFoundException e) {
            showMessage("获取通讯录失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to AddressAddDelegatePermissionsDispatcher
        // after the base handling.
        AddressAddDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }


    void onReadContactPernissionDenied() {
        showMessage("不允许读取联系人信息");
    }

    void onReadContacteverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }
}
