/*
 * Robolectric tests that drive LollipopFabImpl through a real FloatingActionButton and a Host
 * delegate that records the padding handed to it. Each test sets the button's size, shadowSize,
 * compat padding or elevations. It then reads the padding from computePadding or from Host, or
 * reads the button's elevation once its state list animator has settled.
 */
package app.fab.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LollipopFabImpl over Material's FloatingActionButton, with the ShadowViewDelegate that the
 * library's caller hands in (here the button's host, recording the padding it is given).
 */
@RunWith(RobolectricTestRunner.class)
public class LollipopFabImplTest {

    /**
     * Host reports a fixed radius of 28 and a compatPadding flag that the tests flip.
     * setShadowPadding keeps only the last padding it got, as a Rect that the tests compare.
     */
    static class Host implements ShadowViewDelegate {
        boolean compatPadding;
        Rect padding;

        @Override public float getRadius() { return 28; }
        @Override public void setShadowPadding(int l, int t, int r, int b) { padding = new Rect(l, t, r, b); }
        @Override public void setBackgroundDrawable(Drawable background) { }
        @Override public boolean isCompatPaddingEnabled() { return compatPadding; }
    }

    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh button, host
     * and impl.
     */
    final Host host = new Host();
    final FloatingActionButton fab = new FloatingActionButton(
            Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
    final FabImpl impl = new LollipopFabImpl(fab, host);

    static Rect padding(FabImpl impl) {
        Rect rect = new Rect();
        impl.computePadding(rect);
        return rect;
    }

    @Test
    public void elevationChangeInstallsAStateListAnimatorAndPadsTheHost() {
        fab.setCustomSize(112);
        impl.shadowSize = 128;
        // Clearing the animator first means the assertNotNull below can only pass if
        // onElevationsChanged installed one.
        fab.setStateListAnimator(null);
        impl.onElevationsChanged(6, 8, 12);
        assertNotNull(fab.getStateListAnimator());
        // The expected 8 per side is (shadowSize 128 - custom size 112) / 2.
        assertEquals(new Rect(8, 8, 8, 8), host.padding);

        // An enabled button at rest drops its translationZ to 0 at the base elevation.
        fab.setTranslationZ(5);
        fab.getStateListAnimator().setState(new int[]{android.R.attr.state_enabled});
        // jumpToCurrentState skips the animation, so elevation and translationZ can be read at
        // once.
        fab.getStateListAnimator().jumpToCurrentState();
        assertEquals(6f, fab.getElevation(), 0.01f);
        assertEquals(0f, fab.getTranslationZ(), 0.01f);
    }

    @Test
    public void paddingDependsOnWhoUsesCompatPadding() {
        fab.setCustomSize(112);
        impl.shadowSize = 128;
        assertEquals(new Rect(8, 8, 8, 8), padding(impl));
        // With the button's compat padding on and the host's off, the expected padding is zero on
        // every side.
        fab.setUseCompatPadding(true);
        assertEquals(new Rect(0, 0, 0, 0), padding(impl));
        // Once the host also reports compat padding, the expectation becomes ceil(elevation + 4),
        // the base FabImpl formula.
        host.compatPadding = true;
        impl.pressedTranslationZ = 4;
        int own = (int) Math.ceil(fab.getElevation() + 4);
        assertEquals(new Rect(own, own, own, own), padding(impl));
    }

    @Test
    public void tintColoursARippleOrTintsAnyOtherBackground() {
        // Slot 1 records what a ripple receives through setColor, and slot 0 what any other
        // drawable receives through setTintList.
        final ColorStateList[] tinted = new ColorStateList[2];
        impl.contentBackground = new RippleDrawable(ColorStateList.valueOf(Color.RED), null, null) {
            @Override
            public void setColor(ColorStateList color) {
                tinted[1] = color;
            }
        };
        impl.setBackgroundTintList(ColorStateList.valueOf(Color.BLUE));
        assertEquals(Color.BLUE, tinted[1].getDefaultColor());

        impl.contentBackground = new ColorDrawable(Color.WHITE) {
            @Override
            public void setTintList(ColorStateList tint) {
                tinted[0] = tint;
            }
        };
        ColorStateList green = ColorStateList.valueOf(Color.GREEN);
        impl.setBackgroundTintList(green);
        assertEquals(green, tinted[0]);
    }
}
