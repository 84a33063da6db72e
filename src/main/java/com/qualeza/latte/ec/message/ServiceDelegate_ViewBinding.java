/*
 * Binds a ServiceDelegate's view fields and click handlers to views found under a root view, and
 * later undoes that binding. The constructor looks up each view by resource id, casts it to the
 * field's declared type and stores it on the target. For each clickable view it also keeps its own
 * reference and attaches a debouncing listener that forwards the click to one target method.
 * unbind nulls the target's fields, detaches those listeners through the kept references and
 * clears the target reference, so a second call throws.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceDelegate_ViewBinding implements Unbinder {

    /**
     * Holds the bound object until unbind; null means the bindings are already cleared, which
     * unbind checks before doing anything.
     */
    private ServiceDelegate target;

    /**
     * These references exist only so unbind can remove click listeners after the target's own
     * fields have been nulled; views without a click handler get no entry here.
     */
    private View iconBackView;
    private View iconShowPictureView;
    private View iconShowVideoView;
    private View iconShowCommentView;
    private View iconShowCloseView;
    private View tvShowView;
    private View iconFaceView;
    private View serviceRgTvView;

    /**
     * Searches for every id in the whole window hierarchy, taken from the target's decor view,
     * rather than under a narrower root.
     */
    public ServiceDelegate_ViewBinding(ServiceDelegate target){
        this(target,target.getWindow().getDecorView());
    }

    public ServiceDelegate_ViewBinding(final ServiceDelegate target, View source){
        this.target = target;

        // findRequiredView throws if the id is absent under source; the description string names
        // both the field and the handler so that error points at what failed to bind.
        View view = Utils.findRequiredView(source,R.id.iconBack,"field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view,R.id.iconBack,"field 'mIconBack'",IconTextView.class);
        iconBackView = view;
        // Debouncing keeps a quick double tap from running onBackClick twice; every click listener
        // below uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });

        target.mLayoutToolbar = Utils.findRequiredViewAsType(source,R.id.layoutToolbar,"field 'mLayoutToolbar'",RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
        View view1 = Utils.findRequiredView(source,R.id.iconShow_Picture,"field 'iconShowPicture' and method 'onImgShowClick'");
        target.iconShowPicture = Utils.castView(view1,R.id.iconShow_Picture,"field 'iconShowPicture'",AppCompatTextView.class);
        iconShowPictureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImgShowClick();
            }
        });

        View view2 = Utils.findRequiredView(source,R.id.iconShow_Video,"field 'iconShowVideo' and method 'onVideoShowClick'");
        target.iconShowVideo = Utils.castView(view2,R.id.iconShow_Video,"field 'iconShowVideo'",AppCompatTextView.class);
        iconShowVideoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVideoShowClick();
            }
        });

        // iconShowFile is bound without a click handler, so no view reference is kept for it and
        // unbind only nulls the field.
        target.iconShowFile = Utils.findRequiredViewAsType(source,R.id.iconShow_File,"field 'iconShowFile'",AppCompatTextView.class);
        View view3 = Utils.findRequiredView(source,R.id.iconShow_Comment,"field 'iconShowComment' and method 'showToolsComment'");
        target.iconShowComment = Utils.castView(view3,R.id.iconShow_Comment,"field 'iconShowComment'",AppCompatTextView.class);
        iconShowCommentView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showToolsComment();
            }
        });

        View view4 = Utils.findRequiredView(source,R.id.iconShow_Close,"field 'iconShowClose' and method 'showToolsClose'");
        target.iconShowClose = Utils.castView(view4,R.id.iconShow_Close,"field 'iconShowClose'",AppCompatTextView.class);
        iconShowCloseView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showToolsClose();
            }
        });

        View view5 = Utils.findRequiredView(source,R.id.tvShow,"field 'tvShow' and method 'showToolsFunction'");
        target.tvShow = Utils.castView(view5,R.id.tvShow,"field 'tvShow'",AppCompatTextView.class);
        tvShowView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showToolsFunction();
            }
        });

        target.layoutBottomShow = Utils.findRequiredViewAsType(source,R.id.layoutBottomShow,"field 'layoutBottomShow'",LinearLayoutCompat.class);

        View view6 = Utils.findRequiredView(source,R.id.iconFace,"field 'mIconFace' and method 'onFaceClick'");
        target.mIconFace = Utils.castView(view6,R.id.iconFace,"field 'mIconFace'",AppCompatImageView.class);
        iconFaceView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFaceClick();
            }
        });

        // These lookups also cast in one step, so a view whose class does not match the field type
        // fails here instead of later.
        target.mLayoutBottom = Utils.findRequiredViewAsType(source,R.id.layoutBottom,"field 'mLayoutBottom'",ConstraintLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source,R.id.edtContent,"field 'mEditText'",AppCompatEditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout,"field 'mSwipeRefreshLayout'",SmartRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source,R.id.rootView,"field 'rootView'",LinearLayoutCompat.class);
        View view7 = Utils.findRequiredView(source,R.id.service_rg_tv,"field 'serviceRgTv' and method 'onServiceCustom'");
        target.serviceRgTv = Utils.castView(view7,R.id.service_rg_tv,"field 'serviceRgTv'",AppCompatTextView.class);
        serviceRgTvView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onServiceCustom();
            }
        });

        target.headerCl = Utils.findRequiredViewAsType(source,R.id.service_header_cl,"field 'headerCl'", ConstraintLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source,R.id.ivAvatar, "field 'ivAvatar'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fields are still reached
        // through it.
        ServiceDelegate target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing this first marks the binding as finished, so a repeated unbind hits the
        // exception above.
        this.target = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mRecyclerView = null;
        target.iconShowPicture = null;
        target.iconShowVideo = null;
        target.iconShowFile = null;
        target.iconShowComment = null;
        target.iconShowClose = null;
        target.tvShow = null;
        target.layoutBottomShow = null;
        target.mIconFace = null;
        target.mLayoutBottom = null;
        target.mEditText = null;
        target.mSwipeRefreshLayout = null;
        target.rootView = null;
        target.serviceRgTv = null;
        target.headerCl = null;
        target.ivAvatar = null;

        // Listeners are removed through the stored views because the target fields were just
        // nulled; this requires the constructor to have completed, otherwise these references are
        // null.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        iconShowPictureView.setOnClickListener(null);
        iconShowPictureView = null;
        iconShowVideoView.setOnClickListener(null);
        iconShowVideoView = null;
        iconShowCommentView.setOnClickListener(null);
        iconShowCommentView = null;
        iconShowCloseView.setOnClickListener(null);
        iconShowCloseView = null;
        tvShowView.setOnClickListener(null);
        tvShowView = null;
        iconFaceView.setOnClickListener(null);
        iconFaceView = null;
        serviceRgTvView.setOnClickListener(null);
        serviceRgTvView = null;
    }
}
