package com.hourglassfun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hourglassfun.activity.GameActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here: launches GameActivity, lets three seconds of
 * game time pass and prints the scene on screen. Run with: mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println("Scene on screen at start: " + activity.getEngine().getScene().getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Scene on screen after 3 s: " + activity.getEngine().getScene().getClass().getSimpleName());
	}
}
