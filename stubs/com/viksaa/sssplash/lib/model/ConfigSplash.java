/*
 * Stand-in for the sssplash library's ConfigSplash (not served here): the settings a splash
 * activity fills in its initSplash(ConfigSplash). Written from billing/SplashActivity, which calls
 * the setters below; they only store the values, which AwesomeSplash reads back. Colours are
 * colour resource ids; durations are milliseconds.
 */
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {
    private int backgroundColor;
    private int animCircularRevealDuration = 300;
    /**
     * The reveal flags are only stored in this stub and its AwesomeSplash never reads them, unlike
     * sssplash, which uses them to choose where the circular reveal starts.
     */
    private int revealFlagX;
    private int revealFlagY;
    private String pathSplash;
    private int originalHeight = 400;
    private int originalWidth = 400;
    private int animPathStrokeDrawingDuration = 300;
    private int pathSplashStrokeSize = 3;
    private int pathSplashStrokeColor;
    private int animPathFillingDuration = 300;
    private int pathSplashFillColor;
    private String titleSplash = "";
    private int titleTextColor;
    private float titleTextSize = 30f;
    private int animTitleDuration = 500;
    private Techniques animTitleTechnique;
    private String titleFont;

    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getBackgroundColor() { return backgroundColor; }

    public void setAnimCircularRevealDuration(int ms) { this.animCircularRevealDuration = ms; }
    public int getAnimCircularRevealDuration() { return animCircularRevealDuration; }

    public void setRevealFlagX(int revealFlagX) { this.revealFlagX = revealFlagX; }
    public int getRevealFlagX() { return revealFlagX; }

    public void setRevealFlagY(int revealFlagY) { this.revealFlagY = revealFlagY; }
    public int getRevealFlagY() { return revealFlagY; }

    /** SVG path data of the logo, in a originalWidth x originalHeight space. */
    public void setPathSplash(String pathSplash) { this.pathSplash = pathSplash; }
    public String getPathSplash() { return pathSplash; }

    public void setOriginalHeight(int originalHeight) { this.originalHeight = originalHeight; }
    public int getOriginalHeight() { return originalHeight; }

    public void setOriginalWidth(int originalWidth) { this.originalWidth = originalWidth; }
    public int getOriginalWidth() { return originalWidth; }

    public void setAnimPathStrokeDrawingDuration(int ms) { this.animPathStrokeDrawingDuration = ms; }
    public int getAnimPathStrokeDrawingDuration() { return animPathStrokeDrawingDuration; }

    public void setPathSplashStrokeSize(int size) { this.pathSplashStrokeSize = size; }
    public int getPathSplashStrokeSize() { return pathSplashStrokeSize; }

    public void setPathSplashStrokeColor(int colorRes) { this.pathSplashStrokeColor = colorRes; }
    public int getPathSplashStrokeColor() { return pathSplashStrokeColor; }

    public void setAnimPathFillingDuration(int ms) { this.animPathFillingDuration = ms; }
    public int getAnimPathFillingDuration() { return animPathFillingDuration; }

    public void setPathSplashFillColor(int colorRes) { this.pathSplashFillColor = colorRes; }
    public int getPathSplashFillColor() { return pathSplashFillColor; }

    public void setTitleSplash(String titleSplash) { this.titleSplash = titleSplash; }
    public String getTitleSplash() { return titleSplash; }

    public void setTitleTextColor(int colorRes) { this.titleTextColor = colorRes; }
    public int getTitleTextColor() { return titleTextColor; }

    public void setTitleTextSize(float sizeSp) { this.titleTextSize = sizeSp; }
    public float getTitleTextSize() { return titleTextSize; }

    public void setAnimTitleDuration(int ms) { this.animTitleDuration = ms; }
    public int getAnimTitleDuration() { return animTitleDuration; }

    public void setAnimTitleTechnique(Techniques technique) { this.animTitleTechnique = technique; }
    public Techniques getAnimTitleTechnique() { return animTitleTechnique; }

    /** A font file path relative to the assets folder. */
    public void setTitleFont(String titleFont) { this.titleFont = titleFont; }
    public String getTitleFont() { return titleFont; }
}
