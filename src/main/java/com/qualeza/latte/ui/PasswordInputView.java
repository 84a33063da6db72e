/*
 * EditText subclass that keeps the real text but paints it itself. onDraw never calls super, so
 * the widget's own text rendering never appears. init reads the attributes and limits input to
 * maxLength digits. onTextChanged redraws and notifies the listener, and onSelectionChanged pins
 * the caret to the end. onDraw lays out maxLength equal slots across the padded width, so
 * maxLength drives both the length filter and the number of slots.
 */
package com.qualeza.latte.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field drawn as a row of maxLength boxes (or underlines), one character per box shown
 * as a dot, an asterisk or plain text. When the last box is filled the InputListener gets the
 * whole password. Attributes: pwv_maxLength (6), pwv_borderColor, pwv_haveInputBorderColor
 * (border of filled boxes), pwv_pwdColor, pwv_fill (box background), pwv_strokeWidth,
 * pwv_radius, pwv_spacing (0 joins the boxes into one bar), pwv_asterisk, pwv_borderStyle
 * (box|underline), pwv_pwdStyle (circle|asterisk|plaintext).
 */
public class PasswordInputView extends AppCompatEditText {
    /**
     * Values of pwv_borderStyle and pwv_pwdStyle. Any borderStyle other than 0 draws underlines,
     * and any pwdStyle other than 0 or 1 draws plain text.
     */
    private static final int BORDER_BOX = 0;
    private static final int PWD_CIRCLE = 0;
    private static final int PWD_ASTERISK = 1;

    /**
     * Defaults, used when there is no attribute set or an attribute is absent.
     */
    private int maxLength = 6;
    private int borderColor = Color.parseColor("#DDDDDD");
    private int haveInputBorderColor = Color.parseColor("#DDDDDD");
    private int pwdColor = Color.parseColor("#333333");
    private int fillColor = Color.WHITE;
    /**
     * strokeWidth and radius get density-based defaults in init. spacing defaults to 0, which
     * joins the boxes into one bar.
     */
    private float strokeWidth;
    private float radius;
    private float spacing;
    private String asterisk = "*";
    private int borderStyle = BORDER_BOX;
    private int pwdStyle = PWD_CIRCLE;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box in onDraw, so drawing allocates no new RectF.
     */
    private final RectF rect = new RectF();
    private InputListener inputListener;

    public interface InputListener {
        void onInputCompleted(String text);
    }

