package com.brarolix.game;

/**
 * New boxes start at x 1000, y 310, active, left-side and uncounted.
 */
public class Box {

		
	// positions and states of a box
	public float YPos, XPos, XPos2;
	public boolean isLeft, isActive, isCounted;
	
	public Box() {
		this.YPos = 310;
		
		this.XPos = 1000;
		this.isLeft = true;
		this.isActive = true;
		
		this.XPos2 = 0;
		
		this.isCounted = false;
	}
	
}
