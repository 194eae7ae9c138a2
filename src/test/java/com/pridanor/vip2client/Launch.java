package com.pridanor.vip2client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: starts the activity named by -Dactivity= as
 * Android's launcher does, prints what its screen shows (each visible text, and [id] for each
 * visible image) and writes a screenshot to target/ACTIVITY.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Defaults to Free. The name is a simple class name inside the app package.
        String name = System.getProperty("activity", "Free");
        // Built as the launcher's intent, so the activity gets the same action, category and flags
        // as when started from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + "." + name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Class.forName throws for an unknown name, and asSubclass throws for a class that is not
        // an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Lets posted database callbacks and ad loads run before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The screen needs NATIVE graphics mode for draw to paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist. Each run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with everything inside it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // An image without an id prints nothing, since it has no entry name.
        if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            // In the order they are read on the screen: top to bottom, then left to right.
            children.sort(Comparator.comparingInt(View::getTop).thenComparingInt(View::getLeft));
            for (View child : children) {
                print(child);
            }
        }
    }
}
