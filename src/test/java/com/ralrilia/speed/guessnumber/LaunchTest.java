/*
 * Resolves the launch intent the package manager reports for this package, loads the activity
 * class it names by reflection and builds it with that intent. It then checks that both menu
 * buttons are visible with their labels.
 */
package com.ralrilia.speed.guessnumber;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: opens the launcher activity that the manifest names
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherShowsMenu() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralrilia.speed.guessnumber");
		// asSubclass fails with ClassCastException if the named class is not an Activity.
		Activity menu = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		Button newGame = menu.findViewById(R.id.newGame), exit = menu.findViewById(R.id.exit);
		assertTrue(newGame.isShown() && exit.isShown());
		assertTrue(newGame.getText().equals("New game") && exit.getText().equals("Exit"));
	}
}
