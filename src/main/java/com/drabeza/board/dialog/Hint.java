/*
 * Dialog shown when the hint button cannot be used. With over set it says the hints are used up;
 * otherwise it shows the seconds left until the hint is ready. Both values are fixed at
 * construction, so the countdown text stays the same while the dialog is open. handler returns 0
 * for close, 1 for play and -1 otherwise.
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

import java.util.Locale;

public class Hint {

    private Button btplay;

    private Button btclose;

    private TextureAtlas ui, frames;

    private BitmapFont font;

    private TextureRegion frame, hint;

    private boolean over;

    /**
     * Seconds left before the hint is ready; it is shown only when over is false.
     */
    private float time;

    public Hint(AnimalConnect game, float time, boolean over){
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        this.time = time;
        this.over = over;
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btplay = new Button(527, 205, 230, 105, ui.findRegion("btplay"), ui.findRegion("btplay"));
        frame = frames.findRegion("framew");
        hint = ui.findRegion("hint");

    }

    public int handler(float x, float y){
        if(btclose.contain(x, y)){
              return 0;
        }
        if(btplay.contain(x, y)){
              return 1;
        }
        return -1;
    }

    public void render(SpriteBatch batch){
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340, 130, 600, 540);
        batch.draw(hint, 550, 560, 166, 50);
        font.setColor(Color.valueOf("ffff66"));
        if(over){
            // Scale and color are set on every render because the font object is shared with the
            // other dialogs.
            font.getData().setScale(0.93f);
            font.draw(batch, "Oops! You are run out of hint", 452, 460, 400, Align.center, true);
        }else{
            font.getData().setScale(0.9f);
            // Locale.ENGLISH keeps a dot as the decimal mark on every device; a time of 3.456
            // prints as "3.46".
            font.draw(batch, "The hint button will be ready in " + String.format(Locale.ENGLISH, "%.2f", time) + "s", 452, 460, 400, Align.center, true);
        }
        btplay.render(batch);
        btclose.render(batch);
    }
}
