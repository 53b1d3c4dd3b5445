/*
 * A runnable start rather than a check. It starts StandIn, launches the app through Host, and
 * prints the class and visible texts of the screen that appears. It then draws that screen's decor
 * view into target/screen.png, and the finally block stops the server even if a step throws.
 * NATIVE graphics mode and the fixed w360dp-h640dp-xhdpi qualifiers give real pixels at a known
 * size.
 */
package com.ixbevan.tools.request;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the stand-in server, then the manifest's launcher under Robolectric; prints the
 * texts of the screen that shows and writes it to target/screen.png.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		StandIn server = new StandIn();
		try {
			Activity screen = new Host().launch();
			System.out.println("== " + screen.getClass().getName());
			View root = screen.getWindow().getDecorView();
			printTexts(root);
			// The bitmap takes the size of the laid-out decor view.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			// Filling with white first gives the PNG a background wherever the views draw nothing.
			bitmap.eraseColor(Color.WHITE);
			root.draw(new Canvas(bitmap));
			File png = new File("target/screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== written to " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the view tree depth first and skips any view that is not VISIBLE, along with its
	 * children. A TextView prints its text, or its hint in parentheses when the text is empty and
	 * a hint is set.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text.length() > 0) {
				System.out.println(text);
			} else if (hint != null) {
				System.out.println("(" + hint + ")");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
