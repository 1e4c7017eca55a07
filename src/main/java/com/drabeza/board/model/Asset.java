/*
 * Owns the single AssetManager that the dialogs and Audio read from. load only queues the atlases,
 * textures, fonts, music and sounds. Nothing is usable until isLoaded, which advances the manager
 * one step per call, has been polled until it returns true.
 */
package com.drabeza.board.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Asset {

    private AssetManager manager;

    public Asset() { manager = new AssetManager(); }

    /**
     * Disposing the manager frees every loaded asset, so regions, fonts and sounds already fetched
     * from it must not be used afterwards.
     */
    public void dispose() { manager.dispose(); }

    public void load() {
        manager.load("gfx/ui.pack", TextureAtlas.class);
        manager.load("gfx/sets.pack", TextureAtlas.class);
        manager.load("gfx/frames.pack", TextureAtlas.class);
        manager.load("gfx/elements.pack", TextureAtlas.class);
        manager.load("gfx/bomb.txt", TextureAtlas.class);
        manager.load("gfx/bgs.png", Texture.class);
        manager.load("liness.png", Texture.class);

        manager.load("font.fnt", BitmapFont.class);
        manager.load("font2.fnt", BitmapFont.class);

        manager.load("sfx/music.mp3", Music.class);
        manager.load("sfx/click.mp3", Sound.class);
        manager.load("sfx/match.mp3", Sound.class);
        manager.load("sfx/boost.mp3", Sound.class);
        manager.load("sfx/winning.mp3", Sound.class);
        manager.load("sfx/gameover.mp3", Sound.class);
    }

    public boolean isLoaded() { return manager != null && manager.update(); }

    public AssetManager getManager() { return manager; }
}
