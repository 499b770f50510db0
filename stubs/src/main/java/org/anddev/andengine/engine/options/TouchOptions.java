// Stand-in for AndEngine's TouchOptions. The stand-in's engine runs its loop and its touches on one
// thread, the main one, either way, so the setting changes nothing.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
