/*
 * Shows an agreement pop-up from three intent extras: name as the title, popContent rendered as
 * HTML, and content kept for the full text. The left button opens the full text on top of this
 * screen. The right button closes the pop-up.
 */
package com.qualeza.latte.ec.sign;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;

/**
 * Agreement pop-up (/mine/sign/pop): the agreement name, its pop-up summary (popContent) and a
 * way to read the whole text (content).
 */
public class SignInPopActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_sign_in_pop;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        final String name = getIntent().getStringExtra("name");
        final String popContent = getIntent().getStringExtra("popContent");
        // Any extra may be null. Only popContent is guarded before HTML parsing.
        final String content = getIntent().getStringExtra("content");
        ((AppCompatTextView) findViewById(R.id.tvPopTitle)).setText(name);
        ((AppCompatTextView) findViewById(R.id.tvPopContent)).setText(
                TextUtils.isEmpty(popContent) ? "" : Html.fromHtml(popContent));
        AppCompatTextView tvLeft = findViewById(R.id.tvPopLeft);
        tvLeft.setText(R.string.sign_pop_read_all);
        // This pop-up is not finished here, so closing the full text returns to it.
        tvLeft.setOnClickListener(v -> startActivity(AuthDetailCotentDelegate.newInstance(mContext, name, content)));
        AppCompatTextView tvRight = findViewById(R.id.tvPopRight);
        tvRight.setText(R.string.sign_pop_know);
        // The right button only closes the pop-up. It does not tick any agreement on the sign-in
        // screen.
        tvRight.setOnClickListener(v -> finish());
    }

    @Override
    public boolean useRxBus() {
        return false;
    }
}
