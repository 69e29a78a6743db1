/*
 * Checks the generated R constants against the resource table: each constant names its own type
 * and entry with no extra ids past them, every view id occurs in some layout, and values,
 * drawables, animations and styles resolve to the expected kinds and numbers.
 */
package com.learn.tangpoetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyConstantNamesItsResourceAndNoOther() throws Exception {
        // Walks each nested R class, such as R.layout, and keeps its highest id in last.
        for (Class<?> type : R.class.getClasses()) {
            int last = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                // Style names with dots appear in R with underscores, so MediaButton_Pause is
                // compared with the entry name MediaButton.Pause.
                assertEquals(name.startsWith("MediaButton_") ? name.replace('_', '.') : name,
                        res.getResourceEntryName(id));
                last = Math.max(last, id);
            }
            // A type with no fields leaves last at 0, and looking up id 1 would say nothing about
            // it.
            if (last == 0) {
                continue;
            }
            // Ids of one type are consecutive, so the id just past the highest must not exist;
            // getResourceName then throws NotFoundException, while a resolvable id reaches fail
            // with its name.
            try {
                fail("no " + type.getSimpleName() + " in R: " + res.getResourceName(last + 1));
            } catch (Resources.NotFoundException expected) {
            }
        }
    }

    @Test
    public void layoutsInflateWithEveryId() throws Exception {
        // Starts from every id in R.id and strikes off each one found in any inflated layout, so
        // what remains is declared but unused.
        Set<Integer> missing = new HashSet<>();
        for (Field field : R.id.class.getFields()) {
            missing.add(field.getInt(null));
        }
        // This id is exempt and need not occur in any layout.
        missing.remove(R.id.fragment_container);
        for (Field field : R.layout.class.getFields()) {
            // A throwaway parent gives the root its layout params without attaching it.
            View root = LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), false);
            missing.removeIf(id -> root.findViewById(id) != null);
        }
        assertTrue("ids in no layout: " + missing, missing.isEmpty());

        // The notification layout is also inflated through RemoteViews.apply, which only accepts
        // view classes allowed in remote views, and must still expose the play/pause button.
        RemoteViews notification = new RemoteViews(context.getPackageName(), R.layout.babystory_notification_play_layout);
        assertNotNull(notification.apply(context, new FrameLayout(context)).findViewById(R.id.notifi_play_pause_btn));
    }

    @Test
    public void valuesResolve() throws Exception {
        assertEquals("唐诗", res.getString(R.string.app_name));
        assertEquals(0xFFFFFFFF, res.getColor(R.color.white, null));
        for (Field field : R.dimen.class.getFields()) {
            // A px_N dimension must equal N pixels: px_12 gives substring(3) "12" and so 12.
            if (field.getName().startsWith("px_")) {
                assertEquals(field.getName(), Integer.parseInt(field.getName().substring(3)),
                        res.getDimensionPixelSize(field.getInt(null)));
            }
        }
        for (Field field : R.anim.class.getFields()) {
            assertNotNull(field.getName(), AnimationUtils.loadAnimation(context, field.getInt(null)));
        }
        for (Field field : R.drawable.class.getFields()) {
            // Drawables with these suffixes are colour selectors, so they are loaded as
            // ColorStateList rather than Drawable.
            if (field.getName().endsWith("_color") || field.getName().endsWith("_color_tab")) {
                assertNotNull(field.getName(), res.getColorStateList(field.getInt(null), null));
            } else {
                assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
            }
        }
        assertEquals(0xFF4CAF50, res.getColorStateList(R.color.tab_text_color, null)
                .getColorForState(new int[] {android.R.attr.state_checked}, 0));
        assertTrue(res.getDrawable(R.drawable.tab_left_bg, null) instanceof StateListDrawable);
        LayerDrawable progress = (LayerDrawable) res.getDrawable(R.drawable.babystory_video_playing_process_drawable, null);
        assertNotNull(progress.findDrawableByLayerId(android.R.id.progress));

        // TypedArray indices follow the attribute array order, so 0 is the enter animation and 1
        // the exit.
        TypedArray zoom = context.obtainStyledAttributes(R.style.dialog_zoom_in_zoom_out,
                new int[] {android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
        assertEquals(R.anim.babystory_dialog_zoom_in, zoom.getResourceId(0, 0));
        assertEquals(R.anim.babystory_dialog_zoom_out, zoom.getResourceId(1, 0));
        TypedArray pause = context.obtainStyledAttributes(R.style.MediaButton_Pause,
                new int[] {android.R.attr.layout_width, android.R.attr.src});
        assertTrue(pause.hasValue(0));
        assertEquals(R.drawable.babystory_btn_video_pause, pause.getResourceId(1, 0));
        // A fresh theme with FullScreen applied, forced, must report windowFullscreen as true.
        Resources.Theme full = res.newTheme();
        full.applyStyle(R.style.FullScreen, true);
        TypedArray window = full.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen});
        assertTrue(window.getBoolean(0, false));
    }
}
