/*
 * Runs a start dialog with a short paged tutorial. Page 0 offers start and help; help steps
 * through pages 1 to 4, each showing one Block example with a step button. Page 5 shows the last
 * example with a back button that wraps to page 0. The current page is kept in pages as a single
 * true flag that getOrder reads and nextStep moves, so handler and render agree on the page.
 * handler returns 0 for close, 1 to start the game and -1 otherwise.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Block;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class Instructions {

    private TextureAtlas ui, frames;

    private BitmapFont font;

    private TextureRegion frame, start;

    private Button btstart;

    private Button bthelp;

    private Button btnext;

    private Button btback;

    private Button btclose;

    /**
     * Exactly one entry is true, and its index is the current page, 0 to 5.
     */
    private boolean[] pages;

    /**
     * Examples for pages 1 to 5: page n draws blocks[n - 1].
     */
    private Block[] blocks;

    public Instructions(AnimalConnect game){
        pages = new boolean[6];
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        frame = frames.findRegion("frameh");
        start = ui.findRegion("start");
        // btback and btnext share one rectangle; only the current page decides which one is drawn
        // and tested.
        btback = new Button(547, 107, 192, 96, ui.findRegion("btback"), ui.findRegion("btback"));
        btclose = new Button(848, 576, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        bthelp = new Button(470, 135, 360, 90, ui.findRegion("btinstructions"), ui.findRegion("btinstructions"));
        btnext = new Button(547, 107, 192, 96, ui.findRegion("btstep"), ui.findRegion("btstep"));
        btstart = new Button(470, 245, 360, 90, ui.findRegion("btstartgame"), ui.findRegion("btstartgame"));

        for(int i = 0; i < 6; i++){
            pages[i] = false;
        }
        pages[0] = true;


        blocks = new Block[5];
        blocks[0] = new Block(game.asset, Block.TYPE.A);
        blocks[1] = new Block(game.asset, Block.TYPE.B);
        blocks[2] = new Block(game.asset, Block.TYPE.C);
        blocks[3] = new Block(game.asset, Block.TYPE.D);
        blocks[4] = new Block(game.asset, Block.TYPE.E);
    }

    public int handler(float x , float y){
        // Close is tested before the page, so it works on every page.
        if(btclose.contain(x, y)){
            return 0;
        }
        switch (getOrder()){
            case 0:
                // any touch on the first page other than the help button starts the game
                if(!btstart.contain(x, y) && bthelp.contain(x, y)){
                    nextStep();
                }else{
                    return 1;
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // Pages 1 to 4 advance one step; a tap off the step button does nothing.
                if(btnext.contain(x, y)){
                    nextStep();
                }
                break;
            case 5:
                // Back on page 5 calls nextStep, which wraps the flag to page 0.
                if(btback.contain(x, y)){
                    nextStep();
                }
                break;
        }
        return -1;
    }

    public void render(SpriteBatch batch){
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 345, 45, 600, 680);
        batch.draw(start, 560, 610, 166, 50);
        btclose.render(batch);
        switch (getOrder()){
            case 0:
                btstart.render(batch);
                bthelp.render(batch);
                break;

            case 1:
                btnext.render(batch);
                blocks[0].render(batch);
                break;

            case 2:
                btnext.render(batch);
                blocks[1].render(batch);
                break;

            case 3:
                btnext.render(batch);
                blocks[2].render(batch);
                break;

            case 4:
                btnext.render(batch);
                blocks[3].render(batch);
                break;

            case 5:
                btback.render(batch);
                blocks[4].render(batch);
                break;
        }

        // The caption is drawn after the page content so it sits on top.
        drawText(batch, getOrder());
    }

    private void drawText(SpriteBatch batch, int order){
        // Scale and color are set here on every draw because the font is shared with the other
        // dialogs.
        font.setColor(Color.valueOf("ffff66"));
        switch (order){
            case 0:
                  font.getData().setScale(0.95f);
                  font.draw(batch, "Link two tiles within three lines", 450, 505, 400, Align.center, true);
                  break;

            case 1:
            case 2:
                  font.getData().setScale(0.9f);
                  font.draw(batch, "One line", 445, 543, 400, Align.center, true);
                  break;

            case 3:
                  font.getData().setScale(0.9f);
                  font.draw(batch, "Two lines", 445, 543, 400, Align.center, true);
                  break;

            case 4:
            case 5:
                  font.getData().setScale(0.9f);
                  font.draw(batch, "Three lines", 447, 543, 400, Align.center, true);
                  break;
        }
    }

    /**
     * Returns the first true index; if no entry were true, it falls back to page 0.
     */
    private int getOrder(){
        for(int i = 0; i < 6; i++){
            if(pages[i])
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * Moves the single true flag one page forward, wrapping from 5 to 0. From page 2 it sets 3,
     * clears 2 and breaks. Without the break, the loop would find page 3 true on the next pass and
     * push the flag on again.
     */
    private void nextStep(){
        for(int i = 0; i < 6;i++){
            if(pages[i]){
                if(i == 5){
                    pages[0] = true;
                    pages[i] = false;
                }else{
                    pages[i + 1] = true;
                    pages[i] = false;
                }
                break;
            }
        }
    }
}
