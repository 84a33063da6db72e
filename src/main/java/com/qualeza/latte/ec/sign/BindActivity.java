/*
 * Screen where the user enters a phone number and an SMS code, ticks an agreement built from
 * server-supplied protocols, and submits both to the server. onBindView loads the protocol list
 * and wires click handlers, text watchers and keyboard handling. The watchers keep
 * isPhoneEffective and isCodeEffective current, and loginBtnChangeStatus restyles the submit
 * button from those flags. Submission passes checkForm, then commitPhoneBind, whose success
 * finishes the screen and posts a sign_in event that closes any instance receiving it. Leaving
 * with back clears the sign-in state unless hasGY was passed in.
 */
package com.qualeza.latte.ec.sign;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.navigation.PictureCodePop;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.RegexUtils;
import com.qualeza.latte.util.SoftKeyBoardListener;
import com.qualeza.latte.util.UserKeyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BindActivity extends BaseActivity {
	
	/**
	 * Filled from the intent's "openid" extra by the ARouter syringe and sent only by bindPhone.
	 */
	@Autowired
	String openid = "";
	/**
	 * Filled from the "hasGY" extra; when it is false, backing out signs the user out.
	 */
	@Autowired
	boolean hasGY;
	/**
	 * Set by the phone watcher when the space-stripped number passes RegexUtils.isMobileSimple;
	 * loginBtnChangeStatus reads it.
	 */
	private boolean isPhoneEffective;
	/**
	 * Set by the code watcher whenever the code field holds any non-blank text.
	 */
	private boolean isCodeEffective;

	/**
	 * Counts successful SMS sends in this activity instance; checkCode reads it to decide whether
	 * the captcha is needed.
	 */
	private int codeCount;
	
	@Override
	public int setLayout() {
		return R.layout.activity_bind_sign_layout;
	}

	@BindView(R.id.mIv_logo)
	AppCompatImageView mIvLogo;
	@BindView(R.id.sign_logo)
	AppCompatTextView signLogo;

	@BindView(R.id.mLogin_ed_phone)
	AppCompatEditText mLoginEdPhone;
	@BindView(R.id.login_phone_lly)
	LinearLayoutCompat loginPhoneLly;
	@BindView(R.id.mIcon_clear_phone)
	IconTextView mIconClearPhone;
	
	@BindView(R.id.mTv_send)
	VerifyCodeTextView mTvSend;
	@BindView(R.id.mIcon_pwd)
	IconTextView mIconPwd;

	@BindView(R.id.mLogin_ed_pwd)
	AppCompatEditText mLoginEdPwd;
	@BindView(R.id.login_pwd_lly)
	LinearLayoutCompat loginPwdLly;
	@BindView(R.id.mIcon_clear_pwd)
	IconTextView mIconClearPwd;
	
	@BindView(R.id.mLogin_sure_lly)
	AppCompatTextView mLoginSureLly;
	@BindView(R.id.mToolbar)
	Toolbar mToolbar;
	@BindView(R.id.mIcon_back)
	IconTextView mIconBack;
	@BindView(R.id.mLayout_toolbar)
	RelativeLayout mLayoutToolbar;
	@BindView(R.id.mIcon_select)
	IconTextView mIconSelect;
	@BindView(R.id.mTv_1)
	AppCompatTextView mTv1;
	@BindView(R.id.login_authorization_lly)
	LinearLayoutCompat loginAuthorLly;

	private ISignListener mISignListener = null;

	/**
	 * Starts the protocol request, pads the toolbar for the status bar, then attaches click
	 * handlers, text watchers and the keyboard listener.
	 */
	@Override
	protected void onBindView(@Nullable Bundle savedInstanceState) {
		getComProtocol();
		setStatusBarHeight(mLayoutToolbar);
		
		initEvent();

		initWatch();

		softDeal();
		
	}

	private void softDeal() {
		SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				// shift the form up when the keyboard leaves too little room
				int loginBottomY = AutoSizeUtils.pt2px(mContext,450f);
				// Visible height is the screen height minus the keyboard height. For example, with
				// a 2000 px screen, a 900 px keyboard and 450 pt converting to 1200 px, 1100 ≤
				// 1200, so the form moves up by the 102 pt offset.
				int phoneHeight = ScreenUtils.getScreenHeight(BindActivity.this) - height;
				if(phoneHeight <=loginBottomY){
					int ddMove = AutoSizeUtils.pt2px(mContext,102f);
					mIvLogo.setTranslationY(-ddMove);
					signLogo.setTranslationY(-ddMove);
					loginPhoneLly.setTranslationY(-ddMove);
					loginPwdLly.setTranslationY(-ddMove);
					mLoginSureLly.setTranslationY(-ddMove);
				}
				// The agreement row's bottom margin becomes the keyboard height plus 20 pt, so the
				// row sits just above the keyboard.
				int margin = AutoSizeUtils.pt2px(mContext,20f);
				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)loginAuthorLly.getLayoutParams();
				layoutParams.bottomMargin = height +margin;
				loginAuthorLly.setLayoutParams(layoutParams);
			}

			@Override
			public void keyBoardHide(int height) {

				int margin = AutoSizeUtils.pt2px(mContext,20f);
				int moveMargin = AutoSizeUtils.pt2px(mContext,102f);
				// This value is always zero, so the hide branch puts the shifted views back at
				// their laid-out position.
				int avgMargiv = margin-margin;
				int loginBottomY = AutoSizeUtils.pt2px(mContext,450f);
				int phoneHeight = ScreenUtils.getScreenHeight(BindActivity.this) - height;
				// Same threshold test as on show, but it uses the height reported on hide.
				if(phoneHeight <=loginBottomY){
					mIvLogo.setTranslationY(avgMargiv);
					signLogo.setTranslationY(avgMargiv);
					loginPhoneLly.setTranslationY(avgMargiv);
					loginPwdLly.setTranslationY(avgMargiv);
					mLoginSureLly.setTranslationY(avgMargiv);
				}

				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)loginAuthorLly.getLayoutParams();
				// Restores the plain 20 pt margin.
				layoutParams.bottomMargin = margin;
				loginAuthorLly.setLayoutParams(layoutParams);
			}
		});
	}

	private void initWatch() {
		mLoginEdPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// the clear icon is shown only while focused and not empty
				if (hasFocus && !TextUtils.isEmpty(mLoginEdPhone.getText().toString())) {
					mIconClearPhone.setVisibility(View.VISIBLE);
				} else if (mIconClearPhone != null) {
					mIconClearPhone.setVisibility(View.GONE);
				}
			}
		});
		mLoginEdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !TextUtils.isEmpty(mLoginEdPwd.getText().toString())) {
					mIconClearPwd.setVisibility(View.VISIBLE);
				} else if (mIconClearPwd != null) {
					mIconClearPwd.setVisibility(View.GONE);
				}
			}
		});


		// The phone field gets two watchers; they are kept in fields so onDestroy can remove the
		// same instances.
		phoneWatcher = new PhoneTextWatcher(mLoginEdPhone);
		phoneWatcher2 = getPhoneWatcher();
		mLoginEdPhone.addTextChangedListener(phoneWatcher);
		mLoginEdPhone.addTextChangedListener(phoneWatcher2);

		codeWatcher = getCodeWatcher();
		mLoginEdPwd.addTextChangedListener(codeWatcher);
	}

	TextWatcher codeWatcher;
	private TextWatcher getCodeWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Holds the trimmed code text despite its name; any non-blank value counts, so a
				// single character makes the code valid.
				String phoneNumber = s.toString().trim();
				if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 1) {
					isCodeEffective = true;
				}else{
					isCodeEffective = false;
				}
				loginBtnChangeStatus();
			}
		};
	}

	TextWatcher phoneWatcher;
	TextWatcher phoneWatcher2;
	private TextWatcher getPhoneWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Spaces are removed first, so spaces inside the displayed number affect neither
				// the clear icon nor the mobile check.
				String phoneNumber = s.toString().trim().replaceAll(" ","");
				if (!TextUtils.isEmpty(phoneNumber) ) {
					mIconClearPhone.setVisibility(View.VISIBLE);
				}else{
					mIconClearPhone.setVisibility(View.GONE);
				}
				if (RegexUtils.isMobileSimple(phoneNumber)) {
					// isPhoneEffective becomes true only in this branch, where the send view was
					// disabled; if the view already reports enabled, the flag keeps its previous
					// value.
					if (!mTvSend.isEnabled()) {
						mTvSend.enableClick(true);
						isPhoneEffective = true;
					}
				} else {
					// Any non-matching number disables sending and clears the flag.
					mTvSend.enableClick(false);
					isPhoneEffective = false;
				}
				loginBtnChangeStatus();
			}
		};
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initEvent() {
		mTvSend.setOnTimeEndListener(new VerifyCodeTextView.OnTimeEndListener() {
			@Override
			public void onTimeEnd(VerifyCodeTextView verifyCodeTextView) {
				// When the countdown ends, sending is re-enabled only if the current raw field
				// text still passes the mobile check.
				if (RegexUtils.isMobileSimple(mLoginEdPhone.getText().toString())) {
					verifyCodeTextView.enableClick(true);
				}
			}
		});

		mTvSend.setOnSendClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Send clicks go through checkCode, which may put the captcha in front of the SMS
				// request.
				checkCode(view);
			}
		});

		mIconClearPhone.setOnClickListener(view -> mLoginEdPhone.setText(""));
		
		// toggles plain / masked display of the code field
		mIconPwd.setTag(false);
		// The tag holds whether the code is shown in plain text; it starts false, matching the
		// masked state.
		mIconPwd.setOnClickListener(view -> {
			boolean aBoolean = (boolean) mIconPwd.getTag();
			if(aBoolean){
				mLoginEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mIconPwd.setText("{icon-7a3}");
			}else{
				mLoginEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mIconPwd.setText("{icon-7a2}");
			}
			// Changing the transformation method can move the cursor, so it is put back after the
			// last character.
			String s = mLoginEdPwd.getText().toString();
			if (!TextUtils.isEmpty(s)) mLoginEdPwd.setSelection(s.length());
			mIconPwd.setTag(!aBoolean);
		});
		
		mIconClearPwd.setOnClickListener(view -> mLoginEdPwd.setText(""));
		
		mLoginSureLly.setOnClickListener(view -> {
			if (checkForm()){
				// Spaces are stripped from the phone; the code text fills both the code and the
				// password arguments, and only the code reaches the request.
				commitPhoneBind(mLoginEdPhone.getText().toString().trim().replaceAll(" ",""),mLoginEdPwd.getText().toString(), mLoginEdPwd.getText().toString());
			}
		});
		
		// The back arrow goes through onBackPressed, so the hasGY sign-out rule applies to it as
		// well.
		mIconBack.setOnClickListener(view -> onBackPressed());
		
		// agreement checkbox
		mIconSelect.setOnClickListener(view -> {
			// isSelected starts false unless getComProtocol found no protocols or failed. The
			// button's look ignores it, and checkForm is where an unticked box blocks submission.
			if(!isSelected){
				isSelected = true;
				mIconSelect.setText("{icon-648}");
				mIconSelect.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
			}else{
				isSelected = false;
				mIconSelect.setText("{icon-647}");
				mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
			}
			loginBtnChangeStatus();
		});
	}

	/**
	 * Checks in order that the agreement is ticked, the phone is non-empty, the phone matches
	 * Patterns.PHONE and the code is non-empty. The first failure shows its message and returns
	 * false. The phone here is only trimmed, not stripped of inner spaces.
	 */
	private boolean checkForm() {
		if (!isSelected){
			showMessage(getString(R.string.string_error_auth_uncheck));
			return false;
		}

		String phone = mLoginEdPhone.getText().toString().trim();
		String password = mLoginEdPwd.getText().toString().trim();
		if (EmptyUtils.isEmpty(phone)) {
			showMessage(getString(R.string.string_error_phone));
			return false;
		}else if (!Patterns.PHONE.matcher(phone).matches()) {
			showMessage(getString(R.string.string_error_phone));
			return false;
		}else	if (password.isEmpty()) {
			showMessage(getString(R.string.string_error_phone_code));
			return false;
		}

		if(!isSelected){
			showMessage(getString(R.string.string_error_auth_uncheck));
			return false;
		}

		return true;
	}

	/**
	 * Validates the space-stripped number, then sends a GET to v1/member/sms with type 6 and a
	 * user key derived by UserKeyUtils from the number. On success it starts the countdown on the
	 * clicked view, which must be a VerifyCodeTextView for the cast, and increments codeCount. A
	 * failed request leaves codeCount unchanged.
	 */
	private void sendCodeNew(View view) {
		String mobile = mLoginEdPhone.getText().toString().trim().replaceAll(" ", "");
		if (EmptyUtils.isEmpty(mobile)) {
			showMessage(getString(R.string.string_error_phone));
			return;
		} else if (!Patterns.PHONE.matcher(mobile).matches()) {
			showMessage(getString(R.string.string_error_phone));
			return;
		}
		Call call  = RestClient.builder()
				.url("v1/member/sms")
				.loader(mContext)
				.params("phone", mobile)
				.params("type", 6)
				.params("api_version", "1.0")
				.params("user_key",UserKeyUtils.getUserKey(mobile))
				.success(response -> {
						((VerifyCodeTextView)view).startCountDown();
						ToastUtils.show("发送成功");
						codeCount++;
				})
				.error(new GlobleError())
				.build().get();
		// The call is kept in mCalls, inherited from BaseActivity, like every other request here.
		mCalls.add(call);
	}
	
	// after more than three requests a picture captcha must be passed first
	private void checkCode(View view) {
		// Because codeCount counts only successful sends, the first four go straight through, and
		// from the fifth on the send waits for onCheckPass from PictureCodePop.
		if(codeCount> 3){
			new PictureCodePop(mContext, new PictureCodePop.OnViewClickListener() {
				@Override
				public void onCheckPass() {
					sendCodeNew(view);
				}
			}).showPopupWindow();
		}else{
			sendCodeNew(view);
		}
	}
	
	/**
	 * Posts phone and code as a raw body to v1/setting/phone-second; the password parameter is not
	 * placed in the request. On success it shows a message, closes the GYManager auth activity,
	 * finishes this screen and posts sign_in carrying DataBaseUtil.getMemberType().
	 */
	private void commitPhoneBind(String phone, String code,String password) {
		Call call = RestClient.builder()
				.url("v1/setting/phone-second")
				.loader(mContext)
				.params("phone",phone)
				.params("code",code)
				.raw()
				.success(response -> {
						showMessage("绑定成功~");
						GYManager.getInstance().finishAuthActivity();
						finish();
						EventBus.getDefault().post(new MessageEvent<>("sign_in", DataBaseUtil.getMemberType()));
				})
				.error(new GlobleError())
				.build()
				.postRaw();
		mCalls.add(call);
	}

	/**
	 * Agreement state shared by the checkbox and checkForm; getComProtocol sets it true when there
	 * is nothing to agree to.
	 */
	private boolean isSelected = false;
	/**
	 * Requests the protocols for position phone_bind_page and renders them into mTv1 as one
	 * sentence in which each name is clickable, bold and dark. With an empty or missing data
	 * array, or on error, the agreement row is hidden and isSelected is forced true so checkForm
	 * does not block.
	 */
	private void getComProtocol() {
		Call call = RestClient.builder()
				.url("v1/protocol/get-protocol")
				.params("position", "phone_bind_page")
				.raw()
				.success(response -> {
					JSONObject responseObj = JSON.parseObject(response);
					JSONArray jsonArray = responseObj.getJSONArray("data");
					int count = jsonArray == null ? 0 : jsonArray.size();
					List<String> list = new ArrayList<>();
					if (count > 0)  {
						StringBuffer sb = new StringBuffer();
						sb.append("我已阅读并同意");
						for (int n = 0; n < count; n++) {
							protocolName = jsonArray.getJSONObject(n).getString("protocol_name");
							// Each name is padded with a space on both sides, and names are split
							// by a single separator; the index search below relies on this layout.
							sb.append(" " + protocolName + " ");
							if (count > 1 && (n != (count - 1))) sb.append("、");
							list.add(protocolName);
						}
						String content = sb.toString();
						SpannableString spanApk = new SpannableString(content);
						for (int n = 0; n < count; n++) {
							JSONObject jsonObject = jsonArray.getJSONObject(n);
							SignUpAuthClickSpanV proclamationClickSpan = new SignUpAuthClickSpanV(jsonObject);
							final StyleSpan span = new StyleSpan(Typeface.BOLD);
							final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
									ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
							// A click loads that protocol's fields into the shared fields. An
							// is_pop_up value of 1 opens the /mine/sign/pop route, and any other
							// value opens AuthDetailCotentDelegate.
							proclamationClickSpan.setOnClickListener(view -> {
								JSONObject object = proclamationClickSpan.getObject();
								protocolName = object.getString("protocol_name");
								protocolContent = object.getString("protocol_content");
								statue = object.getIntValue("is_pop_up");
								popContent = object.getString("pop_up_content");
								if (statue == 1){
									ARouter.getInstance().build("/mine/sign/pop")
											.withString("name", protocolName)
											.withString("popContent", popContent)
											.withString("content", protocolContent)
											.navigation();
								}else{
									startActivity(AuthDetailCotentDelegate.newInstance(mContext,protocolName,protocolContent));
								}
							});

							// locate each protocol name after the prefix or the separator, skipping the padding space
							if(n==0){
								// The prefix is seven characters ending at index 6, and index 7 is
								// the padding space, so the first name starts at 8. With names A
								// and B, A spans 8–9, the index becomes 9, the separator is found
								// at 10 and B starts at 12.
								authFirstIndex = content.indexOf("意") + 2;
							}else {
								authFirstIndex = content.indexOf("、", authFirstIndex) + 2;
							}
							spanApk.setSpan(proclamationClickSpan, authFirstIndex, authFirstIndex + list.get(n).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							spanApk.setSpan(foregroundColorSpan, authFirstIndex, authFirstIndex + list.get(n).length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							spanApk.setSpan(span, authFirstIndex, authFirstIndex + list.get(n).length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							// Moves past this name's start, so the next separator search begins
							// after it.
							authFirstIndex++;
						}
						mTv1.setText(spanApk);
						mTv1.setMovementMethod(LinkMovementMethod.getInstance());
						// A transparent highlight stops a tapped span from showing a highlight
						// colour.
						mTv1.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
					}else{
						isSelected = true;
						loginAuthorLly.setVisibility(View.GONE);
					}
				})
				.error(new GlobleError(){
					@Override
					public void onError(int code, String msg) {
						super.onError(code, msg);
						isSelected = true;
						loginAuthorLly.setVisibility(View.GONE);
					}
				}).build()
				.postRaw();
		mCalls.add(call);
	}

	/**
	 * Shared by every span's click handler and overwritten on each click; protocolName is also
	 * written while the sentence is built.
	 */
	private String protocolName = "";
	private String protocolContent = "";
	/**
	 * Running start index of the current protocol name while spans are placed.
	 */
	private int authFirstIndex = 0;

	private String popContent = "";
	private int statue = 0;

	
	/**
	 * Only the background changes, since both branches set the same white text; the agreement
	 * state is not considered.
	 */
	private void loginBtnChangeStatus() {
		if (isCodeEffective && isPhoneEffective) {
			mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
			mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_use_v);
		} else {
			mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
			mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_unuse_v);
		}
	}

	@Override
	public void onBackPressed() {
		// Without hasGY, leaving marks the account signed out and deletes all rows from the
		// DatabaseManager DAO before finishing.
		if(!hasGY){
			AccountManager.setSignState(false);
			DatabaseManager.getInstance().getDao().deleteAll();
		}
		finish();
	}

	private void bindPhone() {

		// Posts the phone text as typed, openid, get_ways 2 and the code to
		// v1/member-login/app-bind-phone, and hands the response to loginResponse.
		Call call = RestClient.builder().url("v1/member-login/app-bind-phone")
				.params("phone", mLoginEdPhone.getText().toString())
				.params("openid", openid)
				.params("get_ways", "2")
				.params("code", mLoginEdPwd.getText().toString())
				.raw().success(new ISuccess() {
			@Override
			public void onSuccess(String response)  {
				loginResponse(response);
			}
		}).error(new GlobleError()).build().postRaw();
		mCalls.add(call);
	}

	private void loginResponse(String str) {

		// Runs SignHandler.onSignIn first, then posts sign_in with member.type and stores
		// member.username. A missing data, member or memberProfile object, or a missing id, throws
		// here; the catch only prints it, so the event, the stored username and finish are all
		// skipped.
		try {
			SignHandler.onSignIn(str, mISignListener, false);

			JSONObject jsonObject = JSON.parseObject(str);
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONObject memberProfile = dataObject.getJSONObject("memberProfile");
			JSONObject memberObject = dataObject.getJSONObject("member");

			long id = memberProfile.getLong("id");
			int type = memberObject.getIntValue("type");
			String phone = memberObject.getString("username");
			EventBus.getDefault().post(new MessageEvent<>("sign_in",type));
			LattePreference.addCustomAppProfile("username", phone);

			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onMessageEvent(MessageEvent event) {
		super.onMessageEvent(event);
		// Any sign_in event closes this screen, including the one this screen posts itself.
		if ("sign_in".equals(event.getAction())) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Removes the same watcher instances that initWatch added, before the base class tears
		// down.
		mLoginEdPhone.removeTextChangedListener(phoneWatcher);
		mLoginEdPhone.removeTextChangedListener(phoneWatcher2);
		mLoginEdPwd.removeTextChangedListener(codeWatcher);
		super.onDestroy();
	}
}
