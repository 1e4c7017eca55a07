/*
 * Settings dialog that toggles sound and music, offers the no-ads purchase, and keeps each
 * button's flipped state in step with the stored flags. For sound and music, flipped means off,
 * but for no-ads it means owned, as the constructor's setFlipped calls show. handler changes both
 * the buttons and the stored settings, while render draws only when visible. handler does not
 * check visible, so the caller gates input.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.Listener;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Setting {

    private boolean visible;

    private AnimalConnect game;
    private Listener listener;

    private TextureAtlas ui;
    private BitmapFont font;
    private TextureAtlas frames;

    private TextureRegion title;
    private TextureRegion frame;

    private Button btclose;
    private Button btmusic;
    private Button btnoads;
    private Button btsound;

    public Setting(AnimalConnect game, Listener listener) {
        this.game = game;
        this.listener = listener;

        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        title = ui.findRegion("setting");
        frame = frames.findRegion("framew");

        btclose = new Button(855f, 520f, 95f, 95f, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btmusic = new Button(740f, 310f, 95f, 95f, ui.findRegion("btmusicon"), ui.findRegion("btmusicoff"));
        btnoads = new Button(740f, 210f, 95f, 95f, ui.findRegion("btadson"), ui.findRegion("btadsoff"));
        btsound = new Button(740f, 410f, 95f, 95f, ui.findRegion("btsoundon"), ui.findRegion("btsoundoff"));

        // Button images follow the stored values at construction. Later changes to the no-ads flag
        // reach btnoads only through turnOff.
        btnoads.setFlipped(game.stored.hasNoADs());
        btsound.setFlipped(!game.stored.hasSound());
        btmusic.setFlipped(!game.stored.hasMusic());

        visible = false;
    }

    public void handler(float x, float y) {
        if(btclose.contain(x, y)) {
            visible = false;
        } else if(btsound.contain(x, y)) {
            // The button is flipped first and the stored flag is then taken from it, so the two
            // cannot drift apart: flipped true stores sound false.
            btsound.setFlipped(!btsound.isFlipped());
            game.stored.setSound(!btsound.isFlipped());
        } else if(btmusic.contain(x, y)) {
            btmusic.setFlipped(!btmusic.isFlipped());
            if(btmusic.isFlipped()) {
                game.stored.setMusic(false);
            } else {
                game.stored.setMusic(true);
            }

            // Music is played at half volume or stopped, according to the stored flag just
            // written.
            if(game.stored.hasMusic()) {
                game.audio.playMusic(true, 0.5f);
            } else {
                game.audio.playMusic(false, 0f);
            }
        } else if(btnoads.contain(x, y)) {
            // A purchase is started only while no-ads is not yet owned and a connector exists. The
            // dialog's listener is passed through to buyNoAds.
            if(!game.stored.hasNoADs()) {
                if(game.connector != null) {
                    game.connector.buyNoAds(listener);
                }
            }
        }
    }

    public void update(float delta) {

    }

    public void render(SpriteBatch batch) {
        if(visible) {
            batch.setColor(1f, 1f, 1f, 1f);
            batch.draw(frame, 340f, 130f, 600f, 540f);
            batch.draw(title, 550f, 560f, 166f, 50f);

            font.getData().setScale(0.9f);
            font.setColor(Color.valueOf("ffff66"));
            font.draw(batch, "Sound", 460f, 480f);
            font.draw(batch, "Music", 460f, 380f);

            btclose.render(batch);
            btsound.render(batch);
            btmusic.render(batch);
        }
    }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    /**
     * Reads the stored no-ads flag again and copies it into the btnoads flipped state.
     */
    public void turnOff() {
        btnoads.setFlipped(game.stored.hasNoADs());
    }
}
