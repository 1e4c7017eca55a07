/*
 * Plays the looping background music and one-shot sounds, fetching each from Asset's manager on
 * every call, so it works only after loading has finished.
 */
package com.drabeza.board.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Audio {

    private Asset asset;

    public Audio(Asset asset) {
        this.asset = asset;
    }

    public void playMusic(boolean play, float volume) {
        Music music = asset.getManager().get("sfx/music.mp3", Music.class);
        music.setLooping(true);
        music.setVolume(volume);

        if(play){
            music.play();
        } else {
            music.stop();
        }
    }

    /**
     * sfx must be a loaded Sound path such as "sfx/click.mp3".
     */
    public void playSound(String sfx, float volume) {
        asset.getManager().get(sfx, Sound.class).play(volume);
    }
}
