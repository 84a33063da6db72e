/*
 * Animation that builds a Camera transform on every frame: it interpolates the angle, moves the
 * view along Z by a share of depthZ and rotates it about Y. It then divides the perspective terms
 * by the screen density and shifts the matrix so the turn pivots on (centerX, centerY). The Camera
 * is created in initialize, so the view system must initialize the animation before
 * applyTransformation runs.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY) from fromDegrees to
 * toDegrees, moving it depthZ away along the way: towards the viewer at the end when reverse is
 * false, away from the viewer when it is true. The perspective is scaled by the screen density
 * so the turn looks the same on every screen.
 */
public class Rotate3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private final float mScale;
    private Camera mCamera;

    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX,
                             float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
        // Display density, used later to weaken the perspective terms on denser screens.
        mScale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the two angles; e.g. from 0 to 90 at interpolatedTime 0.5 gives 45
        // degrees.
        final float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        final Camera camera = mCamera;
        final Matrix matrix = t.getMatrix();
        // save and restore bracket each frame's translate and rotate so they do not pile up on the
        // shared camera between frames.
        camera.save();
        if (mReverse) {
            // With reverse the depth grows from 0 to depthZ; otherwise it shrinks from depthZ to
            // 0.
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] values = new float[9];
        matrix.getValues(values);
        // Dividing the perspective row by density keeps the depth distortion from growing with
        // pixel density.
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / mScale;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / mScale;
        matrix.setValues(values);

        // Moving the centre to the origin before the camera matrix and back after makes the
        // rotation pivot on (centerX, centerY), not on the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
