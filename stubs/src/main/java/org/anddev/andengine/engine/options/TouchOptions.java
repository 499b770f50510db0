// Stand-in for AndEngine's TouchOptions: it holds what it is given. The stand-in's engine runs its
// loop and its touches on one thread, the main one, either way.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}
}
