/*
 * Plays, pauses and stops music and sound effects taken from ResourceManager by key. Every key
 * first goes through getKey, so a platform that uses WAV instead of OGG gets the .wav name.
 * PlayMusic tracks one current track in MusicKey: it stops and unloads the old track before it
 * loads and starts a new one. setMusicDisabled pauses or resumes that tracked track. PlaySound2
 * records played keys in a shared map until updataSound clears it, and all playback uses the fixed
 * volume 0.5.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.fentera.util.platform.Platform;

import java.util.HashMap;

public class AudioUtil {
	public static boolean IsSoundDisabled = false;

	public static boolean IsMusicDisabled = false;

	/**
	 * Key of the track PlayMusic last loaded and started; an empty string means none, and
	 * PauseMusic(), PlayMusic and setMusicDisabled all read it.
	 */
	public static String MusicKey = "";

	/**
	 * Set on every PlayMusic call before the null and disabled checks, so it holds the last
	 * requested key even when nothing played.
	 */
	public static String MusicKey2 = "";

	public final static float volume = 0.5f;

	/**
	 * Keys played by PlaySound2, each mapped to 1; a key that is present blocks further plays
	 * until updataSound clears the map.
	 */
	private final static HashMap<String, Integer> sound = new HashMap<String, Integer>();
	
	public static float cleartime = 0;

	public static void PauseMusic() {
		if (MusicKey == null || MusicKey.equals(""))
			return;
		final Music m = ResourceManager.getMusic(MusicKey);
		if (m != null)
			m.pause();
	}

	/**
	 * Unlike PauseMusic(), this pauses any loaded track by key, whether or not it is the tracked
	 * one.
	 */
	public static void PauseMusic(final String key) {
		final String key2 = getKey(key);
		if (key2 == null)
			return;
		final Music m = ResourceManager.getMusic(key2);
		if (m != null)
			m.pause();
	}

	public static void PlayMusic(final String key) {
		PlayMusic(key, true);
	}

	public static void PlayMusic(final String key, final boolean loop) {
		final String key2 = getKey(key);
		MusicKey2 = key2;
		if (key2 == null)
			return;
		if (IsMusicDisabled)
			return;
		// Same track as the current one: play is called only when it is not playing, so a repeated
		// call leaves a running track as it is.
		if (MusicKey.equals(key2)) {
			final Music m = ResourceManager.getMusic(key2);
			if (m != null) {
				if (!m.isPlaying()) {
					m.setLooping(loop);
					m.setVolume(volume);
					m.play();
				}
			}
		} else {
			// A different track: the old one is stopped and unloaded first, so only one tracked
			// music asset stays loaded.
			if (!MusicKey.equals("")) {
				AudioUtil.StopMusic(MusicKey);
				ResourceManager.unload(MusicKey);
			}
			ResourceManager.addMusic(key2);
			// Called between addMusic and getMusic, so the new asset is fetched only after loading
			// is waited on.
			ResourceManager.waitLoadFinsh();
			final Music m = ResourceManager.getMusic(key2);
			if (m != null) {
				m.setLooping(loop);
				m.setVolume(volume);
				m.play();
				// MusicKey changes only when the new track was found.
				MusicKey = key2;
			}
		}
	}

	/**
	 * Plays an already loaded track without reading or changing MusicKey and without unloading
	 * anything.
	 */
	public static void PlayMusic2(final String key, final boolean loop) {
		final String key2 = getKey(key);
		if (key2 == null)
			return;
		if (IsMusicDisabled)
			return;
		final Music m = ResourceManager.getMusic(key2);
		if (m != null) {
			m.setLooping(loop);
			m.setVolume(volume);
			m.play();
		}
	}

	public static void PlaySound(final String str) {
		final String key = getKey(str);
		if (key == null)
			return;
		if (IsSoundDisabled)
			return;
		final Sound s = ResourceManager.getSound(key);
		if (s != null)
			s.play(volume);
	}

	// Plays a sound at most once until updataSound() clears the record
	public static void PlaySound2(final String str) {
		final String key = getKey(str);
		if (key == null)
			return;
		if (IsSoundDisabled)
			return;
		final Integer count = sound.get(key);
		if (count != null && count > 0)
			return;
		final Sound s = ResourceManager.getSound(key);
		if (s != null)
			s.play(volume);
		sound.put(key, 1);
	}

	public static void StopMusic(final String key) {
		final String key2 = getKey(key);
		if (key2 == null)
			return;
		final Music m = ResourceManager.getMusic(key2);
		if (m != null)
			m.stop();
	}

	public static void StopSound(final String str) {
		final String key = getKey(str);
		if (key == null)
			return;
		final Sound s = ResourceManager.getSound(key);
		if (s != null)
			s.stop();
	}

	public static String getKey(final String key) {
		// Example: "bgm.ogg" becomes "bgm.wav" when the platform asks for WAV; replace swaps every
		// ".ogg" in the string, not only a suffix.
		if (key != null && Platform.platform.useWavRepaceOgg())
			return key.replace(".ogg", ".wav");
		return key;
	}

	/**
	 * Disabling pauses the tracked track; enabling calls play on it whether or not it was playing
	 * before it was disabled.
	 */
	public static void setMusicDisabled(boolean disabled) {
		IsMusicDisabled = disabled;
		
		if(MusicKey.equals(""))
			return;

		if (IsMusicDisabled) {
			final Music m = ResourceManager.getMusic(MusicKey);
			if (m != null) {
				if (m.isPlaying()) {
					m.pause();
				}
			}
		} else {
			final Music m = ResourceManager.getMusic(MusicKey);
			if (m != null) {
				m.play();
			}
		}
	}

	/**
	 * Clearing the record lets each key play once more through PlaySound2.
	 */
	public static void updataSound() {
		sound.clear();
	}
}
