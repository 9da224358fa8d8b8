/*
 * Loads thirteen mp3 sounds in each instance and plays them by the I_* index constants. initSound
 * fills a static list in the same order as those constants, so each index picks its sound.
 * Constructing another SoundManager builds a new list that replaces the old one. Only playSound
 * checks the static BoardInfo.isSound flag.
 */
package com.garbelor.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.garbelor.data.BoardInfo;

import java.util.ArrayList;

public class SoundManager {
	Sound s_VaoBan;
	Sound s_RoiBan;
	Sound s_Click;
	Sound s_CountDown;
	Sound s_Lose1;
	Sound s_Lose2;

	Sound s_Win1;
	Sound s_Win2;
	Sound s_Win3;
	Sound s_Win4;
	Sound s_Win5;

	Sound s_LacDia;
	Sound s_DatCuoc;
	public static final int I_VAOBAN = 0;
	public static final int I_ROIBAN = 1;
	public static final int I_CLICK = 2;
	public static final int I_COUNTDOWN = 3;
	public static final int I_LOSE1 = 4;
	public static final int I_LOSE2 = 5;

	public static final int I_WIN1 = 6;
	public static final int I_WIN2 = 7;
	public static final int I_WIN3 = 8;
	public static final int I_WIN4 = 9;
	public static final int I_WIN5 = 10;

	public static final int I_LACDIA = 11;
	public static final int I_DATCUOC = 12;

	/**
	 * This field is static, so the list built by the most recent constructor serves every
	 * instance.
	 */
	private static ArrayList<Sound> arraySound;

	public SoundManager() {
		initSound();
	}

	private void initSound() {
		s_VaoBan = Gdx.audio.newSound(Gdx.files.internal("sound/vaoban.mp3"));
		s_RoiBan = Gdx.audio.newSound(Gdx.files.internal("sound/roiban.mp3"));
		s_Click = Gdx.audio.newSound(Gdx.files.internal("sound/click.mp3"));
		s_CountDown = Gdx.audio.newSound(Gdx.files
				.internal("sound/countdown.mp3"));
		s_Lose1 = Gdx.audio.newSound(Gdx.files.internal("sound/lose1.mp3"));
		s_Lose2 = Gdx.audio.newSound(Gdx.files.internal("sound/lose2.mp3"));
		s_Win1 = Gdx.audio.newSound(Gdx.files.internal("sound/win1.mp3"));
		s_Win2 = Gdx.audio.newSound(Gdx.files.internal("sound/win2.mp3"));
		s_Win3 = Gdx.audio.newSound(Gdx.files.internal("sound/win3.mp3"));
		s_Win4 = Gdx.audio.newSound(Gdx.files.internal("sound/win4.mp3"));
		s_Win5 = Gdx.audio.newSound(Gdx.files.internal("sound/win5.mp3"));
		s_LacDia = Gdx.audio.newSound(Gdx.files.internal("sound/lacdia.mp3"));
		s_DatCuoc = Gdx.audio.newSound(Gdx.files.internal("sound/datcuoc.mp3"));

		// list index matches the I_* constants
		arraySound = new ArrayList<Sound>(13);
		arraySound.add(s_VaoBan);
		arraySound.add(s_RoiBan);
		arraySound.add(s_Click);
		arraySound.add(s_CountDown);
		arraySound.add(s_Lose1);
		arraySound.add(s_Lose2);
		arraySound.add(s_Win1);
		arraySound.add(s_Win2);
		arraySound.add(s_Win3);
		arraySound.add(s_Win4);
		arraySound.add(s_Win5);
		arraySound.add(s_LacDia);
		arraySound.add(s_DatCuoc);

	}

	/**
	 * Stopping first ends any playing instances of that sound, so a rapid repeat restarts it
	 * rather than overlapping. An index outside 0 to 12 throws IndexOutOfBoundsException.
	 */
	public void playSound(int iSound) {
		if (BoardInfo.isSound) {
			arraySound.get(iSound).stop();
			arraySound.get(iSound).play();
		}
	}

	/**
	 * Stops every sound in the list, whatever the value of BoardInfo.isSound.
	 */
	public void resetAllSound() {
		for (int i = 0; i < arraySound.size(); i++) {
			arraySound.get(i).stop();
		}
	}

	public void setOnOffSound(boolean isOn) {
		s_Click.setVolume(s_Click.play(), 0);
	}

	/**
	 * Starts a playback at volume 0 and sets that same playback id to 0 again. It does not affect
	 * later calls to playSound, which play at the default volume.
	 */
	public void setOffSound(int iSound) {
		long id = arraySound.get(iSound).play(0);
		arraySound.get(iSound).setVolume(id, 0);
	}

	/**
	 * Plays once at full volume 1. Like setOffSound, it acts only on that single playback id.
	 */
	public void setOnSound(int iSound) {
		long id = arraySound.get(iSound).play(1);
		arraySound.get(iSound).setVolume(id, 1);
	}
}
