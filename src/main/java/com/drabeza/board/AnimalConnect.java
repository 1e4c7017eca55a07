package com.drabeza.board;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.drabeza.board.controller.Menu;
import com.drabeza.board.model.Asset;
import com.drabeza.board.model.Audio;
import com.drabeza.board.model.Stored;

/**
 * The game: it loads the assets, then shows the menu. Every screen and dialog reads its shared
 * parts from here.
 */
public class AnimalConnect extends Game {
    public Connector connector;
    public Asset asset;
    public Stored stored;
    public Audio audio;
    public SpriteBatch batch;

    public AnimalConnect(Connector connector) {
        this.connector = connector;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        asset = new Asset();
        asset.load();
        stored = new Stored(connector);
        audio = new Audio(asset);
    }

    @Override
    public void render() {
        // The menu needs the loaded assets, so loading is polled until it is done.
        if (screen == null && asset.isLoaded()) {
            setScreen(new Menu(this));
        }
        super.render();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        asset.dispose();
    }
}
