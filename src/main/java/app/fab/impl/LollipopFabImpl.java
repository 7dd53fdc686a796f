/*
 * Moves a floating action button's shadow through the view's own elevation and translationZ
 * values. On API 21 onDrawableStateChanged sets both values by hand each time the drawable state
 * changes. On other levels onElevationsChanged installs a StateListAnimator that animates them for
 * each state. Shadow padding comes either from the base class or from the gap between shadowSize
 * and the button's custom size. Elevation and shadow changes refresh that padding.
 */
package app.fab.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class LollipopFabImpl extends FabImpl {

    @Override // app.fab.impl.FabImpl
    public boolean shouldAddPadding() {
        // Shadow padding applies when the delegate uses compat padding, or when compat padding
        // is off.
        return shadowViewDelegate.isCompatPaddingEnabled() || !usesCompatPadding();
    }

    @Override // app.fab.impl.FabImpl
    public float getElevation() {
        // Reads the view's live elevation rather than the stored elevation field, so it shows 0
        // while the button is disabled on API 21 and in-between values during an animation.
        return this.fab.getElevation();
    }

    @Override // app.fab.impl.FabImpl
    public void onShadowChanged() {
        // A shadow change only needs the padding recomputed; no animator is rebuilt here.
        updateShadowPadding();
    }

    @Override // app.fab.impl.FabImpl
    public void onDrawableStateChanged(int[] state) {
        // Only API 21 acts here; on other levels the StateListAnimator installed by
        // onElevationsChanged reacts to the same state changes.
        float translationZ;
        // Lollipop has no StateListAnimator support here, so elevation is set by hand
        if (Build.VERSION.SDK_INT == 21) {
            // Disabled wins over every other state: elevation and translationZ both drop to 0.
            if (!this.fab.isEnabled()) {
                this.fab.setElevation(0.0f);
                translationZ = 0.0f;
            } else {
                this.fab.setElevation(this.elevation);
                // Pressed is checked before focus or hover, so a button that is pressed and
                // focused at once takes pressedTranslationZ; with none of these states the raised
                // offset is 0.
                translationZ = this.fab.isPressed() ? this.pressedTranslationZ : (this.fab.isFocused() || this.fab.isHovered()) ? this.hoveredFocusedTranslationZ : 0.0f;
            }
            this.fab.setTranslationZ(translationZ);
        }
    }

    @Override // app.fab.impl.FabImpl
    public void setBackgroundTintList(ColorStateList colorStateList) {
        // A ripple background takes the tint as its ripple colour, after RippleUtils sanitises it;
        // any other background goes through the base class tint handling.
        Drawable drawable = this.contentBackground;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils.sanitizeRippleDrawableColor(colorStateList));
        } else {
            super.setBackgroundTintList(colorStateList);
        }
    }

    @Override // app.fab.impl.FabImpl
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 no animator is installed; the drawable state is refreshed instead, and
        // onDrawableStateChanged applies elevation by hand.
        if (Build.VERSION.SDK_INT == 21) {
            this.fab.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator plays the animator of the first spec that matches the current
            // state, so the order of these addState calls sets precedence: pressed, then focused,
            // hovered and plain enabled, with the resting and empty specs after them.
            stateListAnimator.addState(FabImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            // The resting sequence first snaps elevation to its target with zero duration; the
            // steps then run one after another.
            animators.add(ObjectAnimator.ofFloat(this.fab, "elevation", elevation).setDuration(0L));
            // On API 22 to 24 an extra 100 ms step animates translationZ to the value read while
            // this set is being built, which delays the final drop to 0 by that long.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, this.fab.getTranslationZ()).setDuration(100L));
            }
            animators.add(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially(animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(FabImpl.INTERPOLATOR);
            stateListAnimator.addState(FabImpl.ENABLED_RESTING_STATE_SET, animatorSet);
            // Registered after every enabled spec, this one sets elevation and translationZ to 0.
            stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.fab.setStateListAnimator(stateListAnimator);
        }
        // Padding follows the new elevations only when shouldAddPadding allows it.
        if (shouldAddPadding()) {
            updateShadowPadding();
        }
    }

    @Override // app.fab.impl.FabImpl
    public boolean usesOwnBorder() {
        return false;
    }

    @Override // app.fab.impl.FabImpl
    public void computePadding(Rect rect) {
        // Three cases: delegate compat padding uses the base computation; otherwise compat padding
        // gives no inset; otherwise every side gets half the gap between shadowSize and the custom
        // size. Example: shadowSize 72 and custom size 56 give (72 - 56) / 2 = 8 on each side;
        // integer division drops the half, so 71 and 56 give 7.
        if (this.shadowViewDelegate.isCompatPaddingEnabled()) {
            super.computePadding(rect);
        } else if (usesCompatPadding()) {
            rect.set(0, 0, 0, 0);
        } else {
            int i = (this.shadowSize - this.fab.getCustomSize()) / 2;
            rect.set(i, i, i, i);
        }
    }

    @Override // app.fab.impl.FabImpl
    public void onAttach() {
    }

    @Override // app.fab.impl.FabImpl
    public void onCompatSizeChanged() {
    }

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
        super(floatingActionButton, shadowViewDelegate);
    }

    /**
     * Builds the animator for one state: elevation jumps to its target with zero duration while
     * translationZ moves to its target over 100 ms in parallel, both with FabImpl.INTERPOLATOR set
     * on the whole set.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.fab, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FabImpl.INTERPOLATOR);
        return animatorSet;
    }
}
