/*
 * A card-style compound view that shows a phase title and time, with two arrow images that mark it
 * as active. The attribute constructors inflate the layout, cache the child views, then apply the
 * XML attributes through initStyle. initStyle sets the text, tints the arrows and the card, and
 * sets the starting active state. After that, setActive and setPhaseTime change the view, and the
 * getters read their values back from the child views. The active state is kept only in the
 * arrows' visibility.
 */
package com.pa.skycandy.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pa.skycandy.R;

public class SunsetTimesView extends LinearLayout {
    private TextView mPhaseTitleTextView;
    private TextView mPhaseTimeTextView;
    private ImageView mArrowLeft;
    private ImageView mArrowRight;
    private CardView mCardView;


    // Does not inflate the layout; only the attribute-based constructors do
    public SunsetTimesView(Context context) {
        super(context);
    }

    public SunsetTimesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SunsetTimesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation and the findViewById lookups must run before initStyle, because initStyle writes
     * into the cached child views.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.sunset_time_view, this);

        mPhaseTitleTextView = findViewById(R.id.phaseTitle);
        mPhaseTimeTextView = findViewById(R.id.phaseTime);
        mArrowLeft = findViewById(R.id.arrowLeft);
        mArrowRight = findViewById(R.id.arrowRight);
        mCardView = findViewById(R.id.cardView);

        initStyle(context, attrs);
    }

    public String getPhaseTime() {
        return mPhaseTimeTextView.getText().toString();
    }

    public String getPhaseTitle() {
        return mPhaseTitleTextView.getText().toString();
    }

    public void initStyle(Context context, AttributeSet attrs) {
        String phaseTitle = null;
        String phaseTime = null;

        if (attrs != null) {
            // Obtain a typed array of attributes
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                TypedArray typedArray =
                        theme.obtainStyledAttributes(attrs, R.styleable.Phase, 0, 0);

                if (typedArray != null) {
                    try {
                        // Attributes are read by index within the Phase styleable; a missing
                        // string attribute yields null, which leaves the layout's text unchanged
                        // below.
                        phaseTitle = typedArray.getString(3);
                        phaseTime = typedArray.getString(2);
                        // Falls back to the accent color when no fill color is given; the same
                        // color tints both arrows and fills the card.
                        int colorFill = typedArray.getColor(0,
                                ContextCompat.getColor(context, R.color.accent));

                        mArrowLeft.setColorFilter(colorFill, PorterDuff.Mode.SRC_ATOP);
                        mArrowRight.setColorFilter(colorFill, PorterDuff.Mode.SRC_ATOP);
                        // Defaults to inactive, so the arrows start hidden unless the attribute is
                        // true.
                        setActive(typedArray.getBoolean(1, false));
                        mCardView.setCardBackgroundColor(colorFill);
                    } finally {
                        // Recycled in finally so the array is released even if a read or a view
                        // update throws.
                        typedArray.recycle();
                    }
                }
            }
        }

        if (phaseTitle != null) {
            mPhaseTitleTextView.setText(phaseTitle);
        }

        if (phaseTime != null) {
            mPhaseTimeTextView.setText(phaseTime);
        }
    }

    public boolean isActive() {
        // Only the left arrow is checked; setActive always changes both arrows together, so they
        // agree.
        return mArrowLeft.getVisibility() == View.VISIBLE;
    }

    public void setActive(boolean active) {
        if (active) {
            mArrowLeft.setVisibility(View.VISIBLE);
            mArrowRight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrows' space, so the card does not shift when
            // toggled.
            mArrowLeft.setVisibility(View.INVISIBLE);
            mArrowRight.setVisibility(View.INVISIBLE);
        }
    }

    public void setPhaseTime(@NonNull String phaseTime) {
        mPhaseTimeTextView.setText(phaseTime);
    }
}