    public PasswordInputView(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults are a 1dp stroke and a 4dp radius; at density 3 that is 3px and 12px.
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = density;
        radius = 4 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);
            maxLength = a.getInt(R.styleable.PasswordInputView_pwv_maxLength, maxLength);
            borderColor = a.getColor(R.styleable.PasswordInputView_pwv_borderColor, borderColor);
            // Falls back to the borderColor just read rather than the field default, so filled
            // boxes match the border unless this attribute is set.
            haveInputBorderColor = a.getColor(R.styleable.PasswordInputView_pwv_haveInputBorderColor, borderColor);
            pwdColor = a.getColor(R.styleable.PasswordInputView_pwv_pwdColor, pwdColor);
            fillColor = a.getColor(R.styleable.PasswordInputView_pwv_fill, fillColor);
            strokeWidth = a.getDimension(R.styleable.PasswordInputView_pwv_strokeWidth, strokeWidth);
            radius = a.getDimension(R.styleable.PasswordInputView_pwv_radius, radius);
            spacing = a.getDimension(R.styleable.PasswordInputView_pwv_spacing, spacing);
            String s = a.getString(R.styleable.PasswordInputView_pwv_asterisk);
            // An empty or absent pwv_asterisk keeps "*".
            if (s != null && s.length() > 0) {
                asterisk = s;
            }
            borderStyle = a.getInt(R.styleable.PasswordInputView_pwv_borderStyle, borderStyle);
            pwdStyle = a.getInt(R.styleable.PasswordInputView_pwv_pwdStyle, pwdStyle);
            // Returns the TypedArray to its pool; it must not be read after this.
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        pwdPaint.setStyle(Paint.Style.FILL);
        pwdPaint.setTextAlign(Paint.Align.CENTER);
        // Replaces any filters set from XML, such as android:maxLength, so maxLength alone limits
        // the input.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Number keypad with the password variation.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Cursor, long-press menu and text selection are turned off, because the drawn boxes show
        // no caret or highlight.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        // No background drawable; box fills are painted in onDraw.
        setBackground(null);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Draw the boxes again for the new length; report once the last box is filled.
        invalidate();
        // Fires only when an edit grows the text to exactly maxLength. Typing the 6th digit
        // (lengthBefore 0, lengthAfter 1) fires. Replacing six digits with six others (6 to 6) or
        // deleting a digit does not.
        if (text != null && text.length() == maxLength && lengthAfter > lengthBefore && inputListener != null) {
            inputListener.onInputCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last character.
        CharSequence text = getText();
        // Any tap or setSelection elsewhere is moved to the end. The nested setSelection calls
        // back here with the end position, which then passes on to super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content size inside the padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Slot width after the gaps are taken out: 300px of content with spacing 12 and 6 boxes
        // gives (300 - 60) / 6 = 40px per box.
        float boxWidth = (width - spacing * (maxLength - 1)) / maxLength;
        int length = getText() == null ? 0 : getText().length();
        borderPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(fillColor);
        // A stroke is centred on its path, so insetting by half its width keeps the outline inside
        // the slot.
        float half = strokeWidth / 2;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + spacing);
            rect.set(left + half, getPaddingTop() + half, left + boxWidth - half, getPaddingTop() + height - half);
            // Slots that already hold a character use haveInputBorderColor.
            borderPaint.setColor(i < length ? haveInputBorderColor : borderColor);
            if (borderStyle == BORDER_BOX) {
                // Corners are rounded only when boxes stand apart. Joined boxes stay square and
                // get one rounded outline below.
                float r = spacing > 0 ? radius : 0;
                canvas.drawRoundRect(rect, r, r, fillPaint);
                canvas.drawRoundRect(rect, r, r, borderPaint);
            } else {
                // Underline style draws along the inset bottom edge, and the fill colour is not
                // used.
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, borderPaint);
            }
        }
        if (borderStyle == BORDER_BOX && spacing <= 0) {
            // Joined boxes: one rounded outline around the row.
            borderPaint.setColor(borderColor);
            rect.set(getPaddingLeft() + half, getPaddingTop() + half, getPaddingLeft() + width - half, getPaddingTop() + height - half);
            // Drawn after the per-box borders, so this borderColor outline covers the outer edges
            // of the first and last boxes.
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        pwdPaint.setColor(pwdColor);
        // Falls back to 18sp when the text size is 0 or less.
        pwdPaint.setTextSize(getTextSize() > 0 ? getTextSize() : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < length; i++) {
            float cx = getPaddingLeft() + i * (boxWidth + spacing) + boxWidth / 2;
            if (pwdStyle == PWD_CIRCLE) {
                // The dot's radius is an eighth of the smaller of box width and height; a 40x48px
                // box gives 5px.
                canvas.drawCircle(cx, cy, Math.min(boxWidth, height) / 8f, pwdPaint);
            } else {
                // Plain-text style draws the real character at this position.
                String s = pwdStyle == PWD_ASTERISK ? asterisk : String.valueOf(getText().charAt(i));
                Paint.FontMetrics fm = pwdPaint.getFontMetrics();
                // Ascent is negative, so shifting by half of ascent plus descent centres the
                // glyphs on cy. With ascent -20 and descent 5, the baseline sits 7.5px below cy.
                canvas.drawText(s, cx, cy - (fm.ascent + fm.descent) / 2, pwdPaint);
            }
        }
    }
}
