package com.brarolix.game;

import com.badlogic.gdx.math.Vector2;

public class Hero {

	// states of the hero (moving, isHit etc.)
	public boolean grounded;
	public boolean hit;
	public boolean sliding;
	public boolean isActive;

	// hero positions
	public Vector2 position, velocity, acceleration, origin;
	public float height, jumpHeight;

	/**
	 * Position and origin are separate vectors, both set to the start point, so moving position
	 * leaves origin unchanged.
	 */
	public Hero(float centerX, float bottomY) {
		// initiate every needed value such as states, position etc.
		grounded = true;
		hit = false;
		sliding = false;
		isActive = true;

		position = new Vector2();
		velocity = new Vector2();
		acceleration = new Vector2();
		origin = new Vector2();

		this.position.y = bottomY;
		this.position.x = centerX;

		this.origin.y = bottomY;
		this.origin.x = centerX;

		this.height = 0;
		this.jumpHeight = 15f;
	}

}
