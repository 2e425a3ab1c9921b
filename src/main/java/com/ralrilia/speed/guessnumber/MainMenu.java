package com.ralrilia.speed.guessnumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Random;

/**
 * The activity for the menu
 */
public class MainMenu extends AppCompatActivity {
	/**
	 * Key shared by both activities for passing the target number.
	 */
	public static final String EXTRA_RANDOMNUMBER = "com.example.speed.guessnumebr.EXTRA_RANDOMNUMBER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
	}


	/**
	 * Generates a random number between(inclusive) 1-100
	 *
	 * @return random number
	 */
	public static int generateRandom() {
		Random random = new Random();
		// The remainder lies in -99..99, so abs gives 0..99 and the result 1..100. For example,
		// nextInt() = -250 gives -50, then 50, then 51.
		return Math.abs(random.nextInt() % 100) + 1;
	}

	/**
	 * Handles the click event to the newGame Button
	 * starts the MainActivity
	 *
	 * @param view the clicked newGame Button
	 */
	public void onNewGameClick(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(EXTRA_RANDOMNUMBER, generateRandom());
		startActivity(intent);
	}

	/**
	 * Exits the application
	 *
	 * @param view the clicked exit Button
	 */
	public void onExitClick(View view) {
		System.exit(0);
	}
}
