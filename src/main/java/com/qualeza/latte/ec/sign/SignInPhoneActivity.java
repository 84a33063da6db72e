package com.qualeza.latte.ec.sign;

/**
 * Sign-in with the phone number (/mine/new/sign/pwd, extra "appLive"): the phone and SMS code page
 * of /mine/mine/sign/code, opened on its own rather than from the one-tap page.
 */
public class SignInPhoneActivity extends SignInCodeActivity {
}
