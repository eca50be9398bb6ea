/*
 * Builds the consent activity from the exact intent MainActivity started, so it runs with whatever
 * that intent carries. Pausing and resuming the start screen's controller makes it read the stored
 * answer again before the third picture. show renders each window into a PNG under target, a
 * folder that must already exist, and print walks the view tree for the texts it shows.
 */
package com.synolor.finders.docfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import placesservice.PlacesWebService;

/**
 * The app's start in its host, Robolectric (README: the start command): the start screen on a fresh
 * database, the DSGVO screen it opens, and the start screen once accepted. Each screen is saved as
 * target/screen-N.png and the texts it shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocFinderStart {
    @Test
    public void start() throws Exception {
        PlacesWebService.start();
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = start.get();
        show(1, main);
        DSGVOActivity dsgvo = Robolectric.buildActivity(DSGVOActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        show(2, dsgvo);
        dsgvo.findViewById(R.id.acceptButton).performClick();
        // Without this pause and resume the start screen would not read the new answer, and the
        // third picture would match the first.
        start.pause().resume();
        show(3, main);
    }

    private static void show(int number, Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Quality 100 has no effect here, since PNG is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + number + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/screen-" + number + ".png: " + activity.getClass().getSimpleName());
        print(screen);
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree, unless it has an
        // animation attached, so animated views are printed whatever their visibility flag says.
        if (view.getVisibility() != View.VISIBLE && view.getAnimation() == null) {
            return;
        }
        // Only texts that are not empty are printed; buttons are TextViews too, so their labels
        // appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
