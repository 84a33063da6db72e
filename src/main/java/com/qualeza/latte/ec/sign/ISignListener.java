/*
 * Callbacks for a stored sign-in or a stored sign-up.
 */
package com.qualeza.latte.ec.sign;

/**
 * Told by SignHandler when a sign-in or a sign-up has been stored.
 */
public interface ISignListener {

    void onSignInSuccess();

    void onSignUpSuccess();
}
