/*
 * Runs a lane-jumping game on libGDX: each render call reads a tap, advances the simulation with
 * step, then draws either the start-screen button labels or every lane's box and hero. Taps are
 * routed by gamestate. On the start screen the tap's height picks a button, which press turns into
 * a new round of 3 or 5 lanes or a call on the MyRequestHandler; while running, a tap makes that
 * lane's hero jump. step moves each box left toward the heroes at HERO_X, scores boxes that pass
 * and ends the round on the first box that reaches a hero who is too low, then reports the score
 * to the handler. Motion is scaled to 60 fps frames, and step, tap and render rely on start having
 * filled heroes and boxes with ninjas entries.
 */
package com.brarolix.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class CubeMain extends ApplicationAdapter {

	public enum GameStates {
		Loading, Startscreen, Running, Paused, GameOver
	}

	// screen and buttons; sizes and speeds a frame at 60 fps
	public static final float WIDTH = 800, HEIGHT = 480, BUTTON_TOP = 470, BUTTON_HEIGHT = 55;
	public static final float HERO_X = 150, SIZE = 40, BOX_SPEED = 5, GRAVITY = 1.2f;
	public static final String[] BUTTONS = { "3 Ninjas", "5 Ninjas", "Rate", "Share", "Leaderboard 3",
			"Leaderboard 5", "Achievements", "Sign in" };

	// placeholder achievement id, for the play console's, earned by the first box
	public static final String ACHIEVEMENT_FIRST_BOX = "ACHIEVEMENT_FIRST_BOX";

	/**
	 * Nothing in this class leaves Loading: no switch case handles it and heroes is still null, so
	 * render draws no game objects and tap and step do nothing until the field is set from
	 * outside.
	 */
	public GameStates gamestate = GameStates.Loading;
	public boolean showGooglePlayServices;

	public Hero[] heroes;
	public Box[] boxes;
	public int ninjas, score;
	public float stateTime;

	public MyRequestHandler handler;
	public OrthographicCamera camera;
	public SpriteBatch batch;
	public BitmapFont font;
	public HeroGraphics graphics;
	public Texture boxTexture;

	public CubeMain(MyRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		batch = new SpriteBatch();
		font = new BitmapFont();
		boxTexture = new Texture("box.png");

		// rows: standing, jump, fall, dead
		TextureRegion[][] sheet = TextureRegion.split(new Texture("ninja.png"), 32, 32);
		graphics = new HeroGraphics();
		graphics.StandingFrames = sheet[0];
		graphics.JumpFrames = sheet[1];
		graphics.FallFrames = sheet[2];
		graphics.DeadTexture = sheet[3][0];
		graphics.StandingAnimation = new Animation(0.25f, graphics.StandingFrames);
		graphics.JumpAnimation = new Animation(0.25f, graphics.JumpFrames);
		graphics.FallAnimation = new Animation(0.25f, graphics.FallFrames);
	}

	@Override
	public void render() {
		if (Gdx.input.justTouched()) {
			Vector3 touch = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
			tap(touch.x, touch.y);
		}
		step(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		if (gamestate == GameStates.Startscreen) {
			for (int i = 0; i < buttonCount(); i++) {
				font.draw(batch, i == 7 && handler.isSignedIn() ? "Sign out" : BUTTONS[i], 350,
						BUTTON_TOP - BUTTON_HEIGHT * i - 20);
			}
		} else if (heroes != null) {
			for (int i = 0; i < ninjas; i++) {
				Hero hero = heroes[i];
				batch.draw(boxTexture, boxes[i].XPos, boxes[i].YPos, SIZE, SIZE);

				// hit, dead; grounded, standing; rising, jump; falling, fall
				Animation animation = hero.grounded ? graphics.StandingAnimation
						: hero.velocity.y > 0 ? graphics.JumpAnimation : graphics.FallAnimation;
				// stateTime only grows inside step while Running, so the looping animations freeze
				// when paused or over.
				graphics.CurrentFrame = hero.hit ? graphics.DeadTexture
						: (TextureRegion) animation.getKeyFrame(stateTime, true);
				batch.draw(graphics.CurrentFrame, HERO_X - SIZE / 2, hero.position.y, SIZE, SIZE);
			}
			// Outside Running the enum name follows the score, e.g. "Score: 4   Paused".
			font.draw(batch, "Score: " + score + "   " + (gamestate == GameStates.Running ? "" : gamestate), 20, 470);
		}
		batch.end();
	}

	// play games buttons show after the sign-in answer
	int buttonCount() {
		return showGooglePlayServices ? 8 : 4;
	}

	// a tap at a point of the screen
	public void tap(float x, float y) {
		switch (gamestate) {
		case Startscreen:
			// Buttons are 55-tall bands downward from y 470, so y 395 gives (470-395)/55 = 1.36,
			// button 1; the y check is needed because the cast truncates toward zero, which would
			// also turn taps just above 470 into button 0.
			int button = (int) ((BUTTON_TOP - y) / BUTTON_HEIGHT);
			if (y < BUTTON_TOP && button < buttonCount()) {
				press(button);
			}
			break;
		case Running:
			// the hero of the tapped lane jumps
			Hero hero = heroes[Math.min(ninjas - 1, (int) (y * ninjas / HEIGHT))];
			// A tap on an airborne hero is ignored, so there is no second jump.
			if (hero.grounded) {
				hero.grounded = false;
				hero.velocity.y = hero.jumpHeight;
			}
			break;
		case Paused:
			gamestate = GameStates.Running;
			break;
		case GameOver:
			gamestate = GameStates.Startscreen;
		}
	}

	void press(int button) {
		// Buttons 0 and 1 start 3- and 5-lane rounds, 4 and 5 open the matching leaderboard, and 7
		// toggles sign-in.
		if (button < 2) {
			start(button == 0 ? 3 : 5);
		} else if (button == 2) {
			handler.ShowPlaystore();
		} else if (button == 3) {
			handler.ShowShare();
		} else if (button < 6) {
			handler.showScores(button == 4 ? 3 : 5);
		} else if (button == 6) {
			handler.showAchievements();
		} else if (handler.isSignedIn()) {
			handler.signOut();
		} else {
			handler.signIn();
		}
	}

	// one hero a lane, and a box coming along each lane
	public void start(int count) {
		ninjas = count;
		score = 0;
		heroes = new Hero[count];
		boxes = new Box[count];
		for (int i = 0; i < count; i++) {
			heroes[i] = new Hero(HERO_X, i * HEIGHT / count);
			boxes[i] = new Box();
			boxes[i].YPos = heroes[i].origin.y;
			// Each lane is pushed 150 further right than the previous one, so the first boxes
			// reach their heroes at different times.
			boxes[i].XPos += i * 150;
		}
		// Ads are hidden for the round and shown again at game over.
		handler.showAds(false);
		gamestate = GameStates.Running;
	}

	// one step of time
	public void step(float delta) {
		if (gamestate != GameStates.Running) {
			return;
		}
		// A delta of 1/60 gives one frame; at 30 fps each step applies two frames of gravity and
		// box travel.
		float frames = delta * 60;
		stateTime += delta;
		for (int i = 0; i < ninjas; i++) {
			Hero hero = heroes[i];
			Box box = boxes[i];
			if (!hero.grounded) {
				hero.velocity.y -= GRAVITY * frames;
				// Height is floored at 0, and reaching it is what marks the landing.
				hero.height = Math.max(0, hero.height + hero.velocity.y * frames);
				hero.grounded = hero.height == 0;
				hero.position.y = hero.origin.y + hero.height;
			}

			box.XPos -= BOX_SPEED * frames;
			// A hit needs the box to span HERO_X, so XPos must be from 110 to 150, while the hero
			// is lower than one box; at 5 per frame that window lasts about 8 frames.
			if (box.XPos <= HERO_X && box.XPos + SIZE >= HERO_X && hero.height < SIZE) {
				// game over
				hero.hit = true;
				gamestate = GameStates.GameOver;
				handler.submitScore(score, ninjas);
				handler.showAds(true);
				if (score > 0) {
					handler.unlockAchievement(ACHIEVEMENT_FIRST_BOX);
				}
				// Returning at once leaves later lanes unmoved for this step and keeps the box
				// that hit uncounted.
				return;
			}
			// This check runs after the hit test, so a box scores only once, when its right edge
			// is behind HERO_X (XPos below 110).
			if (box.XPos + SIZE < HERO_X && !box.isCounted) {
				box.isCounted = true;
				score++;
			}
			if (box.XPos + SIZE < 0) {
				// The box respawns 800 to 1100 along; MathUtils.random(300) can return both 0 and
				// 300.
				box.XPos = WIDTH + MathUtils.random(300);
				box.isCounted = false;
			}
		}
	}

	@Override
	public void pause() {
		// Only a running round pauses, so the start screen or a game over is never turned into
		// Paused.
		if (gamestate == GameStates.Running) {
			gamestate = GameStates.Paused;
		}
	}
}
