package com.qualeza.latte.ec.sign;

/**
 * Sign-in under its older path (/mine/sign, extra "appLive"): the same screen as /mine/new/sign —
 * one-tap sign-in first, the SMS code page when one-tap is not to be had.
 */
public class SignInActivity extends SignInActivity1 {
}
