/*
 * Lets the player choose easy, normal or hard, stored in game.stored as mode 1, 2 or 3, in a
 * dialog switched on and off by its visible flag. handler writes the mode for the tapped button
 * and hides the dialog; close hides it without a change. render marks the current mode by drawing
 * its button at reduced alpha. Boost reads the same mode for its combo caption.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Difficulty {

    private Button bthard, bteasy ,btnormal;

    private Button btclose;

    private boolean visible;

    private AnimalConnect game;

    private TextureAtlas ui, frames;

    private TextureRegion title, frame;

    public Difficulty(AnimalConnect game){
        visible = false;
        this.game = game;
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        title = ui.findRegion("difficult");
        frame = frames.findRegion("framew");
        bthard = new Button(492, 214, 300, 84, ui.findRegion("hard"), ui.findRegion("hard"));
        bteasy = new Button(492, 410, 300, 84, ui.findRegion("easy"), ui.findRegion("easy"));
        btnormal = new Button(492, 312, 300, 84, ui.findRegion("normal"), ui.findRegion("normal"));
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
    }

    /**
     * handler does not check visible itself, so callers route taps here only while the dialog is
     * shown. A tap outside every button changes nothing.
     */
    public void handler(float x, float y){
        if(btclose.contain(x, y)){
            visible = false;
        }else if(bteasy.contain(x, y)){
            game.stored.setMode(1);
            visible = false;
        }else if(btnormal.contain(x, y)){
            game.stored.setMode(2);
            visible = false;
        }else if(bthard.contain(x, y)){
            game.stored.setMode(3);
            visible = false;
        }
    }

    public void render(SpriteBatch batch){
        if(visible) {
            batch.setColor(1f, 1f, 1f, 1f);
            batch.draw(frame, 340, 130, 600, 540);
            batch.draw(title, 542, 557, 190, 58);
            btclose.render(batch);

            // Modes 1 and 2 highlight their own buttons; every other value, including 3,
            // highlights hard. The selected button is drawn last because setColor affects every
            // later draw.
            if(game.stored.getMode() == 1) {
                btnormal.render(batch);
                bthard.render(batch);
                batch.setColor(1f, 1f, 1f, 0.75f);
                bteasy.render(batch);
            }else if(game.stored.getMode() == 2){
                bteasy.render(batch);
                bthard.render(batch);
                batch.setColor(1f, 1f, 1f, 0.75f);
                btnormal.render(batch);
            }else{
                bteasy.render(batch);
                btnormal.render(batch);
                batch.setColor(1f, 1f, 1f, 0.75f);
                bthard.render(batch);
            }
            // Alpha goes back to 1 so whatever the batch draws next is not faded.
            batch.setColor(1f, 1f, 1f, 1f);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
