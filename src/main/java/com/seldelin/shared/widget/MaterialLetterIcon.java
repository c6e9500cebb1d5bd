/*
 * Draws the icon in onDraw from state that the setters keep. Each setter stores its value in a
 * field or a Paint and calls invalidate, so the change shows on the next draw. onDraw fills the
 * shape, strokes an optional border, picks a text size and centres the letters from getLetters.
 * Builder holds a set of settings with the same defaults as the view's own fields.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * A coloured shape with the first letters of a text on it, shown where a contact has no photo.
 * With initials on, the letters are the first ones of the first words.
 */
public class MaterialLetterIcon extends View {
    public enum Shape { CIRCLE, RECT, ROUND_RECT }

    /** The icon's settings, copied to an icon by its setters. */
    public static class Builder {
        public final Context context;
        public Shape shapeType = Shape.CIRCLE;
        public int borderColor = Color.WHITE;
        public int borderSize = 2;
        public int letterColor = Color.WHITE;
        public int letterSize = 26;
        public int letterSizePx;
        public float letterSizeRatio;
        public int lettersNumber = 1;
        public boolean initials;
        public int initialsNumber = 2;
        public float roundRectRx = 8;
        public float roundRectRy = 8;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Until setShapeColor is called, the shape fills with Paint's default black.
     */
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shape shapeType = Shape.CIRCLE;
    /**
     * Off by default, so no border is drawn until setBorder(true), whatever the border colour and
     * size.
     */
    private boolean border;
    private String letter;
    private int letterSize = 26;
    /**
     * Zero or less means unset; a positive value overrides both the ratio and the sp size.
     */
    private int letterSizePx;
    /**
     * Used only when letterSizePx is unset and the ratio is above zero.
     */
    private float letterSizeRatio;
    private int lettersNumber = 1;
    private boolean initials;
    private int initialsNumber = 2;
    private float roundRectRx = 8;
    private float roundRectRy = 8;

    public MaterialLetterIcon(Context context) {
        super(context);
        // The stroke style makes the border paint outline the shape instead of filling over it.
        borderPaint.setStyle(Paint.Style.STROKE);
        // Centre alignment makes the x passed to drawText the middle of the text, so width/2
        // centres it across the view.
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setColor(Color.WHITE);
    }

    public void setShapeColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    public void setShapeType(Shape shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderSize(int size) {
        // The size is in dp and is converted to pixels here; for example, 2 dp on a screen of
        // density 3 gives a 6 px stroke.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setLetter(String text) {
        this.letter = text;
        invalidate();
    }

    public void setLetterColor(int color) {
        letterPaint.setColor(color);
        invalidate();
    }

    /** The letters' size in sp, used when neither a pixel size nor a ratio is set. */
    public void setLetterSize(int size) {
        this.letterSize = size;
        invalidate();
    }

    public void setLetterSizePx(int size) {
        this.letterSizePx = size;
        invalidate();
    }

    /** The letters' size as a part of the icon's smaller side. */
    public void setLetterSizeRatio(float ratio) {
        this.letterSizeRatio = ratio;
        invalidate();
    }

    public void setLettersNumber(int number) {
        this.lettersNumber = number;
        invalidate();
    }

    public void setInitials(boolean initials) {
        this.initials = initials;
        invalidate();
    }

    public void setInitialsNumber(int number) {
        this.initialsNumber = number;
        invalidate();
    }

    public void setRoundRectRx(float rx) {
        this.roundRectRx = rx;
        invalidate();
    }

    public void setRoundRectRy(float ry) {
        this.roundRectRy = ry;
        invalidate();
    }

    /** The letters drawn: the first ones of the text, or of its first words with initials on. */
    private String getLetters() {
        String text = letter == null ? "" : letter.trim();
        if (text.isEmpty()) return "";
        // Example: "anna" with lettersNumber 1 gives "A". Math.min keeps a short text inside the
        // substring, so "al" with 3 gives "AL".
        if (!initials) return text.substring(0, Math.min(lettersNumber, text.length())).toUpperCase();
        StringBuilder letters = new StringBuilder();
        // The trim above means the first word is never empty, so charAt(0) always finds a
        // character. For example, "john ronald smith" with initialsNumber 2 gives "JR".
        for (String word : text.split("\\s+")) {
            // The count is checked before each append, so initialsNumber 0 yields an empty string.
            if (letters.length() == initialsNumber) break;
            letters.append(word.charAt(0));
        }
        return letters.toString().toUpperCase();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Half the smaller side, so the circle fits the view; a 100×60 view gives 30.
        float radius = Math.min(width, height) / 2f;
        if (shapeType == Shape.CIRCLE) {
            canvas.drawCircle(width / 2f, height / 2f, radius, shapePaint);
            // A stroke straddles its path, so pulling the radius in by half the stroke keeps the
            // whole border inside the view.
            if (border) canvas.drawCircle(width / 2f, height / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        } else {
            // RECT passes zero radii, which gives square corners; the ROUND_RECT radii are in
            // pixels.
            float rx = shapeType == Shape.ROUND_RECT ? roundRectRx : 0;
            float ry = shapeType == Shape.ROUND_RECT ? roundRectRy : 0;
            canvas.drawRoundRect(0, 0, width, height, rx, ry, shapePaint);
            if (border) canvas.drawRoundRect(0, 0, width, height, rx, ry, borderPaint);
        }
        // Example: on a 100×60 view with ratio 0.5 and no pixel size, the size is 0.5 × 60 = 30
        // px.
        float size = letterSizePx > 0 ? letterSizePx : letterSizeRatio > 0 ? letterSizeRatio * 2 * radius
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, letterSize, getResources().getDisplayMetrics());
        letterPaint.setTextSize(size);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs; ascent -20 and descent 5 put it 7.5 px below the middle.
        canvas.drawText(getLetters(), width / 2f, height / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
    }
}
