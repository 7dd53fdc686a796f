package app.fab.impl;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Base for the elevation and shadow handling of a floating action button. It holds the button,
 * the delegate that receives the shadow padding, the elevation values and the content background.
 * Subclasses decide how the elevation is shown.
 */
public abstract class FabImpl {

    /** Pressed and enabled. */
    static final int[] PRESSED_ENABLED_STATE_SET = {
            android.R.attr.state_pressed, android.R.attr.state_enabled};

    /** Focused and enabled. */
    static final int[] FOCUSED_ENABLED_STATE_SET = {
            android.R.attr.state_focused, android.R.attr.state_enabled};

    /** Hovered and enabled. */
    static final int[] HOVERED_ENABLED_STATE_SET = {
            android.R.attr.state_hovered, android.R.attr.state_enabled};

    /**
     * Hovered, focused and enabled at once. It lifts the button like focus or hover does. It must
     * not match a plain enabled button: it comes before {@link #ENABLED_RESTING_STATE_SET}, and a
     * state list uses the first set that matches, so the resting set could never be reached.
     */
    static final int[] ENABLED_STATE_SET = {
            android.R.attr.state_hovered, android.R.attr.state_focused,
            android.R.attr.state_enabled};

    /** Enabled and in no other listed state: the button rests at its base elevation. */
    static final int[] ENABLED_RESTING_STATE_SET = {android.R.attr.state_enabled};

    /** Matches every state, so it catches disabled buttons. */
    static final int[] EMPTY_STATE_SET = new int[0];

    /** Timing of the elevation and translationZ animations. */
    static final TimeInterpolator INTERPOLATOR = new LinearInterpolator();

    /** The button this handles. */
    public final FloatingActionButton fab;

    /** Receives the padding the shadow needs. */
    public final ShadowViewDelegate shadowViewDelegate;

    /** Base elevation in pixels. */
    public float elevation;

    /** Extra translationZ in pixels while pressed. */
    public float pressedTranslationZ;

    /** Extra translationZ in pixels while hovered or focused. */
    public float hoveredFocusedTranslationZ;

    /** Size in pixels of the button together with its shadow. */
    public int shadowSize;

    /** Background drawn behind the icon, or null when there is none yet. */
    public Drawable contentBackground;

    public FabImpl(FloatingActionButton fab, ShadowViewDelegate shadowViewDelegate) {
        this.fab = fab;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    /**
     * Returns whether the button is padded so that its shadow fits.
     */
    public abstract boolean shouldAddPadding();

    /**
     * Returns the current elevation in pixels.
     */
    public abstract float getElevation();

    /**
     * Called when the shadow changes.
     */
    public abstract void onShadowChanged();

    /**
     * Called when the button's drawable state changes.
     */
    public abstract void onDrawableStateChanged(int[] state);

    /**
     * Called when the elevation values change: the base elevation, the hovered or focused
     * translationZ and the pressed translationZ.
     */
    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ,
            float pressedTranslationZ);

    /**
     * Returns whether the content background draws its own border.
     */
    public abstract boolean usesOwnBorder();

    /**
     * Called when the button is attached to a window.
     */
    public abstract void onAttach();

    /**
     * Called when the compat padding setting or the size changes.
     */
    public abstract void onCompatSizeChanged();

    /**
     * Tints the content background with the given colors. Does nothing while there is no
     * content background.
     */
    public void setBackgroundTintList(ColorStateList colorStateList) {
        if (contentBackground != null) {
            contentBackground.setTintList(colorStateList);
        }
    }

    /**
     * Puts the padding the button needs around its content for the shadow into the rect. The
     * shadow falls as far as the button can rise, so every side gets the base elevation plus the
     * pressed translationZ, rounded up.
     */
    public void computePadding(Rect rect) {
        int padding = (int) Math.ceil(getElevation() + pressedTranslationZ);
        rect.set(padding, padding, padding, padding);
    }

    /**
     * Computes the shadow padding and hands it to the delegate.
     */
    public void updateShadowPadding() {
        Rect rect = new Rect();
        computePadding(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Returns whether the button uses compat padding.
     */
    public boolean usesCompatPadding() {
        return fab.getUseCompatPadding();
    }
}
