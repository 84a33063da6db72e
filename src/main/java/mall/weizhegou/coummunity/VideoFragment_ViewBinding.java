/*
 * Connects VideoFragment's view fields and click handlers to the inflated layout, and undoes that
 * connection on unbind. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it to the target. Eight of the views also get a debouncing click
 * listener that calls the matching fragment method, two views for each of the four handlers.
 * unbind may run only once: it clears every field and listener so the fragment holds no views
 * after teardown.
 */
package mall.weizhegou.coummunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.video.CommunityVideo;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private VideoFragment target;

  /**
   * Views that got click listeners, kept here so unbind can detach the listeners after the
   * fragment's own fields are nulled.
   */
  private View viewTvLikeNumber;
  private View viewTvShareNumber;
  private View viewTvGoodNumber;
  private View viewIconLike;
  private View viewIconShare;
  private View viewIconArrow;
  private View viewTvShowInfoMore;
  private View viewIvGood;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvLikeNumber, "field 'tvLikeNumber' and method 'onLikeNumber'");
    target.tvLikeNumber = Utils.castView(view, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    viewTvLikeNumber = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled; isCanClick in the fragment separately blocks repeats while a like request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareNumber, "field 'tvShareNumber' and method 'onShare'");
    target.tvShareNumber = Utils.castView(view, R.id.tvShareNumber, "field 'tvShareNumber'", TextView.class);
    viewTvShareNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tvVideoNumber, "field 'tvVideoNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoodNumber, "field 'tvGoodNumber' and method 'onGoodPop'");
    target.tvGoodNumber = Utils.castView(view, R.id.tvGoodNumber, "field 'tvGoodNumber'", TextView.class);
    viewTvGoodNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconLike, "field 'iconLike' and method 'onLikeNumber'");
    target.iconLike = Utils.castView(view, R.id.iconLike, "field 'iconLike'", IconTextView.class);
    viewIconLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconShare, "field 'iconShare' and method 'onShare'");
    target.iconShare = Utils.castView(view, R.id.iconShare, "field 'iconShare'", IconTextView.class);
    viewIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconArrow, "field 'iconArrow' and method 'onMoreClick'");
    target.iconArrow = Utils.castView(view, R.id.iconArrow, "field 'iconArrow'", IconTextView.class);
    viewIconArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShowInfoMore, "field 'tvShowInfoMore' and method 'onMoreClick'");
    target.tvShowInfoMore = Utils.castView(view, R.id.tvShowInfoMore, "field 'tvShowInfoMore'", TextView.class);
    viewTvShowInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGood, "field 'ivGood' and method 'onGoodPop'");
    target.ivGood = Utils.castView(view, R.id.ivGood, "field 'ivGood'", ImageView.class);
    viewIvGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodPop();
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", CommunityVideo.class);
    // The shadow views are held as plain View, so no cast is needed.
    target.tvShadowClose = Utils.findRequiredView(source, R.id.tvShadowClose, "field 'tvShadowClose'");
    target.tvShadowOpen = Utils.findRequiredView(source, R.id.tvShadowOpen, "field 'tvShadowOpen'");
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind fails here instead of repeating the teardown on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer refers to the views.
    target.tvLikeNumber = null;
    target.tvShareNumber = null;
    target.tvVideoNumber = null;
    target.tvGoodNumber = null;
    target.iconLike = null;
    target.iconShare = null;
    target.iconArrow = null;
    target.tvInfo = null;
    target.tvInfoTitle = null;
    target.tvShowInfoMore = null;
    target.ivGood = null;
    target.videoPlayer = null;
    target.tvShadowClose = null;
    target.tvShadowOpen = null;

    // Detaches each listener before dropping the reference, so the views can no longer call back
    // into the fragment.
    viewTvLikeNumber.setOnClickListener(null);
    viewTvLikeNumber = null;
    viewTvShareNumber.setOnClickListener(null);
    viewTvShareNumber = null;
    viewTvGoodNumber.setOnClickListener(null);
    viewTvGoodNumber = null;
    viewIconLike.setOnClickListener(null);
    viewIconLike = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
    viewIconArrow.setOnClickListener(null);
    viewIconArrow = null;
    viewTvShowInfoMore.setOnClickListener(null);
    viewTvShowInfoMore = null;
    viewIvGood.setOnClickListener(null);
    viewIvGood = null;
  }
}
