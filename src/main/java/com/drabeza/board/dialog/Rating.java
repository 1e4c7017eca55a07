/*
 * Shows a rate-this-game prompt and records the player's answer in stored settings. visible only
 * gates drawing, while handler reacts whether or not the dialog is shown, so the caller must check
 * isVisible before passing points in. Each answer returns a code the caller can use to react.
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
import com.badlogic.gdx.utils.TimeUtils;

public class Rating {

    private boolean visible;

    private AnimalConnect game;

    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;

    private TextureRegion frame;
    private TextureRegion rating;

    private Button btclose;
    private Button btexcellent;
    private Button btnothank;
    private Button btpoor;

    public Rating(AnimalConnect game) {
        this.visible = false;

        this.game = game;

        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        frame = frames.findRegion("frameh");
        rating = ui.findRegion("rating");

        btclose = new Button(848f, 583f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btexcellent = new Button(495f, 342f, 310f, 84f, ui.findRegion("btexcellent"), ui.findRegion("btexcellent"));
        btnothank = new Button(495f, 142f, 310f, 84f, ui.findRegion("btnothanks"), ui.findRegion("btnothanks"));
        btpoor = new Button(495f, 242f, 310f, 84f, ui.findRegion("btpoor"), ui.findRegion("btpoor"));
    }

    /**
     * Returns 1 for excellent, 2 for poor, 3 for no thanks or close, and -1 when nothing is hit.
     */
    public int handler(float x, float y) {
        if(btexcellent.contain(x, y)) {
            // Without a connector the excellent choice still returns 1, but it neither clears the
            // rate flag nor calls rating().
            if(game.connector != null) {
                game.stored.setRate(false);
                game.connector.rating();
            }

            return 1;
        } else if(btpoor.contain(x, y)) {
            game.stored.setRate(false);

            return 2;
        } else if(btnothank.contain(x, y) || btclose.contain(x, y)) {
            // ask again in 30 days
            game.stored.setDate(TimeUtils.millis() + 2592000000L);

            return 3;
        }

        return -1;
    }

    public void render(SpriteBatch batch) {
        if(visible) {
            batch.setColor(1f, 1f, 1f, 1f);
            batch.draw(frame, 345f, 60f, 600f, 680f);
            batch.draw(rating, 560f, 625f, 166f, 50f);

            // Scale 0.8 with centre alignment over a 400-pixel width wraps the question inside the
            // frame. The font is set up again here because other dialogs change the same instance.
            font.getData().setScale(0.8f);
            font.setColor(Color.valueOf("ffff66"));
            font.draw(batch, "Would you like to rate this game?", 450f, 555f, 400f, Align.center, true);

            btpoor.render(batch);
            btclose.render(batch);
            btnothank.render(batch);
            btexcellent.render(batch);
        }
    }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }
}
