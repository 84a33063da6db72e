/*
 * Add-or-edit screen for a medicine member record, built from an identity card's front and back
 * photos plus a phone number, a relation and an other-disease history. onBindView starts
 * asynchronous loads for the detail (edit mode only), the disease history and the relation
 * options. Each photo tap picks, crops, compresses and uploads one image, then sends its URL to
 * OCR, which fills the name, age, sex and ID fields or the validity dates. Every input change ends
 * in changeSaveUi, which both gates the save button and rebuilds the history payload that save
 * posts before broadcasting an event and closing.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.assessment.AssessmentSubmitActivity;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.dialog.DoctorDiseaseHistoryPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

@RuntimePermissions
public class MineDrugIDDelegate extends BaseEcActivity implements View.OnClickListener {
    @BindView(5314)
    IconTextView mIconBack;
    @BindView(6165)
    ImageView ivBack;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(5391)
    BGABadgeIconTextView mIconRight;
    @BindView(9029)
    AppCompatTextView mTvRight;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    @BindView(4981)
    TextView tvAge;
    @BindView(4983)
    TextView tvIdCard;
    @BindView(4987)
    TextView tvName;
    @BindView(4997)
    TextView tvSex;
    @BindView(6209)
    ImageView ivFront;
    /**
     * Route extra injected under the name "id"; it stays empty in add mode, and save and the
     * detail and disease requests all branch on whether it is empty.
     */
    @Autowired(name = "id")
    String id_2 = "";
    @BindView(9043)
    TextView tvSave;
    @BindView(4994)
    TextView tvRelation;
    @BindView(4991)
    TextView tvReason;
    /**
     * Null until the relation options arrive, because initRelationsPicker runs only from the
     * getRelation callback.
     */
    OptionsPickerView<TimeChooseBean> relationPicker;
    /**
     * Relation options in the order the server's data object was iterated; each bean holds the
     * display value and the key that save sends.
     */
    List<TimeChooseBean> relations= new ArrayList<>();
    /**
     * Position in relations of the chosen relation, or -1 while none is chosen; save stays
     * disabled at -1, which keeps save's relations.get(contentIndex) in range.
     */
    private int contentIndex = -1;
    /**
     * Other-disease items, replaced wholesale by the popup's data each time it closes and refilled
     * by getOtherDisease.
     */
    List<MultipleItemEntity> dataHistory = new ArrayList<>();
    /**
     * Payload rebuilt from dataHistory on every changeSaveUi call and sent by save as
     * other_disease_tag, so it always reflects the last UI refresh.
     */
    List<JSONObject> jsonObjectList = new ArrayList<>();
    /**
     * Aggregate disease answer: 1 and 0 show the two answered texts, anything else (including the
     * initial -1) shows the placeholder.
     */
    int statusHistory = -1;
    @BindView(4989)
    EditText edtPhone;


    @Override
    public int setLayout() {
        return R.layout.activity_fill_drug_id_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // id_2 is the route's "id" extra (the patient list's edit); without it the screen opens in
        // add mode and skips getDetail.
        mTvTitle.setText(TextUtils.isEmpty(id_2)?"添加就诊人":"编辑就诊人");
        initClick();
        if(!TextUtils.isEmpty(id_2)){
            getDetail();
        }
        // Both calls run on every open; in edit mode they race with getDetail, which is why the
        // relation key is resolved in whichever of getDetail and getRelation finishes last.
        getOtherDisease();
        getRelation();
    }

    @OnClick({5314})
    public void onBack() {
        onBackPressed();
    }
    /**
     * Front side of the card; photoType is set before the picker opens because the upload callback
     * reads it much later to pick the OCR side.
     */
    @OnClick(6689)
    public void onClickToIdCardZ(){
        photoType= AssessmentSubmitActivity.PHOTO_TYPE_Z;
        // With the storage permission already granted the request goes straight through; otherwise
        // an explanation dialog is shown first and the permission request starts only when it is
        // acknowledged.
        if (PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MineDrugIDDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
        } else {
            new AlertDialog.Builder(mContext).setMessage("从相册选择图片进行实名认证，需要您授予本应用存储权限")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MineDrugIDDelegatePermissionsDispatcher.startPictureWithPermissionCheck(MineDrugIDDelegate.this);
                        }
                    }).show();

        }
    }
    /**
     * Back-side counterpart of onClickToIdCardZ, differing only in the photoType it records.
     */
    @OnClick(6688)
    public void onClickToIdCardF(){
        photoType=AssessmentSubmitActivity.PHOTO_TYPE_F;
        if (PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MineDrugIDDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
        } else {
            new AlertDialog.Builder(mContext).setMessage("从相册选择图片进行实名认证，需要您授予本应用存储权限")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MineDrugIDDelegatePermissionsDispatcher.startPictureWithPermissionCheck(MineDrugIDDelegate.this);
                        }
                    }).show();

        }
    }
    /**
     * Only reachable when changeSaveUi has enabled tvSave, so save can rely on a chosen relation
     * and both photo URLs.
     */
    @OnClick(9043)
    public void saveClick(){
       save();
    }

    private void initClick() {
        findViewById(R.id.drug_id_relation_lly).setOnClickListener(this);
        findViewById(R.id.drug_id_reason_lly).setOnClickListener(this);
        // Re-evaluating on every edit lets the save button react as soon as the phone reaches
        // exactly eleven trimmed characters.
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSaveUi();
            }
        });
    }

    /**
     * Fills the form from an existing record; it also takes the server's photo URLs so an edited
     * record can be saved without uploading new photos.
     */
    private void getDetail() {
        Call call = RestClient.builder().url("v1/medicine/member/detail").params("id",id_2).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                String phone = jsonObject.getString("phone");
                String sex_name = jsonObject.getString("sex_name");
                String age = jsonObject.getString("age");
                String name = jsonObject.getString("name");
                String id_card_no = jsonObject.getString("id_card_no");
                String id_card_face = jsonObject.getString("id_card_face");
                String id_card_backend = jsonObject.getString("id_card_backend");
                // The validity dates are not shown; they are kept only to be sent back unchanged
                // by save unless a new back-side OCR replaces them.
                startAt = jsonObject.getString("id_card_start_at");
                endAt = jsonObject.getString("id_card_end_at");
                relationKey = jsonObject.getString("relation");
                // If the relation options have not arrived yet this block is skipped, and
                // getRelation maps relationKey to contentIndex when they do.
                if(relations.size()>0){
                    int n=0;
                    // The loop does not stop at a match, so with duplicate keys the last matching
                    // position wins.
                    for (TimeChooseBean bean : relations) {
                            if(bean.getKey().equals(relationKey)){
                                contentIndex=n;
                                tvRelation.setText(bean.getValue());
                            }
                            n++;
                    }
                }
                edtPhone.setText(phone);
                tvAge.setText(age);
                tvIdCard.setText(id_card_no);
                tvName.setText(name);
                tvSex.setText(sex_name);
                photo_type_z=id_card_face;
                photo_type_f=id_card_backend;
                ImageShowUtils.load(mContext,ivFront,id_card_face);
                ImageShowUtils.load(mContext,ivBack,id_card_backend);
                changeSaveUi();
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }
    /**
     * Shared between getDetail, getIdInfo and save; the empty defaults are what save sends in add
     * mode when no back-side OCR has run.
     */
    private String startAt="",endAt="",relationKey="";
    private void getRelation() {
        Call call = RestClient.builder().url("v1/medicine/config/relation").params("id",id_2).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                relations.clear();
                // Every value of the data object is cast to String, so each relation entry is
                // expected as a key mapped to a text label.
                for (Map.Entry<String, Object> entry : JSON.parseObject(response).getJSONObject("data").entrySet()) {
                    String key = entry.getKey();
                    String  value = (String) entry.getValue() ;
                    TimeChooseBean bean = new TimeChooseBean(value,key);
                    relations.add(bean);
                }
                // Only does work when getDetail already stored a relationKey, the counterpart of
                // the check in getDetail.
                if(!TextUtils.isEmpty(relationKey)&&relations.size()>0){
                    int n=0;
                    for (TimeChooseBean bean : relations) {
                            if(bean.getKey().equals(relationKey)){
                                contentIndex=n;
                                tvRelation.setText(bean.getValue());
                            }
                            n++;
                    }
                }
                changeSaveUi();
                // The picker is built only after the relations have loaded. Until then
                // relationPicker is null, so tapping the relation row before this point does
                // nothing.
                initRelationsPicker();
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.drug_id_relation_lly) {
            if (relationPicker != null) {
                relationPicker.show();
            }
        } else if (id == R.id.drug_id_reason_lly) {
            showHistoryDialog();
        }
    }

    private void showHistoryDialog() {
        // The popup receives the current list and the member id, and its results are read back
        // only when it closes.
        DoctorDiseaseHistoryPop pop = new DoctorDiseaseHistoryPop(mContext, id_2, dataHistory);
        pop.showPopupWindow();
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both the list and the status are taken from the popup, so the text and the save
                // button follow whatever state it closed with.
                dataHistory=pop.getData();
                statusHistory=pop.getResultStatus();
                updateHistoryText();
                changeSaveUi();
            }
        });
    }

    /**
     * 1 and 0 get the dark text color with their answered labels; any other status falls back to
     * the grey placeholder, matching the initial -1.
     */
    private void updateHistoryText() {
        String text="";
        int color =-1;
        switch (statusHistory){
            case 1:
                color=ContextCompat.getColor(mContext,R.color.ec_color_text_202124);
                text="有其他病史";
                break;
            case 0:
                color=ContextCompat.getColor(mContext,R.color.ec_color_text_202124);
                text="无其他病史";
                break;
            default:
                color=ContextCompat.getColor(mContext,R.color.ec_color_text_b8babf);
                text="请选择";
                break;
        }
        tvReason.setText(text);
        tvReason.setTextColor(color);
    }


    /**
     * options1 indexes relations directly because setPicker is given that same list; the
     * preselected row is the current choice or the first row when none is chosen.
     */
    private void initRelationsPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    TimeChooseBean bean = relations.get(options1);
                    contentIndex=options1;
                    tvRelation.setText(bean.getValue());
                    changeSaveUi();

            }
        })
                .setSubmitText(getString(R.string.ec_string_confirm))
                .setCancelText(getString(R.string.ec_string_cancel))
                .setTitleText("选择关系")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setCancelColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setCyclic(false, false, false);
        relationPicker =builder.setSelectOptions(contentIndex==-1?0:contentIndex)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        relationPicker.setPicker(relations);
    }

    /**
     * Picks exactly one image (GIFs filtered out, camera allowed) and crops it at a 99:61 ratio;
     * the cropped file paths, not the originals, go to compress.
     */
    private void pickerPicture() {

        final MultiPickerBuilder imagePicker = ImagePicker.withMulti(new WeChatPresenter());
        imagePicker
                .setMaxCount(1) //设置最大选择图片数目
                .setColumnCount(3) //设置列数
                .mimeTypes(MimeType.ofImage()) //设置要加载的文件类型
                .filterMimeTypes(MimeType.GIF) //设置过滤的文件类型
                .showCamera(true) //设置是否显示相机
                .setPreview(true) //设置是否开启预览功能
                .setPreviewVideo(true) //设置是否开启视频预览功能
                .setVideoSinglePick(true) //设置视频单选模式
                .setSinglePickImageOrVideoType(true) //设置选择单一类型文件(图片或视频)
                .setSinglePickWithAutoComplete(false) //设置单选模式下是否自动完成选择
                .setOriginal(true) //设置是否开启原图功能
                .setDefaultOriginal(false) //原图功能默认开启状态
                .setSelectMode(0) //设置初始选择模式
                .setMaxVideoDuration(1000 * 60 * 20) //设置最大视频选择时长
                .setMinVideoDuration(1000 * 60) //设置视频最小选择时长
                .setLastImageList(null) //设置上次已选图片列表
                .setShieldList(null) //设置已屏蔽的图片列表
                .cropSaveInDCIM(false) //设置裁剪时是否保存到系统相册目录下
                .setSingleCropCutNeedTop(false)
                .setCropRatio(99, 61)
                .cropRectMinMargin(50)
                .cropStyle(2)
                .cropGapBackgroundColor(0xffffffff)
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> pickedImages = new ArrayList<>();
                        for (ImageItem imageItem : items) {
                            pickedImages.add(imageItem.getCropUrl());
                        }
                        compress(pickedImages);
                    }
                });
    }

    private String photo_type_z="";
    private String photo_type_f="";

    /**
     * Paths that are empty or end in .gif are skipped; ignoreBy(100) is the size threshold in KB
     * below which Luban leaves a file as it is.
     */
    private void compress(List<String> selectList) {
        Luban.with(this).load(selectList).ignoreBy(100).setTargetDir(PictureFileUtils.getDiskCacheDir(this)).setFocusAlpha(false).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // The output name is the MD5 of the source path in base 32 plus ".png", so
                // compressing the same path twice writes the same cache file name.
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(filePath.getBytes());
                    return new BigInteger(1, messageDigest.digest()).toString(32) + ".png";
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // Reached only when MD5 is unavailable.
                return "";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                //这里压缩成功回调，返回压缩后的图片文件

                List<String> strings = new ArrayList<>();
                strings.add(file.getAbsolutePath());
                uploadImage(strings);

            }

            // A failed compression only logs, so no upload or OCR happens and the button state is
            // unchanged.
            @Override
            public void onError(Throwable e) {
                //当压缩过程出现问题时调用
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * Written by the two tap handlers and read only inside the upload callback; it is not tied to
     * the particular upload, so the value at response time decides the side.
     */
    private int photoType = 0;
    private void uploadImage(List<String> strings) {
        Call call = RestClient.builder().url("v1/index/upload-files").loader(mContext).name("avatar").filePaths(strings).success(s -> {
            JSONArray jsonArray = JSON.parseObject(s).getJSONArray("data");
            String url = "";
            // A missing or empty data array leaves url empty, and that empty string is still
            // passed on to OCR.
            int size = jsonArray == null ? 0 : jsonArray.size();
            if (size > 0) {
                url = jsonArray.getString(0);
            }
            // 0 为身份证正面，1 为反面
            switch (photoType){
                case 0:
                    getIdInfo(url,"front");
                    break;
                case 1:
                    getIdInfo(url,"back");
                    break;
            }


        }).error(new GlobleError()).build().uploads();
        mCalls.add(call);
    }

    /**
     * Returns whether saving is allowed and styles tvSave to match, and also rebuilds
     * jsonObjectList from dataHistory as a side effect.
     */
    private boolean changeSaveUi() {
        boolean isSave=true;
        jsonObjectList.clear();
        for (MultipleItemEntity entity : dataHistory) {
            JSONObject jsonObject = new JSONObject();
            String title = entity.getField(CommonOb.MultipleFields.TITLE);
            String subTitle = entity.getField(CommonOb.MultipleFields.SUBTITLE);
            int status = entity.getField(CommonOb.MultipleFields.STATUS);
            jsonObject.put("name",title);
            jsonObject.put("third_name",subTitle);
            jsonObject.put("is_select",status);
            jsonObjectList.add(jsonObject);
            // Any item still at status -1 counts as unanswered and blocks saving.
            if(status==-1){
                isSave=false;
            }
        }
       // All must hold: no unanswered disease item, both photo URLs set, a phone of exactly 11
       // characters after trimming, and a chosen relation; for example, ten digits or a missing
       // back photo keeps the button disabled.
       if(!isSave||TextUtils.isEmpty(photo_type_z)||TextUtils.isEmpty(photo_type_f)||TextUtils.isEmpty(edtPhone.getText().toString())||edtPhone.getText().toString().trim().length()!=11||contentIndex==-1){
           tvSave.setEnabled(false);
           tvSave.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_b8babf));
           tvSave.setBackgroundResource(R.drawable.raduis_8_ec_f5f5f5);
           return false;
       }else {
           tvSave.setEnabled(true);
           tvSave.setBackgroundResource(R.drawable.drawable_top_bg_left_right);
           tvSave.setTextColor(ContextCompat.getColor(mContext,R.color.item_white_txt_FFFFFF));

           return true;

       }
    }

    /**
     * id is added only in edit mode, so the same endpoint serves both adding and updating.
     */
    private void save() {
        RestClientBuilder builder = RestClient.builder();
       if(!TextUtils.isEmpty(id_2)){
           builder.params("id",id_2);
       }
       // Sex is sent as 1 when the text equals "男" and 2 otherwise; the relation's key, not its
       // label, is sent, and name, age and ID number come straight from the text views that OCR or
       // getDetail filled.
       Call call = builder.loader(mContext).url("v1/medicine/member/add-info").params("name", tvName.getText().toString()).params("phone",edtPhone.getText().toString().trim()).params("sex", "男".equals(tvSex.getText()) ? 1 : 2).params("age", tvAge.getText()).params("id_card_no", tvIdCard.getText()).params("id_card_face", photo_type_z).params("id_card_backend", photo_type_f).params("id_card_start_at",startAt).params("id_card_end_at",endAt).params("relation",relations.get(contentIndex).getKey()).params("other_disease_tag", jsonObjectList).raw().success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // Listeners for "upload_idcard" learn that a record changed before this screen
                // closes.
                EventBus.getDefault().post(new MessageEvent<>("upload_idcard", ""));
                finish();
            }
        }).error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    /**
     * The front side fills the identity fields and the back side fills the validity dates; in both
     * cases the photo URL is stored and shown afterwards.
     */
    private void getIdInfo(String pic,String side) {
        Call call = RestClient.builder().url("v1/member-address/id-card-ocr").loader(mContext).params("id_card", pic).params("side", side).success(s -> {
            if ("front".equals(side)) {
                JSONObject jsonObject1 = JSON.parseObject(s).getJSONObject("data");
                JSONObject ocr_format = jsonObject1.getJSONObject("ocr_format");
                String id_card_no = ocr_format.getString("id_card_no");
                String real_name = ocr_format.getString("real_name");
                String birthday = ocr_format.getString("birthday");
                String gender = ocr_format.getString("gender");
                // Returning here skips storing the front URL, so an unreadable front photo leaves
                // photo_type_z as it was and the form unchanged.
                if (TextUtils.isEmpty(real_name) || TextUtils.isEmpty(id_card_no)) {
                    showMessage("获取身份证信息失败，请重新上传清晰图片");
                    return;
                }
                // getAge yields -1 for a birthday it cannot parse, and that -1 is what would be
                // shown.
                tvAge.setText(getAge(birthday) + "");
                tvIdCard.setText(id_card_no);
                tvName.setText(real_name);
                tvSex.setText(gender);
            }

            // The back side has no emptiness check, so the dates are overwritten by whatever OCR
            // returns.
            if ("back".equals(side)){
                JSONObject jsonObject1 = JSON.parseObject(s).getJSONObject("data");
                JSONObject ocr_format = jsonObject1.getJSONObject("ocr_format");
                endAt = ocr_format.getString("expire_date");
                startAt = ocr_format.getString("issue_date");

            }


            if ("front".equals(side)) {
                photo_type_z = pic;
                ImageShowUtils.load(mContext, ivFront, photo_type_z);
            } else {
                photo_type_f = pic;
                ImageShowUtils.load(mContext, ivBack, photo_type_f);
            }
            changeSaveUi();
        }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Expects the birthday as yyyyMMdd and returns completed years: the year difference minus one
     * when this year's birthday has not yet come, or -1 on a parse failure.
     */
    private int getAge(String birthDayStr) {

        try {
            Date birthDay = new SimpleDateFormat("yyyyMMdd").parse(birthDayStr);
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH);  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            cal.setTime(birthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            int age = yearNow - yearBirth;   //计算整岁数
            // Calendar months are zero-based on both sides, so comparing them directly is
            // consistent; for example, a birthday in the current month five days from now gives
            // the year difference minus one.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;//当前日期在生日之前，年龄减一
                    }
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }
            return age;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Entered via the permissions dispatcher once the storage permission is granted, from either
     * photo handler.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call startPicture, onSavePernissionDenied or
        // onSaveNeverAskAgain.
        MineDrugIDDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * In add mode member_info_id is omitted, so the list arrives without a member context.
     */
    private void getOtherDisease() {
        RestClientBuilder builder = RestClient.builder();
        builder.url("v1/medicine/member/other-disease");
        if (!TextUtils.isEmpty(id_2))
            builder.params("member_info_id", id_2);
        builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                dataHistory.clear();
                JSONObject jsonObject = JSON.parseObject(response);
                JSONArray array = jsonObject.getJSONArray("data");
                // A missing data array is treated as an empty list, leaving the status at 0 and
                // the other-disease text set to no other history.
                int size = array == null ? 0 : array.size();
                int resultIs = 0;
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String third_name = jsonObject1.getString("third_name");
                    String name_yes = jsonObject1.getString("name_yes");
                    String name_no = jsonObject1.getString("name_no");
                    int is_select = jsonObject1.getIntValue("is_select");
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    entity.setField(CommonOb.ExtendFields.EXTEND_1, name_no);
                    entity.setField(CommonOb.ExtendFields.EXTEND_2, name_yes);
                    entity.setField(CommonOb.MultipleFields.TITLE, name);
                    entity.setField(CommonOb.MultipleFields.SUBTITLE, third_name);
                    entity.setField(CommonOb.MultipleFields.STATUS, is_select);
                    dataHistory.add(entity);
                    // The status follows the last item whose is_select is 1 or -1; for example,
                    // items [1, -1] yield -1, while [-1, 1] yield 1.
                    if(is_select==1){
                        resultIs=1;
                    }
                    if(is_select==-1){
                        resultIs=-1;
                    }
                }
                statusHistory=resultIs;
                updateHistoryText();
                changeSaveUi();
            }
        }).error(new GlobleError()).build().get();
    }
}
