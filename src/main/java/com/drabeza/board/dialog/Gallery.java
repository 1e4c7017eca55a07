/*
 * Shows a 4 by 5 grid of the 20 collectable gems, indexed 0 to 19 row by row, with uncollected
 * ones hidden, while the visible flag is set. The hidden state is read from game.stored.getGem
 * once, when the dialog is built. Only the close button reacts to taps.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Button;
import com.drabeza.board.view.Gem;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Gallery {

    private TextureAtlas ui, frames;

    private TextureRegion title, frame;

    private Button btclose;

    private Gem[][] gems = new Gem[4][5];

    private boolean visible;

    public Gallery(AnimalConnect game){
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        frame = frames.findRegion("frameh");
        title = ui.findRegion("gallery");
        btclose = new Button(848, 576, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        for(int i = 0; i < 4; i++){
            for(int j = 0; j < 5; j++){
                   // The index is i * 5 + j. y is flipped so row 0 sits at the top: row 0 gives y
                   // 426 and row 3 gives y 150, while columns step by 92 from x 419.
                   gems[i][j] = new Gem(game.asset, new Vector2(j * 92 + 419, 800 - (i * 92 + 374)), new Vector2(92, 92), i * 5 + j);
                   // A stored value of 0 marks a gem not yet collected; any other value leaves it
                   // shown. Later changes appear only when a new Gallery is built.
                   if(game.stored.getGem(i * 5 + j) == 0){
                       gems[i][j].setHidden(true);
                   }
            }
        }
        visible = false;
    }

    public void handler(float x, float y){
        if(btclose.contain(x, y)){
            visible = false;
        }
    }

    public void render(SpriteBatch batch){
        if(visible) {
            batch.setColor(1, 1, 1, 1);
            batch.draw(frame, 345, 45, 600, 680);
            btclose.render(batch);
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 5; j++) {
                    gems[i][j].render(batch);
                }
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
