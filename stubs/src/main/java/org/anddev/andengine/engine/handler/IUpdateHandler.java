// Stand-in for AndEngine's IUpdateHandler: what the engine's loop calls on each tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
