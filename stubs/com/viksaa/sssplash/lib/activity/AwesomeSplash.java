/*
 * Stand-in for the sssplash library's AwesomeSplash (not served here), the base of
 * billing/SplashActivity. onCreate asks the subclass to fill a ConfigSplash (initSplash), then shows
 * a plain splash: the background colour fading in (reveal duration), the logo path drawn stroke by
 * stroke and then filled (stroke and fill durations), and the title animated with the given
 * technique (title duration). When all of that has run, it calls animationsFinished() once, on the
 * main thread. Nothing is called after the activity is destroyed.
 */
package com.viksaa.sssplash.lib.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean finishedCalled;

    /** The subclass fills the configuration here. */
    public abstract void initSplash(ConfigSplash configSplash);

    /** Called once when the splash animations have ended. */
    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(color(config.getBackgroundColor()));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        root.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LogoView logo = null;
        Path path = parse(config.getPathSplash());
        if (path != null) {
            logo = new LogoView(this, path, config.getOriginalWidth(), config.getOriginalHeight(),
                    config.getPathSplashStrokeSize(), color(config.getPathSplashStrokeColor()),
                    color(config.getPathSplashFillColor()));
            int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
            column.addView(logo, new LinearLayout.LayoutParams(side, side));
        }
        TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setTextColor(color(config.getTitleTextColor()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        Typeface font = font(config.getTitleFont());
        if (font != null) title.setTypeface(font);
        title.setAlpha(0f);
        column.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        long reveal = Math.max(0, config.getAnimCircularRevealDuration());
        long stroke = path == null ? 0 : Math.max(0, config.getAnimPathStrokeDrawingDuration());
        long fill = path == null ? 0 : Math.max(0, config.getAnimPathFillingDuration());
        long titleDuration = Math.max(0, config.getAnimTitleDuration());

        // The background only fades its alpha from 0 to 1 over the reveal duration in this stub,
        // unlike sssplash, which plays a circular reveal of the background from the corner set by
        // the reveal flags; revealFlagX and revealFlagY are never read here.
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(reveal).start();
        if (logo != null) {
            final LogoView l = logo;
            handler.postDelayed(() -> l.animateStroke(stroke), reveal);
            handler.postDelayed(() -> l.animateFill(fill), reveal + stroke);
        }
        handler.postDelayed(() -> {
            title.setAlpha(1f);
            if (config.getAnimTitleTechnique() != null) {
                YoYo.with(config.getAnimTitleTechnique()).duration(titleDuration).playOn(title);
            }
        }, reveal + stroke + fill);
        handler.postDelayed(this::finishAnimations, reveal + stroke + fill + titleDuration);
    }

    private void finishAnimations() {
        if (finishedCalled || isDestroyed()) return;
        finishedCalled = true;
        animationsFinished();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** A colour resource id as a colour; a value that is no resource is taken as the colour itself. */
    private int color(int resOrColor) {
        try {
            return ContextCompat.getColor(this, resOrColor);
        } catch (Resources.NotFoundException e) {
            return resOrColor;
        }
    }

    private Typeface font(String asset) {
        if (asset == null || asset.isEmpty()) return null;
        try {
            return Typeface.createFromAsset(getAssets(), asset);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Path parse(String data) {
        if (data == null || data.trim().isEmpty()) return null;
        try {
            return PathParser.createPathFromPathData(data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Draws the logo path scaled into the view: the stroke grows along the path, then the fill fades in. */
    private static final class LogoView extends View {
        private final Path path;
        private final float originalWidth, originalHeight;
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path scaled = new Path();
        private final Path partial = new Path();
        private float strokeProgress;
        private float fillProgress;

        LogoView(Context context, Path path, int originalWidth, int originalHeight, int strokeSize,
                 int strokeColor, int fillColor) {
            super(context);
            this.path = path;
            this.originalWidth = Math.max(1, originalWidth);
            this.originalHeight = Math.max(1, originalHeight);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeSize);
            strokePaint.setColor(strokeColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
        }

        void animateStroke(long duration) {
            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            a.addUpdateListener(v -> {
                strokeProgress = (float) v.getAnimatedValue();
                invalidate();
            });
            a.start();
        }

        void animateFill(long duration) {
            strokeProgress = 1f;
            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            a.addUpdateListener(v -> {
                fillProgress = (float) v.getAnimatedValue();
                invalidate();
            });
            a.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Matrix m = new Matrix();
            m.setScale(getWidth() / originalWidth, getHeight() / originalHeight);
            path.transform(m, scaled);
            if (fillProgress > 0f) {
                int alpha = fillPaint.getAlpha();
                fillPaint.setAlpha((int) (alpha * fillProgress));
                canvas.drawPath(scaled, fillPaint);
                fillPaint.setAlpha(alpha);
            }
            if (strokeProgress > 0f) {
                partial.reset();
                PathMeasure measure = new PathMeasure(scaled, false);
                do {
                    measure.getSegment(0, measure.getLength() * strokeProgress, partial, true);
                } while (measure.nextContour());
                canvas.drawPath(partial, strokePaint);
            }
        }
    }
}
