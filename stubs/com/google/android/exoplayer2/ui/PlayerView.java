// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): the player view: a plain
// FrameLayout holding a PlayerControlView (id "exo_controller") and the player it shows; it keeps
// the controller's timeout and hide-on-touch settings.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final PlayerControlView controller;
    private Player player;
    private int controllerShowTimeoutMs = 5000;
    private boolean controllerHideOnTouch = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a controller is added here; the real view also inflates a video surface and
        // shutter, so nothing here shows video.
        controller = new PlayerControlView(context);
        int id = getResources().getIdentifier("exo_controller", "id", context.getPackageName());
        if (id != 0) controller.setId(id);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores the player; the real method also hands it to the controller and attaches its
     * video output.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public void showController() {
        controller.setVisibility(View.VISIBLE);
        removeCallbacks(hide);
        if (controllerShowTimeoutMs > 0) postDelayed(hide, controllerShowTimeoutMs);
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        if (controller.getVisibility() == View.VISIBLE) showController();
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    private final Runnable hide = this::hideController;

    private void hideController() {
        controller.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        if (controller.getVisibility() != View.VISIBLE) showController();
        else if (controllerHideOnTouch) hide.run();
        return true;
    }
}
