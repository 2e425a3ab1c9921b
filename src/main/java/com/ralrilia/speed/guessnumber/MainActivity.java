package com.ralrilia.speed.guessnumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity in which the game is played
 */
public class MainActivity extends AppCompatActivity {
	NumberPicker numberPicker;

	TextView triesTextView;
	int randomNum;
	int triesCount = 0;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		numberPicker = findViewById(R.id.number);
		triesTextView = findViewById(R.id.prospatheies);

		// Shows 0/5 before any guess is made.
		showTries(triesCount);

		numberPicker.setMaxValue(100);
		numberPicker.setMinValue(1);

		Intent intent = getIntent();
		randomNum = intent.getIntExtra(MainMenu.EXTRA_RANDOMNUMBER, 0);


	}

	/**
	 * Display a toast message to the user.
	 *
	 * @param message The string that will be displayed to the user
	 */
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// These keys must match the ones read back in onRestoreInstanceState.
		savedInstanceState.putInt("randomNum", randomNum);
		savedInstanceState.putInt("i", triesCount);
		savedInstanceState.putInt("pickerValue", numberPicker.getValue());
		savedInstanceState.putBoolean("gameOver", !findViewById(R.id.btnOK).isEnabled());
	}


	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// This runs after onCreate, so the saved target replaces the one read from the intent.
			triesCount = savedInstanceState.getInt("i");
			randomNum = savedInstanceState.getInt("randomNum");
			numberPicker.setValue(savedInstanceState.getInt("pickerValue"));
			showTries(triesCount);
			if (savedInstanceState.getBoolean("gameOver")) {
				endGame();
			}
		}
	}

	private void startGame() {
		triesCount = 0;

		Button btnOK = findViewById(R.id.btnOK);
		btnOK.setEnabled(true);

		TextView txtRevealed = findViewById(R.id.txtRevealed);
		txtRevealed.setText("?");

		numberPicker.setValue(1);

		randomNum = MainMenu.generateRandom();
		Intent intent = getIntent();
		// Writes the new target back into the launch intent so it matches what onCreate reads.
		intent.putExtra(MainMenu.EXTRA_RANDOMNUMBER, randomNum);
		showTries(triesCount);
	}


	/**
	 * Executes when a game is over(won or lost). It disables ok_button and displays
	 * the correct answer(randomNumber)
	 */
	private void endGame() {
		// OK stays disabled so no further tries are counted until retry calls startGame.
		Button btnOK = findViewById(R.id.btnOK);
		btnOK.setEnabled(false);

		TextView txtRevealed = findViewById(R.id.txtRevealed);
		txtRevealed.setText(String.valueOf(randomNum));

	}

	/**
	 * Reflects the number of tries to the user's screen with the syntax "tries : 3/5"
	 *
	 * @param tries The number of tries
	 */
	private void showTries(int tries) {
		triesTextView.setText(getString(R.string.tries)
				+ " : " + String.valueOf(tries) + "/5");
	}

	/**
	 * Handles the click event to the ok_button.
	 * <p>If five tries are used and the correct answer is not guessed an
	 * appropriate message is displayed.</p>
	 *
	 * @param view a view object that is associated to the ok_button
	 */
	public void ok_clicked(View view) {

		int guess = numberPicker.getValue();
		// The count rises before the checks below, so the first guess is compared as try 1.
		triesCount++;
		showTries(triesCount);


		// Only tries one to four give a hint. A correct guess still wins on the fifth try (<= 5),
		// while a wrong fifth guess falls through to game over.
		if (guess > randomNum && triesCount < 5) {
			showToast(getString(R.string.smaller));
		} else if (guess < randomNum && triesCount < 5) {
			showToast(getString(R.string.bigger));
		} else if (guess == randomNum && triesCount <= 5) {
			showToast(getString(R.string.success));
			endGame();
		} else {
			showToast(getString(R.string.game_over));
			endGame();
		}

	}


	/**
	 * Handles the click event to the retry_button.
	 * Restarts the game
	 *
	 * @param view a view object that is associated with retry_button
	 */
	public void retryClicked(View view) {
		startGame();

	}
}
