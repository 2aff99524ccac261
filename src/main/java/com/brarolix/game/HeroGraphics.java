/*
 * Holds the hero's drawable state: a dead texture, the current frame, and frame arrays with
 * matching animations for standing, jumping and falling.
 */
package com.brarolix.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HeroGraphics {
	// graphics of the hero
	public TextureRegion DeadTexture, CurrentFrame;

	public TextureRegion[] StandingFrames;
	public TextureRegion[] JumpFrames;	
	public TextureRegion[] FallFrames;

	public Animation StandingAnimation;
	public Animation JumpAnimation;
	public Animation FallAnimation;
	
}
