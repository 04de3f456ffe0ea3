package com.fentera.support.reward;

public interface RewardListener {
	/**
	 * @param success whether the reward code was accepted
	 * @param message the code, or why it was refused
	 */
	void notify(boolean success, String message);
}
