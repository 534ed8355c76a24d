/*
 * Launches the splash activity and polls until it starts another activity, then builds that
 * activity from the same intent, prints every visible non-empty text in its window and renders the
 * window into a 720×1280 PNG. Robolectric's main looper only runs posted work when idled, so each
 * poll sleeps and then idles it, giving the splash's delayed start a chance to fire.
 */
package com.raltebex.gurugaman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltebex.gurugaman.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start under Robolectric (README: the start command): the launcher SplashActivity, its timer,
 * then the screen it opens. Prints the texts on that screen and writes target/home-screen.png.
 * Not one of the tests: its name doesn't match surefire's test patterns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls for at most about 10 s; if the splash starts nothing in that time, next stays null
		// and the getComponent call below throws.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		// The started class is resolved by name, so whichever screen the splash opens is the one
		// built; asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + screen.getName());
		View root = home.getWindow().getDecorView();
		printTexts(root);
		// Views have no size until measured and laid out; EXACTLY pins the decor view to 720×1280,
		// the same size as the bitmap, so draw fills the whole picture.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home-screen.png");
	}

	/**
	 * Walks the view tree depth first in child order; a view that is not VISIBLE is skipped
	 * together with all its children, so texts in hidden or gone branches are never printed.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
