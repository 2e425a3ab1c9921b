/*
 * Drives the menu and game activities under Robolectric. Each test starts MainActivity either from
 * the intent the menu fires or with a fixed secret of 50, and plays by setting the picker and
 * clicking OK. The latest toast is read back as the verdict, and assertShows checks the tries
 * counter, the revealed number and the OK state together.
 */
package com.ralrilia.speed.guessnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept so tests can recreate the activity; game must be reassigned after each recreate, since
	 * that yields a new instance.
	 */
	ActivityController<MainActivity> controller;
	MainActivity game;

	private void start(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		game = controller.get();
	}

	private NumberPicker picker() {
		return game.findViewById(R.id.number);
	}

	private String guess(int value) {
		picker().setValue(value);
		game.findViewById(R.id.btnOK).performClick();
		// The verdict is read from the most recent toast, not from any view.
		return ShadowToast.getTextOfLatestToast();
	}

	private void assertShows(String tries, String revealed, boolean okEnabled) {
		assertEquals(tries, ((TextView) game.findViewById(R.id.prospatheies)).getText().toString());
		assertEquals(revealed, ((TextView) game.findViewById(R.id.txtRevealed)).getText().toString());
		assertEquals(okEnabled, game.findViewById(R.id.btnOK).isEnabled());
	}

	/**
	 * Fixes the secret at 50 so outcomes are known; each guess of 40 uses one try, so start50(4)
	 * leaves only the fifth.
	 */
	private void start50(int wrongGuesses) {
		start(new Intent().putExtra(MainMenu.EXTRA_RANDOMNUMBER, 50));
		for (int i = 0; i < wrongGuesses; i++) {
			guess(40);
		}
	}

	@Test
	public void newGameStartsGame() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.newGame).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		start(intent);
		assertShows("Tries : 0/5", "?", true);
		assertEquals(1, picker().getMinValue());
		assertEquals(100, picker().getMaxValue());
		// Checks the first game's secret, then 4999 fresh draws from generateRandom, each within
		// the picker's range of 1 to 100.
		for (int i = 0, number = game.randomNum; i < 5000; i++, number = MainMenu.generateRandom()) {
			assertTrue(number >= 1 && number <= 100);
		}
	}

	@Test
	public void wrongGuessHints() {
		start50(0);
		assertEquals("The number is smaller", guess(60));
		assertEquals("The number is bigger", guess(40));
		assertShows("Tries : 2/5", "?", true);
	}

	@Test
	public void correctFifthGuessWins() {
		start50(4);
		assertEquals("Correct, you won!", guess(50));
		assertShows("Tries : 5/5", "50", false);
	}

	@Test
	public void wrongFifthGuessLosesThenRetryRestarts() {
		start50(4);
		assertEquals("Game over", guess(40));
		// Recreating after the loss checks that the finished state, with the secret revealed and
		// OK disabled, is restored.
		game = controller.recreate().get();
		assertShows("Tries : 5/5", "50", false);
		game.findViewById(R.id.btnRetry).performClick();
		assertShows("Tries : 0/5", "?", true);
		assertEquals(1, picker().getValue());
		// The winning guess is read from the intent's extra rather than assumed to be 50.
		assertEquals("Correct, you won!", guess(game.getIntent().getIntExtra(MainMenu.EXTRA_RANDOMNUMBER, 0)));
	}

	@Test
	public void recreateKeepsGame() {
		start50(0);
		guess(60);
		// The picker is moved without clicking OK, so its value must survive recreation without
		// costing a try.
		picker().setValue(70);
		game = controller.recreate().get();
		assertShows("Tries : 1/5", "?", true);
		assertEquals(70, picker().getValue());
		assertEquals("Correct, you won!", guess(50));
	}

	@Test
	public void exitEndsWithZero() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Starts at -1 so the assertion fails if exit is never requested.
		int[] status = {-1};
		// Intercepts System.exit: other permission checks pass, while checkExit records the code
		// and throws so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException();
			}
		});
		try {
			menu.findViewById(R.id.exit).performClick();
		} catch (RuntimeException expected) {
		} finally {
			// Removed in finally so later tests run without the interceptor.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
