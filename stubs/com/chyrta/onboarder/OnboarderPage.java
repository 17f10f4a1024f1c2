/*
 * Stand-in for the onboarder library's OnboarderPage (not served here). Written from
 * IntroActivity: new OnboarderPage(title, description, imageResId), setTitleColor,
 * setDescriptionColor and setBackgroundColor (colour resource ids), setTitleTextSize (sp).
 */
package com.chyrta.onboarder;

public class OnboarderPage {
    private final String title;
    private final String description;
    private final int imageResourceId;
    private int titleColor;
    private int descriptionColor;
    private int backgroundColor;
    private float titleTextSize;

    public OnboarderPage(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public int getImageResourceId() { return imageResourceId; }

    public void setTitleColor(int colorRes) { this.titleColor = colorRes; }

    public int getTitleColor() { return titleColor; }

    public void setDescriptionColor(int colorRes) { this.descriptionColor = colorRes; }

    public int getDescriptionColor() { return descriptionColor; }

    public void setBackgroundColor(int colorRes) { this.backgroundColor = colorRes; }

    public int getBackgroundColor() { return backgroundColor; }

    public void setTitleTextSize(float sizeSp) { this.titleTextSize = sizeSp; }

    public float getTitleTextSize() { return titleTextSize; }
}
