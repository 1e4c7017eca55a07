/*
 * Draws a fixed-position pause dialog and turns a screen point into a numeric action code. The
 * constructor fetches every texture and the font from the shared asset manager, so it can only be
 * built once those assets have loaded. render and handler keep no state between calls, so the
 * caller decides when the dialog is shown.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class Pausing {

    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;

    private TextureRegion frame;
    private TextureRegion pause;

    private Button btclose;
    private Button btmenu;
    private Button btreset;
    private Button btresume;

    public Pausing(AnimalConnect game) {
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        frame = frames.findRegion("framew");
        pause = ui.findRegion("pause");

        btclose = new Button(855f, 520f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btmenu = new Button(719f, 220f , 100f, 100f, ui.findRegion("btmenu"), ui.findRegion("btmenu"));
        btreset = new Button(599f, 220f, 100f, 100f, ui.findRegion("btreset"), ui.findRegion("btreset"));
        btresume = new Button(479f, 220f, 100f, 100f, ui.findRegion("btcontinue"), ui.findRegion("btcontinue"));
    }

    /**
     * Buttons are tested in a fixed order and the first one whose contain check accepts the point
     * wins: 0 close, 1 resume, 2 reset, 3 menu, or -1 when all four miss.
     */
    public int handler(float x, float y) {
        if(btclose.contain(x, y)) {
            return 0;
        } else if(btresume.contain(x, y)) {
            return 1;
        } else if(btreset.contain(x, y)) {
            return 2;
        } else if(btmenu.contain(x, y)) {
            return 3;
        }

        return -1;
    }

    public void render(SpriteBatch batch) {
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340f, 130f, 600f, 540f);
        batch.draw(pause, 552f, 560f, 166f, 50f);

        // Other dialogs set their own scale and colour on the same font from the asset manager, so
        // both are reset on every frame before drawing.
        font.getData().setScale(1.15f);
        font.setColor(Color.valueOf("ffff66"));
        font.draw(batch, "Game paused", 494f, 440f, 400f, Align.left, true);

        btresume.render(batch);
        btreset.render(batch);
        btmenu.render(batch);
        btclose.render(batch);
    }
}
