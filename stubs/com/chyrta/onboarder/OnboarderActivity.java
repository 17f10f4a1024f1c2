/*
 * Stand-in for the onboarder library's OnboarderActivity (not served here), the base of
 * IntroActivity. The subclass hands its pages to setOnboardPagesReady(list); the screen shows one
 * page at a time (image, title, description on the page's background colour) with a bar below:
 * "Skip" and "Next" on every page but the last, "Finish" on the last, and dots for the position.
 * Next (or a swipe) turns the page; Finish calls onFinishButtonPressed(); Skip calls
 * onSkipButtonPressed(), whose default jumps to the last page so that the user finishes there
 * (IntroActivity keeps that default and sets its intro flag only on Finish). Back turns back a
 * page, and leaves on the first.
 */
package com.chyrta.onboarder;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class OnboarderActivity extends AppCompatActivity {

    private final List<OnboarderPage> pages = new ArrayList<>();
    private int current;
    private LinearLayout pageView;
    private ImageView image;
    private TextView title;
    private TextView description;
    private TextView dots;
    private Button skip;
    private Button next;
    private Button finish;
    private GestureDetector swipes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pageView = new LinearLayout(this);
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setGravity(Gravity.CENTER);
        pageView.setPadding(pad, pad, pad, pad);
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        pageView.addView(image, new LinearLayout.LayoutParams(dp(200), dp(200)));
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad, 0, dp(8));
        pageView.addView(title);
        description = new TextView(this);
        description.setGravity(Gravity.CENTER);
        pageView.addView(description);
        root.addView(pageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(0x33000000);
        skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> onSkipButtonPressed());
        bar.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        dots = new TextView(this);
        dots.setTextColor(Color.WHITE);
        bar.addView(dots, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> showPage(current + 1));
        bar.addView(next, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        finish = new Button(this);
        finish.setText("Finish");
        finish.setOnClickListener(v -> onFinishButtonPressed());
        bar.addView(finish, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        swipes = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                showPage(e2.getX() < e1.getX() ? current + 1 : current - 1);
                return true;
            }
        });
        pageView.setOnTouchListener((v, e) -> swipes.onTouchEvent(e));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (current > 0) {
                    showPage(current - 1);
                } else {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
        showPage(0);
    }

    /** Shows these pages, from the first. */
    public void setOnboardPagesReady(List<OnboarderPage> pages) {
        this.pages.clear();
        if (pages != null) this.pages.addAll(pages);
        showPage(0);
    }

    /** Skip: go to the last page, where Finish is. */
    public void onSkipButtonPressed() {
        showPage(pages.size() - 1);
    }

    public abstract void onFinishButtonPressed();

    private void showPage(int index) {
        if (pageView == null) return;
        if (pages.isEmpty()) {
            current = 0;
            title.setText("");
            description.setText("");
            image.setImageDrawable(null);
            dots.setText("");
            skip.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            finish.setVisibility(View.VISIBLE);
            return;
        }
        current = Math.max(0, Math.min(index, pages.size() - 1));
        OnboarderPage page = pages.get(current);
        pageView.setBackgroundColor(color(page.getBackgroundColor(), Color.DKGRAY));
        if (page.getImageResourceId() != 0) image.setImageResource(page.getImageResourceId());
        else image.setImageDrawable(null);
        title.setText(page.getTitle());
        title.setTextColor(color(page.getTitleColor(), Color.WHITE));
        if (page.getTitleTextSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, page.getTitleTextSize());
        description.setText(page.getDescription());
        description.setTextColor(color(page.getDescriptionColor(), Color.WHITE));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) sb.append(i == current ? '\u25CF' : '\u25CB').append(' ');
        dots.setText(sb.toString().trim());
        boolean last = current == pages.size() - 1;
        skip.setVisibility(last ? View.GONE : View.VISIBLE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        finish.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /** A colour resource id as a colour; 0 gives the fallback, a value that is no resource is the colour itself. */
    private int color(int res, int fallback) {
        if (res == 0) return fallback;
        try {
            return ContextCompat.getColor(this, res);
        } catch (Resources.NotFoundException e) {
            return res;
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
