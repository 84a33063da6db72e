/*
 * Connects a RecallDelegate to its views. The constructor resolves each required id into the
 * delegate's fields, casting to the declared widget type. The exception is layoutEmpty, which is
 * kept as a plain View. Debounced clicks on iconBack are routed to onClickToBack. view14c2 retains
 * the back icon so unbind can remove that listener. unbind then nulls the fields and the target,
 * and calling it a second time throws IllegalStateException.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecallDelegate_ViewBinding implements Unbinder {
  private RecallDelegate target;

  private View view14c2;

  /**
   * Uses the window's decor view as the lookup root, which requires the delegate's layout to be in
   * place before binding.
   */
  public RecallDelegate_ViewBinding(RecallDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecallDelegate_ViewBinding(final RecallDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The same view becomes both the mIconBack field and the click source, so it is looked up once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClickToBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", ViewPager2.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_list, "field 'magicIndicator'", MagicIndicator.class);
    // findRequiredView returns a plain View without a cast, so whatever widget carries the
    // layoutEmpty id is accepted.
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
  }

  @Override
  public void unbind() {
    RecallDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mMainViewpager = null;
    target.magicIndicator = null;
    target.layoutEmpty = null;
    // The anonymous listener holds the delegate as target; clearing it breaks that link from the
    // back icon.
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
