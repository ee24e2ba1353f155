// Stand-in for the PDF SDK's thumbnail slider: a SeekBar over the view's pages with up to two menu buttons.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.soldebex.pdf.PDFViewCtrl;

public class ThumbnailSlider extends LinearLayout {
    public interface OnThumbnailSliderTrackingListener {
        void onThumbSliderStartTrackingTouch();

        void onThumbSliderStopTrackingTouch(int page);
    }

    public interface OnMenuItemClickedListener {
        void onMenuItemClicked(int menuItemPosition);
    }

    private final SeekBar seekBar;
    private final ImageButton[] menu = new ImageButton[2];
    private PDFViewCtrl ctrl;
    private OnThumbnailSliderTrackingListener trackingListener;
    private OnMenuItemClickedListener menuListener;

    public ThumbnailSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 2; i++) {
            final int which = i;
            menu[i] = new ImageButton(context);
            menu[i].setVisibility(GONE);
            menu[i].setOnClickListener(v -> {
                if (menuListener != null) menuListener.onMenuItemClicked(which);
            });
        }
        seekBar = new SeekBar(context);
        addView(menu[0]);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menu[1]);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (trackingListener != null) trackingListener.onThumbSliderStartTrackingTouch();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (trackingListener != null) trackingListener.onThumbSliderStopTrackingTouch(bar.getProgress() + 1);
            }
        });
    }

    public void setPdfViewCtrl(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    /** Shows the page (1-based) on the bar, sized to the view's page count. */
    public void setProgress(int page) {
        if (ctrl != null) seekBar.setMax(Math.max(0, ctrl.getPageCount() - 1));
        seekBar.setProgress(page - 1);
    }

    public void setMenuItem(int drawableRes, int position) {
        menu[position].setImageResource(drawableRes);
        menu[position].setVisibility(VISIBLE);
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener listener) {
        menuListener = listener;
    }

    public void setThumbSliderListener(OnThumbnailSliderTrackingListener listener) {
        trackingListener = listener;
    }
}
