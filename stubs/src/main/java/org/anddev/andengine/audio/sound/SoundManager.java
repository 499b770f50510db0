// Stand-in for AndEngine's SoundManager: there is no audio device, so it manages nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
