// Stand-in for AndEngine's MusicManager: there is no audio device, so it manages nothing.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
